/*
 * Runnable that shows the security info dialog with two choices: secure pay calls
 * securePayListener and card pay calls cardPayListener. It reaches the activity through its owning
 * SecurityCheckTask.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import com.unicom.ptcard.R;
import com.unicom.ptcard.util.DialogHelper;

class SecurityDialogTask implements Runnable {

	final SecurityCheckTask task;

	SecurityDialogTask(SecurityCheckTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		DialogHelper.showDialog(task.activity, R.drawable.info, task.activity.getString(R.string.remote_recharge_alipay_security_info),
				task.activity.getString(R.string.remote_recharge_alipay_security_pay), task.activity.securePayListener,
				task.activity.getString(R.string.remote_recharge_alipay_card_pay), task.activity.cardPayListener, true);
	}
}
