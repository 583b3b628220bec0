/*
 * Builds an addon with two pending type-2 requests, then answers them through ResultCallback, once
 * with a marshalled result and once with an error. It checks what the caller receives and how the
 * pending map and the request count change.
 */
package com.unionpay.tsmservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;

import com.unionpay.tsmservice.result.GetAppListResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The TSM service's answers reach the caller's callback through ResultCallback, which closes the pending request. */
@RunWith(RobolectricTestRunner.class)
public class ResultCallbackTest {

	@Test
	public void resultAndErrorReachTheCallerAndCloseTheRequest() throws Exception {
		List<Bundle> received = new ArrayList<>();
		// onError here does nothing, so the error checked later reaches the caller through
		// onResult as a bundle with errorCode and errorDesc.
		ITsmCallback caller = new ITsmCallback.Stub() {
			public void onResult(Bundle result) { received.add(result); }
			public void onError(String errorCode, String errorDesc) { }
		};
		// two pending app-list requests (type 2), as the SDK registers them
		UPTsmAddon addon = new UPTsmAddon();
		Map<String, ITsmCallback> pending = UPTsmAddon.pendingCallbacks(addon, 2);
		pending.put("1", caller);
		pending.put("2", caller);
		// Set by hand to match the two entries just put in the map.
		addon.requestCounts[2] = 2;

		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(new GetAppListResult(), 0);
		Bundle answer = new Bundle();
		answer.putString("errorCode", "10000");
		// The result travels as Base64 text of a marshalled parcel, and the caller gets it back as
		// a GetAppListResult Parcelable.
		answer.putString("result", Base64.encodeToString(parcel.marshall(), Base64.DEFAULT));
		parcel.recycle();
		new ResultCallback(addon, 2, 1, (byte) 0).onResult(answer);
		assertEquals(1, received.size());
		assertEquals("10000", received.get(0).getString("errorCode"));
		assertTrue(received.get(0).getParcelable("result") instanceof GetAppListResult);
		// Request 1 is removed, but the count stays 2 while request 2 is pending; it reaches 0
		// once the map is empty.
		assertEquals("[2]", pending.keySet().toString());
		assertEquals(2, addon.requestCounts[2]);

		new ResultCallback(addon, 2, 2, (byte) 0).onError("010001", "busy");
		assertEquals("010001", received.get(1).getString("errorCode"));
		assertEquals("busy", received.get(1).getString("errorDesc"));
		assertTrue(pending.isEmpty());
		assertEquals(0, addon.requestCounts[2]);
	}
}
