/*
 * Base class for the app's screens. On creation it registers the activity in the application's
 * activity list and builds the card service. It also offers shared helpers for result dialogs, a
 * loading spinner, a horizontal progress dialog, navigation to home or login, click throttling and
 * exiting. Dialogs must be touched on the UI thread, so the post helpers wrap each action in a
 * runnable queued on a given Handler, which lets background work request UI changes. The loading
 * and progress dialogs live in fields so a new one replaces the old, and exitApplication and
 * logoutAndExit finish every tracked activity before killing the process.
 */
package com.unicom.ptcard.framework;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.activities.home.HomeActivity;
import com.unicom.ptcard.activities.login.Login;
import com.unicom.ptcard.nfc.NfcBusiness;
import com.unicom.ptcard.nfc.NfcCardApi;
import com.unicom.ptcard.prefs.DataManager;
import com.unicom.ptcard.util.DialogHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public abstract class BaseActivity extends Activity {
	public TextView titleText;
	public ImageButton backButton;
	protected ImageButton rightButton;
	public CustomDialog messageDialog;
	protected ProgressDialog loadingDialog;
	public ProgressDialog progressDialog;
	public DataManager dataManager;
	public PtCardApp app;
	public NfcCardApi service;
	/**
	 * Time of the last click that isClickAllowed accepted; null until the first check.
	 */
	private Date lastClickTime;
	
	protected String operationCode = "";
	public String url = "";
	public Handler handler = new ProgressHandler(this);
	private DialogInterface.OnClickListener dismissListener = new DismissClickListener(this);
	private DialogInterface.OnClickListener exitListener = new ExitApplicationClickListener(this);
	public View.OnClickListener leftClickListener = new FinishClickListener(this);
	protected View.OnClickListener rightClickListener = new ViewActionClickListener(this);
	protected View.OnClickListener downloadClickListener = new DownloadClickListener(this);
	
	Runnable downloadTask = new DownloadApkRunnable(this);
	DialogInterface.OnClickListener dialogOkListener = new DialogActionClickListener(this);
	DialogInterface.OnClickListener dialogCancelListener = new IgnoreOptionListener(this);
	
	public void onLoadData() {}
	
	public void onProgressCancel() {}
	
	/**
	 * Returns to HomeActivity: CLEAR_TOP finishes every activity above an existing home instance
	 * and SINGLE_TOP reuses that instance instead of creating a new one.
	 */
	public void performAction() {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	
	/**
	 * Walks up the parent chain of embedded child activities until it reaches one that is not a
	 * child, so dialogs attach to a top-level window.
	 */
	private Activity getRootActivity(Activity activity) {
		if(activity.isChild()) {
			return getRootActivity(activity.getParent());
		}
		return activity;
	}		
	
	/**
	 * These dialog helpers differ only in icon, button label and cancelability; showSuccessDialog
	 * is always cancelable, and showErrorMessage supplies its own listener and drops the returned
	 * dialog.
	 */
	public CustomDialog showConfirmDialog(String message, DialogInterface.OnClickListener listener, boolean cancelable) {
		return DialogHelper.showDialog(this, R.drawable.dialog_success, message, "确  定", listener, cancelable);
	}
	
	public CustomDialog showSuccessDialog(String message, DialogInterface.OnClickListener listener) {
		return DialogHelper.showDialog(this, R.drawable.dialog_success, message, "确  定", listener, true);
	}
	
	public CustomDialog showErrorDialog(String message, DialogInterface.OnClickListener listener, boolean cancelable) {
		return DialogHelper.showDialog(this, R.drawable.dialog_error, message, "确  定", listener, cancelable);
	}
	
	public void showErrorMessage(String message) {
		DialogHelper.showDialog(this, R.drawable.dialog_error, message, "确  定", new IgnoreDialogListener(this), true);
	}
	
	public CustomDialog showPromptDialog(String message, DialogInterface.OnClickListener listener, boolean cancelable) {
		return DialogHelper.showDialog(this, R.drawable.dialog_prompt, message, "晓得啦", listener, cancelable);
	}
	
	public void setLayout(int layoutId) {
		setContentView(layoutId);
	}
	
	protected void goToLogin(Context context, String operation) {
		Intent intent = new Intent();
		intent.setClass(context, Login.class);
		// Any operation other than OPERATION_TIME_OUT, including null, is sent as
		// OPERATION_BUSINESS_EXCEPTION.
		String showDialog = "OPERATION_TIME_OUT".equals(operation) ? "OPERATION_TIME_OUT" : ("OPERATION_BUSINESS_EXCEPTION".equals(operation) ? "OPERATION_BUSINESS_EXCEPTION" : "OPERATION_BUSINESS_EXCEPTION");
		intent.putExtra("OPERATION_TIME_OUT", showDialog);
		startActivity(intent);
	}
	
	public void goToLoginWithFlag(Context context, boolean needShowDialog) {
		Intent intent = new Intent();
		intent.setClass(context, Login.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The same extra key carries a boolean here but a string in goToLogin, so Login must read
		// it with the matching type.
		intent.putExtra("OPERATION_TIME_OUT", needShowDialog);
		startActivity(intent);
	}
	
	/**
	 * Each post helper queues its work on the given handler, so it runs on that handler's thread
	 * in the order posted.
	 */
	public void postDismissLoading(Handler handler) {
		handler.post(new DismissActivityLoadingRunnable(this));
	}    
	
	public void postDismissProgress(Handler handler) {
		handler.post(new DismissActivityProgressRunnable(this));
	}
	
	public void postUiMessage(Handler handler, String message) {
		handler.post(new ShowMessageRunnable(this, message));
	}
	
	public void postShowProgress(Handler handler, String title, String message, int icon) {
		handler.post(new ShowDialogRunnable(this, title, message, icon));
	}
	
	public void showProgress(Handler handler, String message) {
		handler.post(new ShowLoadingRunnable(this, message));
	}
	
	public void showMessage(String message) {
		// Both runnables go to the same handler, so the loading dialog is dismissed before the
		// error is shown.
		postDismissLoading(handler);
		handler.post(new ShowErrorRunnable(this, message));
	}
	
	/**
	 * Throttles clicks to one per 3 seconds: the first call passes, a call 2000 ms later fails,
	 * and a call at 3500 ms passes. Rejected calls do not reset the timer, so rapid tapping cannot
	 * extend the wait.
	 */
	public boolean isClickAllowed() {
		boolean result;
		if(lastClickTime == null) {
			lastClickTime = new Date();
			result = true;
		} else {
			Date currentDate = new Date();
			long interval = currentDate.getTime() - lastClickTime.getTime();
			// The comparison is strict, so a click exactly 3000 ms later is still rejected.
			if(interval > 3000L) {
				lastClickTime = new Date();
				result = true;
			} else {
				result = false;
			}
		}		
		return result;
	}
	
	public ProgressDialog showProgressDialog(String title, String message, int icon) {
		// Only one progress dialog is kept; the previous one is closed before the field is
		// overwritten.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = new ProgressDialog(getDialogContext());		
	    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle(title); 
		progressDialog.setMessage(message);
		progressDialog.setIcon(icon);
		// Progress is on a 0 to 100 scale, so callers pass percentages to setProgress.
		progressDialog.setMax(100);
		progressDialog.setProgress(0);
		progressDialog.setIndeterminate(false);
		progressDialog.setCanceledOnTouchOutside(false);
		// The back key and outside touches cannot close it, so it stays up until dismissed in
		// code.
		progressDialog.setCancelable(false);
		progressDialog.setOnCancelListener(new DownloadCancelListener(this));		
		progressDialog.show();
		return progressDialog;
	}
	
	protected Activity getDialogContext() {
		return getRootActivity(BaseActivity.this);
	}
	
	public void showLoading(String message) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// Indeterminate spinner shown on the root activity; like the progress dialog, it replaces
		// any earlier one.
		loadingDialog = new ProgressDialog(getDialogContext());
		loadingDialog.setMessage(message);
		loadingDialog.setIndeterminate(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		loadingDialog.setOnCancelListener(new ProgressCancelListener(this));
		loadingDialog.show();
	}
	
	public void dismissProgressDialog() {
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	public void dismissLoading() {
		if ((loadingDialog != null)) {
			loadingDialog.dismiss();
		}
	}
	
	public void exitApplication() {
		// Finishes every tracked activity, ignoring any that fail, then clears the list and ends
		// the process.
		Iterator iterator = app.activityStack.iterator();
		while (iterator.hasNext()) {
			try {
				((Activity)iterator.next()).finish();
			} catch (Exception e) {}
		}
		app.activityStack = new ArrayList();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
	
	public void logoutAndExit() {
		// Clears the user identity held in static fields before doing the same shutdown as
		// exitApplication.
		PtCardApp.phoneNumber = "";
		PtCardApp.userId = "";
		Iterator iterator = app.activityStack.iterator();
		while (iterator.hasNext()) {
			try {
				((Activity)iterator.next()).finish();
			} catch (Exception e) {}
		}
		app.activityStack = new ArrayList();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any setContentView call, which subclasses make through setLayout after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dataManager = DataManager.getInstance();
		// The cast depends on PtCardApp being the application class.
		app = (PtCardApp) getApplicationContext();
		try{
			// Any failure here, such as a null activity list, is swallowed, so the activity is
			// then left out of the exit sequence.
			app.activityStack.add(this);
		} catch(Exception e) {}			
		try {
			// Uses the parser that PtCardApp.onCreate loads before any activity starts; if
			// creation fails, service stays null.
			service = NfcBusiness.create(PtCardApp.messageTagParser,this.app.dataService);
		} catch (ResponseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}								
	}
	
	@Override
	protected void onDestroy() {
		// Dialogs are closed before the activity's window goes away, which avoids leaked-window
		// errors.
		dismissLoading();		
		dismissProgressDialog();
		super.onDestroy();
		System.gc();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		System.gc();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		// Only the loading dialog is closed on stop; the progress dialog stays until onDestroy.
		dismissLoading();
		super.onStop();
	}
}
