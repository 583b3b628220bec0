/*
 * Displays one notice whose title, content and date arrive as string extras. The extras are read
 * into fields before the views are bound. The date is reformatted with RechargeHelper.formatDate,
 * and any missing value is shown as an empty string.
 */
package com.unicom.ptcard.activities.notice;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.framework.BaseActivity;
import com.unicom.ptcard.util.RechargeHelper;

public class NoticeDetailActivity extends BaseActivity {
	/**
	 * These empty defaults are overwritten by readIntentExtras, and getStringExtra gives null for
	 * an absent extra, so later code checks each field for null.
	 */
	String title = "";
	String content = "";
	String date = "";

	private void readIntentExtras() {
		Intent intent = getIntent();
		this.title = intent.getStringExtra("title");
		this.content = intent.getStringExtra("content");
		this.date = intent.getStringExtra("date");
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.sub_top_title);
		backButton = (ImageButton) findViewById(R.id.backBtn);

		titleText.setText(getString(R.string.notice_detail_title));
		backButton.setOnClickListener(leftClickListener);

		TextView noticeTitle = (TextView) findViewById(R.id.noticeTitle);
		TextView noticeBody = (TextView) findViewById(R.id.noticeBody);
		TextView noticeDate = (TextView) findViewById(R.id.noticeDate);

		// If formatting throws, the date keeps its raw received text and is displayed as it is.
		if (this.date != null) {
			try {
				this.date = RechargeHelper
						.formatDate(this.date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		noticeTitle.setText(this.title != null ? this.title : "");
		noticeBody.setText(this.content != null ? this.content : "");
		noticeDate.setText(this.date != null ? this.date : "");

	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.notice_detail);

		// Must run before initViews, which reads the fields it sets.
		readIntentExtras();
		initViews();
	}

}
