/*
 * Runnable posted by DownloadApkRunnable after a successful download; it installs the APK at the
 * given path using the download task's activity.
 */
package com.unicom.ptcard.framework;

import com.unicom.ptcard.util.ApkUtils;

class InstallApkRunnable implements Runnable {
    final DownloadApkRunnable downloadTask;

    InstallApkRunnable(DownloadApkRunnable downloadTask, String apkPath) {
        this.downloadTask = downloadTask;
        this.apkPath = apkPath;
    }

    private final String apkPath;

    @Override
    public void run() {
        ApkUtils.installApk(
                downloadTask.activity, apkPath);
    }
}
