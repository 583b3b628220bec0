/*
 * Exercises the recharge record screens through the app's own path: Login, Home, the query screen
 * and the result list, including paging, a lost login and actions on tapped orders. The helpers
 * chain together: home logs in and builds Home, query clicks Home's menu and the query button, and
 * result builds the result screen from the intent the query screen started. The app answers
 * asynchronously, so next and message poll through TestPtCardApp.waitFor instead of reading state
 * at once. The steps share TestPtCardApp.platform, whose private logins map one test empties, and
 * the shptcard.db database that storeCertCode writes to.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.TestPtCardApp;
import com.unicom.ptcard.activities.home.HomeActivity;
import com.unicom.ptcard.activities.login.Login;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Recharge records from the app's own start (Login, Home) against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordsTest {

	/** Login with the number, the first-start notice accepted; Home as Login opens it. */
	private static HomeActivity home(String number) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Login.class);
		// The number is encrypted by TestPtCardApp.encryptNumber before it goes in as the
		// "mobile_num" extra.
		intent.putExtra("mobile_num", TestPtCardApp.encryptNumber(number));
		Login login = Robolectric.buildActivity(Login.class, intent).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_layout).performClick();
		// Home only exists once Login has started it, so next(login) polls for that intent before
		// Home is built.
		return Robolectric.buildActivity(HomeActivity.class, next(login)).setup().get();
	}

	private static Intent next(Activity from) {
		// A one-element array lets the lambda keep what it finds, because a lambda cannot assign a
		// local. Checking and capturing happen in the same call because getNextStartedActivity
		// removes the intent it returns.
		Intent[] next = new Intent[1];
		TestPtCardApp.waitFor("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Home's entry 3, then the query button. */
	private static RechargeRecordsQuery query(String number) throws Exception {
		HomeActivity home = home(number);
		ListView menu = home.findViewById(R.id.home_listview);
		// Passes a null view, position 3 and id 3 straight to the list's item click listener.
		menu.performItemClick(null, 3, 3);
		RechargeRecordsQuery query = Robolectric.buildActivity(RechargeRecordsQuery.class, next(home)).setup().get();
		query.findViewById(R.id.recharge_query_btn).performClick();
		return query;
	}

	private static RechargeRecordsResult result(RechargeRecordsQuery query) {
		return Robolectric.buildActivity(RechargeRecordsResult.class, next(query)).setup().get();
	}

	/** The message shown last, once there is a new one and no loading dialog is left. */
	private static String message(Dialog before) {
		// The wait needs three things: a dialog newer than before, one with a dialog_message view,
		// and no ProgressDialog still showing. Without these checks, the earlier message or the
		// loading dialog could be read.
		TestPtCardApp.waitFor("a message", () -> ShadowDialog.getLatestDialog() != before
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null
				&& ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String row(RechargeRecordsResult result, int position, int id) {
		ListView list = result.findViewById(R.id.recharge_record_results_lv);
		// Builds the row from the adapter with no recycled view, so it works even for rows the
		// list has not laid out.
		View row = list.getAdapter().getView(position, null, list);
		TextView view = row.findViewById(id);
		// A label that is not VISIBLE reads as null, which is what the expected rows use for "no
		// invoice label".
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	@Test
	public void queryShowsEachOrderWithItsStatusAndInvoiceLabel() throws Exception {
		// The expected totals and the seven rows come from the orders the platform holds for
		// 13800000001. Each pair in rows is the status text and the invoice label, and null means
		// the label is hidden.
		RechargeRecordsResult result = result(query("13800000001"));
		assertEquals("数量：7", text(result, R.id.recharge_record_card_total));
		assertEquals("充值成功：150.00元", text(result, R.id.recharge_amount_total));
		assertEquals("申请退款：50.00元", text(result, R.id.apply_refund_amount_total));
		String[][] rows = {{"未支付", null}, {"已退款", null}, {"申请退款", null}, {"状态未知", null},
				{"已支付", null}, {"充值成功", "已领取发票"}, {"充值成功", "未领取发票"}};
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i][0], row(result, i, R.id.recharge_statusTv));
			assertEquals(rows[i][1], row(result, i, R.id.recharge_billTv));
		}
		assertEquals("充值：50.00元", row(result, 6, R.id.recharge_amountTv));
		assertEquals("2025.01.05   09:30:00", row(result, 6, R.id.recharge_tradeDateTv));
		assertEquals("支付方式：银联支付", row(result, 6, R.id.recharge_order_from));
	}

	@Test
	public void noRecordsGiveTheMessageAndALoggedOutAccountGoesToLogin() throws Exception {
		// This number has no orders, so the query ends in the no-records message.
		query("13800000002");
		assertEquals("真遗憾啊！您还没有使用过空中充值哦，去体验一下吧~~", message(ShadowDialog.getLatestDialog()));

		HomeActivity home = home("13800000004");
		// Emptying the platform's private logins map by reflection makes it forget the login made
		// just above, so the next screen should be sent back to Login.
		Field logins = TestPtCardApp.platform.getClass().getDeclaredField("logins");
		logins.setAccessible(true);
		((Map<?, ?>) logins.get(TestPtCardApp.platform)).clear();
		// Clicking the left button of Home's latest dialog makes Home start the query screen,
		// whose intent next(home) then picks up.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_layout).performClick();
		RechargeRecordsQuery query = Robolectric.buildActivity(RechargeRecordsQuery.class, next(home)).setup().get();
		// With the login gone, the query screen's own next start is Login, checked by the
		// component's class name.
		assertEquals(Login.class.getName(), next(query).getComponent().getClassName());
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageUntilTheLast() throws Exception {
		// Keeping the ActivityController lets the test run a pause, stop, restart and resume cycle
		// on this same screen.
		ActivityController<RechargeRecordsResult> screen = Robolectric.buildActivity(RechargeRecordsResult.class,
				next(query("13800000005"))).setup();
		RechargeRecordsResult result = screen.get();
		assertEquals("数量：10", text(result, R.id.recharge_record_card_total));
		assertEquals("充值成功：95.00元", text(result, R.id.recharge_amount_total));
		assertEquals("不可领取发票", row(result, 0, R.id.recharge_billTv));
		ListView list = result.findViewById(R.id.recharge_record_results_lv);
		// A single footer view marks that more pages remain, and it is removed once the last page
		// arrives.
		assertEquals(1, list.getFooterViewsCount());
		// back from another screen: still one footer
		screen.pause().stop().restart().resume();
		assertEquals(1, list.getFooterViewsCount());

		// Page 1 holds 10 rows. Scrolling to the end requests page 2, so the count becomes 20 and
		// the totals cover both pages.
		scrollToEnd(result, list);
		TestPtCardApp.waitFor("page 2", () -> text(result, R.id.recharge_record_card_total).equals("数量：20"));
		assertEquals("充值成功：275.00元", text(result, R.id.recharge_amount_total));
		assertEquals("申请退款：30.00元", text(result, R.id.apply_refund_amount_total));
		assertEquals(1, list.getFooterViewsCount());

		scrollToEnd(result, list);
		// The second scroll finds no further page: the footer goes, a toast appears and the count
		// stays at 20.
		TestPtCardApp.waitFor("the end", () -> list.getFooterViewsCount() == 0);
		assertEquals("拉到底了，就这么多记录哦~~", ShadowToast.getTextOfLatestToast());
		assertEquals("数量：20", text(result, R.id.recharge_record_card_total));
	}

	/** The list scrolled to its last row, and the finger lifted there. */
	private static void scrollToEnd(RechargeRecordsResult result, ListView list) {
		// setSelection jumps to the last row. idleMainLooper lets the list settle on it, and the
		// listener is then called with SCROLL_STATE_IDLE directly, because no real touch occurs.
		list.setSelection(list.getCount() - 1);
		ShadowLooper.idleMainLooper();
		result.scrollListener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Taps the row; where a prompt asks first, confirms it. The message that follows. */
	private static String tap(ListView list, int position, boolean confirm) {
		// before holds the dialog that existed before the tap, so message waits for a newer one.
		// When a confirm is needed, before is moved to the prompt so the prompt is not mistaken
		// for the answer.
		Dialog before = ShadowDialog.getLatestDialog();
		list.performItemClick(null, position, position);
		if (confirm) {
			before = ShadowDialog.getLatestDialog();
			before.findViewById(R.id.dialog_left_layout).performClick();
		}
		return message(before);
	}

	/** The cert code a card write stores for an order, in the database the app's service reads. */
	private static void storeCertCode(String orderNo, String certCode) throws Exception {
		// Flag 0 is SQLiteDatabase.OPEN_READWRITE. The row is inserted into FM_RECHARGE_RECORD,
		// and the handle is closed at once so only the app's own handle stays open.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("shptcard.db").getPath(), null, 0);
		ContentValues row = new ContentValues();
		row.put("ORDER_NO", orderNo);
		row.put("CERT_CODE", certCode);
		db.insert("FM_RECHARGE_RECORD", null, row);
		db.close();
	}

	@Test
	public void tappedOrdersAreRechargedSettledOrInvoiced() throws Exception {
		RechargeRecordsQuery query = query("13800000001");
		RechargeRecordsResult result = result(query);
		ListView list = result.findViewById(R.id.recharge_record_results_lv);
		// Row 4 asks for a confirm before the recharge starts.
		assertEquals("充值进行中，请稍后~~~\n\n成功后，会有短信提示", tap(list, 4, true));

		// The cert code for row 3's order is stored before the tap, and this tap is expected to
		// settle the order without asking for a confirm.
		storeCertCode("2501081230000004", "A1B2C3D4");
		assertEquals("疑账处理完成O(∩_∩)O~", tap(list, 3, false));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_layout).performClick();
		// Dismissing the message sets result code 20 on the result screen. The test hands that
		// code to the query screen itself with receiveResult, then builds a new result screen to
		// read the updated statuses.
		assertEquals(20, shadowOf(result).getResultCode());
		shadowOf(query).receiveResult(new Intent(query, RechargeRecordsResult.class), 20, null);
		result = result(query);
		list = result.findViewById(R.id.recharge_record_results_lv);
		assertEquals("充值中", row(result, 4, R.id.recharge_statusTv));
		assertEquals("充值成功", row(result, 3, R.id.recharge_statusTv));

		// The first invoice request on row 6 succeeds and the second is refused. idleMainLooper
		// lets the list redraw before the label is read.
		assertEquals("发票领取申请成功，请注意查收短信", tap(list, 6, true));
		assertEquals("该笔交易的发票已领，不可重复领取", tap(list, 6, true));
		ShadowLooper.idleMainLooper();
		assertEquals("已领取发票", row(result, 6, R.id.recharge_billTv));
	}
}
