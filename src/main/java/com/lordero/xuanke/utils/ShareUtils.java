/*
 * Shares text, a link and an image URL to several social platforms through ShareSDK. Creating an
 * instance initializes the SDK and stores the context in a static field, so a ShareUtils must be
 * constructed before any static share method runs. Every share method builds its platform's
 * ShareParams, gets the platform, attaches the one shared listener and calls share(). The public
 * static strings hold default share text.
 */
package com.lordero.xuanke.utils;

import android.content.Context;

import cn.sharesdk.douban.Douban;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareUtils {
	/**
	 * Static, so it is shared by the listener and replaced by each new instance.
	 */
	private static Context context;
	public static String text="选课";
	public static String content = "给你推荐一款好用的APP[选课]，大学生";
	public static String titleurl = "http://www.courseapp.example/app";
	public static String imgurl = "http://www.courseapp.example/apps/icon.png";
	 /**
	  * One listener serves all platforms. Success and cancel do nothing, and every error is
	  * printed to standard out.
	  */
	 static PlatformActionListener paListener = new PlatformActionListener() {

		@Override
		public void onError(Platform arg0, int arg1, Throwable arg2) {
			// 异常的类名
			String str = arg2.getClass().getSimpleName();
			// Only these three exception class names, matched by simple name, show the toast. It
			// uses the stored context, which is null if no instance was ever created.
			if ("WechatClientNotExistException".equals(str)
					|| "WechatTimelineNotSupportedException".equals(str)
					|| "WechatFavoriteNotSupportedException".equals(str)) {
				Utils.Toastmsg(context, "没有安装客端");
			}
			System.out.println("失败" + arg2.getMessage());

		}

		@Override
		public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

		}

		@Override
		public void onCancel(Platform arg0, int arg1) {
		}

	};

	public ShareUtils(Context context) {
		ShareUtils.context = context;

		ShareSDK.initSDK(context);
	}

	public static void sina(String path, String contenttext,String title,
			String texturl) {

		// Unlike the other methods, the title is not passed on here.
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.setText(contenttext);
		sp.setTitleUrl(texturl); // 标题的超链接
		sp.setImageUrl(path); // logo地址
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);

		// 设置分享事件回调
		weibo.setPlatformActionListener(paListener);
		weibo.share(sp);

	}


	public static void qzone( String path, String contenttext,  String title,
			String texturl) {
		
		QZone.ShareParams sp = new QZone.ShareParams();
		sp.setTitle(title);
		sp.setTitleUrl(texturl); // 标题的超链接
		sp.setText(contenttext);
		sp.setImageUrl(path);
		// The site name reuses the body text, and the site URL reuses the link.
		sp.setSite(contenttext);
		sp.setSiteUrl(texturl);
		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		qzone.setPlatformActionListener(paListener); // 设置分享事件回调
		qzone.share(sp);     
	}


	public static void qq(String path, String contenttext,String title,
			String texturl) {
		
		QQ.ShareParams sp = new QQ.ShareParams();
		sp.setTitle(title);
		sp.setTitleUrl(texturl); // 标题的超链接
		sp.setText(contenttext);
		sp.setImageUrl(path);
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		qq.setPlatformActionListener(paListener); // 设置分享事件回调
		qq.share(sp);
	}


	public static void douban(String path, String contenttext, String title,
			String texturl) {
		// Only this platform's share is wrapped, so an exception is printed instead of reaching
		// the caller.
		try {
			Douban.ShareParams sp = new Douban.ShareParams();
			sp.setTitle(title);
			sp.setTitleUrl(texturl); // 标题的超链接
			sp.setText(contenttext);
			sp.setImageUrl(path);
			Platform douban = ShareSDK.getPlatform(Douban.NAME);
			douban.setPlatformActionListener(paListener); // 设置分享事件回调
			douban.share(sp);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	public static void wechat(String path, String contenttext,
			String title, String texturl) {

		Wechat.ShareParams paramsToShare = new Wechat.ShareParams();
		paramsToShare.setImageUrl(path);

		paramsToShare.setUrl(texturl);
		paramsToShare.setTitle(title);
		paramsToShare.setText(contenttext);
		// As a webpage share, the link goes in setUrl rather than setTitleUrl.
		paramsToShare.setShareType(Platform.SHARE_WEBPAGE);

		Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
		weixin.setPlatformActionListener(paListener); // 设置分享事件回调
		weixin.share(paramsToShare);

	}
	// 微信朋友圈

	public static void wechatquan(String path, String contenttext,
			String title, String texturl) {
		WechatMoments.ShareParams paramsToShare = new WechatMoments.ShareParams();
		paramsToShare.setImageUrl(path);
		paramsToShare.setUrl(texturl);
		paramsToShare.setTitle(contenttext);

		paramsToShare.setText(title);

		// A webpage share to WeChat Moments, built the same way as the one in wechat().
		paramsToShare.setShareType(Platform.SHARE_WEBPAGE);

		Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);
		weixin.setPlatformActionListener(paListener); // 设置分享事件回调
		weixin.share(paramsToShare);

	}

}
