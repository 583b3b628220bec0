/*
 * Shows a prompt dialog with the given message on the handler's thread; its button, through
 * ExitDialogListener, logs out and exits.
 */
package com.unicom.ptcard.activities.login;

/**
* 展示对话框
* 
*/
class ShowMessageRunnable implements Runnable {
	final Login login;
	private final String message;
	ShowMessageRunnable(Login login, String message) {
		this.login = login;
		this.message = message;
	}
	@Override
	public void run() {
		this.login.showPromptDialog(message, new ExitDialogListener(this), false);
	}
}
