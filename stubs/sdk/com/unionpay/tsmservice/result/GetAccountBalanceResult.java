/*
 * Stand-in for the UnionPay TSM SDK: GetAccountBalanceResult, the typed result of request type 8 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAccountBalanceResult implements Parcelable {
	public static final Parcelable.Creator<GetAccountBalanceResult> CREATOR = new Parcelable.Creator<GetAccountBalanceResult>() {
		@Override
		public GetAccountBalanceResult createFromParcel(Parcel in) {
			return new GetAccountBalanceResult();
		}

		@Override
		public GetAccountBalanceResult[] newArray(int size) {
			return new GetAccountBalanceResult[size];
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
