/*
 * Shows the browse history and offers to clear it. init shows the right header icon and starts a
 * thread that reads the visited lessons through the DAO and posts handler code 1. onMessage then
 * sets an XNewAdapter, or shows an empty-history label. Tapping a row logs an analytics event and
 * opens that lesson's detail screen. The right icon opens a dialog whose first option clears the
 * table behind BROWSE_URI. It then finishes this screen and starts a fresh one, which reloads the
 * now empty history.
 */
package com.lordero.xuanke.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.adapter.XNewAdapter;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.entity.NewDataEntity;
import com.lordero.xuanke.providers.XuankeProvider;
import com.lordero.xuanke.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HistoryActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    /**
     * The layout's right header icon, made visible in init and used as the clear-history button.
     */
    private ImageView tvreight;
    private TextView tvTitle;
    private ListView removeListview;
    private TextView tView;
    private XNewAdapter adapter;
    /**
     * Kept as a field so that both option listeners, built before the dialog exists, can dismiss
     * it.
     */
    private Dialog mDialog;
    private List<NewDataEntity> entity;

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A null or empty read both show the "no browse history yet" label.
                if (entity != null && entity.size() > 0) {
                    adapter = new XNewAdapter(this, entity,  false, false);
                    removeListview.setAdapter(adapter);
                    Utils.setListViewHeightBasedOnChildren(removeListview);
                    tView.setText("已显示所有课程");

                } else {
                    tView.setText("还没有浏览记录");
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_myself_history);

    }

    @Override
    protected void init() {
        back = (ImageView) findViewById(R.id.comment_freament_back);
        tvreight = (ImageView) findViewById(R.id.comment_freament_right);
        tvreight.setVisibility(View.VISIBLE);
        tvTitle = (TextView) findViewById(R.id.comment_freament_text);
        tView = (TextView) findViewById(R.id.sea_xianshi);
        removeListview = (ListView) findViewById(R.id.removelistview);
        new Thread() {
            public void run() {
                try {
                    entity = XuankeDaoImpl.getInstance(HistoryActivity.this).readVisiteds();
                    // If reading throws, no code is posted and the label keeps its layout text.
                    handler.obtainMessage(1).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        tvreight.setOnClickListener(this);
        // Listeners are set while the load may still be running; entity is filled only when the
        // thread finishes.
        initview();
    }

    private void initview() {
        tvTitle.setText("浏览记录");
        tvTitle.setTextSize(19);
        back.setOnClickListener(this);
        removeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Logged with the screen name as the label, before the detail screen opens.
                MobclickAgent.onEvent(HistoryActivity.this, "action_in_detail_normal", "浏览记录");
                Utils.getIntent(HistoryActivity.this, entity.get(arg2)
                        .getLessonId(), Xin_DatilsActivity.class);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.comment_freament_right:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Reuses the picture-choice layout: its first text becomes the delete option and
                // its second the cancel option, both recoloured black.
                View view = LayoutInflater.from(this).inflate(R.layout.choice_img, null);
                TextView pic = null, photo = null;
                pic = (TextView) view.findViewById(R.id.chioce_img_pic);
                photo = (TextView) view.findViewById(R.id.chioce_img_ph);
                pic.setText("删除所有浏览记录");
                pic.setTextColor(getResources().getColor(R.color.black));
                photo.setTextColor(getResources().getColor(R.color.black));
                photo.setText("取消");
                pic.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Runs on the UI thread before the dialog closes, so the table is empty
                        // before the new screen reads it.
                        XuankeDaoImpl.getInstance(HistoryActivity.this).clearTable(Uri.parse(XuankeProvider.BROWSE_URI));
                        mDialog.dismiss();
                        // Finishing and then starting a new instance replaces this screen with one
                        // that runs init again on the cleared table.
                        finish();
                        Utils.getIntent(HistoryActivity.this, HistoryActivity.class);

                    }
                });
                photo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                builder.setView(view);
                builder.setInverseBackgroundForced(true);
                // A new dialog is built on each tap and replaces the reference the listeners use.
                mDialog = builder.create();
                mDialog.show();
                break;
        }

    }
}
