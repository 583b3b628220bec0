/*
 * Runs the new-version download from two screens, the About activity and the BaseFragment inside
 * RecordResultsActivity, against a local HttpServer. serve() prepares a payload and two URLs: one
 * that is served, and one on a port with no listener. check() points the screen at the live URL
 * and clicks. It then verifies the saved file, the install intent and the finished progress
 * dialog. It repeats with the dead URL and expects a failure dialog and no install.
 */
package com.unicom.ptcard.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.unicom.ptcard.R;
import com.unicom.ptcard.TestPtCardApp;
import com.unicom.ptcard.activities.about.About;
import com.unicom.ptcard.activities.records.RecordResultsActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The new-version download of BaseActivity and BaseFragment from a file served on 127.0.0.1, then its install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {
	private final byte[] apk = new byte[100000];
	private HttpServer server;
	private String url, deadUrl;

	@Before
	public void serve() throws Exception {
		// Seed 1 gives the same payload on every run, and the byte-for-byte compare catches a
		// short or altered download.
		new Random(1).nextBytes(apk);
		// Port 0 picks a free port; closing the socket when the try block ends leaves no listener
		// on it for deadUrl.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			deadUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/new.apk";
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/new.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(apk);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/new.apk";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void activityDownloadsAndInstallsTheNewVersion() throws Exception {
		About about = Robolectric.buildActivity(About.class).setup().get();
		check(about, u -> about.url = u, () -> about.downloadClickListener.onClick(null), () -> about.progressDialog);
	}

	@Test
	public void fragmentDownloadsAndInstallsTheNewVersion() throws Exception {
		// Set before setup() so the number is in place while the activity's lifecycle runs.
		PtCardApp.phoneNumber = "13800000001";
		Activity host = Robolectric.buildActivity(RecordResultsActivity.class).setup().get();
		// The fragment is whatever is attached to android.R.id.content; the cast fails if the
		// activity hosts something else there.
		BaseFragment fragment = (BaseFragment) host.getFragmentManager().findFragmentById(android.R.id.content);
		check(host, u -> fragment.url = u, () -> fragment.retryDownloadListener.onClick(null), () -> fragment.loadingDialog);
	}

	private void check(Activity screen, Consumer<String> setUrl, Runnable click, Supplier<ProgressDialog> progress) throws Exception {
		setUrl.accept(url);
		click.run();
		// A one-slot array lets the polling lambda keep the intent it found, since
		// getNextStartedActivity takes it off the queue.
		Intent[] install = new Intent[1];
		TestPtCardApp.waitFor("the install intent", () -> (install[0] = shadowOf(screen).getNextStartedActivity()) != null);
		File file = new File(screen.getCacheDir(), "newnfcard.apk");
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals(Uri.fromFile(file), install[0].getData());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The dialog can still be showing when the intent appears, so wait for it to close before
		// reading its final progress.
		TestPtCardApp.waitFor("the progress dialog closed", () -> !progress.get().isShowing());
		assertEquals(100, progress.get().getProgress());

		setUrl.accept(deadUrl);
		click.run();
		TestPtCardApp.waitFor("the failure message", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
		TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
		assertEquals("新版本下载失败，请在网络稳定的环境中进行下载", message.getText().toString());
		TestPtCardApp.waitFor("the progress dialog closed", () -> !progress.get().isShowing());
		// The earlier install intent was already taken off the queue, so any intent here would
		// come from the failed download.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
