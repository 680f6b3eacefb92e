/*
 * Welcome screen that, when a phone and password are stored, logs in again in the background and
 * reloads the user's collected lessons, while init routes after one second to LoadingNextActivity
 * or MainTabActivity. The silent login is a chain: the token runnable fetches a token on a worker
 * thread and sends code 2; onMessage then starts the login runnable, which exchanges the token for
 * a uid, saves the login info and sends code 1; onMessage then runs getMyLession. Results pass
 * between threads through the fields tokendata and useid, so each step relies on the one before it
 * having set them.
 */
package com.lordero.xuanke.loading;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lordero.xuanke.MainTabActivity;
import com.lordero.xuanke.R;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.entity.NewHttpDataEntity;
import com.lordero.xuanke.entity.NewListedEntity;
import com.lordero.xuanke.entity.TokenDataEntity;
import com.lordero.xuanke.entity.XuankeEntity;
import com.lordero.xuanke.http.HttpAdress;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.DbUtils;
import com.lordero.xuanke.utils.PollingManager;
import com.lordero.xuanke.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.List;

/**
 * @ClassName: LoadingActivity
 * @Description:(  选课苑 -欢迎页).
 */
public class LoadingActivity extends BaseActivity {

	private static final String TAG = LoadingActivity.class.getSimpleName();
	private static final boolean DEBUG = false;
	private Bitmap bitmap;
	private AlarmManager alarm = null;// 获取闹钟管理器
	private Calendar calendar = Calendar.getInstance();
	private ImageView imgloaging;
	private Animation myanimation;
	private DbUtils dbUtils;
	private String isone = "";
	private String phone, pass;
	String tokendata;
	int useid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		MobclickAgent.updateOnlineConfig(this);
		checklogin();

	}

	/**
	 * Starts the chain only when both saved credentials are non-empty; otherwise nothing is
	 * fetched during this launch.
	 */
	private void checklogin() {
		phone = Utils.readPhone(this);
		pass = Utils.readPass(this);
		if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pass)) {

			new Thread(token) {
			}.start();

		}
	}

	Runnable token = new Runnable() {

		@Override
		public void run() {

			Looper.prepare();
			String url = HttpAdress.login(phone, pass);
			TokenDataEntity data = Parse.Service(null, url,
					null, TokenDataEntity.class);
			// A null entity or a null token ends the chain here: no message is sent and no error
			// is shown.
			if (data != null) {
				tokendata = data.getToken();
				if (tokendata != null) {
					Message msg = new Message();
					msg.what = 2;
					msg.obj = tokendata;
					handler.sendMessage(msg);
				}
			}

		}
	};

	Runnable login = new Runnable() {

		@Override
		public void run() {
			Looper.prepare();
			String url = HttpAdress.Tokens(tokendata);
			NewHttpDataEntity lesson = Parse.Service(null,
					url, null, NewHttpDataEntity.class);
			if (lesson != null) {
				// useid is set before code 1 is sent because onMessage reads the uid from this
				// field, not from the message.
				useid = lesson.getUid();
				Utils.saveUserLoginInfo(LoadingActivity.this, phone, pass, ""
						+ lesson.getUid(), tokendata);
				handler.obtainMessage(1).sendToTarget();
			}

		}
	};

	@Override
	public void onMessage(Message msg) {
		// Code 2 means a token is waiting in tokendata; code 1 means the uid in useid has been
		// saved.
		switch (msg.what) {
		case 1:
			Utils.userId = useid + "";
			// getMyLession does not use its argument; it reads the user id that saveUserLoginInfo
			// stored.
			getMyLession(useid + "");
			break;
		case 2:
			new Thread(login) {
			}.start();
			

			break;
		default:
			break;

		}
	}

	@SuppressLint("NewApi")
	protected void init() {
		isone = Utils.readUserEducationTag(this);
		new Handler().postDelayed(new Runnable() {

			public void run() {
				// Any stored tag other than "no" is treated as a first run: it opens
				// LoadingNextActivity and wipes the lesson database, while "no" goes to the main
				// tabs.
				if (!isone.equals("no")) {
					
					Utils.getIntent(LoadingActivity.this,
							LoadingNextActivity.class);
					try {
						XuankeDaoImpl.getInstance(LoadingActivity.this).deleteDatabase();//删除一下以前的数据
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					// The saved lesson category is handed to MainTabActivity; when none is saved,
					// "10," is passed instead.
					String category = Utils.readLessonCategoryKeyType(LoadingActivity.this);
					if (!TextUtils.isEmpty(category)) {
						Utils.getIntent(LoadingActivity.this, category, MainTabActivity.class);
					} else {
						Utils.getIntent(LoadingActivity.this, "10,",
								MainTabActivity.class);
					}
				}
				// Finishing after routing removes this screen, so pressing Back on the next screen
				// does not return here.
				LoadingActivity.this.finish();
			}
		}, 1000);
	}



	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the splash cannot be closed before the delayed routing runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * 获取已选课程详情.
	 */
	private void getMyLession(final String userid) {
		new Thread() {

			@Override
			public void run() {

				// Uses the id stored on disk rather than the userid parameter.
				String url = HttpAdress.getcollected(Utils.readUserid(LoadingActivity.this));
				NewListedEntity lesson = Parse.Service(null,
						url, null, NewListedEntity.class);
				if (lesson != null) {

					List<XuankeEntity> upcoming = lesson.getList();
					List<XuankeEntity> started = lesson.getListed();

					// Lessons from getList are stored with flag 1 and those from getListed with
					// flag 0; null or empty lists are skipped.
					if (upcoming != null && upcoming.size() > 0) {
						XuankeDaoImpl.getInstance(LoadingActivity.this)
								.addColLessons(upcoming, 1);
					}
					if (started != null && started.size() > 0) {
						XuankeDaoImpl.getInstance(LoadingActivity.this)
								.addColLessons(started, 0);
					}

				}
				// Reminders are refreshed even when the request failed, so they follow whatever
				// the local database already holds.
				PollingManager.getInstance(getApplicationContext())
						.refreshLessonsRemind();
			}
		}.start();
	}

}
