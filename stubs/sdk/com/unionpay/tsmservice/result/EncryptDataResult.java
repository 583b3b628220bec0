/*
 * Stand-in for the UnionPay TSM SDK: EncryptDataResult, the typed result of request type 23 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class EncryptDataResult implements Parcelable {
	public static final Parcelable.Creator<EncryptDataResult> CREATOR = new Parcelable.Creator<EncryptDataResult>() {
		@Override
		public EncryptDataResult createFromParcel(Parcel in) {
			return new EncryptDataResult();
		}

		@Override
		public EncryptDataResult[] newArray(int size) {
			return new EncryptDataResult[size];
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
