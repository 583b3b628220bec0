package com.unicom.ptcard;

import static org.junit.Assert.fail;

import com.unicom.ptcard.framework.PtCardApp;
import com.unicom.ptcard.prefs.DataManager;

import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.shadows.ShadowLooper;

import platform.PlatformStub;

/**
 * The application of every test (robolectric.properties). Robolectric keeps static fields from test
 * to test, so before the app's own onCreate this clears the singletons an earlier test's app left,
 * and starts a fresh card platform stand-in that the protocol setting points at.
 */
public class TestPtCardApp extends PtCardApp {
	public static PlatformStub platform;

	/** Thrown instead of ending the JVM when the app calls System.exit (surefire's own exit passes). */
	public static class ExitException extends SecurityException {
	}

	@Override
	public void onCreate() {
		try {
			clear("com.unicom.ptcard.service.CardServiceFactory", "service");
			clear("com.unicom.ptcard.service.CardServiceImpl", "recordSource");
			clear("com.unicom.ptcard.database.DatabaseProvider", "instance");
			clear("com.unicom.ptcard.session.SessionManager", "instance", "cardService");
			clear("com.unicom.ptcard.nfc.NfcBusiness", "instance", "cardService", "session", "business");
			clear("com.unicom.ptcard.business.CardProtocol", "instance", "userSession", "messageFactory", "keyMap", "terminalKey");
			clear("app.protocol.session.ProtocolProvider", "instance");
			clear("com.unionpay.UPPayAssistEx", "paid");
			clear("payment.AlipayPayment", "paid");
			PtCardApp.cache.clear();
			PtCardApp.phoneNumber = PtCardApp.userId = PtCardApp.token = "";
			com.unicom.ptcard.util.AppConfig.enabled = true;
			if (platform != null) {
				platform.stop();
			}
			platform = new PlatformStub("stubs/platform/platform.txt");
			System.setProperty("ptcard.server.host", "127.0.0.1");
			System.setProperty("ptcard.server.port", String.valueOf(platform.start(0)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		if (!(System.getSecurityManager() instanceof ExitGuard)) {
			System.setSecurityManager(new ExitGuard());
		}
		super.onCreate();
		// DataManager's holder is built once per JVM; empty its store so each test starts as a first start
		prefs(DataManager.getInstance()).edit().clear().commit();
	}

	/** The payment stand-in of this class answers paid from now on (test code only). */
	public static void setPaid(String standIn) throws Exception {
		Field paid = Class.forName(standIn).getDeclaredField("paid");
		paid.setAccessible(true);
		paid.setBoolean(null, true);
	}

	/** The mobile_num extra as another app sends it: DES-CBC under Login's key, Base64. */
	public static String encryptNumber(String number) throws Exception {
		byte[] key = "YOUR_KEY".getBytes("US-ASCII");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(key));
		return Base64.getEncoder().encodeToString(cipher.doFinal(number.getBytes("US-ASCII")));
	}

	/** Runs the main looper until the condition holds (worker threads post to it), or fails. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	static SharedPreferences prefs(DataManager dataManager) {
		try {
			Field field = DataManager.class.getDeclaredField("prefs");
			field.setAccessible(true);
			return (SharedPreferences) field.get(dataManager);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void clear(String className, String... fields) throws Exception {
		Class<?> type = Class.forName(className);
		for (String name : fields) {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, field.getType() == boolean.class ? Boolean.FALSE : null);
		}
	}

	static class ExitGuard extends SecurityManager {
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
				if (frame.getClassName().startsWith("com.unicom.ptcard.")
						&& !frame.getClassName().startsWith(TestPtCardApp.class.getName())) {
					throw new ExitException();
				}
			}
		}
	}
}
