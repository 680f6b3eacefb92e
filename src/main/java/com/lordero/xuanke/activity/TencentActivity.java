/*
 * Static page under the shared header, whose title is set to 腾讯课堂 in code. Its only interaction is
 * the back arrow, which closes the activity.
 */
package com.lordero.xuanke.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.comment.BaseActivity;

public class TencentActivity extends BaseActivity implements View.OnClickListener {
    private ImageView img_back;
    private TextView tvTitle;

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tencent);
    }

    @Override
    protected void init() {
        // These are the same header ids the other screens use, so activity_tencent must contain
        // that header or these calls fail on null views.
        img_back = (ImageView) findViewById(R.id.comment_freament_back);
        img_back.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.comment_freament_text);
        tvTitle.setText("腾讯课堂");
        tvTitle.setTextSize(19);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
        }
    }
}
