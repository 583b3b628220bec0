/*
 * Stand-in for the UnionPay TSM SDK: GetAccountInfoResult, the typed result of request type 7 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAccountInfoResult implements Parcelable {
	public static final Parcelable.Creator<GetAccountInfoResult> CREATOR = new Parcelable.Creator<GetAccountInfoResult>() {
		@Override
		public GetAccountInfoResult createFromParcel(Parcel in) {
			return new GetAccountInfoResult();
		}

		@Override
		public GetAccountInfoResult[] newArray(int size) {
			return new GetAccountInfoResult[size];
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
