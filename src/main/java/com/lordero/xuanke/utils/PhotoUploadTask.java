package com.lordero.xuanke.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lordero.xuanke.entity.UpImgEntity;

import com.lordero.xuanke.http.HttpManager;
import java.io.InputStream;

import org.mymmsc.api.context.JsonAdapter;
import org.mymmsc.api.io.HttpClient;
import org.mymmsc.api.io.HttpResult;

/**
 * 上传裁剪后的头像（与 Parse.upimg 相同的 multipart 文件上传），成功后在主线程显示它。
 */
public class PhotoUploadTask extends Thread {
	private Context context;
	private String uploadUrl;
	private String token;
	private InputStream imageStream;
	private ImageView imageView;

	public PhotoUploadTask(Context context, String uploadUrl, String token, InputStream imageStream,
			ImageView imageView) {
		this.context = context;
		this.uploadUrl = uploadUrl;
		this.token = token;
		this.imageStream = imageStream;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		String head = null;
		byte[] bytes = null;
		try {
			bytes = HttpManager.read(imageStream);

			// upimg() 以 "?" 结尾，token 接在查询串中
			HttpClient hc = new HttpClient(uploadUrl + "token=" + token, 30);
			hc.addFile("file", "avatar.png", "image/png", bytes);
			HttpResult hRet = hc.post(null, null);
			if (hRet.getStatus() == 200) {
				JsonAdapter json = JsonAdapter.parse(hRet.getBody());
				if (json != null) {
					UpImgEntity imgEntity = json.get(UpImgEntity.class);
					if (imgEntity != null) {
						head = imgEntity.getHead();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		final Bitmap bitmap = head != null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				} else {
					Utils.Toastmsg(context, "头像上传失败");
				}
			}
		});
	}
}
