package com.lordero.xuanke.layout.widget.asyncimgload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lordero.xuanke.http.HttpManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads image URLs into ImageViews off the main thread, through an ImageCache.
 */
public class ImageFetcher {
	private static final int FADE_IN_TIME = 200;
	private static final int TIMEOUT = 10000;
	private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3);
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Resources mResources;
	// The URL each view waits for (main thread only), so a recycled row shows only its latest image.
	private final Map<ImageView, String> mTargets = new WeakHashMap<ImageView, String>();
	private ImageCache mImageCache;
	private boolean mFadeIn;

	public ImageFetcher(Context context) {
		mResources = context.getResources();
	}

	public void setImageCache(ImageCache cache) {
		mImageCache = cache;
	}

	public void setImageFadeIn(boolean fadeIn) {
		mFadeIn = fadeIn;
	}

	public void closeCache() {
		if (mImageCache != null) {
			mImageCache.close();
		}
	}

	// flag: true for teacher logos and avatars, false for playback covers; its meaning is not visible, so unused.
	public void loadThumbnailImage(final String url, final ImageView imageView, boolean flag) {
		Bitmap cached = mImageCache == null ? null : mImageCache.getFromMemory(url);
		if (cached != null) {
			mTargets.remove(imageView);
			imageView.setImageBitmap(cached);
			return;
		}
		mTargets.put(imageView, url);
		sExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				if (bitmap != null) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (url.equals(mTargets.get(imageView))) {
								mTargets.remove(imageView);
								show(imageView, bitmap);
							}
						}
					});
				}
			}
		});
	}

	private Bitmap load(String url) {
		Bitmap bitmap = mImageCache == null ? null : mImageCache.getFromDisk(url);
		if (bitmap != null) {
			return bitmap;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			byte[] data = HttpManager.read(conn.getInputStream());
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap != null && mImageCache != null) {
				mImageCache.put(url, data, bitmap);
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void show(ImageView imageView, Bitmap bitmap) {
		if (mFadeIn) {
			TransitionDrawable td = new TransitionDrawable(new Drawable[] {
					new ColorDrawable(Color.TRANSPARENT), new BitmapDrawable(mResources, bitmap) });
			imageView.setImageDrawable(td);
			td.startTransition(FADE_IN_TIME);
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}
}
