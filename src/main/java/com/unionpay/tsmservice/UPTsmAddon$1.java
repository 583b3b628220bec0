/*
 * Handler callback for a UPTsmAddon that passes message 0 and message 1 to two static UPTsmAddon
 * routines.
 */
package com.unionpay.tsmservice;

import android.os.Handler;
import android.os.Message;

final class UPTsmAddon$1 implements Handler.Callback {
	final UPTsmAddon addon;

	UPTsmAddon$1(UPTsmAddon addon) {
		this.addon = addon;
	}

	@Override
	public final synchronized boolean handleMessage(Message msg) {
		boolean handled = true;
		// Any other message code returns false, so the Handler treats it as unhandled.
		switch (msg.what) {
			case 0:
				UPTsmAddon.access$500();
				break;
			case 1:
				UPTsmAddon.access$800();
				break;
			default:
				handled = false;
		}

		return handled;
	}
}
