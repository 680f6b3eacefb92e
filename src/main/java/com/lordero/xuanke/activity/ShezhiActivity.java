/*
 * Account settings screen with a back arrow, a link to the password change screen and a logout
 * action that wipes the session before closing.
 */
package com.lordero.xuanke.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.providers.XuankeProvider;
import com.lordero.xuanke.utils.Utils;

public class ShezhiActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView tvTitle;
    private TextView tvexit, tvpass;


    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_myself_shezhi);
    }

    @Override
    protected void init() {
        back = (ImageView) findViewById(R.id.comment_freament_back);
        tvTitle = (TextView) findViewById(R.id.comment_freament_text);
        tvpass = (TextView) findViewById(R.id.activity_tab_myself_shezhi_pass);
        tvexit = (TextView) findViewById(R.id.activity_tab_myself_shezhi_exit);
        initview();
    }

    private void initview() {
        // The shared header views get their title text and size in code.
        tvTitle.setText("账号设置");
        tvTitle.setTextSize(19);
        back.setOnClickListener(this);
        tvpass.setOnClickListener(this);
        tvexit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.activity_tab_myself_shezhi_pass:
                // Password change is delegated to UppasswordActivity via Utils.getIntent; this
                // screen is not finished.
                Utils.getIntent(ShezhiActivity.this, UppasswordActivity.class);
                break;
            // Logout runs in a fixed order: the in-memory Utils.userId, then the stored login
            // details, then every row behind XuankeProvider.LESSION_URI. It then sends the
            // broadcast with 2 and false, and finally closes. After this, later screens see a null
            // Utils.userId.
            case R.id.activity_tab_myself_shezhi_exit:
                Utils.userId = null;
                Utils.clearUserLoginInfo(ShezhiActivity.this);
                XuankeDaoImpl.getInstance(this).clearTable(Uri.parse(XuankeProvider.LESSION_URI));
                Utils.sendBrCa(this, 2, false);
                finish();
                break;
        }
    }
}
