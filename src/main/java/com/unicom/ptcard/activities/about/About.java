/*
 * Shows the about screen. onCreate inflates the layout, stores this activity in a static field,
 * wires the shared title bar, and then writes the app name and the version name from PtCardApp
 * into two text views. initViews has to run before showVersionInfo, because showVersionInfo writes
 * to the views that initViews looks up.
 */
package com.unicom.ptcard.activities.about;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.framework.BaseActivity;
import com.unicom.ptcard.framework.PtCardApp;

public class About extends BaseActivity {
	/**
	 * Set to the running instance in onCreate; nothing in this class resets it.
	 */
	static Context instance = null;
	private TextView appInfoText;
	private TextView versionText;
	
	private void initViews(){
		titleText = (TextView)findViewById(R.id.sub_top_title);
		backButton = (ImageButton)findViewById(R.id.backBtn);
		rightButton = (ImageButton)findViewById(R.id.homeBtn);
		titleText.setText(getString(R.string.about_title));
		
		backButton.setOnClickListener(leftClickListener);
		rightButton.setOnClickListener(rightClickListener);
		
		appInfoText = (TextView)findViewById(R.id.aboutText7);
		versionText = (TextView)findViewById(R.id.aboutText8);
	}
	
	private void showVersionInfo(){
		appInfoText.setText(getString(R.string.about_content_7) + getString(R.string.app_name));
		// The version gets a "v" prefix, so versionName 1.2 shows as the label text followed by
		// "v1.2".
		versionText.setText(getString(R.string.about_content_8) + "v" + PtCardApp.versionName);
	}
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        instance = this;
        initViews();
        showVersionInfo();
    }
}
