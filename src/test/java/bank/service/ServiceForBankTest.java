/*
 * Runs a Binder round trip inside one process under Robolectric: a Stub subclass answers each call
 * with values built from its arguments, and asInterface wraps that binder so the test reaches the
 * service only through the marshalling proxy.
 */
package bank.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A caller holding the service's IBinder calls it through the Proxy; each call is marshalled to the Stub and back. */
@RunWith(RobolectricTestRunner.class)
public class ServiceForBankTest {

	/** A bank's service as a library's caller hands it in: each answer tells which call and arguments arrived. */
	static class ExampleService extends Stub {
		/**
		 * The binder returned here is the object asInterface receives and wraps.
		 */
		public IBinder asBinder() { return this; }
		public String exchange(String req) { return "exchanged " + req; }
		public Map fetchMap(String className, String methodName) { return Collections.singletonMap(className, methodName); }
		public boolean isReady() { return true; }
		public byte[] encrypt(byte[] src) { return new byte[] { 1, src[0] }; }
		public byte[] sign(byte[] src, String algorithm) { return (algorithm + src.length).getBytes(); }
		public boolean isConnected() { return false; }
		public boolean isSupported(String algorithm) { return "SM2".equals(algorithm); }
		public byte[] decrypt(byte[] src) { return new byte[] { 2, src[0] }; }
		public String getVersion() { return "v1"; }
		public String getSerial() { return "serial"; }
	}

	@Test
	public void everyCallCrossesTheBinderIntoTheService() throws Exception {
		IBinder binder = new ExampleService();
		IServiceForBank service = Stub.asInterface(binder);
		// The proxy, not the local object, must come back, so each call below is marshalled to the
		// Stub and its answer unmarshalled.
		assertNotSame(binder, service);
		assertEquals("exchanged 0102", service.exchange("0102"));
		// A Map result must survive marshalling with its key and value taken from the two
		// arguments.
		assertEquals(Collections.singletonMap("Card", "read"), service.fetchMap("Card", "read"));
		assertTrue(service.isReady());
		assertArrayEquals(new byte[] { 1, 9 }, service.encrypt(new byte[] { 9 }));
		// sign returns the algorithm name followed by the source length, so three bytes under SHA
		// give the bytes of SHA3.
		assertArrayEquals("SHA3".getBytes(), service.sign(new byte[3], "SHA"));
		assertFalse(service.isConnected());
		assertTrue(service.isSupported("SM2"));
		// Both answers of isSupported are checked, so a boolean stuck at one value would fail the
		// test.
		assertFalse(service.isSupported("DES"));
		assertArrayEquals(new byte[] { 2, 7 }, service.decrypt(new byte[] { 7 }));
		assertEquals("v1", service.getVersion());
		assertEquals("serial", service.getSerial());
	}
}
