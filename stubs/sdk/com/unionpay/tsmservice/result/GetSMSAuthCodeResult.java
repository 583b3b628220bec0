/*
 * Stand-in for the UnionPay TSM SDK: GetSMSAuthCodeResult, the typed result of request type 11 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetSMSAuthCodeResult implements Parcelable {
	public static final Parcelable.Creator<GetSMSAuthCodeResult> CREATOR = new Parcelable.Creator<GetSMSAuthCodeResult>() {
		@Override
		public GetSMSAuthCodeResult createFromParcel(Parcel in) {
			return new GetSMSAuthCodeResult();
		}

		@Override
		public GetSMSAuthCodeResult[] newArray(int size) {
			return new GetSMSAuthCodeResult[size];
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
