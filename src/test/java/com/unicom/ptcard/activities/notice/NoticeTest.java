/*
 * Drives the notice list and the detail screen that a tapped row opens. The test reads three rows
 * from the list and clicks the second one. It then builds NoticeDetailActivity from the intent
 * that Notice started and reads its title, body and date.
 */
package com.unicom.ptcard.activities.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.activities.about.AboutTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notice, opened from Home's menu. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	@Test
	public void listShowsTheDatabaseNoticesAndATapOpensTheDetail() throws Exception {
		// visible() attaches and lays out the window, so the ListView has child row views for
		// getChildAt to return.
		Notice notice = AboutTest.open(Notice.class, 6).visible().get();
		ListView list = notice.findViewById(R.id.listViewNotice);
		assertEquals(3, list.getCount());
		assertEquals("在线支付成功的充值订单可...", text(list.getChildAt(0), R.id.textViewNoticeContent));
		assertEquals("20240520100000", text(list.getChildAt(0), R.id.textViewNoticeTime));
		assertEquals("手机交通卡远程充值服务已...", text(list.getChildAt(2), R.id.textViewNoticeContent));

		// Robolectric does not launch started activities by itself, so the intent is taken from
		// getNextStartedActivity and passed to a newly built NoticeDetailActivity.
		shadowOf(list).performItemClick(1);
		Intent intent = shadowOf(notice).getNextStartedActivity();
		View detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get().getWindow().getDecorView();
		assertEquals("系统维护", text(detail, R.id.noticeTitle));
		assertEquals("系统维护期间暂停充值服务，给您带来不便，敬请谅解。", text(detail, R.id.noticeBody));
		assertEquals("2024.4.15", text(detail, R.id.noticeDate));
	}

	/**
	 * A wrong id makes findViewById return null, and the cast then fails with a
	 * NullPointerException, which fails the test.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
