/*
 * Stand-in for the UnionPay TSM SDK: ITsmCallback, the Binder callback on which the TSM service
 * answers one request, with a result Bundle or with an error code and description.
 */
package com.unionpay.tsmservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITsmCallback extends IInterface {
	void onResult(Bundle result) throws RemoteException;

	void onError(String errorCode, String errorDesc) throws RemoteException;

	/** The receiving side: a Binder that unmarshals both calls into the implementation. */
	abstract class Stub extends Binder implements ITsmCallback {
		private static final String DESCRIPTOR = "com.unionpay.tsmservice.ITsmCallback";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				case FIRST_CALL_TRANSACTION:
					data.enforceInterface(DESCRIPTOR);
					onResult(data.readBundle(getClass().getClassLoader()));
					reply.writeNoException();
					return true;
				case FIRST_CALL_TRANSACTION + 1:
					data.enforceInterface(DESCRIPTOR);
					onError(data.readString(), data.readString());
					reply.writeNoException();
					return true;
				default:
					return super.onTransact(code, data, reply, flags);
			}
		}
	}
}
