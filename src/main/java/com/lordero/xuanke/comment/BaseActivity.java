/*
 * Base screen for the app's activities. On create it hides the title bar, registers with
 * AppManager and builds an ImageFetcher over the cache named "imageFetcher". It runs the subclass
 * init() once, on the first onStart. Each resume and pause is reported to MobclickAgent as a page
 * start or end, and the fetcher's cache is closed on every stop. On destroy the activity is
 * removed from AppManager again.
 */
package com.lordero.xuanke.comment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.lordero.xuanke.layout.widget.asyncimgload.ImageCache;
import com.lordero.xuanke.layout.widget.asyncimgload.ImageFetcher;
import com.lordero.xuanke.utils.UmengEvents;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity implements IHandler,UmengEvents {
	private static final boolean DEBUG = false;
    private static String Tag = "BaseActivity";
    
	protected AppManager manager;
	protected boolean bInited;
	public ImageFetcher mImageFetcher;
	
	/**
	 * Message ids passed to postMessage go through this handler, which wraps this activity.
	 */
	protected BaseHandler<BaseActivity> handler = new BaseHandler<BaseActivity>(this);
	
	public BaseActivity() {
		manager = AppManager.getAppManager();
		bInited = false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tag is static, so it holds the simple name of the most recently created subclass, shared
		// by all instances.
		Tag = getClass().getSimpleName();
		// Android requires the window feature to be requested before content is set, so subclasses
		// must call setContentView only after super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		manager.addActivity(this);
		
		mImageFetcher = getImageFetcher(this);
		mImageFetcher.setImageFadeIn(true);
		
	}
	
	public ImageFetcher getImageFetcher(BaseActivity baseActivity){
		ImageFetcher mImageFetcher = new ImageFetcher(baseActivity);
		mImageFetcher.setImageCache(ImageCache.findOrCreateCache(baseActivity,"imageFetcher"));
		return mImageFetcher;
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		manager.finishActivity(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 首次启动时初始化一次
		if (!bInited) {
			init();
			bInited = true;
		}
	}
	
	protected abstract void init();
	

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onPageStart(getClass().getSimpleName()); // 手动统计页面
		MobclickAgent.onResume(this);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPageEnd(getClass().getSimpleName()); // 手动统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(mImageFetcher!=null){
			mImageFetcher.closeCache();
		}
	}
	

	/**
	 * Sends a Message carrying only the what code, with no arguments or object.
	 */
	protected void postMessage(int what) {
		handler.obtainMessage(what).sendToTarget();
	}
	
	
}
