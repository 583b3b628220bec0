/*
 * Checks the real start sequence: the application's onCreate must leave the message tag parser
 * loaded and the database file created, and the first Login start must hold its service and show
 * the use notice.
 */
package com.unicom.ptcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.unicom.ptcard.activities.login.Login;
import com.unicom.ptcard.framework.PtCardApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's own start: PtCardApp.onCreate from the manifest, then the launcher Login. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void appStartsAndLoginOpensWithTheUseNotice() {
		PtCardApp app = (PtCardApp) RuntimeEnvironment.getApplication();
		assertNotNull(PtCardApp.messageTagParser);
		assertTrue(app.getDatabasePath("shptcard.db").exists());

		Login login = Robolectric.buildActivity(Login.class).setup().get();
		assertNotNull(login.service);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		// The notice text is read from the dialog's message view and must match the string
		// resource exactly.
		TextView message = notice.findViewById(R.id.dialog_message);
		assertEquals(login.getString(R.string.notice_for_use), message.getText().toString());
	}
}
