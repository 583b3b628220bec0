/*
 * Stand-in for the UnionPay TSM SDK: GetCardInfoResult, the typed result of request type 6 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetCardInfoResult implements Parcelable {
	public static final Parcelable.Creator<GetCardInfoResult> CREATOR = new Parcelable.Creator<GetCardInfoResult>() {
		@Override
		public GetCardInfoResult createFromParcel(Parcel in) {
			return new GetCardInfoResult();
		}

		@Override
		public GetCardInfoResult[] newArray(int size) {
			return new GetCardInfoResult[size];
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
