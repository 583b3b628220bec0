/*
 * Runnable that shows message in a prompt dialog, with tipListener handling its button.
 */
package com.unicom.ptcard.activities.remoteRecharge;

class ShowMessageTask implements Runnable {

	final RemoteRecharge activity;
	private final String message;

	ShowMessageTask(RemoteRecharge remoterecharge, String message) {
		activity = remoterecharge;
		this.message = message;
	}

	@Override
	public void run() {
		activity.showPromptDialog(message, activity.tipListener, true);
	}
}
