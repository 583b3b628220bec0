/*
 * Fragment version of the APK update download, started on a new thread by
 * RetryDownloadClickListener. It posts a loading dialog, then downloads the fragment's url into
 * newnfcard.apk under the cache directory, passing the fragment's handler. It then posts either
 * the error dialog or the install, followed in both cases by dismissing the loading dialog.
 */
package com.unicom.ptcard.framework;

import android.util.Log;

import com.unicom.ptcard.util.ApkUtils;

import java.io.File;

class DownloadUpdateRunnable implements Runnable {
    final BaseFragment fragment;
    DownloadUpdateRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.postShowProgress(fragment.handler, "新版本下载", "努力下载中，请稍等一下哦~~",
                android.R.drawable.stat_sys_download);
        File cacheDir = fragment.getActivity().getCacheDir();
        String targetPath = cacheDir.getAbsolutePath() + "/newnfcard.apk";
        String url = fragment.url;
        Log.e("NFC_UNICOM_PTCARD_NEW", "url:" + url);
        boolean success = ApkUtils.downloadApk(fragment.handler, fragment.getActivity(), url, targetPath);
        if (!success) {
            fragment.dismissAndShowError("新版本下载失败，请在网络稳定的环境中进行下载");
            fragment.postDismissLoading(fragment.handler);
        } else {
            fragment.handler.post(new PostInstallRunnable(this, targetPath));
            fragment.postDismissLoading(fragment.handler);
        }
    }
}
