/*
 * Takes over the guide's back button while the web view has in-view history, stepping back one
 * page for each click.
 */
package com.unicom.ptcard.activities.about;

import android.view.View;

class BackButtonListener implements View.OnClickListener{
	final UserGuideWebViewClient client;
	
	BackButtonListener(UserGuideWebViewClient aClient){
		this.client = aClient;
	}
	
	@Override
	public void onClick(View v) {
    	client.guide.webView.goBack();
    	client.guide.historyDepth--;
    	// At zero depth the button goes back to leaving the activity.
    	if(client.guide.historyDepth<=0)
    		client.guide.backButton.setOnClickListener(client.guide.leftClickListener);
	}
}
