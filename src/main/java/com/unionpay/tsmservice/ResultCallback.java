/*
 * Receives the remote service's answer for one pending request, identified by its request type and
 * request id, and forwards a rebuilt Bundle to the caller's ITsmCallback that UPTsmAddon keeps for
 * that pair. onResult decodes the "result" string with UPTsmAddon.unwrapResult and Base64,
 * unmarshals it into a Parcel, and reads a typed result Parcelable chosen by the request type.
 * onError forwards only the code and description. Both paths then remove the request from the
 * per-type table returned by pendingCallbacks, and reset the addon's counter for that type once the
 * table is empty.
 */
package com.unionpay.tsmservice;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import com.unionpay.tsmservice.result.AppDownloadApplyResult;
import com.unionpay.tsmservice.result.CheckSSamsungPayResult;
import com.unionpay.tsmservice.result.ECashTopUpResult;
import com.unionpay.tsmservice.result.EncryptDataResult;
import com.unionpay.tsmservice.result.GetAccountBalanceResult;
import com.unionpay.tsmservice.result.GetAccountInfoResult;
import com.unionpay.tsmservice.result.GetAppDetailResult;
import com.unionpay.tsmservice.result.GetAppListResult;
import com.unionpay.tsmservice.result.GetAssociatedAppResult;
import com.unionpay.tsmservice.result.GetCardInfoBySpayResult;
import com.unionpay.tsmservice.result.GetCardInfoResult;
import com.unionpay.tsmservice.result.GetDefaultCardResult;
import com.unionpay.tsmservice.result.GetSMSAuthCodeResult;
import com.unionpay.tsmservice.result.GetSeAppListResult;
import com.unionpay.tsmservice.result.GetSeIdResult;
import com.unionpay.tsmservice.result.GetTransElementsResult;
import com.unionpay.tsmservice.result.GetTransRecordResult;
import com.unionpay.tsmservice.result.InitResult;
import com.unionpay.tsmservice.result.OpenChannelResult;
import com.unionpay.tsmservice.result.SendApduResult;

final class ResultCallback extends ITsmCallback.Stub {
	/**
	 * Request type: it indexes both the per-type table and addon.requestCounts, and selects the
	 * result class in onResult.
	 */
	private int type;
	/**
	 * Its decimal string is the key of the caller's callback in the per-type table.
	 */
	private int requestId;
	final UPTsmAddon addon;

	private ResultCallback(UPTsmAddon addon, int type, int requestId) {
		this.addon = addon;
		this.type = type;
		this.requestId = requestId;
	}

	/**
	 * The byte argument is ignored; it only gives this constructor a distinct signature.
	 */
	ResultCallback(UPTsmAddon addon, int type, int requestId, byte unused) {
		this(addon, type, requestId);
	}

	@Override
	public final void onError(String errorCode, String errorDesc) {
		Bundle errorBundle = new Bundle();
		errorBundle.putString("errorCode", errorCode);
		errorBundle.putString("errorDesc", errorDesc);
		// Looks up the caller's callback under the request id string and passes the error bundle
		// to it through sendReply, before the entry is removed.
		UPTsmAddon.sendReply(
				UPTsmAddon.pendingCallbacks(this.addon, this.type).get(String.valueOf(this.requestId)), errorBundle);
		UPTsmAddon.pendingCallbacks(this.addon, this.type).remove(String.valueOf(this.requestId));
		// Once no request of this type is pending, the counter for the type starts again at 0.
		if (UPTsmAddon.pendingCallbacks(this.addon, this.type).isEmpty()) {
			this.addon.requestCounts[this.type] = 0;
		}

	}

