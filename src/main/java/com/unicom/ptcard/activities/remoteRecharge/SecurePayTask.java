/*
 * Runnable that calls payByAlipay(true) on the RemoteRecharge reached through its
 * SecurePayListener.
 */
package com.unicom.ptcard.activities.remoteRecharge;

class SecurePayTask implements Runnable {

	final SecurePayListener listener;

	SecurePayTask(SecurePayListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.payByAlipay(true);
	}
}
