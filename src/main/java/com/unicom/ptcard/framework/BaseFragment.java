/*
 * Base fragment that supplies shared session, dialog and update handling for screens built on it.
 * onCreate looks up the data manager and the application object, and onResume sends the user to
 * the login screen whenever no phone number is stored. Progress and error dialogs are shown by
 * posting runnables to the fragment's handler, which also receives progress messages for the
 * loading dialog. Small listener objects, each holding this fragment, route dialog and button
 * clicks back into its methods, such as exitApp, logoutAndExit and the update download.
 */
package com.unicom.ptcard.framework;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.activities.login.Login;
import com.unicom.ptcard.util.DialogHelper;

import java.util.ArrayList;
import java.util.Date;

public class BaseFragment extends Fragment {
    protected CustomDialog dialog;
    protected ImageButton backButton, rightButton;
    protected TextView titleView, subtitleView;
    protected com.unicom.ptcard.prefs.DataManager dataManager;
    /**
     * Download address read by DownloadUpdateRunnable; it stays empty until a subclass assigns it.
     */
    protected String url = "";
    protected PtCardApp app;

    protected ProgressDialog loadingDialog, progressDialog;

    /**
     * Created when the fragment is constructed, so it is bound to that thread's looper; background
     * download code posts dialog work here instead of touching views directly.
     */
    protected Handler handler = new FragmentProgressHandler(this);

    private DialogInterface.OnClickListener okListener = new OkClickListener(
            this);

    private DialogInterface.OnClickListener exitListener = new ExitAppClickListener(
            this);

    protected View.OnClickListener backClickListener = new BackPressClickListener(
            this);

    protected View.OnClickListener retryDownloadListener = new RetryDownloadClickListener(
            this);
    DialogInterface.OnClickListener logoutListener = new LogoutClickListener(
            this);

    DialogInterface.OnClickListener ignoreListener = new IgnoreClickListener(
            this);
    Runnable downloadRunnable = new DownloadUpdateRunnable(this);

    /**
     * Time of the last click that was allowed; null until the first call to isClickAllowed.
     */
    private Date lastClickTime;

    /**
     * Hook run when the loading dialog is cancelled; empty here so subclasses can override it.
     */
    public void onProgressCancel() {
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void exitApp() {
        // Each activity is finished inside its own try, so one failure does not stop the rest; the
        // list is then replaced and the process killed, so nothing after this method runs.
        for (Activity a : (ArrayList<Activity>) app.activityStack) {
            try {
                a.finish();
            } catch (Exception e) {
            }
        }
        app.activityStack = new ArrayList<Activity>();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);

    }

    /**
     * The first call, and any call more than 3000 ms after the last allowed one, returns true and
     * resets the timer; rejected calls leave the timer alone. Example: calls at 0, 2000 and 3500
     * ms return true, false, true, and a call exactly 3000 ms after the last allowed one returns
     * false.
     */
    public boolean isClickAllowed() {
        if (lastClickTime == null) {
            lastClickTime = new Date();
            return true;
        } else {
            Date now = new Date();
            long delta = now.getTime() - lastClickTime.getTime();
            if (delta > 3000) {
                lastClickTime = new Date();
                return true;
            } else {
                return false;
            }
        }

    }

    public void logoutAndExit() {
        // Clearing the stored phone number and user id before teardown means the onResume check
        // treats the session as logged out.
        PtCardApp.phoneNumber = "";
        PtCardApp.userId = "";
        for (Activity a : (ArrayList<Activity>) app.activityStack) {
            try {
                a.finish();
            } catch (Exception e) {
            }
        }
        app.activityStack = new ArrayList<Activity>();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Replaces any earlier loading dialog with a horizontal bar from 0 to 100, with res as its
     * icon. Back presses and outside taps cannot cancel it, so onProgressCancel runs only when
     * cancel() is called in code.
     */
    public ProgressDialog showProgressDialog(String title, String content,
                                             int res) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(content);
        loadingDialog.setIcon(res);
        loadingDialog.setMax(100);
        loadingDialog.setProgress(0);
        loadingDialog.setIndeterminate(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setOnCancelListener(new FragmentCancelListener(this));
        loadingDialog.show();
        return loadingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = com.unicom.ptcard.prefs.DataManager.getInstance();
        // The cast requires the application object to be a PtCardApp.
        app = (PtCardApp) getActivity().getApplicationContext();
    }

    /**
     * Opens the login screen with FLAG_ACTIVITY_SINGLE_TOP and passes isTimeOut under
     * OPERATION_TIME_OUT; context only names the package for the target class, and the start
     * itself goes through the fragment.
     */
    protected void startLoginActivity(Context context, boolean isTimeOut) {
        Intent intent = new Intent();
        intent.setClass(context, Login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("OPERATION_TIME_OUT", isTimeOut);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a null or empty phone number, as after logoutAndExit, sends the
        // user to login with isTimeOut false.
        if (PtCardApp.phoneNumber == null || "".equals(PtCardApp.phoneNumber)) {
            startLoginActivity(getActivity(), false);
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * The post helpers take a handler as a parameter so callers on a background thread can queue
     * dialog changes onto that handler's thread.
     */
    public void postDismissProgress(Handler handler) {
        handler.post(new DismissProgressRunnable(this));
    }

    public void postShowProgress(Handler handler, String title, String message,
                                 int iconResId) {
        handler.post(new FragmentProgressRunnable(this, title, message, iconResId));
    }

    /**
     * Both tasks go to the same handler in this order, so progressDialog is dismissed before the
     * error dialog appears; loadingDialog is not touched here.
     */
    public void dismissAndShowError(String message) {
        postDismissProgress(handler);
        handler.post(new FragmentErrorRunnable(this, message));
    }

    public void postDismissLoading(Handler handler) {
        handler.post(new DismissLoadingRunnable(this));
    }

    /**
     * Shows an error icon, the message and one confirm button whose listener performs no action.
     */
    public void showErrorDialog(String message) {
        DialogHelper.showDialog(getActivity(), R.drawable.dialog_error, message,
                "确  定", new IgnoreConfirmListener(this), true);
    }

}
