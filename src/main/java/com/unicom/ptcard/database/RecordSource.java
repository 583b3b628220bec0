/*
 * Declares lookups returning all, recent, or one ID-matched CertInfo record.
 */
package com.unicom.ptcard.database;

import com.unicom.ptcard.model.CertInfo;
import java.util.ArrayList;

public interface RecordSource {
	public ArrayList listRecords();
	public CertInfo findRecord(String idNumber);
	public ArrayList listRecentRecords();
}
