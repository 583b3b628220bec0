/*
 * Stand-in for the UnionPay TSM SDK: GetSeAppListResult, the typed result of request type 3 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetSeAppListResult implements Parcelable {
	public static final Parcelable.Creator<GetSeAppListResult> CREATOR = new Parcelable.Creator<GetSeAppListResult>() {
		@Override
		public GetSeAppListResult createFromParcel(Parcel in) {
			return new GetSeAppListResult();
		}

		@Override
		public GetSeAppListResult[] newArray(int size) {
			return new GetSeAppListResult[size];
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
