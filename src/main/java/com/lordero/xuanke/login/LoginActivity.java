/*
 * Login screen that checks that a phone and password were entered, then logs in on background
 * threads and loads the user's collected lessons. Submit starts the token runnable, which sends
 * code 4 with the token, or code 1 with an error text when the response is null. onMessage stores
 * that token in token_data and starts the login runnable, which saves the uid and credentials and
 * sends code 2. Code 2 syncs collected lessons, then either returns result 100 to the caller when
 * opened with the "xin" extra or broadcasts through Utils.sendBrCa, and finishes.
 */
package com.lordero.xuanke.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.activity.LosepasswordActivity;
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

import java.util.List;

/**
 * @ClassName: LoginActivity
 * @Description: (选课苑 -登录).
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = LoginActivity.class.getSimpleName();
	private static final boolean DEBUG = false;
	private ImageView back;
	private TextView tittle;
	private String phonenumber, passwordnumber;
	private EditText phone, password;
	private TextView submit, reg, tvpassword;
	private DbUtils dbUtils;
	private boolean isxin=false;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

	}

	protected void init() {

		Intent intent = getIntent();
		try {
			// isxin is false when the extra is absent; it decides how a successful login is
			// reported in onMessage.
			isxin = intent.getBooleanExtra("xin", false);
		} catch (Exception e) {
		}
		back = (ImageView) findViewById(R.id.comment_freament_back);
		reg = (TextView) findViewById(R.id.reg);
		tvpassword =(TextView)findViewById(R.id.activity_login_losepassword);
		tittle = (TextView) findViewById(R.id.comment_freament_text);
		phone = (EditText) findViewById(R.id.etuser);
		password = (EditText) findViewById(R.id.etpassword);
		submit = (TextView) findViewById(R.id.submit);

		back.setOnClickListener(this);

		tittle.setText("登录");
		tittle.setTextSize(19);
		reg.setOnClickListener(this);
		tvpassword.setOnClickListener(this);
		submit.setOnClickListener(this);

		// While the field has focus its hint is kept in the view's tag and cleared; when focus
		// leaves, the hint is restored from the tag, so an empty field shows it again.
		phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText textview = (EditText) v;
				if (hasFocus) {
					String hint = textview.getHint().toString();
					textview.setTag(hint); 
					textview.setHint(""); 

				} else {
					String hint = textview.getTag().toString(); 

					textview.setHint(hint); 												// 失去焦点时恢复原提示
				}
			}
		});

		password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText textview = (EditText) v;
				if (hasFocus) {
					String hint = textview.getHint().toString(); 	
					textview.setTag(hint); 													
					textview.setHint(""); 													

				} else {
					String hint = textview.getTag().toString();
					textview.setHint(hint); 
				}
			}
		});

	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.comment_freament_back:
			finish();
			break;

		case R.id.submit:

			phonenumber = phone.getText().toString();
			passwordnumber = password.getText().toString();
			// An empty phone or password is rejected with a toast through code 1 before any
			// network call is made.
			if (!TextUtils.isEmpty(phonenumber)) {

				if (!TextUtils.isEmpty(passwordnumber)) {

					CheckUser(phonenumber, passwordnumber);

				} else {
					Utils.message(1, "请输入密码", handler);
				}

			} else {

				Utils.message(1, "请输入手机号", handler);
			}
			break;

		case R.id.reg:

			Utils.getIntent(LoginActivity.this, RegActivity.class);

			break;
		case R.id.activity_login_losepassword:
			Utils.getIntent(LoginActivity.this, LosepasswordActivity.class);
			break;
		default:
			break;
		}

	}

	/**
	 * 获取数据接口
	 */
	String token_data;
	private int userid;

	Runnable token = new Runnable() {

		public void run() {

			Looper.prepare();
			String url = HttpAdress.login(phonenumber, passwordnumber);
			TokenDataEntity data = Parse.Service(null, url,
					null, TokenDataEntity.class);
			if (data != null) {
				String tokendata = data.getToken();
				// Only a non-null token moves the flow on to code 4.
				if (tokendata != null) {
					Message msg = new Message();
					msg.what = 4;
					msg.obj = tokendata;
					handler.sendMessage(msg);
				}
			} else {

				// A null response is reported as a wrong user name or password and logged as a
				// failed login event.
				Message msg = new Message();
				msg.what = 1;
				msg.obj = "用户名或密码错误";
				MobclickAgent.onEvent(LoginActivity.this, "action_login",
						"登录失败 "); // 登录失败

				handler.sendMessage(msg);
			}

		}
	};

	Runnable login = new Runnable() {

		public void run() {
			Looper.prepare();
			String url = HttpAdress.Tokens(token_data);
			NewHttpDataEntity lesson = Parse.Service(null,
					url, null, NewHttpDataEntity.class);
			if (lesson != null) {
				// userid is set before code 2 is sent because onMessage reads this field, not the
				// message.
				userid = lesson.getUid();
				Utils.saveUserLoginInfo(LoginActivity.this, phonenumber,
						passwordnumber, "" + lesson.getUid(), token_data);
				MobclickAgent.onEvent(LoginActivity.this, "action_login",
						"登录成功 "); // 登录成功
				handler.obtainMessage(2).sendToTarget();
			} else {
				// On failure only an analytics event is recorded; no message reaches onMessage, so
				// the screen stays as it is.
				MobclickAgent.onEvent(LoginActivity.this, "action_login",
						"登录失败 "); // 登录失败
			}

		}
	};

	/**
	 * The parameters are not used; the token runnable reads the phonenumber and passwordnumber
	 * fields set in onClick.
	 */
	private void CheckUser(String phone, String passwork) {

		new Thread(token) {
		}.start();

	}

	/**
	 * 获取已选/关注 的课程详情.
	 */
	private void getMyLession(final String userid) {
		new Thread() {

			@Override
			public void run() {

				// Reads the id that the login runnable just saved, not the userid parameter.
				String url = HttpAdress.getcollected(Utils.readUserid(LoginActivity.this));
				NewListedEntity lesson = Parse.Service(null,
						url, null, NewListedEntity.class);
				if (lesson != null) {
					List<XuankeEntity> upcoming = lesson.getList();
					List<XuankeEntity> started = lesson.getListed();

					// Lessons from getList are stored with flag 1 and those from getListed with
					// flag 0; null or empty lists are skipped.
					if (upcoming != null && upcoming.size() > 0) {
						XuankeDaoImpl.getInstance(LoginActivity.this)
								.addColLessons(upcoming, 1);
					}
					if (started != null && started.size() > 0) {
						XuankeDaoImpl.getInstance(LoginActivity.this)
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

	public void onMessage(Message msg) {
		
		// obj is cast to String for every code, so messages sent here must carry a String or null.
		String obj = (String) msg.obj;
		switch (msg.what) {
		case 1:

			Utils.Toastmsg(this, obj);
			break;

		case 2:
			Utils.userId = userid + "";

			getMyLession(userid + "");

		// With the xin extra the caller receives result code 100; otherwise the success is
		// announced through sendBrCa with argument 2.
		if (isxin) {
			Intent data = new Intent();
			setResult(100, data);
		} else {
			Utils.sendBrCa(LoginActivity.this, 2, false);
		}
			// The lesson sync thread keeps running after the screen finishes.
			LoginActivity.this.finish();

			break;

		case 3:
			Utils.Toastmsg(this, obj);
			break;

		case 4:
			// Copied into token_data because the login runnable reads the token from that field.
			token_data = (String) msg.obj;
			new Thread(login) {
			}.start();

			break;

		}

	}
}
