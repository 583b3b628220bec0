/*
 * Exercises the app's local SQLite file shptcard.db across simulated starts and inspects the file
 * directly between them through open(), count() and columns(). One test edits the copied file,
 * then checks that the next start keeps it, because the loaded notice list shows the edit. The
 * other builds files by hand at versions 1, 3 and 4. It then checks that one start brings each
 * file to version 5 with the new columns, the notices kept and the subway rows seeded.
 */
package com.unicom.ptcard.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.unicom.ptcard.framework.PtCardApp;
import com.unicom.ptcard.model.NoticeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PtCardApp.onCreate copies res/raw/db once; DatabaseHelper migrates an older file in place. */
@RunWith(RobolectricTestRunner.class)
public class BundledDatabaseTest {
	private final PtCardApp app = (PtCardApp) RuntimeEnvironment.getApplication();

	@Test
	public void firstStartCopiesTheBundledFileAndASecondStartKeepsIt() {
		SQLiteDatabase db = open();
		// A fresh file must already be at version 5 with three notices, so after the deletion a
		// recopy would show three notices again instead of two.
		assertEquals(5, db.getVersion());
		assertEquals(3, count(db, "FM_NOTICE"));
		db.execSQL("DELETE FROM FM_NOTICE WHERE ID = 1");
		db.close();

		restart();
		assertEquals(2, PtCardApp.cardList.size());
		assertEquals("发票领取", ((NoticeInfo) PtCardApp.cardList.get(0)).getTitle());
		assertEquals(12, app.dataService.getCardList().size());
	}

	@Test
	public void olderFilesAreMigratedAndTheSubwayRowsSeededOnce() {
		for (int version : new int[] {1, 3, 4}) {
			// Deleting first means each pass starts with no file, so onCreate finds only the
			// hand-made one and migrates it rather than copying.
			app.deleteDatabase("shptcard.db");
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("shptcard.db"), null);
			db.execSQL("CREATE TABLE FM_RECHARGE_RECORD (ID INTEGER PRIMARY KEY, ORDER_NO TEXT, CERT_CODE TEXT"
					+ (version > 1 ? ", TERMINAL_NO TEXT)" : ")"));
			// no primary keys here, so a second seeding would show as extra rows
			db.execSQL("CREATE TABLE FM_SH_SUBWAY_LINE (LINE_NO INTEGER, CN TEXT)");
			db.execSQL("CREATE TABLE FM_SH_F_L_TIME (LINE_NO INTEGER, STATION_NO TEXT, QUERY_CN TEXT, REACH_CN TEXT, FIRST_TIME TEXT, LAST_TIME TEXT)");
			if (version > 1) {
				db.execSQL("CREATE TABLE FM_NOTICE (ID INTEGER PRIMARY KEY, TITLE TEXT, BODY TEXT, S_DATE TEXT, E_DATA TEXT)");
				db.execSQL("INSERT INTO FM_NOTICE (TITLE, BODY, S_DATE) VALUES ('old', 'kept', '20230101')");
			}
			db.setVersion(version);
			db.close();

			restart();
			String at = "from version " + version;
			// The notice inserted before migration survives; from version 1 FM_NOTICE is created
			// empty, hence zero.
			assertEquals(at, version > 1 ? 1 : 0, PtCardApp.cardList.size());
			db = open();
			assertEquals(at, 5, db.getVersion());
			assertTrue(at, columns(db, "FM_RECHARGE_RECORD").contains("TERMINAL_NO"));
			// The pattern also requires ORDER_NO to come before TYPE in column order.
			assertTrue(at, columns(db, "FM_NOTICE").matches(".*ORDER_NO.*TYPE.*"));
			assertEquals(at, 2, count(db, "FM_SH_SUBWAY_LINE"));
			assertEquals(at, 54, count(db, "FM_SH_F_L_TIME"));
			db.close();
		}
	}

	/** The app's start again. */
	private void restart() {
		app.onCreate();
	}

	private SQLiteDatabase open() {
		return SQLiteDatabase.openDatabase(app.getDatabasePath("shptcard.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	private static String columns(SQLiteDatabase db, String table) {
		StringBuilder names = new StringBuilder();
		try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
			while (c.moveToNext()) {
				names.append(c.getString(1)).append(' ');
			}
		}
		return names.toString();
	}

	private static int count(SQLiteDatabase db, String table) {
		try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}
}
