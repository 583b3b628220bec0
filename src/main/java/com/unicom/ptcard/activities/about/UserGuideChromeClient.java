/*
 * Copies every page title the guide WebView reports into the guide's title bar, replacing the app
 * name set earlier.
 */
package com.unicom.ptcard.activities.about;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class UserGuideChromeClient extends WebChromeClient {
	 final UserGuide guide;
	
	 UserGuideChromeClient(UserGuide aGuide){
		 this.guide = aGuide;
	 }
	
	 @Override
     public void onReceivedTitle(WebView view, String title) {        	 
		 super.onReceivedTitle(view, title);
		 guide.titleText.setText(title);
     }
}
