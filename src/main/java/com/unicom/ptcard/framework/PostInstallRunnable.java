/*
 * Runnable that DownloadUpdateRunnable posts after a successful download; it installs the APK at
 * the given path through the fragment's current activity.
 */
package com.unicom.ptcard.framework;

import com.unicom.ptcard.util.ApkUtils;

class PostInstallRunnable implements Runnable {
    final DownloadUpdateRunnable downloadRunnable;
    private final String apkPath;

    PostInstallRunnable(DownloadUpdateRunnable downloadRunnable, String apkPath) {
        this.downloadRunnable = downloadRunnable;
        this.apkPath = apkPath;
    }

    @Override
    public void run() {
        ApkUtils.installApk(downloadRunnable.fragment.getActivity(), apkPath);
    }
}
