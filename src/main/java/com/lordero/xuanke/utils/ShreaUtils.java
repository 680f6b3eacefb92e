/*
 * Shares content to social platforms through ShareSDK. showShare opens the one-key share GUI and
 * uses a per-platform callback to fill the share fields from the caller's name, link, description
 * and icon. The other methods each build fixed ShareParams for a single platform, attach a
 * listener that mostly prints the outcome, and call share directly. Only showShare calls
 * ShareSDK.initSDK; the other methods fetch platforms without initialising the SDK themselves.
 */
package com.lordero.xuanke.utils;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.douban.Douban;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lordero.xuanke.R;

import java.util.HashMap;

public class ShreaUtils {
	  public static final String SHAREADRESS = "http//www.course-app.example";
	  public static final String SHAREDES = "分享描述";
	  /**
	   * Image URL used by the Wechat, WechatMoments, QZone and QQ branches of ShareType; the
	   * SinaWeibo branch passes its own URL.
	   */
	  public static final String imgUrl ="http://www.course-app.example/apps/icon.png";
/**
 * name is the title, path the link, des the description and iconpath the image. The default text
 * joins name and des with one space, so name "Math" and des "Intro" give "Math Intro"; each
 * platform branch below may replace it.
 */
public static void showShare(final Context context, final String name,final String path,final String des,final String iconpath) {
   	   // Initialises the SDK with the caller's context before any OnekeyShare or Platform is used
   	   // in this call.
   	   ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize(); 
        // 分享时Notification的图标和文字
        oks.setNotification(R.drawable.ic_launcher, name);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(name+" "+des);

        // 按平台定制分享内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				// Each branch compares platform.getName() with a platform's NAME constant. A
				// platform matching no branch keeps only the text and notification set on oks
				// above.
				if (SinaWeibo.NAME.equals(platform.getName())) {
					paramsToShare.setText(name+" "+des);
					// SinaWeibo takes iconpath through setImagePath, so here it is treated as a
					// local file path; every other branch passes it to setImageUrl.
					paramsToShare.setImagePath(iconpath);
				} else if (QZone.NAME.equals(platform.getName())) {

					paramsToShare.setImageUrl(iconpath);
					// The QZone site name comes from the app_name string resource, which is why
					// the outer context is captured as final.
					paramsToShare.setSite(context.getResources().getString(R.string.app_name));
					paramsToShare.setSiteUrl(path);
					paramsToShare.setText(des);
					paramsToShare.setTitle(name);
					paramsToShare.setTitleUrl(path);
					paramsToShare.setComment("评论");

				} else if (Wechat.NAME.equals(platform.getName())) {

					paramsToShare.setImageUrl(iconpath);
					paramsToShare.setUrl(path);
					paramsToShare.setTitle(name);
					paramsToShare.setText(name+" "+des);
					 // SHARE_WEBPAGE sends a link card whose target is the url set from path.
					 paramsToShare.setShareType(Platform.SHARE_WEBPAGE);

				} else if (QQ.NAME.equals(platform.getName())) {
					paramsToShare.setTitle(name);
					paramsToShare.setTitleUrl(path);
					paramsToShare.setImageUrl(iconpath);
					paramsToShare.setText(des);

				} else if (WechatMoments.NAME.equals(platform.getName())) {
					paramsToShare.setImageUrl(iconpath);
					 paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
					paramsToShare.setUrl(path);
					// WechatMoments puts name and des together in the title and des alone in the
					// text; the Wechat branch does the reverse.
					paramsToShare.setTitle(name+" "+des);
					paramsToShare.setText(des);
				}

			}
		});
        // 启动分享GUI
        oks.show(context);
   }

/**
 * type selects a fixed test payload by NAME constant, e.g. QQ.NAME fills a title, a title URL,
 * text and imgUrl. Any other value leaves sp empty, but it is still passed to the platform looked
 * up by the same type and shared.
 */
