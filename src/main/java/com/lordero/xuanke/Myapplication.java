/*
 * Runs process-wide setup once at start. It stores itself for getInstance and starts polling
 * through PollingManager, adding lesson reminders for a logged-in user. It counts launches to
 * decide isOpenWarn and configures the shared ImageLoader with a size-limited disc cache. Last, it
 * prepares and starts the Polyv video client with a download folder on external storage.
 */
package com.lordero.xuanke;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Environment;

import com.lordero.xuanke.utils.PollingManager;
import com.lordero.xuanke.utils.Utils;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

public class Myapplication extends Application {

	private File saveDir;

	/**
	 * Set in onCreate; getInstance returns null before that runs.
	 */
	private static Myapplication instance;

	private static final String TAG = Myapplication.class.getSimpleName();

	private static final boolean DEBUG = false;
	public static boolean isOpenWarn = true;
	public static int isFirstOpen = 0;
	public static boolean isOpen = false;

	public static Myapplication getInstance() {
		return instance;
	}

	@SuppressLint("CommitPrefEdits")
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// 启动轮询服务
		PollingManager.getInstance(getApplicationContext()).refresh();
		if (Utils.isUserlogined(getApplicationContext())) {
			PollingManager.getInstance(getApplicationContext())
					.refreshLessonsRemind();
		}

		// saveOpen must run before getOpen so the check sees this launch's count; when getOpen is
		// false isOpenWarn is cleared, otherwise it keeps its default true.
		saveOpen();

		isOpen = getOpen();
		if (!isOpen) {
			isOpenWarn = false;
		}

		File cacheDir = StorageUtils.getOwnCacheDirectory(
				getApplicationContext(), "polyvSDK/Cache");
		// The builder's disc cache size and file count hold only for a disc cache it makes itself,
		// so the limits go to the cache made here.
		DiskCache discCache;
		try {
			// Capped at 50 MB and 100 files; if the LRU cache cannot be opened, the same folder is
			// used with no size limit.
			discCache = new LruDiscCache(cacheDir, null, new HashCodeFileNameGenerator(),
					50 * 1024 * 1024, 100);
		} catch (IOException e) {
			e.printStackTrace();
			discCache = new UnlimitedDiscCache(cacheDir);
		}
		// Images in memory are capped at 480 by 800 pixels, and two low-priority threads load them
		// newest request first. The downloader waits 5 s to connect and 30 s to read.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(2)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.memoryCacheSize(2 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCache(discCache)
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(
						new BaseImageDownloader(getApplicationContext(), 5 * 1000,
								30 * 1000)).writeDebugLogs().build();
		ImageLoader.getInstance().init(config);

		initXuankePolyvCilent();
	}

	public void initXuankePolyvCilent() {
		// The folder is created only when external storage is mounted, one level deep with mkdir;
		// otherwise saveDir keeps its earlier value (null on the first call) and is still handed
		// to setDownloadDir.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			saveDir = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/xuankedownload");
			if (!saveDir.exists()) {
				saveDir.mkdir();
			}

		}
		PolyvSDKClient polySDKClient = PolyvSDKClient.getInstance();
		polySDKClient.setReadtoken("YOUR_READ_TOKEN");
		polySDKClient.setWritetoken("YOUR_WRITE_TOKEN");
		polySDKClient.setPrivatekey("YOUR_PRIVATE_KEY");// 私钥
		polySDKClient.setUserId("YOUR_USER_ID");
		polySDKClient.setSign(true);
		polySDKClient.setDownloadDir(saveDir);
		polySDKClient.setPort(10655);
		// Tokens, key, user id, signing, folder and port are all set before the service starts.
		polySDKClient.startService(getApplicationContext());
	}

	/**
	 * Counts launches but stops at 5: a stored count of 4 or less goes up by one, so later
	 * launches leave 5 in place. Read or write failures are printed and ignored.
	 */
	private void saveOpen() {
		try {
			int opentimes = Utils.readAppLaunchTimes(this);
			if (opentimes <= 4) {
				opentimes++;
				Utils.saveAppLaunchTimes(this, opentimes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only when the stored count is 1 or 4; counts 1, 2, 3, 4, 5, 5 give true, false, false,
	 * true, false, false, and an exception also gives false.
	 */
	public boolean getOpen() {
		try {
			int opentimes = Utils.readAppLaunchTimes(this);
			if (opentimes <= 4) {
				if (opentimes == 1 || opentimes == 4) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Pre-increments the shared static counter, so the first call in a process returns 1.
	 */
	public static int getIsFirstOpen() {
		++isFirstOpen;
		return isFirstOpen;
	}
}
