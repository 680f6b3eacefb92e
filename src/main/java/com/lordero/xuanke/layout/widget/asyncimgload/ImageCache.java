package com.lordero.xuanke.layout.widget.asyncimgload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Memory (LruCache) and disk (files under getCacheDir()/name) cache of images, one per name.
 */
public class ImageCache {
	private static final Map<String, ImageCache> sCaches = new HashMap<String, ImageCache>();
	private final LruCache<String, Bitmap> mMemoryCache;
	private final File mDiskDir;

	private ImageCache(File diskDir) {
		mDiskDir = diskDir;
		mMemoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public static synchronized ImageCache findOrCreateCache(Context context, String uniqueName) {
		ImageCache cache = sCaches.get(uniqueName);
		if (cache == null) {
			cache = new ImageCache(new File(context.getCacheDir(), uniqueName));
			sCaches.put(uniqueName, cache);
		}
		return cache;
	}

	Bitmap getFromMemory(String url) {
		return mMemoryCache.get(url);
	}

	/** Reads the file of url, if any, into the memory cache. Not on the main thread. */
	Bitmap getFromDisk(String url) {
		File file = file(url);
		Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
		if (bitmap != null) {
			mMemoryCache.put(url, bitmap);
		}
		return bitmap;
	}

	/** Keeps bitmap in memory and its encoded data on disk. Not on the main thread. */
	void put(String url, byte[] data, Bitmap bitmap) {
		mMemoryCache.put(url, bitmap);
		try {
			mDiskDir.mkdirs();
			// Written aside and renamed, so a reader never sees half a file.
			File tmp = File.createTempFile("img", null, mDiskDir);
			FileOutputStream out = new FileOutputStream(tmp);
			out.write(data);
			out.close();
			tmp.renameTo(file(url));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Frees the memory cache; the disk files stay for the next use. */
	public void close() {
		mMemoryCache.evictAll();
	}

	private File file(String url) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			return new File(mDiskDir, new BigInteger(1, md5).toString(16));
		} catch (Exception e) {
			return new File(mDiskDir, String.valueOf(url.hashCode()));
		}
	}
}