public static void ShareType(final Context context,String  type) {
		Platform.ShareParams sp = new Platform.ShareParams();
		if (Wechat.NAME.equals(type)) {
			sp.setImageUrl(imgUrl);
			sp.setUrl("http//www.baidu.com");
			sp.setTitle("wechat测试title");
			sp.setText("wechat测试文本");
			 sp.setShareType(Platform.SHARE_WEBPAGE);
		} else if (WechatMoments.NAME.equals(type)) {
			sp.setImageUrl(imgUrl);
			 sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setUrl("http//www.baidu.com");
			sp.setTitle("朋友圈");
			sp.setText("朋友圈测试文本");
		} else if (QZone.NAME.equals(type)) {
			sp.setTitle("qq空间测试分享的标题");
			sp.setTitleUrl("http//sharesdk.cn");
			sp.setText("qq空间测试分享的文本");
			sp.setImageUrl(imgUrl);
			sp.setSite("qq空间发布分享的网站名称");
			sp.setSiteUrl("www.baidu.com");

		} else if (QQ.NAME.equals(type)) {
			sp.setTitle("标题分享");
			sp.setTitleUrl("http//www.baidu.com");
			sp.setText("测试文本内容 http//www.baidu.com");
			sp.setImageUrl(imgUrl);
		} else if (SinaWeibo.NAME.equals(type)) {
			sp.setText("我是新浪测试分享的文本");
			sp.setImageUrl("http//c.hiphotos.baidu.com/image/w%3D310/sign=d34eb81b6259252da3171b05049a032c/a2cc7cd98d1001e933b64e0eba0e7bec54e7972c.jpg");

		} else if (Douban.NAME.equals(type)) {
			sp.setText("我是douban测试分享的文本");
			
		}
		
		// Looks the platform up without a context, unlike the single-platform methods below.
		Platform share = ShareSDK.getPlatform(type);
		share.SSOSetting(false);
		
		// Only onError reaches the user: it logs, prints and toasts the action code followed
		// directly by the throwable's text. Completion and cancel are only printed.
		share.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				Log.e("info", arg1+""+arg2.toString());
				System.out.println("=="+"onError===" + arg1 + arg2.toString());
				Utils.Toastmsggrag(context, arg1+""+arg2.toString());
			}
			
			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				System.out.println("=="+"onComplete===" + arg1 + arg2.toString());
			}
			
			@Override
			public void onCancel(Platform arg0, int arg1) {
				System.out.println("=="+"onCancel===" + arg1);
			}
		});
		share.share(sp);	
	}

/**
 * Shares fixed text and an image to Douban. The listener bodies are empty, so success, failure and
 * cancel are all ignored, and no SSOSetting call is made.
 */
public static void douban() {
	Platform.ShareParams sp = new Platform.ShareParams();
	sp.setText("我是douban测试分享的文本");
	sp.setImageUrl("http//c.hiphotos.baidu.com/image/w%3D310/sign=d34eb81b6259252da3171b05049a032c/a2cc7cd98d1001e933b64e0eba0e7bec54e7972c.jpg");
	Platform share = ShareSDK.getPlatform(Douban.NAME);
	share.setPlatformActionListener(new PlatformActionListener() {
	
		
		@Override
		public void onError(Platform arg0, int arg1, Throwable arg2) {
			
		}
		
		@Override
		public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
			
		}
		
		@Override
		public void onCancel(Platform arg0, int arg1) {
			
		}
	});
	// 执行分享
		share.share(sp);
}
/**
 * Shares nothing. It removes the stored Weibo account and asks for cookies to be removed on
 * authorisation, then requests the user's profile with showUser(null), so the request starts
 * without the previous account.
 */
public static void sinaShare(final	Context context){
	System.out.println("进入分享操作");
	Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
	weibo.SSOSetting(false);
	weibo.removeAccount(true);
	ShareSDK.removeCookieOnAuthorize(true);
	weibo.setPlatformActionListener(new PlatformActionListener() {
		public void onCancel(Platform spl,int action){

		}
		public void onComplete(Platform spl,int action,HashMap<String, Object>hashmap){
			System.out.println("成功操作");
			// Reads the gender from the platform's local db once the profile request completes.
			System.out.println("性别是："+spl.getDb().getUserGender().toString());
		}
		public void onError(Platform spl,int action,Throwable thr){
			System.out.println("失败");
		}
	});
	weibo.showUser(null);

}

/**
 * Shares a fixed text, title, image, link and music URL to the Wechat platform.
 */
public static void wechatShare(Context context){
	System.out.println("进入分享操作");
	Platform weixin = ShareSDK.getPlatform(context, Wechat.NAME);
	Platform.ShareParams sp = new Platform.ShareParams();
	// The share type is given as the literal 5 rather than a named Platform constant.
	sp.setShareType(5);
	sp.setText("文本http//appapi.81.cn/jfjbshare/?itemid=284_59915&type=3&from=groupmessage&isappinstalled=1");
	sp.setTitle("标题");
	sp.setImageUrl("http://c.hiphotos.baidu.com/image/pic/item/96dda144ad345982a09b89f20ff431adcbef84b8.jpg");
	sp.setUrl("http//appapi.81.cn/jfjbshare/?itemid=284_59915&type=3&from=groupmessage&isappinstalled=1");
	sp.setMusicUrl("http//media.ringring.vn/ringtone/realtone/0/0/161/165346.mp3");
	weixin.setPlatformActionListener(new PlatformActionListener() {
		public void onCancel(Platform spl,int action){
			System.out.println("取消操作");
		}
		public void onComplete(Platform spl,int action,HashMap<String, Object>hashmap){
			System.out.println("成功");
			System.err.println("红色的成功");
		}
		public void onError(Platform spl,int action,Throwable thr){
			// Errors are matched by the exception's simple class name, so these three Wechat
			// exception types are recognised without importing them. Any error, matched or not, is
			// still printed below.
			String expName = thr.getClass().getSimpleName();
			 if ("WechatClientNotExistException".equals(expName)||
				 "WechatTimelineNotSupportedException".equals(expName) ||
				 "WechatFavoriteNotSupportedException".equals(expName)) {
				  //输出没有安装客户端
				 System.out.println("没有安装客户端");
			 }
			System.out.println("失败"+thr);
			System.out.println("失败"+thr.getMessage());
		}
	});
	weixin.share(sp);
}
/**
 * Shares fixed title, title URL, text and image to QQ and only prints the outcome.
 */
