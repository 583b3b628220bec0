/*
 * Stand-in for the UnionPay TSM SDK: GetDefaultCardResult, the typed result of request type 13 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetDefaultCardResult implements Parcelable {
	public static final Parcelable.Creator<GetDefaultCardResult> CREATOR = new Parcelable.Creator<GetDefaultCardResult>() {
		@Override
		public GetDefaultCardResult createFromParcel(Parcel in) {
			return new GetDefaultCardResult();
		}

		@Override
		public GetDefaultCardResult[] newArray(int size) {
			return new GetDefaultCardResult[size];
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
