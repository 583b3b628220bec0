/*
 * Stand-in for the UnionPay TSM SDK: CheckSSamsungPayResult, the typed result of request type 29 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckSSamsungPayResult implements Parcelable {
	public static final Parcelable.Creator<CheckSSamsungPayResult> CREATOR = new Parcelable.Creator<CheckSSamsungPayResult>() {
		@Override
		public CheckSSamsungPayResult createFromParcel(Parcel in) {
			return new CheckSSamsungPayResult();
		}

		@Override
		public CheckSSamsungPayResult[] newArray(int size) {
			return new CheckSSamsungPayResult[size];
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
