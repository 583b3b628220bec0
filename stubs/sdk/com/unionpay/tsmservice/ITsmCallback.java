/*
 * Stand-in for the UnionPay TSM SDK: ITsmCallback, the Binder callback on which the TSM service
 * answers one request, with a result Bundle or with an error code and description.
 */
package com.unionpay.tsmservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITsmCallback extends IInterface {
	void onResult(Bundle result) throws RemoteException;

	void onError(String errorCode, String errorDesc) throws RemoteException;

	/** The receiving side that ResultCallback and the callers extend. */
	abstract class Stub extends Binder implements ITsmCallback {
		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
