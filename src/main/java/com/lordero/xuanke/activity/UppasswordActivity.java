/*
 * Changes the logged-in user's password. The current, new and repeated passwords come from three
 * fields, and a worker thread sends them with the stored token. The outcome returns through
 * handler as what 1 or what 2. On success the new password is saved with the stored phone, user id
 * and token, and MainTabActivity opens with extra type "aa". On failure the server's own message
 * is shown as a toast.
 */
package com.lordero.xuanke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordero.xuanke.MainTabActivity;
import com.lordero.xuanke.R;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.entity.UpPassDataEntity;
import com.lordero.xuanke.http.HttpAdress;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.Utils;

public class UppasswordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView tvTitle, tvcomple;
    private EditText etnow, etnew, etangin;
    /**
     * These are set on the UI thread in yanzh before the worker starts; the worker and
     * onPasswordChanged both read newp afterwards.
     */
    private String nowp, newp, anginp;

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1://修改成功
                Utils.Toastmsggrag(UppasswordActivity.this, "修改成功");
                onPasswordChanged();
                break;
            case 2://失败
                String str = (String) msg.obj;
                Utils.Toastmsggrag(UppasswordActivity.this, str);
                break;
        }
    }

    private void onPasswordChanged() {
        String phone = Utils.readPhone(UppasswordActivity.this);
        // Only newp is new here; the phone, user id and token are read back from storage and
        // passed in alongside it.
        Utils.saveUserLoginInfo(this, phone, newp, Utils.readUserid(UppasswordActivity.this), Utils.readToken(UppasswordActivity.this));

        Intent intent = new Intent(UppasswordActivity.this, MainTabActivity.class);
        intent.putExtra("type", "aa");
        startActivity(intent);
    }

    //修改密码
    Runnable uppassrun = new Runnable() {
        @Override
        public void run() {
            Looper.prepare();
            // All three typed values are sent, including the repeat, together with the token from
            // Utils.readToken.
            String mpath = HttpAdress.uppassword(nowp, newp, anginp, Utils.readToken
                    (UppasswordActivity.this));
            UpPassDataEntity api = Parse.Service(null, mpath, null,
                    UpPassDataEntity.class);
            if (api != null) {
                if (api.getMessage().equals("success")) {
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    // A rejected change shows the server's message text itself, where the reset
                    // screen shows a fixed string.
                    Utils.message(2, api.getMessage(), handler);
                }
            } else {
                Utils.message(2, "检查网络", handler);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uppassword);
    }

    @Override
    protected void init() {
        back = (ImageView) findViewById(R.id.comment_freament_back);
        tvTitle = (TextView) findViewById(R.id.comment_freament_text);
        tvcomple = (TextView) findViewById(R.id.activity_uppassword_comple);
        etnow = (EditText) findViewById(R.id.activity_uppassword_now);
        etnew = (EditText) findViewById(R.id.activity_uppassword_new);
        etangin = (EditText) findViewById(R.id.activity_uppassword_angin);
        initview();
    }

    private void initview() {
        tvTitle.setText("修改密码");
        tvTitle.setTextSize(19);
        back.setOnClickListener(this);
        tvcomple.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.activity_uppassword_comple:
                String id = Utils.readUserid(UppasswordActivity.this);
                // An empty stored user id means nobody is logged in, so no request starts and a
                // toast asks the user to log in first.
                if (!id.equals("")){
                    yanzh();
                }else {
                    Utils.Toastmsggrag(UppasswordActivity.this,"请登陆之后再修改");
                }
                break;
        }
    }

    private void yanzh() {
        nowp = etnow.getText().toString();
        newp = etnew.getText().toString();
        anginp = etangin.getText().toString();
        // Only emptiness is checked. The new and repeated passwords are not compared here, so a
        // mismatch is left to the server's reply.
        if (nowp == null || nowp.equals("") || newp == null
                || newp.equals("") || anginp == null || anginp.equals("")) {
            Utils.message(2, "还有未输入", handler);
        } else {
            new Thread(uppassrun).start();
        }
    }
}
