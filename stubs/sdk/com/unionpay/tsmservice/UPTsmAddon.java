/*
 * Stand-in for the UnionPay TSM SDK: UPTsmAddon, without a TSM service behind it. It keeps the
 * callers' pending requests per request type and hands each answer that reaches a ResultCallback
 * on to the caller's callback. Only the members ResultCallback and ConnectionCallback use.
 */
package com.unionpay.tsmservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class UPTsmAddon {
	/** Request types 0 to 29, as ResultCallback knows them. */
	private static final int TYPE_COUNT = 30;

	/** Per request type: the request counter, which ResultCallback resets to 0 once none of the type is pending. */
	final int[] requestCounts = new int[TYPE_COUNT];
	/** Per request type: the callers' callbacks, keyed by request id string. */
	private final Map<String, ITsmCallback>[] pending;

	@SuppressWarnings("unchecked")
	public UPTsmAddon() {
		pending = new Map[TYPE_COUNT];
		for (int i = 0; i < TYPE_COUNT; i++) {
			pending[i] = new HashMap<String, ITsmCallback>();
		}
	}

	/** Gives the Base64 text of a service result; this stand-in's results carry it unwrapped. */
	public static String unwrapResult(String result) {
		return result;
	}

	static Map<String, ITsmCallback> pendingCallbacks(UPTsmAddon addon, int type) {
		return addon.pending[type];
	}

	/** Hands a reply (a result, or an error code and description) to the caller's callback. */
	static void sendReply(ITsmCallback callback, Bundle reply) {
		// a request already answered has no callback left
		if (callback == null) {
			return;
		}
		try {
			callback.onResult(reply);
		} catch (RemoteException e) {
			// the caller is gone: nobody is left to hand the reply to
		}
	}

	/** Handler message 0 (ConnectionCallback): the stand-in has no service connection to report on. */
	static void notifyConnected() {
	}

	/** Handler message 1 (ConnectionCallback): likewise nothing to report. */
	static void notifyDisconnected() {
	}

	/**
	 * Handler callback for a UPTsmAddon that passes message 0 and message 1 to two static UPTsmAddon
	 * routines.
	 */
	static final class ConnectionCallback implements Handler.Callback {
		final UPTsmAddon addon;

		ConnectionCallback(UPTsmAddon addon) {
			this.addon = addon;
		}

		@Override
		public final synchronized boolean handleMessage(Message msg) {
			boolean handled = true;
			// Any other message code returns false, so the Handler treats it as unhandled.
			switch (msg.what) {
				case 0:
					notifyConnected();
					break;
				case 1:
					notifyDisconnected();
					break;
				default:
					handled = false;
			}

			return handled;
		}
	}
}
