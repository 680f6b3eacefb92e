/*
 * Shows the user agreement layout activity_xieyi under the shared header, titled 选课用户协议 in code.
 * The back arrow finishes the activity and is the only click it handles.
 */
package com.lordero.xuanke.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.comment.BaseActivity;

public class XieyiActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView tvTitle;

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
    }

    @Override
    protected void init() {
        back = (ImageView) findViewById(R.id.comment_freament_back);
        tvTitle = (TextView) findViewById(R.id.comment_freament_text);
        tvTitle.setText("选课用户协议");
        tvTitle.setTextSize(19);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click id other than the back arrow falls through this switch and does nothing.
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
        }
    }

}
