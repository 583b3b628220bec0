/*
 * Installs a payment plug-in APK from the public Downloads folder, downloading it first when no
 * usable file is there. startDownload first tries installApk on the expected path. Only if that
 * returns false does it enqueue a DownloadManager request into the same folder, record the
 * request's downloadId, register downloadReceiver for download-complete broadcasts and set
 * downloading. showInstallDialog asks the user first, with InstallConfirmListener and
 * CancelClickListener handling its two buttons.
 */
package com.unicom.ptcard.update;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.unicom.ptcard.R;

import java.io.File;

public class PluginInstaller {
	static final String downloadDir = Environment.DIRECTORY_DOWNLOADS;

	long downloadId;

	private boolean downloading = false;

	private IntentFilter downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

	private BroadcastReceiver downloadReceiver = new PluginDownloadReceiver(this);

	final boolean installApk(Context context, String relativePath) {
		// relativePath is resolved against external storage; for example, downloadDir plus the APK
		// name becomes the storage root followed by "/Download/UPPayExPro.apk".
		String absolutePath = Environment.getExternalStorageDirectory() + "/" + relativePath;

		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		File file = new File(absolutePath);
		// A missing, empty or non-regular file returns false, which makes startDownload fetch the
		// APK instead.
		if ((file != null) && (file.length() > 0L) && (file.exists()) && (file.isFile())) {
			installIntent.setDataAndType(Uri.parse("file://" + absolutePath), "application/vnd.android.package-archive");
			// The flag is needed because context may be a non-Activity context, which cannot start
			// an activity without a new task.
			installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(installIntent);
			return true;
		}
		return false;
	}

	final void startDownload(Context context) {
		String clientDownloadLocation = downloadDir + "/" + "UPPayExPro.apk";
		if (!installApk(context, clientDownloadLocation)) {
			DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse("https://mobile.unionpay.com/getclient?platform=android&type=securepayplugin"));
			request.setDestinationInExternalPublicDir(downloadDir, "UPPayExPro.apk");
			this.downloadId = downloader.enqueue(request);
			// The overload taking an export flag exists from API 33; the flag lets the completion
			// broadcast from the system download service reach this receiver, and older versions
			// use the plain call.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				context.registerReceiver(this.downloadReceiver, this.downloadFilter, Context.RECEIVER_EXPORTED);
			} else {
				context.registerReceiver(this.downloadReceiver, this.downloadFilter);
			}
			this.downloading = true;
			Toast.makeText(context, "已开始下载，完成后将开始安装....", Toast.LENGTH_LONG).show();
		}
	}

	public void showInstallDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setIcon(R.drawable.info);
		builder.setTitle(context.getResources().getString(R.string.unionpay_confirm_install_hint));
		builder.setMessage(context.getResources().getString(R.string.unionpay_confirm_install));

		builder.setPositiveButton(R.string.Ensure, new InstallConfirmListener(this, context));
		builder.setNegativeButton(context.getResources().getString(R.string.Cancel), new CancelClickListener(this));

		builder.show();
	}
}
