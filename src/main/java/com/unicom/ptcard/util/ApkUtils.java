/*
 * Downloads a file over HTTP to a local path while posting whole-number progress percentages to a
 * Handler, and hands a file at a path to the system package installer.
 */
package com.unicom.ptcard.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 安装包的下载与安装
 */
public class ApkUtils {

	/** 下载进度消息，arg1为百分比 */
	private static final int MSG_PROGRESS = 0x15;

	/**
	 * 下载url到path，下载中向handler发送进度
	 * @return 下载成功返回true
	 */
	public static boolean downloadApk(Handler handler, Context context, String url, String path) {
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// Any status other than 200 returns false before the output file is opened.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			// getContentLength gives -1 when the server sends no length; then no progress is
			// posted, but the download still completes.
			long total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(path);
			byte[] buff = new byte[4096];
			long done = 0;
			int last = -1;
			int c;
			while ((c = in.read(buff)) > 0) {
				out.write(buff, 0, c);
				done += c;
				if (total > 0) {
					// For example, 2048 of 8192 bytes gives 25; a message is sent only when this
					// value changes, so the Handler gets one message per step rather than one per
					// 4096-byte read.
					int percent = (int) (done * 100 / total);
					if (percent != last) {
						last = percent;
						handler.sendMessage(handler.obtainMessage(MSG_PROGRESS, percent, 0));
					}
				}
			}
			return true;
		} catch (Exception e) {
			RechargeHelper.log(e.getMessage(), 2);
			return false;
		} finally {
			// Close errors are swallowed so they never replace the method's return value.
			try {
				if (out != null) out.close();
				if (in != null) in.close();
			} catch (Exception e) {
			}
			if (conn != null) conn.disconnect();
		}
	}

	/**
	 * 安装path处的安装包
	 */
	public static void installApk(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		// Android needs NEW_TASK to start an activity from a Context that is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

}