public static void qqShare(Context context){
	System.out.println("进入分享操作");
	Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
	qq.SSOSetting(false);
	Platform.ShareParams sp= new Platform.ShareParams();
	sp.setTitle("标题");
	sp.setTitleUrl("http//www.baidu.com");
	sp.setText("分享内容 http//www.baidu.com");
	sp.setImageUrl("http://c.hiphotos.baidu.com/image/pic/item/96dda144ad345982a09b89f20ff431adcbef84b8.jpg");
	qq.setPlatformActionListener(new PlatformActionListener() {
		public void onCancel(Platform spl,int action){
			System.out.println("取消操作");
		}
		public void onComplete(Platform spl,int action,HashMap<String, Object>hashmap){
			System.out.println("成功");
		}
		public void onError(Platform spl,int action,Throwable thr){
			System.out.println("失败" );
		}
	});
	qq.share(sp);
}
/**
 * Shares fixed QZone content with a site, site URL and comment, and prints the stored user id
 * before and after the share.
 */
public static void qzoneShare(Context context){
	System.out.println("进入分享操作");
	Platform  qz = ShareSDK.getPlatform(context, QZone.NAME); 
	qz.SSOSetting(false);
	// Reads the user id from the platform's local db before sharing, so it reflects whatever
	// account is already stored.
	String userId = qz.getDb().getUserId().toString();
	System.out.println("UserId= "+userId);
	Platform.ShareParams sp= new Platform.ShareParams();
	sp.setText("分享的文本");
	sp.setTitle("标题");
	sp.setTitleUrl("http//user.profile.example/000000000/infocenter?ptsig=YOUR_PTSIG");
	sp.setSite("测试干什么的");
	sp.setSiteUrl("http//sharesdk.cn");
	sp.setImageUrl("http://c.hiphotos.baidu.com/image/pic/item/96dda144ad345982a09b89f20ff431adcbef84b8.jpg");
	sp.setComment("我是测试评论文本");
	qz.setPlatformActionListener(new PlatformActionListener() {
		public void onCancel(Platform spl,int action){
			System.out.println("取消操作");
		}
		public void onComplete(Platform spl,int action,HashMap<String, Object>hashmap){
			System.out.println("成功");
			System.out.println(hashmap);
			// Reads the user id again after completion, after authorisation may have changed the
			// stored account.
			String str = spl.getDb().getUserId().toString();
			System.out.println("UserId= "+str);
		}
		public void onError(Platform spl,int action,Throwable thr){
			System.out.println("失败" );
		}
	});
	qz.share(sp);
}

/**
 * Shares a fixed webpage card to WechatMoments, with an error listener that prints both the
 * throwable and its message.
 */
public static void wechatmoments(Context context){
	System.out.println("进入分享操作");
	Platform weixin = ShareSDK.getPlatform(context, WechatMoments.NAME);
	Platform.ShareParams sp = new Platform.ShareParams();
	sp.setShareType(Platform.SHARE_WEBPAGE);
	sp.setTitle("标题");
	sp.setText("文本");
	sp.setUrl("http//www.baidu.com");
	sp.setImageUrl("http://c.hiphotos.baidu.com/image/pic/item/96dda144ad345982a09b89f20ff431adcbef84b8.jpg");
	weixin.setPlatformActionListener(new PlatformActionListener() {
		public void onCancel(Platform spl,int action){
			System.out.println("取消操作");
		}
		public void onComplete(Platform spl,int action,HashMap<String, Object>hashmap){
			System.out.println("成功");
		}
		public void onError(Platform spl,int action,Throwable thr){
			System.out.println("失败" );
			System.out.println("失败"+thr);
			System.out.println("失败"+thr.getMessage());
		}
	});
	weixin.share(sp);
}

	
}
