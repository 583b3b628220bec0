/*
 * Declares lookups returning the card keys, the notices, or the CertInfo of one order.
 */
package com.unicom.ptcard.database;

import com.unicom.ptcard.model.CertInfo;
import java.util.ArrayList;

public interface RecordSource {
	public ArrayList listRecords();
	public CertInfo findCertificate(String orderNo);
	public ArrayList listNotices();
}
