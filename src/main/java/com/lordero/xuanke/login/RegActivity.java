/*
 * Registration screen: the user requests an SMS code for a phone number, then submits phone, code
 * and password, and on success the account is saved as logged in and the app moves to
 * MainTabActivity. Requesting a code starts a 60-second countdown on the handler and fetches the
 * code on a worker thread; a failed send stops the countdown and restores the button. Registering
 * runs on another worker thread, turns server error codes into messages, and on success sends code
 * 2, which syncs collected lessons and opens the main tabs. The UI thread and the workers share
 * the input fields, isgetcode and recLen.
 */
package com.lordero.xuanke.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordero.xuanke.MainTabActivity;
import com.lordero.xuanke.R;
import com.lordero.xuanke.activity.XieyiActivity;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.entity.NewListedEntity;
import com.lordero.xuanke.entity.RegMdDatatEntity;
import com.lordero.xuanke.entity.UpPassDataEntity;
import com.lordero.xuanke.entity.XuankeEntity;
import com.lordero.xuanke.http.HttpAdress;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.DbUtils;
import com.lordero.xuanke.utils.PollingManager;
import com.lordero.xuanke.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RegActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = RegActivity.class.getSimpleName();
	private static final boolean DEBUG = false;
	private TextView tvTitlt, tvyanzh, tvreg, tvxieyi, tvlogin;
	private ImageView back;
	private boolean isgetcode = false;
	private EditText phone, yanzh, password;
	/**
	 * Seconds left on the code button; set back to 60 whenever the countdown ends or is cancelled.
	 */
	private int recLen = 60;
	private DbUtils dbUtils;
	private String codePhone;
	private boolean isckeck = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);

	}

	protected void init() {
		back = (ImageView) findViewById(R.id.comment_freament_back);
		tvTitlt = (TextView) findViewById(R.id.comment_freament_text);
		tvTitlt.setText("注册");
		tvTitlt.setTextSize(19);
		phone = (EditText) findViewById(R.id.reg_phone);
		yanzh = (EditText) findViewById(R.id.reg_yanzh);
		password = (EditText) findViewById(R.id.reg_password);

		tvyanzh = (TextView) findViewById(R.id.sendyanzh);
		tvreg = (TextView) findViewById(R.id.zhuceng);
		tvxieyi = (TextView) findViewById(R.id.yonghuxieyi);
		tvlogin = (TextView) findViewById(R.id.login);
		tvxieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		tvyanzh.setOnClickListener(this);
		back.setOnClickListener(this);
		tvreg.setOnClickListener(this);
		tvxieyi.setOnClickListener(this);
		tvlogin.setOnClickListener(this);

	}

	/**
	 * Each tick lowers recLen first and then shows it: starting from 60 the button reads 59 s, 58
	 * s and so on, and when it reaches 0 the retry text replaces the count and the button can be
	 * clicked again.
	 */
	Runnable countdown = new Runnable() {

		public void run() {

			--recLen;
			// The next tick is queued before the zero check, so at 0 it must be removed again by
			// removeCallbacks or the count would keep running below zero.
			handler.postDelayed(this, 1000);
			tvyanzh.setText(recLen + " s ");
			tvyanzh.setClickable(false);
			if (recLen == 0) {
				isckeck = true;
				tvyanzh.setText("请重新获取");

				tvyanzh.setClickable(true);
				handler.removeCallbacks(countdown);
				recLen = 60;
			}

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_freament_back:
			finish();
			break;

		case R.id.sendyanzh:

			codePhone = phone.getText().toString();
			// Only an empty phone field is rejected here; no other check is made before the
			// request.
			if (!TextUtils.isEmpty(codePhone)) {
				// 倒计时期间不能再点，第一秒也一样
				tvyanzh.setClickable(false);
				handler.postDelayed(countdown, 1000);
				// This toast is shown before the request finishes; the real result arrives later
				// from getcode.
				Utils.message(1, "验证码已下发", handler);
				new Thread(getcode) {
				}.start();
			} else {

				Utils.message(1, "请输入手机号", handler);
			}
			break;

		case R.id.zhuceng:
			phonnumber = phone.getText().toString();
			yanzhnumber = yanzh.getText().toString();
			passwordnumber = password.getText().toString();
			// Phone, code and password must all be non-empty, and a code must have been requested
			// on this screen, before the reg thread starts.
			if (!TextUtils.isEmpty(phonnumber)) {

				if (!TextUtils.isEmpty(yanzhnumber)) {

					if (!TextUtils.isEmpty(passwordnumber)) {

						if (isgetcode) {
							new Thread(reg) {
							}.start();
						} else {
							Utils.message(1, "未获取验证码！请点击获取", handler);

						}
					} else {
						Utils.message(1, "请设置密码", handler);
						MobclickAgent.onEvent(RegActivity.this,
								"action_register", "密码不合规"); // 注册失败
					}

				} else {

					Utils.message(1, "未获取到验证码", handler);
				}

			} else {

				Utils.message(1, "请输入手机号先", handler);
			}

			break;

		case R.id.login:
			Utils.getIntent(RegActivity.this, LoginActivity.class);
			break;
		case R.id.yonghuxieyi:
			Utils.getIntent(RegActivity.this, XieyiActivity.class);
			break;

		}

	}

	Runnable getcode = new Runnable() {

		public void run() {

			Looper.prepare();
			// isgetcode becomes true before the request is sent, so registration is allowed even
			// if this send later fails.
			isgetcode = true;
			String url = HttpAdress.getcode(codePhone);
			UpPassDataEntity up = Parse.Service(null, url,
					null, UpPassDataEntity.class);
			if (up != null) {
				// Only a message exactly equal to "success" counts as a sent code.
				if (up.getMessage().equals("success")) {
					Utils.message(1, "发送验证码成功!", handler);
				} else {
					Utils.message(1, "发送验证码失败", handler);
					// 在主线程上停下倒计时并复原按钮，可以重新获取
					handler.post(new Runnable() {
						public void run() {
							handler.removeCallbacks(countdown);
							tvyanzh.setText("发送验证码");
							tvyanzh.setClickable(true);
							recLen = 60;
						}
					});

				}
			} else {

				// On a null response only the toast is shown and the countdown keeps running.
				Utils.message(1, "检查网络", handler);
			}

		}
	};

	String phonnumber;
	String yanzhnumber;
	String passwordnumber;
	String userid;
	Runnable reg = new Runnable() {

		public void run() {
			Looper.prepare();

			// passwordnumber is passed in both the second and third positions of regin.
			String url = HttpAdress.regin(phonnumber, passwordnumber, passwordnumber,
					yanzhnumber);
			RegMdDatatEntity reg = Parse.Service(null, url,
					null, RegMdDatatEntity.class);
			if (reg != null) {
				// userid is set before code 2 is sent because onMessage reads this field.
				userid = reg.getUid() + "";
				Utils.saveUserLoginInfo(RegActivity.this, phonnumber, passwordnumber,
						reg.getUid() + "", reg.getToken());
				Utils.message(1, "注册成功!", handler);
				MobclickAgent.onEvent(RegActivity.this, "action_register", "注册成功"); // 注册成功
				handler.obtainMessage(2).sendToTarget();
			} else {
				String failText = null;
				// On failure the same URL is passed to Parse.error to get a numeric code: 30006
				// gives the phone-exists text, 30007 the wrong-SMS-code text, and any other value
				// the generic failure text.
				int error = Parse.error(RegActivity.this, url);
				
				if (error==30006) {
					failText = "手机号已存在";
					MobclickAgent.onEvent(RegActivity.this,
							"action_register", "手机号已存在");
				}else if(error ==30007){
					failText = "短信验证码错误";
					MobclickAgent.onEvent(RegActivity.this,
							"action_register", "验证码错误");
					
				}else {
					failText = "注册失败";
					MobclickAgent.onEvent(RegActivity.this,
							"action_register", "注册失败"); // 注册失败
				}

				Utils.message(1, failText, handler);
			}
		}

	};

	@Override
	public void onMessage(Message msg) {

		// obj is cast to String for every code, so messages sent here must carry a String or null.
		String obj = (String) msg.obj;
		switch (msg.what) {
		case 1:

			Utils.Toastmsg(RegActivity.this, obj);
			break;
		case 2:
			Utils.userId = userid;
			// Syncing starts on its own thread and runs alongside the switch to MainTabActivity.
			getMyLession(userid);

			// Passes "11" to MainTabActivity; this screen is not finished here.
			Utils.getIntent(RegActivity.this, "11", MainTabActivity.class);
			break;

		}

	}
	/**
	 * 获取已选课程详情.
	 */
	private void getMyLession(final String userid) {
		new Thread() {

			@Override
			public void run() {

				// Reads the id that the reg runnable just saved, not the userid parameter.
				String url = HttpAdress.getcollected(Utils.readUserid(RegActivity.this));
				NewListedEntity lesson = Parse.Service(null,
						url, null, NewListedEntity.class);
				if (lesson != null) {

					List<XuankeEntity> upcoming = lesson.getList();
					List<XuankeEntity> started = lesson.getListed();

					// Lessons from getList are stored with flag 1 and those from getListed with
					// flag 0; null or empty lists are skipped.
					if (upcoming != null && upcoming.size() > 0) {
						XuankeDaoImpl.getInstance(RegActivity.this)
								.addColLessons(upcoming, 1);
					}
					if (started != null && started.size() > 0) {
						XuankeDaoImpl.getInstance(RegActivity.this)
								.addColLessons(started, 0);
					}

				}
				// Runs whether or not the request succeeded, so reminders reflect the current
				// local lesson data.
				PollingManager.getInstance(getApplicationContext())
						.refreshLessonsRemind();
			}
		}.start();
	}

}
