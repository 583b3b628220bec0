/*
 * Opens the shptcard.db SQLite file and migrates older copies of it forward. The framework calls
 * onUpgrade when the version stored in the file is lower than the one given to the constructor.
 * Each migration step adds a column or the FM_NOTICE table. The step that adds FM_NOTICE.TYPE also
 * seeds subway line rows and first/last train time rows through insertSubwayData. Every step
 * catches and logs its own failure, for example a column that already exists, so one failing step
 * never stops the later steps or the upgrade itself.
 */
package com.unicom.ptcard.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.unicom.ptcard.util.RechargeHelper;

class DatabaseHelper extends SQLiteOpenHelper {
	final CardDbImpl owner;
	/**
	 * The version number decides which onUpgrade blocks run, and SQLiteOpenHelper rejects values
	 * below 1. The null factory makes queries use the default cursor type.
	 */
	public DatabaseHelper(CardDbImpl cardDbImpl, Context context, int version) {
		super(context, "shptcard.db", null,version);
		owner = cardDbImpl;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		initSchema(db);
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both version numbers are logged before any step runs, so the log shows which blocks
		// below were eligible.
		RechargeHelper.logInfo("oldVersion:"+oldVersion+"  newVersion："+newVersion);
		try {
            // The checks use <= with no else, so they apply cumulatively: a file at version 1 runs
            // all three blocks, one at version 2 or 3 runs the last two, and one at version 4 runs
            // only the last.
            if (oldVersion <= 1) {
                //增加terminal_no field
                try {
                    // createNoticeTable sits in the same try as this ALTER, so it runs only if
                    // adding TERMINAL_NO succeeds. If FM_RECHARGE_RECORD is missing or already has
                    // the column, FM_NOTICE is not created here.
                    db.execSQL("alter table FM_RECHARGE_RECORD add column TERMINAL_NO TEXT");
                    createNoticeTable(db);
                } catch (Exception ex) {
                    // Because the exception is swallowed, onUpgrade still returns normally. The
                    // framework then commits the upgrade and stores the new version, keeping every
                    // statement that succeeded before the failure, and the failed step is never
                    // retried.
                    RechargeHelper.log(ex.getMessage(), 2);
                }
            }

            // Trace for oldVersion 3: this block adds ORDER_NO and TYPE and seeds the rows. The
            // next block then repeats both ALTERs, each throws on the now-existing column, and its
            // insertSubwayData is never reached.
            if (oldVersion <= 3) {
                //增加order no／type field
                try{
                    db.execSQL("alter table FM_NOTICE add column ORDER_NO TEXT");
                } catch (Exception ex){
                    RechargeHelper.log(ex.getMessage(), 2);
                }
                // insertSubwayData follows the TYPE ALTER inside one try. Seeding therefore
                // happens only in the call that actually adds TYPE, which keeps the rows from
                // being inserted twice by the two blocks.
                try{
                    db.execSQL("alter table FM_NOTICE add column TYPE INTEGER");
                    insertSubwayData(db);
                } catch (Exception ex){
                    RechargeHelper.log(ex.getMessage(), 2);
                }

            }
            // For oldVersion 4 only this block runs, adding the two columns and the seed rows. For
            // lower versions the columns already exist by now, and the caught failure skips the
            // repeat seeding.
            if (oldVersion <= 4) {
                try {
                    db.execSQL("alter table FM_NOTICE add column ORDER_NO TEXT");
                } catch (Exception ex) {
                    RechargeHelper.log(ex.getMessage(), 2);
                }
                try {
                    db.execSQL("alter table FM_NOTICE add column TYPE INTEGER");
                    insertSubwayData(db);
                } catch (Exception ex) {
                    RechargeHelper.log(ex.getMessage(), 2);
                }
            }
        } catch (Exception ex) {
            // Each inner step catches Exception itself, so this handler only sees failures from
            // code outside those inner try blocks.
            RechargeHelper.log(ex.getMessage(), 2);
        }

	}

	private void initSchema(SQLiteDatabase db) {
	}

	/**
	 * Builds FM_NOTICE with an integer primary key and four text columns. ORDER_NO and TYPE are
	 * not part of this statement and come only from the later ALTER steps. With no IF NOT EXISTS,
	 * running this against a file that already has FM_NOTICE throws.
	 */
	private void  createNoticeTable(SQLiteDatabase db){
        StringBuffer sql = new StringBuffer();
        sql.append("CREATE TABLE").append(" ").append("FM_NOTICE")
            .append("(").append("ID").append(" ")
            .append("INTEGER PRIMARY KEY,")
            .append("TITLE").append(" ").append("TEXT,")
            .append("BODY").append(" ").append("TEXT,")
            .append("S_DATE").append(" ").append("TEXT,")
            .append("E_DATA").append(" ").append("TEXT")
            .append(");");
        // The full statement is logged before it runs, so a failing CREATE can be matched to its
        // text.
        RechargeHelper.logInfo("sql:"+sql.toString());
        db.execSQL(sql.toString());

    }

