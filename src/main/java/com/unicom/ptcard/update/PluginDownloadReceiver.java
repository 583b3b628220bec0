/*
 * Receives download-complete broadcasts and, when the finished id matches the installer's pending
 * download, unregisters itself and installs the APK from the installer's download directory.
 */
package com.unicom.ptcard.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PluginDownloadReceiver extends BroadcastReceiver {
	PluginDownloadReceiver(PluginInstaller installer) {
		this.installer = installer;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast with no id gives -1, which matches only if the installer's id is also -1.
		long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);

		if (installer.downloadId == downloadId) {
			// Unregistering on the first match means a single install per registration; broadcasts
			// for other downloads keep the receiver active.
			context.unregisterReceiver(this);
			String clientDownloadLocation = PluginInstaller.downloadDir + "/" + "UPPayExPro.apk";
			installer.installApk(context, clientDownloadLocation);
		}
	}

	final PluginInstaller installer;
}
