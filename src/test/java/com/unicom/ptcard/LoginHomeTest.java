/*
 * Drives Login and Home as user flows: each test starts Login with an encrypted number extra,
 * waits for the next screen to be posted, then builds that screen and clicks its entries and
 * dialogs. The test application resets shared state and preferences before each test, so every
 * test begins as a first start.
 */
package com.unicom.ptcard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.widget.ListView;
import android.widget.TextView;

import com.unicom.ptcard.activities.about.About;
import com.unicom.ptcard.activities.about.UserGuide;
import com.unicom.ptcard.activities.home.HomeActivity;
import com.unicom.ptcard.activities.login.Login;
import com.unicom.ptcard.activities.rechargeRecords.RechargeRecordsQuery;
import com.unicom.ptcard.activities.remoteRecharge.RemoteRecharge;
import com.unicom.ptcard.util.AppConfig;
import com.unicom.ptcard.util.NumberUtil;
import com.unicom.ptcard.util.RechargeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** Login, the launcher, started as another app starts it, and the Home screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class LoginHomeTest {

	/**
	 * A null number leaves the extra out entirely, which is how the missing-number case is
	 * reached.
	 */
	private static Login login(String mobileNum) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Login.class);
		if (mobileNum != null) {
			intent.putExtra("mobile_num", mobileNum);
		}
		return Robolectric.buildActivity(Login.class, intent).setup().get();
	}

	/** The dialog showing now, or null. */
	private static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog still returns a dismissed dialog, so only a showing one counts.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
	}

	private static void click(Dialog dialog, boolean positive) {
		// The left layout is the positive button and the right one the negative.
		dialog.findViewById(positive ? R.id.dialog_left_layout : R.id.dialog_right_layout).performClick();
	}

	/** Waits for the activity Login (or the screen) starts next and returns its intent. */
	private static Intent next(Activity from) {
		Intent[] next = new Intent[1];
		// The next screen is posted from a worker thread, so this runs the main looper until an
		// intent appears or waitFor fails.
		TestPtCardApp.waitFor("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Login with the number (accepting the notice on a first start) to Home. */
	private static HomeActivity home(String number) throws Exception {
		Login login = login(TestPtCardApp.encryptNumber(number));
		// The notice shows only on a first start, so it is accepted only when it is the dialog
		// that is up.
		if (dialog() != null && message(dialog()).equals(login.getString(R.string.notice_for_use))) {
			click(dialog(), true);
		}
		Intent intent = assertOpens(HomeActivity.class, next(login));
		return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
	}

	private static void clickEntry(HomeActivity home, int position) {
		ListView list = home.findViewById(R.id.home_listview);
		// getView builds the row that the click handler receives; the position also serves as the
		// item id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static Intent assertOpens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void firstStartNoticeDeclineExitsAcceptLogsInThenNoMoreNotice() throws Exception {
		String number = TestPtCardApp.encryptNumber("13800000002");
		login(number);
		// On a first start the notice shows, and declining it must end the app, which shows up as
		// ExitException from the exit guard.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notice_for_use), message(dialog()));
		assertThrows(TestPtCardApp.ExitException.class, () -> click(dialog(), false));

		// Declining did not record acceptance, so the next start shows a dialog again, and
		// accepting it leads to Home.
		Login login = login(number);
		click(dialog(), true);
		assertOpens(HomeActivity.class, next(login));

		login = login(number);
		// After acceptance, later starts go straight to Home with no dialog.
		assertNull(dialog());
		assertOpens(HomeActivity.class, next(login));
	}

	@Test
	public void switchModeCountsPaidAndFailedOrders() throws Exception {
		// 16 characters: Login keeps the first 11; 13800000002 has no orders
		HomeActivity home = home("13800000002abcde");
		// switchMode 0 leaves Home with no dialog.
		assertEquals(0, home.getIntent().getIntExtra("switchMode", -1));
		assertNull(dialog());

		// one paid order among orders of every other status
		home = home("13800000001");
		assertEquals(1, home.getIntent().getIntExtra("switchMode", -1));
		// The date 20250107 and time 112000 are reformatted for the message, and the amount 2000
		// is in hundredths, so it shows as 20.00.
		assertEquals("您在2025.01.07   11:20:00，有一笔充值交易未进行处理，交易金额为20.00元，请先进行处理", message(dialog()));
		click(dialog(), true);
		// Accepting opens recharge for that one order, passing its date, time, amount and order
		// number as extras.
		Intent recharge = assertOpens(RemoteRecharge.class, shadowOf(home).getNextStartedActivity());
		assertEquals("20250107", recharge.getStringExtra("tradeDate"));
		assertEquals("112000", recharge.getStringExtra("tradeTime"));
		assertEquals(2000, recharge.getIntExtra("tradeAmount", 0));
		assertArrayEquals(NumberUtil.hexToBytes("2501071120000003"), recharge.getByteArrayExtra("orderNo"));

		// one paid and one failed order
		home = home("13800000004");
		// With both a paid and a failed order, the dialog offers the records query instead,
		// flagged to query at once.
		assertEquals(2, home.getIntent().getIntExtra("switchMode", -1));
		assertEquals("尊敬的用户，您有未处理的充值订单，是否前往查看？", message(dialog()));
		click(dialog(), true);
		assertTrue(assertOpens(RechargeRecordsQuery.class, shadowOf(home).getNextStartedActivity()).getBooleanExtra("directQuery", false));
	}

	@Test
	public void unregisteredNumberReachesHomeWithRechargeAndRecordsDisabled() throws Exception {
		HomeActivity home = home("13900000009");
		// The test application sets AppConfig.enabled to true before each test, so a false value
		// here comes from this number's login.
		assertFalse(AppConfig.enabled);
		assertEquals(0, home.getIntent().getIntExtra("switchMode", -1));
		// Entries 2 and 3 are recharge and records in the menu order; each shows the same refusal
		// and starts nothing.
		for (int entry = 2; entry <= 3; entry++) {
			clickEntry(home, entry);
			assertEquals("尊敬的用户，请先到联通营业厅下载交通卡应用", message(dialog()));
			assertNull(shadowOf(home).getNextStartedActivity());
			// Dismissing makes the next loop read a fresh dialog.
			dialog().dismiss();
		}
	}

	@Test
	public void missingOrUndecryptableNumberShowsReloginErrorThatExits() throws Exception {
		String error = RuntimeEnvironment.getApplication().getString(R.string.err_reLogin_exception);
		// With no number, the first dialog is accepted and the relogin error follows; pressing its
		// button exits the app.
		login(null);
		click(dialog(), true);
		assertEquals(error, message(dialog()));
		assertThrows(TestPtCardApp.ExitException.class, () -> click(dialog(), true));

		// Text that does not decrypt leads to the same error, and its button also exits.
		login("not a cipher text");
		assertEquals(error, message(dialog()));
		assertThrows(TestPtCardApp.ExitException.class, () -> click(dialog(), true));
	}

	@Test
	public void homeEntriesAndBackPresses() throws Exception {
		HomeActivity home = home("13800000002");

		clickEntry(home, 0);
		// Entry 0 asks for confirmation; accepting sends a text to the fixed number and then shows
		// the order information message.
		assertTrue(message(dialog()).contains("近场通信SIM卡"));
		click(dialog(), true);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10690000001", sms.getDestinationAddress());
		assertEquals("kt0", sms.getText());
		assertEquals(home.getString(R.string.order_info), message(dialog()));

		clickEntry(home, 1);
		// With no SIM toolkit launcher installed, entry 1 only shows a toast; once that launcher
		// activity is registered, it is the one started.
		assertEquals("无法启动", ShadowToast.getTextOfLatestToast());
		ComponentName stk = new ComponentName("com.android.stk", "com.android.stk.StkLauncherActivity");
		shadowOf(home.getPackageManager()).addActivityIfNotPresent(stk);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(home.getPackageManager()).addIntentFilterForActivity(stk, launcher);
		clickEntry(home, 1);
		assertEquals(stk, shadowOf(home).getNextStartedActivity().getComponent());

		Class<?>[] screens = {RemoteRecharge.class, RechargeRecordsQuery.class, About.class, UserGuide.class};
		// Entries 2 to 5 map to screens[entry - 2]: recharge, records, About and the user guide.
		for (int entry = 2; entry <= 5; entry++) {
			clickEntry(home, entry);
			assertOpens(screens[entry - 2], shadowOf(home).getNextStartedActivity());
		}
		// Entry 9, the last menu item, exits the app.
		assertThrows(TestPtCardApp.ExitException.class, () -> clickEntry(home, 9));

		// The first back press only warns, and the second one exits.
		home.onBackPressed();
		assertEquals("再按一次就退出哦！", ShadowToast.getTextOfLatestToast());
		assertThrows(TestPtCardApp.ExitException.class, home::onBackPressed);
	}

	@Test
	public void encodePhoneKeepsHeadAndTailAndCodesTheLastTwoDigits() {
		// For example, the first three digits 138 and the last five 47890 are kept, then p and a
		// follow: positions 9 and 0 of the tenth-digit and last-digit code tables. A ten-digit
		// number must throw.
		assertEquals("13847890pa", RechargeHelper.encodePhone("13812347890"));
		assertThrows(Exception.class, () -> RechargeHelper.encodePhone("1381234789"));
	}
}
