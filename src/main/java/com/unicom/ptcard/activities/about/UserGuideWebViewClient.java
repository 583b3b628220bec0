package com.unicom.ptcard.activities.about;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UserGuideWebViewClient extends WebViewClient{
	final UserGuide guide;
	
	UserGuideWebViewClient(UserGuide aGuide){
		guide = aGuide;
	}
	
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	view.loadUrl(url);
    	// count page loads so the back button steps back inside the web view
    	guide.historyDepth++;
    	if(guide.historyDepth>0)
    		guide.backButton.setOnClickListener(new BackButtonListener(this));
        return true;
    }
}
