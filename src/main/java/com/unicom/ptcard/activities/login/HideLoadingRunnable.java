/*
 * Hides the Login progress bar and loading text; Login.hideLoadingView posts it to the handler, so
 * worker threads do not change views.
 */
package com.unicom.ptcard.activities.login;

import android.view.View;

/**
* 隐藏等待
* 
*/
class HideLoadingRunnable implements Runnable {
	final Login login;
	HideLoadingRunnable(Login login) {
		this.login = login;
	}
	@Override
	public void run() {
		this.login.progressBar.setVisibility(View.GONE);
		this.login.loadInfoView.setVisibility(View.GONE);
	}
}
