/*
 * Lets the user choose how long before a class the reminder fires, and switch its ringtone and
 * vibration. Choosing either radio option sets warnTime and starts saveSetup on a new thread. That
 * thread stores the minutes locally, sends isPush, isLessionWarn and the time in seconds to the
 * server, and hands a result text through handler to onMessage for a toast. The ringtone and
 * vibration toggles are saved locally through Utils and send no request. init restores the
 * controls from saved values before setListener attaches the listeners, so the restore itself
 * triggers no save or toast.
 */
package com.lordero.xuanke.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lordero.xuanke.R;
import com.lordero.xuanke.apiStatus.ApiStatus;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.http.HttpAdress;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.Utils;

public class PushSetupActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView tvTiTextView;
    private ToggleButton toggleb2, toggleb3, toggleb4;
    private int type = 1;
    private int isPush = 1;
    /**
     * Holds 1 or 0 from toggleb2; it only reaches the server with the next save, and only a radio
     * change starts a save.
     */
    private int isLessionWarn = 1;
    /**
     * Minutes before class. The radio listener sets it to 1 or 3, and saveSetup sends it
     * multiplied by 60.
     */
    private long warnTime = 3;
    private ImageView back;
    private RadioButton rd1, rd2;
    private RadioGroup rdgroup;

    @Override
    public void onMessage(Message msg) {
        String msgs;
        switch (msg.what) {
            case 1:
                msgs = (String) msg.obj;
                Utils.Toastmsggrag(PushSetupActivity.this, msgs);
                break;
            default:
                break;
        }
    }

    Runnable saveSetup = new Runnable() {
        @Override
        public void run() {
            // Each save runs on a new Thread, which has no Looper yet, so preparing one here never
            // meets an already prepared thread.
            Looper.prepare();
            // The server receives seconds: warnTime 3 is sent as 180, and 1 as 60.
            String url = HttpAdress.setup(Utils.readUserid(PushSetupActivity.this), isPush, isLessionWarn, warnTime * 60);
            // Stored before the request is made, so the local value changes even when the request
            // fails or there is no network.
            Utils.saveCollLessonAlertTime(PushSetupActivity.this, warnTime);
            ApiStatus apo = Parse.Service(null, url, null, ApiStatus.class);
            String msg;
            // A null result is treated as no connection; otherwise only status "1" counts as
            // success.
            if (apo != null) {
                if (apo.getStatus().equals("1")) {
                    msg = "修改成功！";
                } else {
                    msg = "修改失败！";
                }
            } else {
                msg = "检查网络！";
            }
            Utils.message(1, msg, handler);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_myself_push_setup);
    }

    @Override
    protected void init() {
        tvTiTextView = (TextView) findViewById(R.id.comment_freament_text);
        back = (ImageView) findViewById(R.id.comment_freament_back);
        toggleb2 = (ToggleButton) findViewById(R.id.setup_toggle2);
        toggleb3 = (ToggleButton) findViewById(R.id.setup_toggle3);
        toggleb4 = (ToggleButton) findViewById(R.id.setup_toggle4);
        rd1 = (RadioButton) findViewById(R.id.rb1);
        rd2 = (RadioButton) findViewById(R.id.rb2);
        rdgroup = (RadioGroup) findViewById(R.id.radiogroup);


        tvTiTextView.setText("开课提醒");
        // 设置字体大小
        tvTiTextView.setTextSize(19);

        // 从配置文件中取出提示时间
        long time = Utils.readCollLessonAlertTime(this);
        // Only a stored 1 selects the first option; any other value, including 3, selects the
        // second.
        if (time == 1) {
            rd1.setChecked(true);
            rd2.setChecked(false);
        } else {
            rd2.setChecked(true);
            rd1.setChecked(false);
        }
        SharedPreferences sp = getSharedPreferences("sling", Context.MODE_APPEND);
        // Ringtone defaults to on when nothing is stored. The toggle is only switched on here,
        // never forced off.
        boolean isling = sp.getBoolean("sling", true);
        if (isling) {
            toggleb3.setChecked(true);
        }
        getSharedPreferences("vibration", Context.MODE_APPEND);
        // Read from the same preferences object as the ringtone flag, and defaults to off when the
        // key is absent.
        boolean isvir = sp.getBoolean("vibration", false);
        if (isvir) {
            toggleb4.setChecked(true);
        }
        // Attached after the restores above, so setting the checked states there starts no save
        // and shows no toast.
        setListener();
    }

    private void setListener() {
        back.setOnClickListener(this);
        toggleb2.setOnCheckedChangeListener(this);
        toggleb3.setOnCheckedChangeListener(this);
        toggleb4.setOnCheckedChangeListener(this);
        rdgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first option means a 1-minute warning and the second a 3-minute one. Each
                // change saves at once on a new thread and sends the current toggle2 value with
                // it.
                if (checkedId == rd1.getId()) {
                    type = 0;
                    warnTime = 1;
                } else {
                    if (checkedId == rd2.getId()) {
                        type = 1;
                        warnTime = 3;
                    }
                }
                new Thread(saveSetup) {
                }.start();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.setup_toggle2:
                // toggle2 only updates the field; nothing is stored or sent until the next radio
                // change.
                if (isChecked) {
                    isLessionWarn = 1;
                } else {
                    isLessionWarn = 0;
                }
                break;
            case R.id.setup_toggle3:
                boolean isling;
                if (isChecked) {
                    isling = true;
                    Utils.Toastmsg(this, "设置成功！当前为铃声");
                } else {
                    isling = false;
                    Utils.Toastmsg(this, "设置成功！取消铃声");
                }
                // Ringtone and vibration choices are stored locally through Utils and are never
                // included in the server request.
                Utils.upSling(this, isling);
                break;
            case R.id.setup_toggle4:
                boolean iszd;
                if (isChecked) {
                    iszd = true;
                    Utils.Toastmsg(this, "设置成功！当前为振动");
                } else {
                    iszd = false;
                    Utils.Toastmsg(this, "设置成功！取消振动");
                }
                Utils.upVibration(this, iszd);
                break;
        }
    }
}
