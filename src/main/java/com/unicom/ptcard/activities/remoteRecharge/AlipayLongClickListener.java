/*
 * A long press turns on the one-key Alipay reminder in dataManager, hides onekeyDisabledTitle and
 * confirms the change with a prompt dialog.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.view.View;

class AlipayLongClickListener implements android.view.View.OnLongClickListener {

	final RemoteRecharge activity;

	AlipayLongClickListener(RemoteRecharge remoterecharge) {
		activity = remoterecharge;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.dataManager.setOnekeyRemind(true);
		// The check follows the set directly, so the branch runs whenever dataManager reports the
		// flag as stored.
		if (activity.dataManager.isOnekeyRemind()) {
			activity.onekeyDisabledTitle.setVisibility(View.GONE);
			activity.showPromptDialog("支付宝一键支付已开启", activity.tipListener, true);
		}
		// Returning false leaves the long press unconsumed, so the view may still deliver a normal
		// click.
		return false;
	}
}
