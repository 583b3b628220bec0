/*
 * Stand-in for the UnionPay TSM SDK: GetAppDetailResult, the typed result of request type 4 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAppDetailResult implements Parcelable {
	public static final Parcelable.Creator<GetAppDetailResult> CREATOR = new Parcelable.Creator<GetAppDetailResult>() {
		@Override
		public GetAppDetailResult createFromParcel(Parcel in) {
			return new GetAppDetailResult();
		}

		@Override
		public GetAppDetailResult[] newArray(int size) {
			return new GetAppDetailResult[size];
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
