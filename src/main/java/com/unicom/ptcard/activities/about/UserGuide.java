/*
 * Shows the online user guide inside a WebView with JavaScript on. onCreate first wires the title
 * bar, then attaches a chrome client that copies each page title into the title bar and a view
 * client that loads links inside the view. The view client also counts these loads in
 * historyDepth. historyDepth is shared with BackButtonListener, which moves the back button
 * between web history and closing the screen.
 */
package com.unicom.ptcard.activities.about;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.framework.BaseActivity;

public class UserGuide extends BaseActivity {
	WebView webView;
	/**
	 * In-view navigations not yet undone; at 0, back leaves the activity.
	 */
	int historyDepth = 0;
	
	private void initViews(){
		titleText = (TextView)findViewById(R.id.sub_top_title);
		backButton = (ImageButton)findViewById(R.id.backBtn);
		rightButton = (ImageButton)findViewById(R.id.homeBtn);
		titleText.setText(getString(R.string.app_name));
		
		// Back closes the screen until the first in-view link load swaps the listener.
		backButton.setOnClickListener(leftClickListener);
		rightButton.setOnClickListener(rightClickListener);
	}
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_guide);
        initViews();
        UserGuideChromeClient chromeClient = new UserGuideChromeClient(this);
        this.webView = (WebView)findViewById(R.id.webViewUserGuide);
        this.webView.setWebChromeClient(chromeClient);
        this.webView.setWebViewClient(new UserGuideWebViewClient(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadUrl("https://www.guide.example/wap/jtkhelp/");
    }
}
