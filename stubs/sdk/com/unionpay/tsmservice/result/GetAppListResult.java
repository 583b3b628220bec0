/*
 * Stand-in for the UnionPay TSM SDK: GetAppListResult, the typed result of request type 2 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAppListResult implements Parcelable {
	public static final Parcelable.Creator<GetAppListResult> CREATOR = new Parcelable.Creator<GetAppListResult>() {
		@Override
		public GetAppListResult createFromParcel(Parcel in) {
			return new GetAppListResult();
		}

		@Override
		public GetAppListResult[] newArray(int size) {
			return new GetAppListResult[size];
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
