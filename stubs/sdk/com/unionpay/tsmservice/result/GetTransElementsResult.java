/*
 * Stand-in for the UnionPay TSM SDK: GetTransElementsResult, the typed result of request type 9 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetTransElementsResult implements Parcelable {
	public static final Parcelable.Creator<GetTransElementsResult> CREATOR = new Parcelable.Creator<GetTransElementsResult>() {
		@Override
		public GetTransElementsResult createFromParcel(Parcel in) {
			return new GetTransElementsResult();
		}

		@Override
		public GetTransElementsResult[] newArray(int size) {
			return new GetTransElementsResult[size];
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
