/*
 * Sends the user's feedback text to the server and reports the outcome. Submit copies the
 * non-empty text into comment and starts runsuggest on a new thread. runsuggest parses the reply
 * and sends message 1 on acceptance, 3 with the server's text on refusal, or 2 when nothing was
 * parsed. onMessage shows the matching toast and clears the box on success.
 */
package com.lordero.xuanke.activity;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.http.HttpAdress;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.Utils;

import java.util.List;

/**
 * 
 *         意见反馈页面
 */
public class MyselfSuggestActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView back;
	private TextView tvTitle;
	private EditText etText;
	private Button btnsave;
	/**
	 * Text that runsuggest sends; it is set just before each thread starts.
	 */
	private String comment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_myself_suggest);
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The box is cleared only on success, so the text stays for another try after a
			// refusal or a network failure.
			etText.getText().clear();
			etText.setFocusable(true);
			etText.setFocusableInTouchMode(true);
			Utils.Toastmsg(this, "提交成功，谢谢您的意见和建议");
			break;

		case 2:
			String text = "检查网络";
			Utils.Toastmsg(this, text);
			break;
		case 3:
			// 未被接受：显示服务器的说明
			Utils.Toastmsg(this, (String) msg.obj);
			break;
		default:
			break;
		}

	}

	Runnable runsuggest = new Runnable() {

		@Override
		public void run() {
			Looper.prepare();
			String url = HttpAdress.suggest(comment);
			Log.e("info", url);
			List<String> reply = Parse.comment(MyselfSuggestActivity.this, url);
			if (reply != null) {
				try {
					// Item 1 of the parsed list is the status, and "1" means accepted. Any other
					// value shows item 0, the server's info; a list shorter than two items ends
					// with no message.
					String status = reply.get(1);
					if (status.equals("1")) {
						handler.obtainMessage(1).sendToTarget();

					} else {
						handler.obtainMessage(3, reply.get(0)).sendToTarget();
					}
				} catch (Exception e) {
				}
			} else {
				handler.obtainMessage(2).sendToTarget();
			}
		}
	};

	@Override
	protected void init() {
		back = (ImageView) findViewById(R.id.comment_freament_back);
		tvTitle = (TextView) findViewById(R.id.comment_freament_text);
		btnsave = (Button) findViewById(R.id.activity_tab_myself_push_suggest_save);
		etText = (EditText) findViewById(R.id.activity_suggest_text);
		// Moves the hint into the view's tag while the box is focused and restores it on focus
		// loss, so the hint is not shown while typing. The restore reads the tag set when focus
		// was gained.
		etText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText textView = (EditText) v;
				String hint;
				if (hasFocus) {
					hint = textView.getHint().toString();
					textView.setTag(hint);
					textView.setHint("");
				} else {
					hint = textView.getTag().toString();
					textView.setHint(hint);

				}
			}
		});
		back.setOnClickListener(this);
		btnsave.setOnClickListener(this);
		tvTitle.setText("意见反馈");
		tvTitle.setTextSize(19.0f);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_freament_back:
			finish();
			break;

		case R.id.activity_tab_myself_push_suggest_save:
			// Only an empty box is refused, so text made only of spaces is still sent.
			if (!TextUtils.isEmpty(etText.getText().toString())) {
				comment = etText.getText().toString();
				new Thread(runsuggest) {
				}.start();
			} else {
				Utils.Toastmsg(this, "童鞋  你要交白卷了吗？");
			}
			break;
		}

	}

}
