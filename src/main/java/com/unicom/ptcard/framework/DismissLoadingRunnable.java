/*
 * Runnable that dismisses the given fragment's loading dialog on whatever thread runs it.
 */
package com.unicom.ptcard.framework;

class DismissLoadingRunnable implements Runnable {
	final BaseFragment fragment;
	
	DismissLoadingRunnable(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.dismissLoadingDialog();
	}
}