	@Override
	public final void onResult(Bundle bundle) {
		Bundle reply = new Bundle();
		Bundle resultBundle = new Bundle();
		// The parcel is obtained before any check, so every exit below must recycle it.
		Parcel parcel = Parcel.obtain();
		String errorCode = bundle.getString("errorCode");
		String resultString = bundle.getString("result");
		resultBundle.putString("errorCode", errorCode);
		// A missing or empty result skips decoding and reaches the type switch with an empty
		// parcel.
		if (!TextUtils.isEmpty(resultString)) {
			// Flag 0 is Base64.DEFAULT.
			byte[] data = Base64.decode(UPTsmAddon.unwrapResult(resultString), 0);
			if (data != null && data.length != 0) {
				parcel.unmarshall(data, 0, data.length);
				// Rewinds to the start so that readParcelable reads from the first byte of the
				// data.
				parcel.setDataPosition(0);
			}

			// the result could not be turned back into a parcel
			if (parcel.dataSize() == 0) {
				// Only the error code is sent, with no "result" entry, and the request is closed
				// out like any other answer.
				resultBundle.putString("errorCode", "010035");
				reply = resultBundle;
				parcel.recycle();
				UPTsmAddon.sendReply(
						UPTsmAddon.pendingCallbacks(this.addon, this.type).get(String.valueOf(this.requestId)),
						reply);
				UPTsmAddon.pendingCallbacks(this.addon, this.type).remove(String.valueOf(this.requestId));
				if (UPTsmAddon.pendingCallbacks(this.addon, this.type).isEmpty()) {
					this.addon.requestCounts[this.type] = 0;
				}

				return;
			}
		}

		// For example, type 2 sends a GetAppListResult read from the parcel under "result", next
		// to the service's errorCode.
		reply = resultBundle;
		// Types 5, 14, 16 to 18, 21 and 24 to 27 have no case here and fall to default.
		switch (type) {
			case 0:
				resultBundle.putParcelable("result", parcel.readParcelable(InitResult.class.getClassLoader()));
				break;
			case 1:
				resultBundle.putParcelable("result", parcel.readParcelable(GetAssociatedAppResult.class.getClassLoader()));
				break;
			case 2:
				resultBundle.putParcelable("result", parcel.readParcelable(GetAppListResult.class.getClassLoader()));
				break;
			case 3:
				resultBundle.putParcelable("result", parcel.readParcelable(GetSeAppListResult.class.getClassLoader()));
				break;
			case 4:
				resultBundle.putParcelable("result", parcel.readParcelable(GetAppDetailResult.class.getClassLoader()));
				break;
			case 6:
				resultBundle.putParcelable("result", parcel.readParcelable(GetCardInfoResult.class.getClassLoader()));
				break;
			case 7:
				resultBundle.putParcelable("result", parcel.readParcelable(GetAccountInfoResult.class.getClassLoader()));
				break;
			case 8:
				resultBundle.putParcelable("result", parcel.readParcelable(GetAccountBalanceResult.class.getClassLoader()));
				break;
			case 9:
				resultBundle.putParcelable("result", parcel.readParcelable(GetTransElementsResult.class.getClassLoader()));
				break;
			case 10:
				resultBundle.putParcelable("result", parcel.readParcelable(GetTransRecordResult.class.getClassLoader()));
				break;
			case 11:
				resultBundle.putParcelable("result", parcel.readParcelable(GetSMSAuthCodeResult.class.getClassLoader()));
				break;
			case 12:
				resultBundle.putParcelable("result", parcel.readParcelable(GetSeIdResult.class.getClassLoader()));
				break;
			case 13:
				resultBundle.putParcelable("result", parcel.readParcelable(GetDefaultCardResult.class.getClassLoader()));
				break;
			case 15:
				resultBundle.putParcelable("result", parcel.readParcelable(AppDownloadApplyResult.class.getClassLoader()));
				break;
			case 19:
				resultBundle.putParcelable("result", parcel.readParcelable(ECashTopUpResult.class.getClassLoader()));
				break;
			case 20:
				resultBundle.putParcelable("result", parcel.readParcelable(OpenChannelResult.class.getClassLoader()));
				break;
			case 22:
				resultBundle.putParcelable("result", parcel.readParcelable(SendApduResult.class.getClassLoader()));
				break;
			case 23:
				resultBundle.putParcelable("result", parcel.readParcelable(EncryptDataResult.class.getClassLoader()));
				break;
			case 28:
				resultBundle.putParcelable("result", parcel.readParcelable(GetCardInfoBySpayResult.class.getClassLoader()));
				break;
			case 29:
				resultBundle.putParcelable("result", parcel.readParcelable(CheckSSamsungPayResult.class.getClassLoader()));
				break;
			default:
				// other request types hand on the service's own bundle
				reply = bundle;
				break;
		}

		// Recycling is done only after the typed result has been read out of the parcel.
		parcel.recycle();
		UPTsmAddon.sendReply(
				UPTsmAddon.pendingCallbacks(this.addon, this.type).get(String.valueOf(this.requestId)), reply);
		// The entry is removed after dispatch, so a second answer for the same id finds no
		// callback.
		UPTsmAddon.pendingCallbacks(this.addon, this.type).remove(String.valueOf(this.requestId));
		if (UPTsmAddon.pendingCallbacks(this.addon, this.type).isEmpty()) {
			this.addon.requestCounts[this.type] = 0;
		}

	}
}
