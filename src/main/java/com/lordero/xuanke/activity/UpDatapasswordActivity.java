/*
 * Resets a password using a verification code. The phone and code come in as Intent extras, and
 * the user types the new password twice before a worker thread sends the request. The worker
 * reports through handler with what 1 on success or what 2 carrying a message string. onMessage
 * shows a toast and, on success, stores the new password and opens LoginActivity. newp is written
 * on the UI thread before the thread starts and is read by both the worker and onPasswordReset.
 */
package com.lordero.xuanke.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.entity.UpPassDataEntity;
import com.lordero.xuanke.http.HttpAdress;
import com.lordero.xuanke.login.LoginActivity;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.Utils;

public class UpDatapasswordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView tvTitle, tvcomple;
    private EditText etnew, etangin;
    /**
     * phone holds the extra named "type". newp is both the password sent and the one saved
     * afterwards.
     */
    private String phone, code, newp, anginp;

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1://修改成功
                Utils.Toastmsggrag(UpDatapasswordActivity.this, "重置密码成功");
                onPasswordReset();
                break;
            case 2://失败
                String str = (String) msg.obj;
                Utils.Toastmsggrag(UpDatapasswordActivity.this, str);
                break;
        }
    }

    /**
     * The local phone shadows the field: the preferences file gets the phone read through Utils,
     * while saveUserLoginInfo gets this.phone from the Intent.
     */
    private void onPasswordReset() {
        String phone = Utils.readPhone(UpDatapasswordActivity.this);
        String pass = Utils.readPass(UpDatapasswordActivity.this);

        SharedPreferences sp = getSharedPreferences("phone", Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        // clear() drops every key in the "phone" preferences file, so after commit it holds only
        // phone and pass.
        editor.clear();
        editor.putString("phone", phone);
        editor.putString("pass", newp);
        editor.commit();

        Utils.saveUserLoginInfo(this, this.phone, newp, Utils.readUserid(UpDatapasswordActivity.this), Utils.readToken(UpDatapasswordActivity.this));

        Intent intent = new Intent(UpDatapasswordActivity.this, LoginActivity.class);
        // LoginActivity is started without finishing this screen, so this screen stays below it on
        // the back stack.
        startActivity(intent);
    }


    //重置密码
    Runnable uppassrun = new Runnable() {
        @Override
        public void run() {
            // Prepares a Looper on this worker thread. loop() is never called, so it only
            // satisfies code that requires one to exist.
            Looper.prepare();
            // newp is passed for both the new and the repeated password, since yanzh has already
            // checked that the two fields match.
            String mpath = HttpAdress.updatapassword(phone, code, newp, newp);
            UpPassDataEntity api = Parse.Service(null, mpath, null,
                    UpPassDataEntity.class);
            // A null result is reported as a network problem, and any message other than "success"
            // as a failed reset.
            if (api != null) {
                if (api.getMessage().equals("success")) {
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    Utils.message(2, "修改失败", handler);
                }
            } else {
                Utils.message(2, "检查网络", handler);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatapassword);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("type");
        code = intent.getStringExtra("code");

        back = (ImageView) findViewById(R.id.comment_freament_back);
        tvTitle = (TextView) findViewById(R.id.comment_freament_text);
        tvcomple = (TextView) findViewById(R.id.activity_updatapassword_comple);
        etnew = (EditText) findViewById(R.id.activity_updatapassword_new);
        etangin = (EditText) findViewById(R.id.activity_updatapassword_again);
        initview();
    }

    private void initview() {
        tvTitle.setText("重置密码");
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
            case R.id.activity_updatapassword_comple:
                yanzh();
                break;
        }
    }

    private void yanzh() {
        newp = etnew.getText().toString();
        anginp = etangin.getText().toString();
        // Both fields must be non-empty and equal before a request starts. For example, "abc" and
        // "abd" pass the empty test but post 两次密码输入不一样 and start no thread.
        if (newp == null || newp.equals("") || anginp == null || anginp.equals("")) {
            Utils.message(2, "还有未输入", handler);
        } else {
            if (!newp.equals(anginp)) {
                Utils.message(2, "两次密码输入不一样", handler);
            } else {
                new Thread(uppassrun).start();
            }
        }
    }
}
