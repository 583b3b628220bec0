/*
 * Background task that downloads a new APK for the held activity and installs it. It first posts a
 * progress dialog, then downloads from the activity's url into newnfcard.apk in the cache
 * directory, passing the activity's handler along. On failure it shows a message; on success it
 * posts the install ahead of the dismissal, so the handler runs them in that order.
 */
package com.unicom.ptcard.framework;

import android.util.Log;

import com.unicom.ptcard.util.ApkUtils;

import java.io.File;

class DownloadApkRunnable implements Runnable {
    final BaseActivity activity;

    DownloadApkRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.postShowProgress(activity.handler, "新版本下载", "努力下载中，请稍等一下哦~~",
                android.R.drawable.stat_sys_download);
        File cacheDir = activity.getCacheDir();
        String targetPath = cacheDir.getAbsolutePath() + "/newnfcard.apk";
        String url = activity.url;
        Log.e("NFC_UNICOM_PTCARD_NEW", "url:" + url);
        boolean success = ApkUtils.downloadApk(activity.handler, activity,
                url, targetPath);
        if (!success) {
            activity.showMessage("新版本下载失败，请在网络稳定的环境中进行下载");
            activity.postDismissProgress(activity.handler);
        } else {
            activity.handler.post(new InstallApkRunnable(this, targetPath));
            activity.postDismissProgress(activity.handler);
        }
    }
}
