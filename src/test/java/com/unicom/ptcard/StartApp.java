package com.unicom.ptcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.unicom.ptcard.activities.login.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as another app would (README): Login, the launcher, gets the
 * encrypted number of -Dmobile (default 13800000001) and logs in on the card platform stand-in;
 * the first-start notice is accepted. Prints each screen it reaches and the dialog showing there.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		String number = System.getProperty("mobile", "13800000001");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Login.class);
		intent.putExtra("mobile_num", TestPtCardApp.encryptNumber(number));
		Activity screen = Robolectric.buildActivity(Login.class, intent).setup().get();
		print(screen);
		Dialog notice = ShadowDialog.getLatestDialog();
		if (notice != null && notice.isShowing()) {
			notice.findViewById(R.id.dialog_left_layout).performClick();
		}
		final Activity login = screen;
		final Intent[] next = new Intent[1];
		TestPtCardApp.waitFor("Home, or a dialog on Login", () -> (next[0] = Shadows.shadowOf(login).getNextStartedActivity()) != null
				|| ShadowDialog.getLatestDialog() != notice && ShadowDialog.getLatestDialog() != null);
		if (next[0] != null) {
			screen = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
			System.out.println("switchMode " + next[0].getIntExtra("switchMode", 0));
			print(screen);
		}
	}

	private static void print(Activity screen) {
		TextView title = screen.findViewById(R.id.sub_top_title);
		System.out.println("screen " + screen.getClass().getSimpleName() + (title != null ? ": " + title.getText() : ""));
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			TextView message = dialog.findViewById(R.id.dialog_message);
			System.out.println("dialog: " + message.getText());
		}
	}
}
