package com.unicom.ptcard.activities.remoteRecharge;

import com.unicom.ptcard.R;
import com.unicom.ptcard.util.DialogHelper;

class SecurityDialogTask implements Runnable {

	final SecurityCheckTask activity;

	SecurityDialogTask(SecurityCheckTask securitychecktask) {
		activity = securitychecktask;
	}

	@Override
	public void run() {
		DialogHelper.showDialog(activity.activity, R.drawable.info, activity.activity.getString(R.string.remote_recharge_alipay_security_info),
				activity.activity.getString(R.string.remote_recharge_alipay_security_pay), activity.activity.cancelListener,
				activity.activity.getString(R.string.remote_recharge_alipay_card_pay), activity.activity.retryListener, true);
	}
}
