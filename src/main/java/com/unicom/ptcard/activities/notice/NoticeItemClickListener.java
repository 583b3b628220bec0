/*
 * Opens the detail screen for a tapped notice. It reads the title, content and date at the clicked
 * position of the Notice activity's items list and passes them as extras under the keys that
 * NoticeDetailActivity reads.
 */
package com.unicom.ptcard.activities.notice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.unicom.ptcard.model.NoticeInfo;

class NoticeItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	/**
	 * Used both as the source of the items list and as the context that starts the detail
	 * activity.
	 */
	final Notice notice;

	NoticeItemClickListener(Notice notice) {
		this.notice = notice;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		String title = ((NoticeInfo) notice.items.get(position)).getTitle();
		String content = ((NoticeInfo) notice.items.get(position)).getContent();
		String date = ((NoticeInfo) notice.items.get(position)).getDate();

		Intent intent = new Intent(notice,
				com.unicom.ptcard.activities.notice.NoticeDetailActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		intent.putExtra("date", date);

		notice.startActivity(intent);
	}
}
