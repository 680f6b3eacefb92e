/*
 * Shows a full-width bottom sheet of share targets and hands the share data it received to
 * ShareUtils. The icon path, content path, title and link arrive as Intent extras. They are read
 * once in init, kept in fields, and passed unchanged by every platform button. The sheet closes on
 * the cancel button or on any touch that no child view consumes. Picking a platform or copying
 * leaves it open.
 */
package com.lordero.xuanke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lordero.xuanke.R;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.utils.ShareUtils;
import com.lordero.xuanke.utils.Utils;

public class ShareDialog extends BaseActivity implements View.OnClickListener{
    private Button btncopy;
    private TextView tvcancal,tvqq,tvsina,tvwechat,tvfirends,tvdouban,tvqqm;
    /**
     * These hold the extras "iconpath", "shareurl", "contentpath" and "text". Each is null when
     * the launching Intent lacks that key, and is forwarded as is.
     */
    private String shareiconpath,shareurl,sharecontentpath,sharetitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_pop);
        // ShareSDK is initialised here, before any button in the sheet can be clicked.
        ShareSDK.initSDK(this);
        // Stretches the window to the full screen width with right gravity; every other attribute
        // keeps the value read from the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.RIGHT;
        getWindow().setAttributes(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        shareiconpath = intent.getStringExtra("iconpath");
        sharecontentpath = intent.getStringExtra("contentpath");
        sharetitle = intent.getStringExtra("text");
        shareurl = intent.getStringExtra("shareurl");
        // These lookups need the bottom_pop layout set in onCreate. All six share views plus the
        // copy and cancel controls are routed to the same onClick.
        btncopy = (Button) findViewById(R.id.bottom_pop_copy);
        tvcancal = (TextView) findViewById(R.id.bottom_pop_cancal);
        tvqq = (TextView) findViewById(R.id.logo_share_qq);
        tvqqm = (TextView) findViewById(R.id.logo_share_qqm);
        tvsina = (TextView) findViewById(R.id.logo_share_sina);
        tvwechat = (TextView) findViewById(R.id.logo_share_wechat);
        tvfirends = (TextView) findViewById(R.id.logo_share_feis);
        tvdouban = (TextView) findViewById(R.id.logo_share_douban);
        btncopy.setOnClickListener(this);
        tvcancal.setOnClickListener(this);
        tvqq.setOnClickListener(this);
        tvqqm.setOnClickListener(this);
        tvsina.setOnClickListener(this);
        tvwechat.setOnClickListener(this);
        tvdouban.setOnClickListener(this);
        tvfirends.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A new ShareUtils is built on every click, so nothing it holds carries over from an
        // earlier click.
        ShareUtils shareUtils = new ShareUtils(ShareDialog.this);
        switch (v.getId()){
            case R.id.bottom_pop_cancal:
                finish();
                break;
            case R.id.logo_share_sina:
                shareUtils.sina(shareiconpath,sharecontentpath,sharetitle,shareurl);
                break;
            case R.id.logo_share_feis:
                shareUtils.wechatquan(shareiconpath,sharecontentpath,sharetitle,shareurl);
                break;
            case R.id.logo_share_wechat:
                shareUtils.wechat(shareiconpath,sharecontentpath,sharetitle,shareurl);
                break;
            case R.id.logo_share_qq:
                shareUtils.qq(shareiconpath,sharecontentpath,sharetitle,shareurl);
                break;
            case R.id.logo_share_qqm:
                shareUtils.qzone(shareiconpath,sharecontentpath,sharetitle,shareurl);
                break;
            case R.id.logo_share_douban:
                shareUtils.douban(shareiconpath,sharecontentpath,sharetitle,shareurl);
                break;
            // Copy passes titleurl of the freshly built ShareUtils to Utils.copy, not the shareurl
            // extra.
            case R.id.bottom_pop_copy:
                Utils.copy(shareUtils.titleurl, ShareDialog.this);
                break;
        }
    }

    protected void onDestroy() {
        super.onDestroy();
    }

}
