/*
 * Reaches About and UserGuide the way a user does: open starts Login with an encrypted number,
 * accepts the first-start notice, waits for Home, clicks a menu row and builds the screen that the
 * resulting intent names. The guide test then drives the WebView shadow by hand, feeding it the
 * title and history that a real page load would produce.
 */
package com.unicom.ptcard.activities.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.TestPtCardApp;
import com.unicom.ptcard.activities.home.HomeActivity;
import com.unicom.ptcard.activities.login.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** About and UserGuide, opened from the Home menu after the app's own start and login. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void aboutShowsTheAppNameAndVersion() throws Exception {
		// Row 4 is About in the menu order.
		About about = open(About.class, 4).get();
		assertEquals("应用名称：交通卡充值", text(about, R.id.aboutText7));
		assertEquals("版本：v1.0", text(about, R.id.aboutText8));
	}

	@Test
	public void userGuideLoadsItsPageTakesItsTitleAndStepsBackBeforeClosing() throws Exception {
		UserGuide guide = open(UserGuide.class, 5).get();
		ShadowWebView web = shadowOf(guide.webView);
		String page = "https://www.guide.example/wap/jtkhelp/";
		assertEquals(page, web.getLastLoadedUrl());
		// The shadow loads no page, so the title callback is invoked directly to check that it
		// becomes the screen title.
		web.getWebChromeClient().onReceivedTitle(guide.webView, "使用帮助");
		assertEquals("使用帮助", text(guide, R.id.sub_top_title));

		// a link inside the page, as the WebView hands it to the client; the shadow keeps history only when told
		web.pushEntryToHistory(page);
		// Returning true means the client loaded the link itself in the same view.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(guide.webView, page + "recharge.html"));
		assertEquals(page + "recharge.html", web.getLastLoadedUrl());
		web.pushEntryToHistory(page + "recharge.html");
		// With two history entries, the back button steps back in the page instead of closing the
		// screen.
		guide.findViewById(R.id.backBtn).performClick();
		assertEquals(page, guide.webView.getUrl());
		assertFalse(guide.isFinishing());
		// At the first page no history is left, so back finishes the screen.
		guide.findViewById(R.id.backBtn).performClick();
		assertTrue(guide.isFinishing());
	}

	/** The screen that Home's menu item opens, after the app's own start and login. */
	public static <T extends Activity> ActivityController<T> open(Class<T> screen, int menuItem) throws Exception {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), Login.class);
		start.putExtra("mobile_num", TestPtCardApp.encryptNumber("13800000002"));
		Login login = Robolectric.buildActivity(Login.class, start).setup().get();
		// Each test's application clears preferences, so the notice always shows here and is
		// accepted with its left button.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_layout).performClick();
		Intent[] next = new Intent[1];
		TestPtCardApp.waitFor("Home", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().visible().get();
		shadowOf((ListView) home.findViewById(R.id.home_listview)).performItemClick(menuItem);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Returns the controller after setup, so a caller can take the activity with get or drive
		// further lifecycle steps.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