    private void insertSubwayData(SQLiteDatabase db) {
        String insertSql = "insert into FM_SH_SUBWAY_LINE(LINE_NO, CN) values (12,'12号线');";
        // The line rows go in before any time row. A failure on the line table therefore leaves no
        // time rows behind.
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_SUBWAY_LINE(LINE_NO, CN) values (16,'16号线');";
        db.execSQL(insertSql);


        //12号线的首末班车时间
        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12001','金海路','金海路','6:34','22:54');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12002','金海路','曲阜路','6:00','22:00');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12003','申江路','金海路','6:31','22:51');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12004','申江路','曲阜路','6:04','22:04');";
        db.execSQL(insertSql);

        // Times are stored as text exactly as written, sometimes with a leading zero and sometimes
        // without. Plain string comparison therefore does not follow clock order: '6:00' sorts
        // after '06:28'.
        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12005','金京路','金海路','06:28','22:48');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12006','金京路','曲阜路','06:06','22:06');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12007','杨高北路','金海路','06:26','22:46');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12008','杨高北路','曲阜路','06:08','22:08');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12009','巨峰路','金海路','06:24','22:44');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12010','巨峰路','曲阜路','06:11','22:11');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12011','东陆路','金海路','06:21','22:41');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12012','东陆路','曲阜路','06:13','22:13');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12013','复兴岛','金海路','06:18','22:38');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12014','复兴岛','曲阜路','06:16','22:16');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12015','爱国路','金海路','06:16','22:36');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12016','爱国路','曲阜路','06:18','22:18');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12017','隆昌路','金海路','06:14','22:34');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12018','隆昌路','曲阜路','06:20','22:20');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12019','宁国路','金海路','06:11','22:31');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12020','宁国路','曲阜路','06:23','22:23');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12021','江浦公园','金海路','06:09','22:29');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12022','江浦公园','曲阜路','06:25','22:25');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12023','大连路','金海路','06:07','22:27');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12024','大连路','曲阜路','06:27','22:27');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12025','提篮桥','金海路','06:05','22:25');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12026','提篮桥','曲阜路','06:29','22:29');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12027','国际客运中心','金海路','06:03','22:23');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12028','国际客运中心','曲阜路','06:31','22:31');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12029','天潼路','金海路','06:00','22:20');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12030','天潼路','曲阜路','06:34','22:35');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12031','曲阜路','金海路','05:57','22:17');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (12,'12032','曲阜路','曲阜路','06:37','22:37');";
        db.execSQL(insertSql);

        //16号线的首末班车时间
        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16001','滴水湖','滴水湖','6:54','23:03');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16002','滴水湖','罗山路','6:00','22:00');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16003','临港大道','滴水湖','6:50','22:59');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16004','临港大道','罗山路','6:03','22:03');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16005','书院','滴水湖','06:44','22:53');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16006','书院','罗山路','06:09','22:09');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16007','惠南东','滴水湖','06:34','22:43');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16008','惠南东','罗山路','06:18','22:19');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16009','惠南','滴水湖','06:28','22:37');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16010','惠南','罗山路','06:24','22:24');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16011','野生动物园','滴水湖','06:21','22:29');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16012','野生动物园','罗山路','06:29','22:32');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16013','新场','滴水湖','06:15','22:22');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16014','新场','罗山路','06:34','22:39');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16015','航头东','滴水湖','06:11','22:16');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16016','航头东','罗山路','06:38','22:45');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16017','鹤沙航城','滴水湖','06:08','22:12');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16018','鹤沙航城','罗山路','06:41','22:49');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16019','周浦东','滴水湖','06:04','22:06');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16020','周浦东','罗山路','06:45','22:55');";
        db.execSQL(insertSql);

        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16021','罗山路','滴水湖','06:00','22:00');";
        db.execSQL(insertSql);

        // Nothing here checks for rows that already exist, so each call adds a full new set of
        // rows unless the tables' own constraints reject them.
        insertSql = "insert into FM_SH_F_L_TIME(LINE_NO, STATION_NO, QUERY_CN, REACH_CN, FIRST_TIME, LAST_TIME) values (16,'16022','罗山路','罗山路','06:50','23:01');";
        db.execSQL(insertSql);
    }
}
