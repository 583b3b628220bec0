/*
 * Lazily creates a single shared CardDbImpl as the RecordSource; a null check is repeated under
 * the class lock so construction happens once.
 */
package com.unicom.ptcard.database;

import android.content.Context;

public class DatabaseProvider {
	
	static volatile RecordSource instance;
	
	public static RecordSource getInstance(Context context) {
		if (instance == null) {
			initInstance(context);
		}
		
		return instance;
	}
	
	private static synchronized void initInstance(Context context) {
		if (instance == null) {
			instance = new CardDbImpl(context);
		}
		
	}
}
