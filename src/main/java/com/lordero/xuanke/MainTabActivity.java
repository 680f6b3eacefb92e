/*
 * Hosts three tabs (NewActivity, XuankeActivity, MyselfActivity) under three radio buttons whose
 * checked state and text color are kept in step by hand with the current tab. The tab changes on a
 * button click or on a "com.action.kecheng" broadcast whose "number" extra gives the tab index;
 * the receiver is registered in onCreate and removed in onDestroy. onCreate also starts a
 * background version check that, through the main-thread handler, shows an update marker when the
 * server status is "1". The incoming "type" extra goes to the first tab's activity, and a value of
 * "aa" also opens the third tab at start.
 */
package com.lordero.xuanke;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.lordero.xuanke.entity.UpVesionEntity;
import com.lordero.xuanke.http.XuankeUrl;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.UmengEvents;
import com.lordero.xuanke.utils.UpDataUtils;
import com.umeng.analytics.MobclickAgent;

public class MainTabActivity extends TabActivity implements
		View.OnClickListener,UmengEvents {
	private ImageView updata;
	private int vesion;
	private RadioButton tab_new, tab_xuanke, tab_myself;
	TabHost tabHost;
	private MyBroastCast myBroadcast;
	String typeString = null;

	/**
	 * Created while the activity is built, so its messages run on that thread; what 1 shows the
	 * update image and any other code is ignored.
	 */
	private Handler hanlder = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				updata.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Runs on the thread started by getdialog, so the request stays off the UI thread, and it
	 * posts message 1 to hanlder instead of touching the view. Looper.prepare gives this worker
	 * its own looper, which is never looped. A null result or any status other than "1" leaves the
	 * marker hidden.
	 */
	Runnable isupdata = new Runnable() {
		@Override
		public void run() {
			Looper.prepare();
			// 检查是否有新版本
			String url = XuankeUrl.checkAppUpdate(vesion);
			Log.w("info", url);
			UpVesionEntity apiStatus = Parse.Service(null, url,
					null, UpVesionEntity.class);
			if (apiStatus != null && apiStatus.getStatus().equals("1")) {
				hanlder.obtainMessage(1).sendToTarget();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintab);
		// Null when the starter added no "type" extra; initTab checks for that before comparing.
		typeString = getIntent().getStringExtra("type");
		// 注册广播
		try {
			myBroadcast = new MyBroastCast();
			IntentFilter f = new IntentFilter("com.action.kecheng");// 广播的跳转，定义各个action的动作
			registerReceiver(myBroadcast, f);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initTab();
		getdialog();
	}

	private void initTab() {
		tab_new = (RadioButton) findViewById(R.id.tab_new);
		tab_xuanke = (RadioButton) findViewById(R.id.tab_xuanke);
		tab_myself = (RadioButton) findViewById(R.id.tab_myself);
		updata = (ImageView) findViewById(R.id.img_updata);
		// 得到tabHost
		tabHost = getTabHost();
		Intent i1 = new Intent(this, NewActivity.class);
		i1.putExtra("type", typeString);
		tabHost.addTab(tabHost.newTabSpec("new").setIndicator("new")
				.setContent(i1));
		// xuanke
		Intent i2 = new Intent(this, XuankeActivity.class);
		tabHost.addTab(tabHost.newTabSpec("xuanke").setIndicator("xuanke")
				.setContent(i2));
		// myself
		Intent i3 = new Intent(this, MyselfActivity.class);
		tabHost.addTab(tabHost.newTabSpec("myself").setIndicator("myself")
				.setContent(i3));

		tab_new.setOnClickListener(this);
		tab_xuanke.setOnClickListener(this);
		tab_myself.setOnClickListener(this);

		// Must come after the three addTab calls, since setCurrentTab(2) needs the third tab to
		// exist.
		if (null != typeString) {
			if (typeString.equals("aa")) {
				tab_new.setChecked(false);
				tab_xuanke.setChecked(false);
				tab_myself.setChecked(true);
				tab_myself.setTextColor(getResources().getColor(R.color.bj));
				tab_xuanke.setTextColor(getResources().getColor(R.color.black2));
				tab_new.setTextColor(getResources().getColor(R.color.black2));
				tabHost.setCurrentTab(2);
			}
		}

	}

	/**
	 * Each branch checks one button, colors it bj and the other two black2, shows the tab with the
	 * matching index 0, 1 or 2, and logs an analytics event labelled with that tab.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_new:
			tab_new.setChecked(true);
			tab_xuanke.setChecked(false);
			tab_myself.setChecked(false);
			tab_new.setTextColor(getResources().getColor(R.color.bj));
			tab_xuanke.setTextColor(getResources().getColor(R.color.black2));
			tab_myself.setTextColor(getResources().getColor(R.color.black2));
			tabHost.setCurrentTab(0);
			MobclickAgent.onEvent(this, "action_in_bottomtab", "最新");
			break;
		case R.id.tab_xuanke:
			tab_new.setChecked(false);
			tab_xuanke.setChecked(true);
			tab_myself.setChecked(false);
			tab_xuanke.setTextColor(getResources().getColor(R.color.bj));
			tab_new.setTextColor(getResources().getColor(R.color.black2));
			tab_myself.setTextColor(getResources().getColor(R.color.black2));
			tabHost.setCurrentTab(1);
			//选课
			MobclickAgent.onEvent(this, "action_in_bottomtab", "课表");
			break;
		case R.id.tab_myself:
			tab_new.setChecked(false);
			tab_xuanke.setChecked(false);
			tab_myself.setChecked(true);
			tab_myself.setTextColor(getResources().getColor(R.color.bj));
			tab_xuanke.setTextColor(getResources().getColor(R.color.black2));
			tab_new.setTextColor(getResources().getColor(R.color.black2));
			tabHost.setCurrentTab(2);
			MobclickAgent.onEvent(this, "action_in_bottomtab", "我的");
			break;
		}
	}

	private void getdialog() {

		// Read before the thread starts so that isupdata builds its request with the current
		// version code.
		vesion = UpDataUtils.getVersionCode(MainTabActivity.this);
		new Thread(isupdata) {
		}.start();
	}

	private class MyBroastCast extends BroadcastReceiver {

		private int to = 0;

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing "number" extra reads as 0 and switches to the first tab, while -1 leaves
			// everything as is. An index above 2 reaches setCurrentTab, but no button is updated
			// for it.
			to = intent.getIntExtra("number", 0);
			boolean show = intent.getBooleanExtra("show", false);
			if (to != -1) {
				tabHost.setCurrentTab(to);
				if (to == 0) {
					tab_new.setChecked(true);
					tab_xuanke.setChecked(false);
					tab_myself.setChecked(false);
					tab_new.setTextColor(getResources().getColor(R.color.bj));
					tab_xuanke.setTextColor(getResources().getColor(
							R.color.black2));
					tab_myself.setTextColor(getResources().getColor(
							R.color.black2));
				} else if (to == 1) {
					tab_new.setChecked(false);
					tab_xuanke.setChecked(true);
					tab_myself.setChecked(false);
					tab_myself.setTextColor(getResources().getColor(
							R.color.black2));
					tab_xuanke.setTextColor(getResources().getColor(
							R.color.bj));
					tab_new.setTextColor(getResources()
							.getColor(R.color.black2));
				} else if (to == 2) {
					tab_new.setChecked(false);
					tab_xuanke.setChecked(false);
					tab_myself.setChecked(true);
					tab_myself.setTextColor(getResources()
							.getColor(R.color.bj));
					tab_xuanke.setTextColor(getResources().getColor(
							R.color.black2));
					tab_new.setTextColor(getResources().getColor(
							R.color.black2));
				}
			}

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// myBroadcast is null only if its constructor threw in onCreate.
		if (myBroadcast != null) {
			unregisterReceiver(myBroadcast);
		}
	}

}
