/*
 * Prompts the user to update, downloads a package file and hands it to the system installer, and
 * separately shows version details behind a typed command. The constructor stores context and path
 * in static fields that showDownloadDialog, the download thread and installApk all read, so an
 * instance must be built before a download starts, and the latest constructor call wins. The flow
 * runs updatadialog, then showDownloadDialog, then downloadApkThread on its own thread, which
 * writes into sdpath + "download", moves the progress bar, and ends with installApk and closing
 * the progress dialog.
 */
package com.lordero.xuanke.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.lordero.xuanke.R;
import com.lordero.xuanke.view.CustomDialog;
import com.umeng.analytics.AnalyticsConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpDataUtils {
	Handler handler;
	static Context context;
	static String path;
	static boolean cancelUpdate = false;
	static Dialog mDialog;
	static Dialog mDownloadDialog;
	static Dialog mAppInfoDialog;
	static ProgressBar mProgress;
	static String mSavePath;
	/**
	 * Whole percent of bytes read over Content-Length, e.g. 512 of 2048 bytes gives (512/2048)*100
	 * = 25.
	 */
	static int progress;
	int vesion;
	/**
	 * Joined to "download" by plain concatenation, so FileUtils.PATH must end in a separator for
	 * the folder to land inside it.
	 */
	static String sdpath = FileUtils.PATH;

	// 显示版本信息
	public static String COMMANDS = "#189650000";

	public UpDataUtils(Context context, Handler handler, String path, int vesion) {
		UpDataUtils.context = context;
		this.handler = handler;
		UpDataUtils.path = path;
		this.vesion = vesion;
	}

	/**
	 * The update button starts the download only when isup is true; otherwise its listener does
	 * nothing.
	 */
	public void updatadialog(final Boolean isup, String message, int vession) {
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage(message);
		builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The progress dialog opens before the prompt is dismissed; mDialog is assigned at
				// creation below, before any click can reach this listener.
				if (isup) {
					showDownloadDialog();
					mDialog.dismiss();
				}

			}
		});
		builder.setNegativeButton("暂不", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				mDialog.dismiss();
			}
		});

		mDialog = builder.create();
		mDialog.show();
		mDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Reads the fixed package name rather than the context's own package, and falls back to 0 when
	 * that package is not installed.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo("com.lordero.xuanke", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			// 获取软件版本名，对应AndroidManifest.xml下android:versionName
			versionName = context.getPackageManager().getPackageInfo("com.lordero.xuanke", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static String getUmengChannel(Context context) {
		final String channel = AnalyticsConfig.getChannel(context);
		return channel;
	}

	public static String buildAppInfo(Context context) {
		// With the package missing it yields [App Info][VersionName : ][VersionCode :
		// 0][UMENG_CHANNEL : …][IS_TEST_URL : …][DEBUG : …], since the getters fall back to "" and
		// 0.
		StringBuffer sb = new StringBuffer("[App Info]");
		sb.append("[VersionName : " + getVersionName(context) + "]")
				.append("[VersionCode : " + getVersionCode(context) + "]")
				.append("[UMENG_CHANNEL : " + getUmengChannel(context) + "]")
				.append("[IS_TEST_URL : "
						+ Constants.IS_TEST_URL + "]")
				.append("[DEBUG : "
						+ Constants.DEBUG + "]");
		return sb.toString();
	}

	public static boolean isShowAppInfo(String command) {
		// COMMANDS is the receiver, so a null command simply returns false; letter case is
		// ignored.
		if (COMMANDS.equalsIgnoreCase(command)) {
			// 显示版本信息
			return true;
		}

		return false;
	}

	public static void showAppInfoDialog(Context context) {
		// Uses the passed context, not the static one, so it works without an instance being
		// built.
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage(buildAppInfo(context));
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				mAppInfoDialog.dismiss();
			}
		});
		mAppInfoDialog = builder.create();
		mAppInfoDialog.show();
		mAppInfoDialog.setCanceledOnTouchOutside(false);
	}

	@SuppressLint("InflateParams")
	public static void showDownloadDialog() {
		// Relies on the static context stored by the constructor.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_updating);
		// 设置进度条
		View v = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		// 取消更新
		builder.setNegativeButton(R.string.activity_search_dis, new DialogInterface.OnClickListener() {

			// The listener body is empty; the dialog closes through AlertDialog's default button
			// handling.
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		mDownloadDialog = builder.create();
		mDownloadDialog.show();
		mDownloadDialog.setCanceledOnTouchOutside(false);

		// 下载文件
		downloadApk();
	}

	/**
	 * Returns at once; each call starts a new thread.
	 */
	public static void downloadApk() {
		Log.w("info", "下载文件中...");
		new downloadApkThread().start();
	}

	public static void installApk() {
		// mSavePath is assigned by the download thread, so this finds the file only after a
		// download has run.
		File apkfile = new File(mSavePath, "xuanke");
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type with a file URI is what routes the intent to the system
		// installer.
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		context.startActivity(i);
	}

	public static class downloadApkThread extends Thread {
		@Override
		public void run() {
			Looper.prepare();
			try {
				// 判断SD卡是否存在，并且是否具有读写权限
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// 获得存储卡的路径
					mSavePath = sdpath + "download";
					Log.e("info", "" + path);
					URL url = new URL(path);
					Log.e("info", "" + url);
					// 创建连接
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.connect();
					// 获取文件大小
					int length = conn.getContentLength();
					// 创建输入流
					InputStream is = conn.getInputStream();

					File file = new File(mSavePath);
					// 判断文件目录是否存在
					if (!file.exists()) {
						file.mkdirs();
					}
					File apkFile = new File(mSavePath, "xuanke");
					// Opening an existing file truncates it, so a previous download is
					// overwritten.
					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024];
					// 写入到文件中
					do {
						// Reads up to 1024 bytes per pass; the running total and percentage are
						// updated before the end check.
						int numread = is.read(buf);
						count += numread;
						// 计算进度条位置
						progress = (int) (((float) count / length) * 100);
						// 更新进度
						mProgress.setProgress(progress);
						// A read of 0 or -1 counts as the end: the installer is launched and the
						// loop left, and the streams are closed after.
						if (numread <= 0) {
							// 下载完成
							installApk();
							break;
						}
						// 写入文件
						fos.write(buf, 0, numread);
					} while (!cancelUpdate);

					fos.close();
					is.close();
				}

			} catch (MalformedURLException e) {
				// Errors are only printed; control still reaches the dismiss below, which also
				// runs when storage is not mounted.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// 取消下载对话框显示
			mDownloadDialog.dismiss();
		}
	}
}
