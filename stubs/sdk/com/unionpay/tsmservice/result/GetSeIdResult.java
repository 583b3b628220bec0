/*
 * Stand-in for the UnionPay TSM SDK: GetSeIdResult, the typed result of request type 12 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetSeIdResult implements Parcelable {
	public static final Parcelable.Creator<GetSeIdResult> CREATOR = new Parcelable.Creator<GetSeIdResult>() {
		@Override
		public GetSeIdResult createFromParcel(Parcel in) {
			return new GetSeIdResult();
		}

		@Override
		public GetSeIdResult[] newArray(int size) {
			return new GetSeIdResult[size];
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
