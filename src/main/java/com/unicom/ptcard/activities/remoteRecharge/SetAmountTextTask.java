/*
 * Runnable that writes text, captured at construction, into activity.amountView when it runs.
 */
package com.unicom.ptcard.activities.remoteRecharge;

class SetAmountTextTask implements Runnable {

	final RemoteRecharge activity;
	private final String text;

	SetAmountTextTask(RemoteRecharge remoterecharge, String text) {
		activity = remoterecharge;
		this.text = text;
	}

	@Override
	public void run() {
		activity.amountView.setText(text);
	}
}
