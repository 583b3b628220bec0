/*
 * Entry screen that prepares cached card data and a stored install id, then checks the login of a
 * phone number passed in encrypted form through the intent extras. onCreate runs initLocalData,
 * initUniqueId, screen metrics and views in that order, and stops with an exit prompt if either of
 * the first two fails. On first start a usage notice is shown and its confirm button begins the
 * check; otherwise the check starts at once. CheckLoginRunnable runs on a worker thread, writes
 * switchMode and switchBundle here and calls gotoHome, while screen updates from that thread are
 * posted through the inherited handler.
 */
package com.unicom.ptcard.activities.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.ptcard.R;
import com.unicom.ptcard.activities.home.HomeActivity;
import com.unicom.ptcard.framework.BaseActivity;
import com.unicom.ptcard.framework.PtCardApp;
import com.unicom.ptcard.framework.ResponseException;
import com.unicom.ptcard.util.DialogHelper;
import com.unicom.ptcard.util.MenuData;
import com.unicom.ptcard.util.NumberUtil;
import com.unicom.ptcard.util.RechargeHelper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Login extends BaseActivity {
	ProgressBar progressBar;
	TextView loadInfoView;
	private Date lastBackTime = null;
	private int halfScreenHeight = 0;
	/**
	 * Set by CheckLoginRunnable before gotoHome: 0 for no paid or failed records, 1 for exactly
	 * one, 2 for more.
	 */
	int switchMode = 0;
	/**
	 * Filled only when switchMode is 1, and gotoHome adds it to the home intent only then.
	 */
	Bundle switchBundle = null;

	/**
	 * Static pixel width of the display, set in initScreenMetrics and 0 before it runs.
	 */
	public static int screenWidth;

	DialogInterface.OnClickListener noticeConfirmListener = new AgreeNoticeListener(this);
	DialogInterface.OnClickListener noticeCancelListener = new NoticeCancelListener(this);
	View.OnClickListener emptyClickListener = new EmptyClickListener(this);
	View.OnClickListener retryClickListener = new RetryClickListener(this);
	protected View.OnClickListener dismissClickListener = new DismissClickListener(this);


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		// load cached data
		if (!initLocalData()) {
			// Posting the prompt and returning skips views and the login check; the prompt's
			// button exits the app.
			postMessageDialog("");
			return;
		}

		// init unique ID
		if (!initUniqueId()) {
			// Same exit path when the install id cannot be set up.
			postMessageDialog("");
			return;
		}
		initScreenMetrics();
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	private void initViews() {
		this.titleText = (TextView) findViewById(R.id.sub_top_title);
		this.backButton = (ImageButton) findViewById(R.id.backBtn);
		this.rightButton = (ImageButton) findViewById(R.id.homeBtn);

		this.titleText.setText(getString(R.string.app_name));
		// The back button also uses rightClickListener, so both title buttons act alike.
		this.backButton.setOnClickListener(rightClickListener);
		this.rightButton.setOnClickListener(rightClickListener);
		this.loadInfoView = (TextView) this.findViewById(R.id.loadinfo);
		this.progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);

		// halfScreenHeight is passed to the notice dialog, so initScreenMetrics must run before
		// initViews.
		if(app.dataService.isFirstStart()) {
			DialogHelper.showDialog(this
					, R.drawable.info
					, ""
					, this.getString(R.string.notice_for_use)
					, this.getString(R.string.dialog_btn_confirm)
					, noticeConfirmListener
					, this.getString(R.string.dialog_btn_cancel)
					, this.noticeCancelListener
					, this.halfScreenHeight
					, false
			);
		} else {
			this.startCheckLogin();
		}
	}

	private void initScreenMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		int densityDPI = dm.densityDpi;
		RechargeHelper.logInfo(""+dm.xdpi + ""+dm.ydpi);
		RechargeHelper.logInfo("density="+density+"; densityDPI="+densityDPI);
		screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		DialogHelper.setDefaultSize(screenWidth, screenHeight);
		RechargeHelper.logInfo("screenWidthDip=" + screenWidth + "; screenHeightDip="
				+ screenHeight);
		RechargeHelper.logInfo("screenWidth=" + (int) (screenWidth * density + 0.5f)
				+ "; screenHeight=" + (int) (screenHeight * density + 0.5f));
		// Example: a display 1920 pixels high gives 960, and 1281 gives 640 because the cast
		// truncates.
		this.halfScreenHeight = (int) (screenHeight * 0.5);
	}

	Runnable checkLoginTask = new CheckLoginRunnable(this);

	/**
	 * The worker starts only when a number was loaded; otherwise loadMobileNumber has already
	 * shown the relogin dialog.
	 */
	final void startCheckLogin() {
		if(this.loadMobileNumber()) {
			new Thread(this.checkLoginTask).start();
		}
	}

	private boolean loadMobileNumber() {
		boolean result = true;
		Bundle bundle = this.getIntent().getExtras();
		// The token is cleared first, so a missing extra or failed decrypt leaves it empty rather
		// than keeping an earlier number.
		PtCardApp.token = "";
		String mobile = null;
		String plainMobile = null;
		if (bundle != null) {
			mobile = bundle.getString("mobile_num");
			RechargeHelper.logInfo("*********** 加密mobile:"+mobile);
			if (mobile != null && !"".equals(mobile)) {
				try {
					plainMobile = NumberUtil.desCbcDecrypt(mobile,
							"YOUR_KEY");
					RechargeHelper.logInfo("***********解密 mobile len:"+plainMobile.length()
							+ " 解密 mobile:"+plainMobile);
					// A 16-character plaintext keeps its first 11 characters, an 11-character one
					// is used whole, and any other length leaves the token empty.
					if (plainMobile.length() == 16) {
						PtCardApp.token = plainMobile.substring(0, 11);
						RechargeHelper.logInfo("***********16 mobile:" + PtCardApp.token);
					} else if (plainMobile.length() == 11) {
						PtCardApp.token = plainMobile;
						RechargeHelper.logInfo("***********11 mobile:" + PtCardApp.token);
					}
				} catch (Exception e) {
				}
			}
		}
		// An empty token shows a dialog whose button exits the app, and the loading view is
		// hidden.
		if (PtCardApp.token == null || "".equals(PtCardApp.token)) {
			this.showErrorDialog(getString(R.string.err_reLogin_exception), new ReloginExitListener(this), false);
			this.hideLoadingView();
			result = false;
		}
		return result;
	}

	/**
	 * 初始化本地保存的数据
	 */
	private boolean initLocalData() {
		// Returns true only when the card list loaded and setConfig accepted the cache; a null
		// list or a setConfig failure returns false.
		boolean result = false;
		List<String> cards = null;
		try {
			cards = this.app.dataService.getCardList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		byte[] tid = MenuData.EMPTY_BYTES;
		if (null != cards) {
			int i = 0;
			for (String card : cards) {
				// Each card hex string is turned into bytes and run through computeMac; the result
				// is stored under the card's index, so card 0 is key 0 and card 1 is key 1.
				byte[] buff = NumberUtil.computeMac(tid,
						NumberUtil.hexToBytes(card));
				byte[] tmp = new byte[128];
				// 跳过可能存在的前导零字节，取128字节
				int offset = (buff[0] == 0) ? 1 : 0;
				// The MAC result must hold 128 bytes after the offset, for example 129 with a
				// leading zero; fewer makes arraycopy throw.
				System.arraycopy(buff, offset, tmp, 0, tmp.length);
				PtCardApp.cache.put(i, NumberUtil.bytesToHex(tmp));
				++i;
			}

			try {
				service.setConfig(PtCardApp.cache);
				result = true;
			} catch (ResponseException e) {
			}

		}
		return result;
	}
	
	private boolean initUniqueId() {
		boolean result = false;
		try {
			String sessionId = this.readStringFromFile("uniqueID");
			// An empty result means no stored id, so a new one is made: a random UUID without
			// dashes in upper case, 32 characters, saved for later launches.
			if("".equals(sessionId)) {
				sessionId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
				this.saveStringToFile("uniqueID", sessionId);
			}
			PtCardApp.sessionId = sessionId;
			try {
				// The ASCII bytes of the id become the service key; any failure leaves the result
				// false and onCreate exits.
				this.service.setKey(PtCardApp.sessionId.getBytes("US-ASCII"));
				result = true;
			} catch (UnsupportedEncodingException e) {
			} catch (ResponseException e) {}
		} catch (Exception e) {
			RechargeHelper.log(e.getMessage()!=null?e.getMessage():"", 2);
		}
		return result;
	}
	
	private void hideLoadingView() {
		this.handler.post(new HideLoadingRunnable(this));
	}

	@Override
	public void showMessage(String message) {
		// Called from the worker thread, so both steps are posted: the loading view is hidden
		// first, then the error dialog is shown.
		this.hideLoadingView();
		this.handler.post(new ShowErrorRunnable(this, message));
	}

	/**
	 * 保存string到文件
	 */
	public void saveStringToFile(String fileName, String content){
		try {
			// MODE_PRIVATE replaces any earlier file content; errors are only logged, so the
			// caller cannot tell that a save failed.
			FileOutputStream fout = openFileOutput(fileName, MODE_PRIVATE);
			byte[] bytes = content.getBytes("US-ASCII");
			fout.write(bytes);
			fout.close();
		} catch(Exception e){
			RechargeHelper.log(e.getMessage()!=null?e.getMessage():"", 2);
		}
	}

	void gotoHome() {
		try {
			Intent mIntent = new Intent();
			mIntent.setClass(this, HomeActivity.class);
			// SINGLE_TOP reuses a HomeActivity already on top instead of stacking another one.
			mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			mIntent.putExtra("switchMode", switchMode);
			if (switchMode == 1) {
				// In mode 1 the single record's tradeDate, tradeTime, tradeAmount and orderNo go
				// to the home screen as extras.
				mIntent.putExtras(switchBundle);
			}
			this.startActivity(mIntent);
		} catch (Exception e) {
		}
	}

	/* (non-Javadoc)
	 * @see com.unicom.ptcard.framework.BaseActivity#logoutAndExit()
	 */
	@Override
	public void logoutAndExit() {
		PtCardApp.phoneNumber = ""; 
		PtCardApp.userId = "";
		ArrayList<Activity> activities = app.activityStack;
		// An error finishing one activity is ignored, so the rest are still finished before the
		// stack is replaced and the process ends.
		for (Activity activity : activities) {
			try {
				RechargeHelper.logInfo("***********Activity*************"
						+ activity.getLocalClassName());
				activity.finish();
			} catch (Exception e) {
			}
		}
		activities = new ArrayList<Activity>();
		app.activityStack = activities;
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	public void postMessageDialog(String message) {
		this.handler.post(new ShowMessageRunnable(this, message));
	}

	/**
	 * 读文件
	 */
	public String readStringFromFile(String fileName){
		String result = "";
		try {
			FileInputStream fin = openFileInput(fileName);
			// available() is taken as the file size and read once; any error returns the empty
			// string, which initUniqueId treats as no stored id.
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			result = new String(buffer, "US-ASCII");
			fin.close();
		} catch (Exception e) {
			RechargeHelper.log(e.getMessage()!=null?e.getMessage():"", 2);
		}
		return result;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A child activity returning result code 800 closes this screen.
		if (resultCode == 800) {
			this.finish();
		}
	}

	@Override
	public void onLoadData() {
		RechargeHelper.log("", 2);
	}


	@Override
	public void showErrorMessage(String message) {
		DialogHelper.showDialog(this, R.drawable.dialog_error, message, getString(R.string.dialog_btn_confirm), new ErrorDialogExitListener(this), true);
	}

	/**
	 * 两次按下间隔小于2秒时返回true
	 */
	@Override
	public boolean isClickAllowed() {
		// The first press only records the time and returns false. Example: presses at 0 ms and
		// 1500 ms give 1500, under 2000, so true; at 0 ms and 2500 ms the result is false and
		// timing restarts from the second press.
		boolean result = false;
		if (this.lastBackTime == null) {
			this.lastBackTime = new Date();
		} else {
			Date now = new Date();
			long currTime = now.getTime();
			long lastTime = this.lastBackTime.getTime();
			long between = currTime - lastTime;
			RechargeHelper.logInfo("between:"+between);
			this.lastBackTime = now;
			if (between < 2 * 1000) {
				result = true;
			}
		}
		return result;
	}	
	
	@Override
	public void onBackPressed() {
		// The first back press shows a toast, and a second one within two seconds exits the app.
		if (!this.isClickAllowed()) {
			Toast toast = Toast.makeText(this, "再按一次就退出哦！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			this.logoutAndExit();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
