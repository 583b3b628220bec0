/*
 * Checks the Setting screen against DataManager. Each toggle's image follows its stored flag, and
 * a click flips both the image and the flag at once. One-key and shake are linked, and the three
 * text fields are saved on pause and shown again on resume. Values are put into DataManager before
 * the screen opens so the screen starts from them. Each test sets controller before any helper
 * reads it.
 */
package com.unicom.ptcard.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.activities.about.AboutTest;
import com.unicom.ptcard.prefs.DataManager;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Setting, opened from Home's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	/**
	 * Taken from DataManager.getInstance(), which is also where the assertions read the stored
	 * values.
	 */
	private final DataManager store = DataManager.getInstance();
	private ActivityController<Setting> controller;

	@Test
	public void togglesShowFlipAndSaveAtOnce() throws Exception {
		store.setBalanceRemind(true);
		store.setSubwayRealTimeRemind(true);
		store.setOnekeyRemind(true);
		store.setShakeRemind(true);
		controller = AboutTest.open(Setting.class, 7);
		int[] ids = {R.id.balance_remind_toggle, R.id.riding_privilege_toggle, R.id.arrive_at_station_toggle,
				R.id.subway_real_time_remind_toggle, R.id.first_last_remind_toggle};
		BooleanSupplier[] stored = {store::isBalanceRemind, store::isRidingPrivilege, store::isArriveAtStation,
				store::isSubwayRealTimeRemind, store::isFirstLastRemind};
		// The expected states before each click: the two flags set true above show on, and the
		// other three are expected off.
		boolean[] before = {true, false, false, true, false};
		for (int i = 0; i < ids.length; i++) {
			assertShows(before[i], ids[i]);
			click(ids[i]);
			assertShows(!before[i], ids[i]);
			assertEquals(!before[i], stored[i].getAsBoolean());
		}
		assertShows(true, R.id.onekey_remind_toggle);
		assertShows(true, R.id.shake_remind_toggle);
		click(R.id.onekey_remind_toggle); // one-key off takes shake with it
		assertShows(false, R.id.onekey_remind_toggle);
		assertShows(false, R.id.shake_remind_toggle);
		assertEquals(false, store.isOnekeyRemind() || store.isShakeRemind());
		click(R.id.shake_remind_toggle); // shake on needs one-key on
		assertShows(true, R.id.onekey_remind_toggle);
		assertShows(true, R.id.shake_remind_toggle);
		assertEquals(true, store.isOnekeyRemind() && store.isShakeRemind());
	}

	@Test
	public void fieldsAreSavedOnPauseAndShownOnResume() throws Exception {
		store.setManualBalance(1550);
		controller = AboutTest.open(Setting.class, 7);
		// The stored 1550 fen shows as "15", because the displayed value is 1550 / 100 in integer
		// division.
		assertSavedAndShown(1550, 10, 3);
		// The balance is entered in yuan and stored in fen: "20" becomes 2000.
		enter("20", "25", "5");
		assertSavedAndShown(2000, 25, 5);
		// An empty balance is stored as 0, and an empty count reads 3. A shake amount of 7 is not
		// kept and reads 10.
		enter("", "7", "");
		assertSavedAndShown(0, 10, 3);
		// An empty shake amount also reads 10, while the count of 4 is kept.
		enter("1", "", "4");
		assertSavedAndShown(100, 10, 4);
	}

	/** The balance is kept in fen and shown in yuan. */
	private void assertSavedAndShown(int balance, int amount, int count) {
		assertEquals(balance, store.getManualBalance());
		assertEquals(amount, store.getShakeAmount());
		assertEquals(count, store.getShakeCount());
		assertEquals(String.valueOf(balance / 100), field(R.id.balance_remind_et));
		assertEquals(String.valueOf(amount), field(R.id.shake_amount_et));
		assertEquals(String.valueOf(count), field(R.id.shake_count_et));
	}

	private void enter(String balance, String amount, String count) {
		((EditText) controller.get().findViewById(R.id.balance_remind_et)).setText(balance);
		((EditText) controller.get().findViewById(R.id.shake_amount_et)).setText(amount);
		((EditText) controller.get().findViewById(R.id.shake_count_et)).setText(count);
		// Pausing saves the fields and resuming reloads them, so the checks see the text as the
		// screen wrote it back.
		controller.pause().resume();
	}

	private String field(int id) {
		return ((EditText) controller.get().findViewById(id)).getText().toString();
	}

	private void click(int id) {
		controller.get().findViewById(id).performClick();
	}

	private void assertShows(boolean on, int id) {
		ImageView toggle = controller.get().findViewById(id);
		// Compares the resource id the drawable was created from, so only toggle_on and toggle_off
		// can match.
		assertEquals(on ? R.drawable.toggle_on : R.drawable.toggle_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
	}
}
