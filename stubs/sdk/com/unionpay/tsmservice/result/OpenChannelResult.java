/*
 * Stand-in for the UnionPay TSM SDK: OpenChannelResult, the typed result of request type 20 that
 * ResultCallback reads back from a Parcel. No caller reads a field, so it carries none.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenChannelResult implements Parcelable {
	public static final Parcelable.Creator<OpenChannelResult> CREATOR = new Parcelable.Creator<OpenChannelResult>() {
		@Override
		public OpenChannelResult createFromParcel(Parcel in) {
			return new OpenChannelResult();
		}

		@Override
		public OpenChannelResult[] newArray(int size) {
			return new OpenChannelResult[size];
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
