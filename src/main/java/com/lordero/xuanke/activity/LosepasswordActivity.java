/*
 * Resets a forgotten password in two steps: first a code is requested for the entered phone
 * number, then the server checks the phone and code together. Asking for a code starts a
 * one-minute countdown on the handler, which blocks new requests until it ends. A matching code
 * moves the user on to UpDatapasswordActivity with both values, and failures come back as message
 * 2 toasts.
 */
package com.lordero.xuanke.activity;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.entity.CheckCodeDataEntity;
import com.lordero.xuanke.entity.UpPassDataEntity;
import com.lordero.xuanke.http.HttpAdress;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.Utils;

/**
 * 
 * 忘记密码
 */
public class LosepasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView back;
	private TextView tvTitle;
	private TextView tvcomple;
	private EditText etpone;
	private EditText etyanzh;
	private String phone;
	private String code;
	private TextView tvmiao;
	/**
	 * Seconds left in the countdown. The value 60 means idle, and countdown sets it back to 60
	 * when it ends.
	 */
	private int recLen = 60;
	/**
	 * True from the tap that asks for a code until the countdown ends, the first second included,
	 * while recLen is still 60.
	 */
	private boolean isCounting = false;

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Utils.getIntent(this, phone, code, UpDatapasswordActivity.class);
			break;
		case 2:
			String text = (String) msg.obj;
			Utils.Toastmsggrag(this, text);
			break;
		case 3:
			Utils.Toastmsggrag(this, "验证码已下发");

			break;
		default:
			break;
		}

	}

	Runnable uppassrun = new Runnable() {

		@Override
		public void run() {
			Looper.prepare();
			String url = HttpAdress.checkcode(phone, code);
			CheckCodeDataEntity api = Parse.Service(null, url, null,
					CheckCodeDataEntity.class);
			// A null reply sends no message, so the user sees no result.
			if (api != null) {
				// On success, message 1 forwards the phone text and the code text to
				// UpDatapasswordActivity.
				if (api.isResult()) {
					handler.obtainMessage(1).sendToTarget();
				} else {
					Utils.message(2, "验证码错误", handler);
				}
			}
		}
	};
	Runnable uppasscode = new Runnable() {

		@Override
		public void run() {
			Looper.prepare();
			String url = HttpAdress.getcode(phone);
			UpPassDataEntity api = Parse.Service(null, url, null,
					UpPassDataEntity.class);
			Log.e("info", url);
			if (api != null) {
				// Only the message "success" counts. Any other message gets a failure toast, and a
				// null reply gets a network hint.
				if (api.getMessage().equals("success")) {
					handler.obtainMessage(3).sendToTarget();
				} else {
					Utils.message(2, "失败", handler);
				}
			} else {
				Utils.message(2, "检查网络", handler);
			}

		}
	};
	Runnable countdown = new Runnable() {

		@Override
		public void run() {
			// Each run takes one second off and reposts itself before checking, so the
			// removeCallbacks at zero cancels the run it just posted. Trace: the first run shows
			// "59 s", and the sixtieth reaches 0, shows the retry text and resets the state.
			recLen--;
			handler.postDelayed(this, 1000);
			tvmiao.setText(recLen + " s");
			if (recLen == 0) {
				tvmiao.setText("请重新获取");
				tvmiao.setClickable(true);
				handler.removeCallbacks(countdown);
				recLen = 60;
				isCounting = false;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_losepassword);
	}

	@Override
	protected void init() {
		back = (ImageView) findViewById(R.id.comment_freament_back);
		tvTitle = (TextView) findViewById(R.id.comment_freament_text);
		tvcomple = (TextView) findViewById(R.id.activity_losepassword_comple);
		etpone = (EditText) findViewById(R.id.activity_losepass_phone);
		etyanzh = (EditText) findViewById(R.id.activity_losepass_yanzh);
		tvmiao = (TextView) findViewById(R.id.miao);
		initview();
	}

	private void initview() {
		tvTitle.setText("忘记密码");
		tvTitle.setTextSize(19.0f);
		back.setOnClickListener(this);
		tvcomple.setOnClickListener(this);
		tvmiao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_freament_back:
			finish();
			break;
		case R.id.miao:
			// Blocks a new request while counting. A recLen other than 60 or 0 also means a
			// countdown is under way.
			if (isCounting || recLen != 60 && recLen != 0) {
				Utils.Toastmsggrag(this, "一分钟之内不能重复点击");
			} else {
				yanzhcode();
			}
			break;
		case R.id.activity_losepassword_comple:
			yanzh();
			break;
		}
	}

	/**
	 * Copies both fields into phone and code, which uppassrun reads on its own thread; the check
	 * only runs when both are non-empty.
	 */
	private void yanzh() {
		phone = etpone.getText().toString();
		code = etyanzh.getText().toString();
		if ((phone != null && !phone.equals(""))
				&& (code != null && !code.equals(""))) {
			new Thread(uppassrun).start();
		} else {
			Utils.message(2, "还未输入", handler);
		}
	}

	private void yanzhcode() {
		phone = etpone.getText().toString();
		if ((phone != null && !phone.equals(""))) {
			isCounting = true;
			// The countdown starts together with the request, whatever the server answers.
			handler.postDelayed(countdown, 1000);
			new Thread(uppasscode).start();
		} else {
			Utils.message(2, "还未输入手机号", handler);

		}

	}
}
