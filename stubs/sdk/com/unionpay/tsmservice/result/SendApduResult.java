/*
 * Stand-in for the UnionPay TSM SDK: SendApduResult, the typed result of request type 22 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class SendApduResult implements Parcelable {
	public static final Parcelable.Creator<SendApduResult> CREATOR = new Parcelable.Creator<SendApduResult>() {
		@Override
		public SendApduResult createFromParcel(Parcel in) {
			return new SendApduResult();
		}

		@Override
		public SendApduResult[] newArray(int size) {
			return new SendApduResult[size];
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
