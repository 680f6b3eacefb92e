/*
 * Loads the current user's collected lessons on a background thread, ordered by start time from
 * earliest to latest. It then shows them through handler code 1. onMessage sets the list adapter
 * and a footer label, or an empty-state label when nothing was read. Tapping a row opens that
 * lesson's detail screen.
 */
package com.lordero.xuanke.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.adapter.XuankeAdapter;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.entity.XuankeEntity;
import com.lordero.xuanke.utils.Utils;

import java.util.List;

/**
 * 我的收藏: the user's collected lessons read through the DAO, on the browse history's layout.
 */
public class FavoriteActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView tvTitle;
    private ListView removeListview;
    private TextView tView;
    /**
     * Written by the loading thread and read in onMessage and by row clicks; null until the load
     * finishes.
     */
    private List<XuankeEntity> entity;

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A null or empty read both show the "no collections yet" label.
                if (entity != null && entity.size() > 0) {
                    removeListview.setAdapter(new XuankeAdapter(this, entity, false));
                    // Sizes the list to fit all rows, on a layout shared with the history screen.
                    Utils.setListViewHeightBasedOnChildren(removeListview);
                    tView.setText("已显示所有课程");
                } else {
                    tView.setText("还没有收藏课程");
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
        tvTitle = (TextView) findViewById(R.id.comment_freament_text);
        tView = (TextView) findViewById(R.id.sea_xianshi);
        removeListview = (ListView) findViewById(R.id.removelistview);
        tvTitle.setText("我的收藏");
        back.setOnClickListener(this);
        new Thread() {
            public void run() {
                // The query matches rows whose L_userid equals the stored user id and sorts them
                // by L_starttime ascending.
                entity = XuankeDaoImpl.getInstance(FavoriteActivity.this).readColLessonBycolumns(
                        "L_userid = ?", new String[] { Utils.readUserid(FavoriteActivity.this) }, "L_starttime asc");
                // Posted whatever the query returned, so onMessage handles the empty case.
                handler.obtainMessage(1).sendToTarget();
            }
        }.start();
        removeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // No header or footer is added to this list, so the position maps straight to
                // entity.
                Utils.getIntent(FavoriteActivity.this, entity.get(arg2).getLessonId(), Xin_DatilsActivity.class);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_freament_back) {
            finish();
        }
    }
}
