/*
 * Carries a message to Login.showErrorMessage on the handler's thread, whose dialog button then
 * exits the app.
 */
package com.unicom.ptcard.activities.login;

/**
* 展示错误信息
* 
*/
class ShowErrorRunnable implements Runnable {
	final Login login;
	private final String message;
	ShowErrorRunnable(Login login, String message) {
		this.login = login;
		this.message = message;
	}
	@Override
	public void run() {
		this.login.showErrorMessage(message);
	}
}
