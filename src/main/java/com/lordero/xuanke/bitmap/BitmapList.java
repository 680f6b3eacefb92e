/*
 * Static bitmap helpers. One checks whether external storage is mounted, one loads a bitmap from a
 * file path, and one clips a bitmap to rounded corners.
 */
package com.lordero.xuanke.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;

import java.io.File;

public class BitmapList {

	public static boolean isExternalStorageWritable() {
		// True only in the fully mounted state. Read-only or absent storage gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	// 读取 sd 卡上的图片，文件不存在时返回 null
	public static Bitmap getDiskBitmap(String path) {
		if (!new File(path).exists()) {
			return null;
		}
		// decodeFile also returns null when the file exists but cannot be decoded.
		return BitmapFactory.decodeFile(path);
	}

	// 圆角（正方形时为圆形）头像
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// ARGB_8888 keeps an alpha channel, so the clipped corners stay transparent.
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, w, h);
		// Half the shorter side. A 100×60 bitmap gets radius 30, which rounds the short ends
		// fully. A square bitmap becomes a circle.
		float roundPx = Math.min(w, h) / 2f;
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		// SRC_IN keeps the source pixels only where the rounded shape was already drawn, which
		// cuts off the corners.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
