/*
 * Shows the notification centre list. onCreate starts a thread that only posts message 1.
 * onMessage then adds one fixed notice to entity and sets a new NotifAdapter over the list.
 */
package com.lordero.xuanke.activity;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.adapter.NotifAdapter;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.entity.NotiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *         通知中心
 */
public class NotifActivity extends BaseActivity implements View.OnClickListener {
	private ImageView back;
	private TextView tvtitle;
	private ListView listview;
	/**
	 * Rows shown in the list; message 1 appends to it.
	 */
	private List<NotiEntity> entity = new ArrayList<NotiEntity>();

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Each message 1 appends this same entry, so the list grows by one per message, and
			// one message is sent per onCreate.
			NotiEntity noti = new NotiEntity("'雅思听力靠前必考重点串讲'",
					"由20：00改为22:00", "2015.2.3");
			entity.add(noti);
			NotifAdapter notifAdapter = new NotifAdapter(NotifActivity.this,
					entity);
			listview.setAdapter(notifAdapter);

			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_myself_noti);
		new Thread(notyrun) {
		}.start();
	}

	Runnable notyrun = new Runnable() {

		@Override
		public void run() {
			Looper.prepare();
			handler.obtainMessage(1).sendToTarget();

		}
	};

	@Override
	protected void init() {
		back = (ImageView) findViewById(R.id.comment_freament_back);
		tvtitle = (TextView) findViewById(R.id.comment_freament_text);
		listview = (ListView) findViewById(R.id.activity_tab_myself_notilistview);
		tvtitle.setText("通知中心");
		tvtitle.setTextSize(19.0f);
		back.setOnClickListener(this);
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
