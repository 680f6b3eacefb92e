/*
 * Shows the lessons stored locally for one day, passed as the intent's "type" extra, and lets the
 * user open, remove, or switch the start reminder of each one. A tap opens the detail page. A long
 * press saves the row index in pos and opens a dialog whose choices start a worker thread:
 * collOrno asks the server to remove the lesson, and opentixiRunnable asks it to switch the
 * reminder. Each thread reports back through numbered messages handled in onMessage, which brings
 * the local database and the list in line and sets a new XuankeAdapter each time.
 */
package com.lordero.xuanke.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordero.xuanke.R;
import com.lordero.xuanke.adapter.XuankeAdapter;
import com.lordero.xuanke.apiStatus.ApiStatus;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.entity.XuankeEntity;
import com.lordero.xuanke.http.HttpAdress;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.DbUtils;
import com.lordero.xuanke.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 日历体二级列表
 */
public class LessionsDayActivity extends BaseActivity implements
		View.OnClickListener {
	private String title = "日期查询";
	private XuankeAdapter newAdapter;
	private ListView listview;
	private List<XuankeEntity> xuankeEntities = new ArrayList<XuankeEntity>();
	private TextView tvxianshi;
	private ImageView imgback;
	private LinearLayout noresult;
	private TextView resultText;
	private TextView tvTitle;
	/**
	 * Starts at 1 and is not reassigned in this class, so the reminder choice in the dialog stays
	 * clickable.
	 */
	private int type = 1;
	private boolean isNoData = false;
	private Dialog mDialog;
	/**
	 * Reminder state of the long-pressed row when its dialog opened, true for isWarn "1";
	 * opentixiRunnable reads it to pick which way to switch.
	 */
	private Boolean iswa = true;
	private String LessonId;
	private View view;
	/**
	 * Scroll position applied by result(); it stays 0 here, so the list opens at the top.
	 */
	private int ListPos;
	/**
	 * Row index set by the long press. The handler and opentixiRunnable both index xuankeEntities
	 * with it, so it must still point at the same row when the reply arrives.
	 */
	int pos;
	/**
	 * True while a removal or reminder request runs. A long press then opens no dialog, so pos and
	 * iswa stay those of the row the request is for.
	 */
	private boolean isRequesting = false;
	/**
	 * Lesson id that collOrno sends; the remove choice sets it just before starting that thread.
	 */
	private String id;
	private DbUtils lessionDao;

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 1:
			result();
			break;
		case 2:
			noresult();
			break;
		// Reply to a removal. Only status "1" removes the row, and only after the local delete
		// reports at least one deleted row, so the list and the database stay matched. Any other
		// status keeps the row and just shows the server's info.
		case 3:
			isRequesting = false;
			if (msg.obj != null) {
				ApiStatus apiStatus = (ApiStatus) msg.obj;
				if ("1".equals(apiStatus.getStatus())) {
					if (type == 1) {
						XuankeEntity lession2 = xuankeEntities.get(pos);
						if (XuankeDaoImpl.getInstance(LessionsDayActivity.this)
								.delColLessonById(lession2.getLessonId()) > 0) {
							xuankeEntities.remove(pos);
						}
					} else {
						XuankeEntity lession2 = xuankeEntities.get(pos);
						if (XuankeDaoImpl.getInstance(LessionsDayActivity.this)
								.delColLessonById(lession2.getLessonId()) > 0) {
							xuankeEntities.remove(pos);
						}
					}
				}
				Utils.Toastmsggrag(this, apiStatus.getInfo());
			}
			// The adapter is rebuilt on success and on refusal alike, so the list is always drawn
			// from the current xuankeEntities.
			newAdapter = new XuankeAdapter(LessionsDayActivity.this,
					xuankeEntities, false);
			listview.setAdapter(newAdapter);
			tvxianshi.setVisibility(View.VISIBLE);
			break;
		// Drops the row at pos with no request or database change; the size check keeps an empty
		// list from being indexed.
		case 4:
			if (xuankeEntities != null && xuankeEntities.size() > 0) {
				xuankeEntities.remove(pos);
				newAdapter = new XuankeAdapter(LessionsDayActivity.this,
						xuankeEntities, false);
				listview.setAdapter(newAdapter);
				tvxianshi.setVisibility(View.VISIBLE);
			}
			break;
		// Reminder switched off on the server (ty 0): the row's isWarn is set to match the local
		// update already done in opentixiRunnable.
		case 5:
			xuankeEntities.get(pos).setIsWarn("0");
			newAdapter = new XuankeAdapter(LessionsDayActivity.this,
					xuankeEntities, false);
			listview.setAdapter(newAdapter);
			tvxianshi.setVisibility(View.VISIBLE);
			break;
		// Reminder switched on (ty 1), the mirror of message 5.
		case 6:
			xuankeEntities.get(pos).setIsWarn("1");
			newAdapter = new XuankeAdapter(LessionsDayActivity.this,
					xuankeEntities, false);
			listview.setAdapter(newAdapter);
			tvxianshi.setVisibility(View.VISIBLE);
			break;
		// Final report of either request: clears isRequesting so long presses open the dialog
		// again, then shows the text. After a reminder switch it arrives right after message 5 or
		// 6.
		case 7:
			isRequesting = false;
			String msgString = (String) msg.obj;
			Utils.Toastmsggrag(this, msgString);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("info", "laivvvv" + Utils.getCurrentTimen());
		setContentView(R.layout.comment_activity_result);
	}

	@Override
	protected void init() {
		Log.i("info", "lai" + Utils.getCurrentTimen());
		imgback = (ImageView) findViewById(R.id.comment_freament_back);
		listview = (ListView) findViewById(R.id.activity_search_result_listview);
		imgback.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.comment_freament_text);
		tvTitle.setText(title);
		resultText = (TextView) findViewById(R.id.activity_search_result_textview);
		tvxianshi = (TextView) findViewById(R.id.xianshi);
		resultText.setVisibility(View.GONE);
		noresult = (LinearLayout) findViewById(R.id.activity_search_result_noimgview);
		tvTitle.setTextSize(19.0f);
		setlist();
		Log.i("info", "lai end" + Utils.getCurrentTimen());
	}

	private void setlist() {
		// The day key arrives under the extra named "type". A null or empty value leaves the list
		// empty, and the no-result view is shown.
		String day = this.getIntent().getStringExtra("type");
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				try {
					MobclickAgent.onEvent(LessionsDayActivity.this,
							"action_in_detail_normal", "日历课程列表");
					// Looks the lesson up by the tapped index, so the adapter and xuankeEntities
					// must hold the same rows; any exception is only printed.
					Utils.getIntent(LessionsDayActivity.this,
							xuankeEntities.get(arg2).getLessonId(),
							Xin_DatilsActivity.class);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if (isRequesting) {
					return true;
				}
				pos = arg2;
				showlongdialog(arg2, xuankeEntities.get(arg2).getIsWarn());
				return true;
			}
		});

		if (day != null && !"".equals(day)) {
			xuankeEntities = XuankeDaoImpl.getInstance(this)
					.readColLessonByDay(day);

		}
		if (xuankeEntities.size() > 0) {
			result();
		} else {
			noresult();
		}
	}

	private void noresult() {
		noresult.setVisibility(View.VISIBLE);
		listview.setVisibility(View.GONE);
		tvxianshi.setVisibility(View.GONE);
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the list with a fresh adapter and scrolls to ListPos. The isNoData branch uses view
	 * and is skipped while isNoData stays false, as it does in this class.
	 */
	private void result() {
		noresult.setVisibility(View.GONE);
		listview.setVisibility(View.VISIBLE);
		tvxianshi.setVisibility(View.VISIBLE);
		if (isNoData) {
			view.setVisibility(View.GONE);
		}

		newAdapter = new XuankeAdapter(this, xuankeEntities, false);
		listview.setAdapter(newAdapter);
		listview.requestLayout();
		tvxianshi.setVisibility(View.VISIBLE);
		listview.setSelection(ListPos);
	}

	Runnable collOrno = new Runnable() {

		@Override
		public void run() {
			Looper.prepare();
			// Falls back to user id 1 when no user id is stored. Otherwise the stored id, used even
			// when this run's start did not log in again, must parse as an integer.
			int useid = 1;
			if (!Utils.readUserid(LessionsDayActivity.this).equals("")) {
				useid = Integer.valueOf(Utils.readUserid(LessionsDayActivity.this));
			}
			// Sends the lesson id held in the field id, which the UI thread sets before this
			// thread starts. A null reply is reported as message 7 with a network hint, so
			// isRequesting is cleared either way.
			String url = HttpAdress.ColllessOrDis(useid, id, 0);
			ApiStatus api = Parse.Service(null, url, null, ApiStatus.class);
			if (api != null) {
				Utils.message2(3, api, handler);
			} else {
				Utils.message(7, "检查网络", handler);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_freament_back:
			finish();
			break;
		}
	}

	/**
	 * Builds the dialog from choice_img. The second choice's label and iswa follow iswall, where
	 * "1" means the reminder is on; for example, isWarn "1" sets iswa to true and the label offers
	 * to turn reminders off.
	 */
	private void showlongdialog(final int position, String iswall) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.choice_img,
				null);
		TextView del = (TextView) view.findViewById(R.id.chioce_img_ph);
		TextView open = (TextView) view.findViewById(R.id.chioce_img_pic);
		del.setText("从课表中移除该课程");
		del.setTextColor(getResources().getColor(R.color.black1));
		if (iswall.equals("1")) {
			iswa = true;
			open.setText("关闭开课提醒功能");
		} else {
			iswa = false;
			open.setText("启用开课提醒功能");
		}
		open.setTextColor(getResources().getColor(R.color.black1));
		del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reads the row's lesson id before the thread starts, so collOrno sends this row's
				// id.
				id = xuankeEntities.get(position).getLessonId();

				isRequesting = true;
				new Thread(collOrno) {
				}.start();
				// The list is still unchanged here; the row only leaves once the reply is handled
				// in message 3.
				newAdapter.notifyDataSetChanged();
				mDialog.dismiss();

			}
		});
		if (type == 1) {
			open.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					LessonId = xuankeEntities.get(position).getLessonId();
					isRequesting = true;
					new Thread(opentixiRunnable) {
					}.start();
					newAdapter.notifyDataSetChanged();
					mDialog.dismiss();
				}
			});
		} else {
			open.setTextColor(getResources().getColor(R.color.huise));
			open.setClickable(false);
		}
		builder.setView(view);
		builder.setInverseBackgroundForced(true);
		mDialog = builder.create();
		mDialog.show();
		mDialog.setCancelable(true);
	}

	Runnable opentixiRunnable = new Runnable() {

		@Override
		public void run() {
			Looper.prepare();
			// Maps the state at dialog time to the request: reminder on (iswa true) sends ty 0 to
			// turn it off, and reminder off sends ty 1. Trace for isWarn "1": ty is 0, status "1"
			// stores alert false, message 5 sets isWarn "0", then message 7 shows "操作成功" and
			// clears isRequesting.
			int ty = 1;
			if (iswa) {
				ty = 0;
			} else {
				ty = 1;
			}
			String url = HttpAdress.kaike(
					Integer.valueOf(Utils.readUserid(LessionsDayActivity.this)),
					LessonId, ty);
			ApiStatus apiStatus = Parse.Service(null, url, null,
					ApiStatus.class);
			String str = "操作失败";
			if (apiStatus != null) {
				// Only status "1" touches the database. Any other status, or a null reply, leaves
				// the row as it is and is reported through message 7 alone.
				if (apiStatus.getStatus().equals("1")) {
					str = "操作成功";
					if (ty == 0) {
						if (type == 1) {
							XuankeDaoImpl.getInstance(LessionsDayActivity.this)
									.updateColLessonAlertStatus(
											xuankeEntities.get(pos)
													.getLessonId(), false);

						} else {
							XuankeDaoImpl.getInstance(LessionsDayActivity.this)
									.updateColLessonAlertStatus(
											xuankeEntities.get(pos)
													.getLessonId(), false);
						}
						Utils.message(5, str, handler);
					} else {
						if (type == 1) {
							XuankeDaoImpl.getInstance(LessionsDayActivity.this)
									.updateColLessonAlertStatus(
											xuankeEntities.get(pos)
													.getLessonId(), true);
						} else {
							XuankeDaoImpl.getInstance(LessionsDayActivity.this)
									.updateColLessonAlertStatus(
											xuankeEntities.get(pos)
													.getLessonId(), true);
						}
						Utils.message(6, str, handler);
					}
				}
			} else {
				str = "检查网络";
			}
			Utils.message(7, str, handler);
		}
	};

}
