/*
 * Gives callers a single method to load an image from a URL into an ImageView through
 * ImageFetcher.
 */
package com.lordero.xuanke.bitmap;

import android.content.Context;
import android.widget.ImageView;

import com.lordero.xuanke.layout.widget.asyncimgload.ImageFetcher;

/**
 * 在子线程下载图片，下载成功后在主线程显示到 ImageView（不经缓存，不淡入）。
 */
public class NormalLoadPictrue {

	public void getPicture(String url, ImageView imageView, Context context) {
		// A new ImageFetcher is created for every call, so nothing is shared between calls.
		new ImageFetcher(context).loadThumbnailImage(url, imageView, false);
	}
}
