/*
 * Stand-in for the UnionPay TSM SDK: GetCardInfoBySpayResult, the typed result of request type 28 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetCardInfoBySpayResult implements Parcelable {
	public static final Parcelable.Creator<GetCardInfoBySpayResult> CREATOR = new Parcelable.Creator<GetCardInfoBySpayResult>() {
		@Override
		public GetCardInfoBySpayResult createFromParcel(Parcel in) {
			return new GetCardInfoBySpayResult();
		}

		@Override
		public GetCardInfoBySpayResult[] newArray(int size) {
			return new GetCardInfoBySpayResult[size];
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
