package com.unicom.ptcard.pay.alipay;

import android.content.Context;
import android.content.pm.PackageManager;

/** Tells whether the Alipay app, which takes the Alipay payments, is installed. */
public class AlipayAppChecker {
	static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

	private final Context context;

	public AlipayAppChecker(Context context) {
		this.context = context;
	}

	public boolean isInstalled() {
		try {
			context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
