/*
 * Shows the notice list screen. onCreate sets the layout, clears the data service's new-notice
 * flag, and then fills a list view from the app-wide PtCardApp.cardList. NoticeItemClickListener
 * later reads entries back from that list by position to open the detail screen.
 */
package com.unicom.ptcard.activities.notice;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.adapter.NoticeAdapter;
import com.unicom.ptcard.framework.BaseActivity;
import com.unicom.ptcard.framework.PtCardApp;

import java.util.List;

public class Notice extends BaseActivity {

	/**
	 * Package-visible so NoticeItemClickListener can fetch the tapped entry by position; the same
	 * list is handed to the adapter.
	 */
	List items;

	private void markNoticesRead() {
		try {
			// A failure only prints a stack trace, and the list is still built and shown.
			app.dataService.setNoticeNew(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.sub_top_title);
		backButton = (ImageButton) findViewById(R.id.backBtn);

		titleText.setText(getString(R.string.notice_title));
		backButton.setOnClickListener(leftClickListener);

		items = PtCardApp.cardList;

		ListView lv = (ListView) findViewById(R.id.listViewNotice);
		NoticeAdapter adapter = new NoticeAdapter(this, items);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new NoticeItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice);

		markNoticesRead();
		initViews();
	}

}
