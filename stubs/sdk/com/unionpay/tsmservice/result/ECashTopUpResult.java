/*
 * Stand-in for the UnionPay TSM SDK: ECashTopUpResult, the typed result of request type 19 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class ECashTopUpResult implements Parcelable {
	public static final Parcelable.Creator<ECashTopUpResult> CREATOR = new Parcelable.Creator<ECashTopUpResult>() {
		@Override
		public ECashTopUpResult createFromParcel(Parcel in) {
			return new ECashTopUpResult();
		}

		@Override
		public ECashTopUpResult[] newArray(int size) {
			return new ECashTopUpResult[size];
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
