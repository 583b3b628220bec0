/*
 * Stand-in for the UnionPay TSM SDK: GetTransRecordResult, the typed result of request type 10 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetTransRecordResult implements Parcelable {
	public static final Parcelable.Creator<GetTransRecordResult> CREATOR = new Parcelable.Creator<GetTransRecordResult>() {
		@Override
		public GetTransRecordResult createFromParcel(Parcel in) {
			return new GetTransRecordResult();
		}

		@Override
		public GetTransRecordResult[] newArray(int size) {
			return new GetTransRecordResult[size];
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
