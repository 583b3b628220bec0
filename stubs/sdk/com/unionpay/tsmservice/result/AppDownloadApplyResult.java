/*
 * Stand-in for the UnionPay TSM SDK: AppDownloadApplyResult, the typed result of request type 15 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class AppDownloadApplyResult implements Parcelable {
	public static final Parcelable.Creator<AppDownloadApplyResult> CREATOR = new Parcelable.Creator<AppDownloadApplyResult>() {
		@Override
		public AppDownloadApplyResult createFromParcel(Parcel in) {
			return new AppDownloadApplyResult();
		}

		@Override
		public AppDownloadApplyResult[] newArray(int size) {
			return new AppDownloadApplyResult[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
