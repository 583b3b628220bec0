package com.unicom.ptcard.framework;

class TaskRunnable implements Runnable {
	final BaseFragment target;
	
	TaskRunnable(BaseFragment baseFragment) {
		this.target = baseFragment;
	}

	@Override
	public void run() {
		target.dismissLoadingDialog();
	}
}
