/*
 * Application object that sets up process-wide state once at startup and keeps it in fields shared
 * by every screen. onCreate stores the singleton, creates the activity list that BaseActivity
 * fills, builds the card data service, loads the message-tag parser from an asset, copies a
 * bundled database if it is absent, reads the version name and fetches the card list through the
 * service. The static fields for phone number, user id, session data and flags act as global
 * session state that other code reads and resets. Each loader catches its own failures, so startup
 * continues with default values.
 */
package com.unicom.ptcard.framework;

import common.core.xml.message.tag.MessageTagParser;
import common.core.xml.message.tag.MessageTagParserFactory;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.unicom.ptcard.R;
import com.unicom.ptcard.activities.records.model.RecordInfo;
import com.unicom.ptcard.service.CardService;
import com.unicom.ptcard.service.CardServiceFactory;
import com.unicom.ptcard.util.RechargeHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PtCardApp extends Application {

	//app对象
	private static PtCardApp instance = null;
	
	//获取app对象
	public static PtCardApp getInstance() {
		return instance;
	}
	
	public static byte[] keyBytes16 = new byte[]{(byte) 0xff,(byte) 0xff,(byte) 0xff,(byte) 0xff,(byte) 0xff,(byte) 0xff,(byte) 0xff,
		(byte) 0xff, (byte) 0xff,(byte) 0xff, (byte) 0xff,(byte) 0xff, (byte) 0xff,(byte) 0xff,(byte) 0xff,(byte) 0xff};
	public static byte[] keyBytes8 = new byte[]{(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,
		(byte)0xff};
	/**
	 * Process-wide map shared through the static field; nothing here bounds or clears it.
	 */
	public static HashMap cache = new HashMap();
	public static String phoneNumber = "";
	public static String userId = "";
	public static String sessionId;
	public static String token = "";
	
	public static byte[] ascii0Bytes = new byte[] { 0x30, 0x30, 0x30, 0x30,
			0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30,
			0x30 };
	
	
	public static String channelId = ""; 
	public static Placeholder accountInfo = null;
	public static String deviceId = "";
	public static String simSerial = "";
	public static String versionName = "";
	public static boolean loginFlag = false;
	public static boolean updateFlag = false;
	public static boolean networkFlag = false;
	
	public static Placeholder loginSession = null;
	public static List cardList = null;
	

	public String baseUrl = "";
	public int networkType = -1;
	public String lastError = "";
	/**
	 * Null until onCreate runs; BaseActivity adds each created activity and the exit methods
	 * replace it with an empty list.
	 */
	public ArrayList activityStack;
	public RecordInfo recordCache = null;
	
	public static MessageTagParser messageTagParser;
	public CardService dataService;

	/**
	 * Loads the parser from the message-tag.xml asset; any failure is swallowed and leaves the
	 * static parser as it was at that point.
	 */
	private void loadMessageTag(Context context) {
		AssetManager assetManager = context.getAssets();
		try {
			InputStream is = assetManager.open("message-tag.xml");
			messageTagParser = MessageTagParserFactory.create();
			messageTagParser.load(is);
			is.close();
			RechargeHelper.logInfo("hashCode:" + messageTagParser.hashCode());
		} catch (Exception re) {
		}
	}
	
	/**
	 * Copies the bundled raw database into the app's database directory the first time only; an
	 * existing file is never overwritten, so data written later is kept.
	 */
	private void copyDatabase(){
        
		String databasePath = getDatabasePath("shptcard.db").getParent() + "/";
        String fullPath = databasePath + "shptcard.db";
        File dbFile = new File(fullPath);
        if (dbFile.exists())
                return;
        File fPath = new File(databasePath);
        if (!fPath.exists())
                fPath.mkdir();
        
        InputStream inputStream = getResources().openRawResource(R.raw.db);
        OutputStream out = null;
        try {
                out = new FileOutputStream(fullPath);
                byte [] buff = new byte[2048];
                int c = 0;
                // Copies in chunks of up to 2048 bytes until read returns no more data.
                while ((c = inputStream.read(buff)) > 0){
                        out.write(buff,0,c);
                }
        }catch (FileNotFoundException e) {
                e.printStackTrace();
        } catch (IOException e) {
                e.printStackTrace();
        }finally{
                try {
                        out.flush();
                        out.close();
                } catch (IOException e) {
                }
                try {
                        inputStream.close();
                } catch (IOException e) {
                }
        }
    }
    
    private void loadVersionName(){
    	String pkName = this.getPackageName();
    	try {
    		PackageInfo packageInfo = this.getPackageManager().getPackageInfo(pkName,0);
    		versionName = packageInfo.versionName;
    	} catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
    	}
    }

    private void loadCardList(){
    	try {
    		// Stores whatever the data service returns as the static card list; on failure it
    		// stays null.
    		cardList = this.dataService.getNotices();
    	} catch (Exception e) {
    		e.printStackTrace();
    	} 
    }
    
	public void loadDeviceId() {
		try {
			deviceId = RechargeHelper.getCurrentDate();
		} catch (Exception e) {
			RechargeHelper.logInfo(e.getMessage());
		}
	}

	public void loadSimSerial() {
		try {
			simSerial = RechargeHelper.getCurrentDate();
		} catch (Exception e) {
			RechargeHelper.logInfo(e.getMessage());
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Sets the static singleton; getInstance returns null before this line runs.
		instance = (PtCardApp) getApplicationContext();
		this.activityStack = new ArrayList();
		
		// The service must exist before loadCardList, which reads through it, and the parser must
		// be loaded before activities build their card service.
		this.dataService = CardServiceFactory.getInstance(instance);
		loadMessageTag(instance);
		this.copyDatabase();
		this.loadVersionName();
		try {
		this.loadCardList();
		} catch (Exception e) {
			RechargeHelper.log(e.getMessage(), 2);
		}
	}
}
