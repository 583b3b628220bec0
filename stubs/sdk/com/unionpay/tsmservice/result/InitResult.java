/*
 * Stand-in for the UnionPay TSM SDK: InitResult, the typed result of request type 0 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class InitResult implements Parcelable {
	public static final Parcelable.Creator<InitResult> CREATOR = new Parcelable.Creator<InitResult>() {
		@Override
		public InitResult createFromParcel(Parcel in) {
			return new InitResult();
		}

		@Override
		public InitResult[] newArray(int size) {
			return new InitResult[size];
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
