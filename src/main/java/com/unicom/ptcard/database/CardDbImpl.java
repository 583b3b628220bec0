/*
 * Reads the bundled shptcard.db: card keys, the certificate code of an order and the notices.
 * The file is opened on the first query, not in the constructor, so that PtCardApp can copy the
 * bundled file in place first. A failed query gives an empty list (or null for one record).
 */
package com.unicom.ptcard.database;

import android.content.Context;
import android.database.Cursor;

import com.unicom.ptcard.model.CertInfo;
import com.unicom.ptcard.model.NoticeInfo;
import com.unicom.ptcard.util.RechargeHelper;

import java.util.ArrayList;

public class CardDbImpl implements RecordSource {
	private final DatabaseHelper helper;

	public CardDbImpl(Context context) {
		helper = new DatabaseHelper(this, context, 5);
	}

	private Cursor query(String sql, String... args) {
		return helper.getWritableDatabase().rawQuery(sql, args);
	}

	/** Card keys as hex text, in ID order. */
	@Override
	public ArrayList listRecords() {
		ArrayList<String> keys = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = query("SELECT KEY_DATA FROM FM_CARD_KEY ORDER BY ID");
			while (cursor.moveToNext()) {
				keys.add(cursor.getString(0));
			}
		} catch (Exception ex) {
			RechargeHelper.log(ex.getMessage(), 2);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return keys;
	}

	/** The certificate code stored for an order number given as hex, or null. */
	@Override
	public CertInfo findCertificate(String orderNo) {
		CertInfo cert = null;
		Cursor cursor = null;
		try {
			cursor = query("SELECT CERT_CODE FROM FM_RECHARGE_RECORD WHERE UPPER(ORDER_NO)=UPPER(?)", orderNo);
			if (cursor.moveToFirst()) {
				cert = new CertInfo(cursor.getString(0));
			}
		} catch (Exception ex) {
			RechargeHelper.log(ex.getMessage(), 2);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return cert;
	}

	/** Notices, newest first. */
	@Override
	public ArrayList listNotices() {
		ArrayList<NoticeInfo> notices = new ArrayList<NoticeInfo>();
		Cursor cursor = null;
		try {
			cursor = query("SELECT TITLE, BODY, S_DATE FROM FM_NOTICE ORDER BY S_DATE DESC");
			while (cursor.moveToNext()) {
				notices.add(new NoticeInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
			}
		} catch (Exception ex) {
			RechargeHelper.log(ex.getMessage(), 2);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return notices;
	}
}
