/*
 * Runnable that calls payByAlipay(false) on the RemoteRecharge reached through its
 * CardPayListener.
 */
package com.unicom.ptcard.activities.remoteRecharge;

class CardPayTask implements Runnable {

	final CardPayListener listener;

	CardPayTask(CardPayListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.payByAlipay(false);
	}
}
