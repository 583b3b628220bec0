/*
 * Stand-in for the UnionPay TSM SDK: GetAssociatedAppResult, the typed result of request type 1 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAssociatedAppResult implements Parcelable {
	public static final Parcelable.Creator<GetAssociatedAppResult> CREATOR = new Parcelable.Creator<GetAssociatedAppResult>() {
		@Override
		public GetAssociatedAppResult createFromParcel(Parcel in) {
			return new GetAssociatedAppResult();
		}

		@Override
		public GetAssociatedAppResult[] newArray(int size) {
			return new GetAssociatedAppResult[size];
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
