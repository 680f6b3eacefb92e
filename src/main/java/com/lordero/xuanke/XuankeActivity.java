/*
 * Shows the signed-in user's saved lessons in two tabs and a five-month calendar pager that marks
 * the days with lessons. The 未开始 tab lists lessons read from the local store with type 1, and the
 * 已过期 tab lists those read with type 0. onResume calls loadData, which reads both lists through
 * setData, collects their start dates into listAllPrice and list2, and then builds or redraws the
 * calendar pages, whose cells read those date lists. Screen updates go through onMessage by
 * message code. The worker runnables collOrno and opentixiRunnable call the server and post codes
 * 3, 5, 6 or 7 back. The field type picks which list the handlers, row clicks and long-press
 * dialog use, and isshowing records whether rightSet last opened or closed the calendar.
 */
package com.lordero.xuanke;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordero.xuanke.activity.LessionsDayActivity;
import com.lordero.xuanke.activity.Xin_DatilsActivity;
import com.lordero.xuanke.adapter.ViewPagerAdapter;
import com.lordero.xuanke.adapter.XuankeAdapter;
import com.lordero.xuanke.apiStatus.ApiStatus;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.entity.XuankeEntity;
import com.lordero.xuanke.http.HttpAdress;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.DbUtils;
import com.lordero.xuanke.utils.Utils;
import com.lordero.xuanke.view.ScrollDisabledListView;
import com.lordero.xuanke.view.VerticalScrollView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 选课界面<br>
 * @title: 选课
 */
@SuppressLint({ "SimpleDateFormat", "ShowToast" })
public class XuankeActivity extends BaseActivity implements OnClickListener {

	private TextView tvTilte; // 标题
	private TextView tvright, xianshi, tvtabone, tvtabtwo, tvNOdata; // 右边按钮
	ViewPager viewPager;
	VerticalScrollView mysScrollView;
	private ScrollDisabledListView listview;
	private LinearLayout lineawork, linear, lisdimiss, linwhite,
			includeline;// 下边布局
	// True while the calendar area lisdimiss is visible; rightSet flips it, and the touch
	// listeners close the calendar only while it is true.
	private boolean isshowing = true;
	private boolean isyou = false;
	// Becomes true once today's cell has been drawn or any day is tapped; until then, drawing
	// today's cell also puts its TextView into views.
	private boolean iss = false;
	int i = 0;
	// Holds the day cell tapped last, or today's cell before any tap; clickDate appends the new
	// cell and drops the first entry, so the list keeps one element.
	private List<TextView> views = new ArrayList<TextView>();
	private List<TextView> viewas = new ArrayList<TextView>();

	public static final String MAIN_ACTIVITY_CLICK_DATE = "main_click_date";
	// Tag key under which each day cell keeps its day-of-month int.
	private final int DAY_TAG_ACTION = R.id.tag_first;
	// Tag key under which each day cell keeps the {year, month, day, yyyy-MM-dd} array built by
	// getPressDay.
	private final int DAY_TAG_DATE = R.id.tag_second;

	// Copied from the long-pressed lesson's reminder flag; true means the reminder is on, so
	// opentixiRunnable asks the server to turn it off.
	private Boolean iswa = true;
	DateSelectorAdapter dateAdapter;
	private List<View> lists;
	XuankeAdapter lessonAdapter;
	private DbUtils lessionDao;
	// Lesson id chosen in the remove dialog, read by collOrno when its thread starts.
	private String id;
	private Dialog mDialog;
	String sb = new String();
	// 1 selects the 未开始 tab and entity1; any other value, set to 2 by the second tab, selects
	// entity2.
	int type = 1;// 状态
	// LessonId is the lesson whose reminder is toggled; day is a date string, set first by
	// Utils.getDay and then by each calendar tap.
	private String LessonId, day;
	// Lessons read with type 1 (未开始); loadData replaces this list on each load.
	private List<XuankeEntity> entity1 = new ArrayList<XuankeEntity>();
	// Lessons read with type 0 (已过期).
	private List<XuankeEntity> entity2 = new ArrayList<XuankeEntity>();

	// setLissionData points these at the same list objects as entity1 and entity2 when those are
	// non-empty.
	private List<XuankeEntity> listentity = new ArrayList<XuankeEntity>();
	private List<XuankeEntity> listentity2 = new ArrayList<XuankeEntity>();
	// Message 4 shows this list when it has entries, and otherwise shows the no-data text.
	private List<XuankeEntity> entity = new ArrayList<XuankeEntity>();

	private boolean istag = false;

	// Date part of each 未开始 lesson's start time, in entity1 order; list2 holds the same for
	// expired lessons. Calendar cells search both lists.
	List<String> listAllPrice = new ArrayList<String>();
	List<String> list2 = new ArrayList<String>();

	private int pos;
	// Keeps the logged-in path to one initPage call; later loads only redraw the existing pages.
	private boolean isFirst = true;

	// Raw Y recorded on each touch-down by both touch listeners.
	int downy = 0;
	int movey = 0;

	public XuankeActivity() {
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_xuanke2); // 设置
	}

	@Override
	public void onMessage(Message msg) {
		// Dispatches on msg.what: -1 and 0 show a tab's list, 1 follows a calendar tap, 2 shows
		// the no-data view, 3 is the remove reply, 4 shows entity, 5 and 6 turn a reminder off or
		// on, and 7 toasts text.
		switch (msg.what) {
		// Shows the 已过期 list after the second tab is chosen. The counts and empty text change only
		// when a user id is stored.
		case -1:
			listview.setVisibility(View.VISIBLE);
			lessonAdapter = new XuankeAdapter(XuankeActivity.this, entity2, false);
			tvtabone.setTextColor(getResources().getColor(R.color.bj));
			listview.setAdapter(lessonAdapter);
			if (!Utils.readUserid(XuankeActivity.this).equals("")) {
				if (entity2 != null && entity2.size() > 0) {
					xianshi.setVisibility(View.VISIBLE);
					xianshi.setText("已显示所有课程");
					tvNOdata.setVisibility(View.GONE);
				} else {
					// INVISIBLE keeps the empty text's space in the layout, and its height is set
					// to the scroll view's height less 40 px so the empty tab still fills the
					// area.
					tvNOdata.setVisibility(View.INVISIBLE);
					tvNOdata.setHeight(mysScrollView.getHeight() - 40);
				}
			}
			break;
		// Shows the 未开始 list after the first tab is chosen, with the same empty handling as case
		// -1.
		case 0:
			listview.setVisibility(View.VISIBLE);
			lessonAdapter = new XuankeAdapter(XuankeActivity.this, entity1, false);
			tvtabtwo.setTextColor(getResources().getColor(R.color.bj));
			listview.setAdapter(lessonAdapter);
			if (!Utils.readUserid(XuankeActivity.this).equals("")) {
				if (entity1 != null && entity1.size() > 0) {
					xianshi.setVisibility(View.VISIBLE);
					xianshi.setText("已显示所有课程");
					tvNOdata.setVisibility(View.GONE);
				} else {
					tvNOdata.setVisibility(View.INVISIBLE);
					tvNOdata.setHeight(mysScrollView.getHeight() - 40);
				}
			}
			break;
		// Sent after a calendar tap. It shows the list of the current tab, and shows the empty
		// text only when both lists are empty.
		case 1:
			listview.setVisibility(View.VISIBLE);
			if (type == 1) {
				lessonAdapter = new XuankeAdapter(XuankeActivity.this, entity1,
						false);
				tvtabtwo.setTextColor(getResources().getColor(R.color.bj));
			} else {
				lessonAdapter = new XuankeAdapter(XuankeActivity.this, entity2,
						false);
				tvtabone.setTextColor(getResources().getColor(R.color.bj));
			}
			listview.setAdapter(lessonAdapter);
			if (!Utils.readUserid(XuankeActivity.this).equals("")) {
				if (entity1 != null && entity1.size() > 0) {
					xianshi.setVisibility(View.VISIBLE);
					xianshi.setText("已显示所有课程");
					tvNOdata.setVisibility(View.GONE);
				}
				if (entity2 != null && entity2.size() > 0) {
					xianshi.setVisibility(View.VISIBLE);
					xianshi.setText("已显示所有课程");
					tvNOdata.setVisibility(View.GONE);
				}
				if ((entity1 == null || entity1.size() == 0)
						&& (entity2 == null || entity2.size() == 0)) {
					tvNOdata.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 2:// 没数据
			tvNOdata.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
			xianshi.setVisibility(View.GONE);
			break;
		case 3:// 长按刷新
			// msg.obj is the parsed server reply and the Bundle holds the lesson id, both put
			// there by collOrno.
			Object obj = msg.obj;
			if (obj == null) {
				break;
			}
			ApiStatus apiStatus = (ApiStatus) obj;
			// Status "1" means the server accepted the removal. The row is dropped only if the
			// local delete also removed a row. The server's info is toasted either way.
			// The removed lesson is looked up by the id the reply carries, in whichever list holds
			// it; the list of the tab now shown is then rebuilt.
			if ("1".equals(apiStatus.getStatus())) {
				XuankeEntity lession = findLession(entity1, msg.getData().getString("id"));
				if (lession != null) {
					int ID = XuankeDaoImpl.getInstance(this)
							.delColLessonById(lession.getLessonId());
					// delColLessonById returns the number of rows it deleted locally; at 0 the
					// list and the screen stay as they were.
					if (ID > 0) {
						entity1.remove(lession);
						lessonAdapter = new XuankeAdapter(XuankeActivity.this,
								type == 1 ? entity1 : entity2, false);
						listview.setAdapter(lessonAdapter);
						xianshi.setVisibility(View.VISIBLE);
						// Updates both tab counts, and hides the day's calendar mark when no
						// lesson in either list still falls on that day.
						reflshDate(lession);
					}

				} else {
					lession = findLession(entity2, msg.getData().getString("id"));
					// A lesson found in neither list gives ID 0, so only the server's info is
					// toasted.
					int ID = lession == null ? 0 : XuankeDaoImpl.getInstance(this)
							.delColLessonById(lession.getLessonId());
					if (ID > 0) {
						entity2.remove(lession);
						lessonAdapter = new XuankeAdapter(XuankeActivity.this,
								type == 1 ? entity1 : entity2, false);
						listview.setAdapter(lessonAdapter);
						xianshi.setVisibility(View.VISIBLE);
						reflshDate(lession);
					}
				}
			}
			Utils.Toastmsggrag(this, apiStatus.getInfo());
			break;
		case 4:// 无数据
			// Adapter and visibility change here, and the layout is requested again below so the
			// container re-measures for the new list height.
			if (entity != null && entity.size() > 0) {
				lessonAdapter = new XuankeAdapter(XuankeActivity.this, entity,
						false);
				listview.setAdapter(lessonAdapter);
				xianshi.setVisibility(View.VISIBLE);
			} else {
				listview.setVisibility(View.GONE);
				xianshi.setVisibility(View.GONE);
				tvNOdata.setVisibility(View.VISIBLE);
			}
			// Makes the outer layout measure again after the list's rows changed.
			linwhite.requestLayout();
			break;
		case 5:
			// Only the 未开始 list's lessons have reminders.
			XuankeEntity warnOff = findLession(entity1, (String) msg.obj);
			if (warnOff != null) {
				warnOff.setIsWarn("0");
			}
			if (type == 1) {
				lessonAdapter = new XuankeAdapter(XuankeActivity.this, entity1,
						false);
				listview.setAdapter(lessonAdapter);
				xianshi.setVisibility(View.VISIBLE);
				break;
			} else {
				lessonAdapter = new XuankeAdapter(XuankeActivity.this, entity2,
						false);
				listview.setAdapter(lessonAdapter);
				xianshi.setVisibility(View.VISIBLE);
			}
			linwhite.requestLayout();
			break;
		case 6:
			// Turns the reminder on: mirrors case 5, setting the flag to "1" and redrawing the
			// current tab.
			XuankeEntity warnOn = findLession(entity1, (String) msg.obj);
			if (warnOn != null) {
				warnOn.setIsWarn("1");
			}
			if (type == 1) {
				lessonAdapter = new XuankeAdapter(XuankeActivity.this, entity1,
						false);
				listview.setAdapter(lessonAdapter);
				xianshi.setVisibility(View.VISIBLE);
			} else {
				lessonAdapter = new XuankeAdapter(XuankeActivity.this, entity2,
						false);
				listview.setAdapter(lessonAdapter);
				xianshi.setVisibility(View.VISIBLE);
			}
			linwhite.requestLayout();
			break;
		case 7:
			// Toast text sent by both worker runnables, such as the result of a reminder toggle or
			// 检查网络.
			String msgString = (String) msg.obj;
			Utils.Toastmsggrag(this, msgString);
			break;
		default:
			break;
		}
	}

	@Override
	protected void init() {
		tvTilte = (TextView) findViewById(R.id.comment_freament_text);
		xianshi = (TextView) findViewById(R.id.xianshi);
		listview = (ScrollDisabledListView) findViewById(R.id.activity_tab_xuanke_listview);
		tvright = (TextView) findViewById(R.id.comment_freament_right);
		tvtabone = (TextView) findViewById(R.id.comment_top_tab_one);
		tvtabtwo = (TextView) findViewById(R.id.comment_top_tab_two);
		lisdimiss = (LinearLayout) findViewById(R.id.dimiss);
		linwhite = (LinearLayout) findViewById(R.id.linwhitl);
		includeline = (LinearLayout) findViewById(R.id.includeline);
		linwhite.setBackgroundColor(getResources().getColor(R.color.huise));
		includeline.setBackgroundColor(getResources().getColor(R.color.white));
		tvTilte.setText("我的课表");
		tvTilte.setTextSize(19);
		tvright.setVisibility(View.VISIBLE);
		tvright.setText("日历");
		tvtabone.setText("未开始( 0 )");
		tvtabtwo.setText("已过期( 0 )");

		tvNOdata = (TextView) findViewById(R.id.nousedid);
		tvNOdata.setBackgroundColor(getResources().getColor(R.color.huise));
		tvNOdata.setVisibility(View.GONE);
		Drawable drawable = getResources()
				.getDrawable(R.drawable.img_xunake_up);
		tvright.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
				null);
		tvright.setCompoundDrawablePadding(5);
		day = Utils.getDay(this);
		// The second call overrides the first, so the first tab starts with white text, matching
		// its selected background.
		tvtabone.setTextColor(getResources().getColor(R.color.bj));
		tvtabone.setTextColor(getResources().getColor(R.color.white));
		tvtabtwo.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.text_bj_no1));
		tvtabone.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.text_bj_yes));
		tvright.setOnClickListener(this);
		initlis();// 初始化监听器

		getResources().getDrawable(R.drawable.img_xunake_up);
		mysScrollView = (VerticalScrollView) findViewById(R.id.myscrollview);
		// Closes the calendar when the finger moves up by more than a thirtieth of the screen
		// height from the gesture's first move. Returning false lets the scroll view still scroll.
		mysScrollView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
				int width = wm.getDefaultDisplay().getWidth();
				int heige = wm.getDefaultDisplay().getHeight();
				// Example: on a 1920 px tall screen the limit is 64; a first move at raw Y 800
				// followed by one at 730 gives 70, which closes an open calendar.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 获取手指放下时的y 值.
					downy = (int) event.getRawY();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// 获取手指抬起时的y值.
					int dx = (int) event.getRawY();
					posin = 0;
					break;
				case MotionEvent.ACTION_MOVE:
					// 上滑超过屏幕高度的1/30时收起日历
					int moveheigit = (int) event.getRawY();
					// pos1 collects the raw Y of each move in the gesture, so pos1[0] is the first
					// move. posin returns to 0 on ACTION_UP or ACTION_CANCEL.
					// Only pos1[0] is read, so a drag longer than the array keeps its last slot.
					pos1[Math.min(posin, pos1.length - 1)] = moveheigit;
					posin++;
					if (pos1[0] - moveheigit > (heige / 30)) {
						if (isshowing) {
							rightSet();
						}
					}
					break;
				}
				return false;
			}
		});
	}

	// Reads both lists from the local store, sets the tab counts, fills the date lists the
	// calendar reads, and shows the 未开始 list in the list view.
	private void setData() {

		entity1 = XuankeDaoImpl.getInstance(this).readColLessonByType(1);
		entity2 = XuankeDaoImpl.getInstance(this).readColLessonByType(0);
		if (entity1 != null && entity1.size() > 0) {
			tvtabone.setText("未开始( " + entity1.size() + " )");
			xianshi.setVisibility(View.VISIBLE);
			xianshi.setText("已显示所有课程");
			tvNOdata.setVisibility(View.GONE);
		} else {
			tvtabone.setText("未开始( 0 )");
		}
		if (entity2 != null && entity2.size() > 0) {
			tvtabtwo.setText("已过期( " + entity2.size() + " )");
			xianshi.setVisibility(View.VISIBLE);
			xianshi.setText("已显示所有课程");
			tvNOdata.setVisibility(View.GONE);
		} else {
			tvtabtwo.setText("已过期( 0 )");
		}
		// Must run before the calendar cells draw, because getView marks days from listAllPrice
		// and list2.
		setLissionData();
		lessonAdapter = new XuankeAdapter(XuankeActivity.this, entity1, false);
		listview.setAdapter(lessonAdapter);
	}

	// Reloads lists and calendar: clears the date lists, opens the calendar, reads the lists when
	// a user id is stored, and then builds or redraws the pager.
	public void loadData() {
		// setLissionData only appends, so without clearing, each reload would repeat every date.
		listAllPrice.clear();
		list2.clear();
		// With isshowing false, rightSet takes its opening branch, so every load leaves the
		// calendar open.
		isshowing = false;
		rightSet();
		if (!Utils.readUserid(this).equals("")) {
			listview.setVisibility(View.VISIBLE);
			setData();
		} else {
			// Logged out: both tabs show zero, the list is hidden and the empty text is shown.
			entity1 = new ArrayList<XuankeEntity>();
			entity2 = new ArrayList<XuankeEntity>();
			tvtabone.setText("未开始( " + entity1.size() + " )");
			tvtabtwo.setText("已过期( " + entity2.size() + " )");
			listview.setVisibility(View.GONE);
			xianshi.setVisibility(View.GONE);
			tvNOdata.setVisibility(View.VISIBLE);
		}
		// When logged in, the pager is built once and its days redrawn on later loads. When logged
		// out, it is rebuilt on every load.
		if (!Utils.readUserid(this).equals("")) {
			if (isFirst) {
				initPage();
				isFirst = false;
			} else {
				// Each of the five pages' grid adapters redraws its cells against the date lists
				// just refilled.
				for (View page : lists) {
					((BaseAdapter) ((GridView) page.findViewById(R.id.grid_view)).getAdapter()).notifyDataSetChanged();
				}
			}
		} else {
			initPage();
		}
	}

	/**
	 * 初始化监听器
	 * 
	 * @return void
	 */
	private void initlis() {
		// Both tabs share the activity's onClick; row clicks open the details screen for the
		// lesson at that row of the current tab's list.
		tvtabone.setOnClickListener(this);
		tvtabtwo.setOnClickListener(this);
		listview.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				if (type == 1) {
					MobclickAgent.onEvent(XuankeActivity.this,
							"action_in_detail_normal", "课表未开始");
					Utils.getIntent(XuankeActivity.this,
							entity1.get(arg2).getLessonId(),
							Xin_DatilsActivity.class);
				} else {
					MobclickAgent.onEvent(XuankeActivity.this,
							"action_in_detail_normal", "课表已结束");
					Utils.getIntent(XuankeActivity.this,
							entity2.get(arg2).getLessonId(),
							Xin_DatilsActivity.class);
				}
			}
		});
		listview.setOnItemLongClickListener(new OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Keeps the pressed row and opens the dialog with that lesson's reminder flag. Any
				// exception, such as a row index outside the list, is swallowed, and no dialog
				// appears.
				try {
					pos = arg2;
					if (type == 1) {
						showlongdialog(arg2, entity1.get(arg2).getIsWarn());
					} else {
						showlongdialog(arg2, entity2.get(arg2).getIsWarn());
					}
				} catch (Exception e) {

				}
				// Returning true consumes the long press, so it does not also count as a row
				// click.
				return true;
			}
		});
		// Closes the calendar once the finger has moved up more than 5 px from the gesture's first
		// move. It shares pos1 and posin with the scroll view's listener.
		listview.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
				int width = wm.getDefaultDisplay().getWidth();
				int heige = wm.getDefaultDisplay().getHeight();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 获取手指放下时的y 值.
					downy = (int) event.getRawY();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// 获取手指抬起时的y值.
					int dx = (int) event.getRawY();
					posin = 0;
					break;
				case MotionEvent.ACTION_MOVE:
					// 上滑超过5像素时收起日历
					int moveheigit = (int) event.getRawY();
					// Only pos1[0] is read, so a drag longer than the array keeps its last slot.
					pos1[Math.min(posin, pos1.length - 1)] = moveheigit;
					posin++;
					if (pos1[0] - moveheigit > 5) {
						if (isshowing) {
							rightSet();
						}
					}
					break;
				}
				return false;
			}
		});
	}

	// Runs on a worker thread started by the dialog's remove option, asks the server to remove
	// lesson id from the user's table, and hands the result to onMessage.
	Runnable collOrno = new Runnable() {

		@Override
		public void run() {
			Looper.prepare();
			// The reply names the lesson it removed, as the tab or the pressed row may change meanwhile.
			String lessonId = id;
			int useid = 1;
			// Falls back to user 1 when no user id is stored. Otherwise the stored id, used even when
			// this run's start did not log in again, must hold digits, or Integer.valueOf throws.
			if (!Utils.readUserid(XuankeActivity.this).equals("")) {
				useid = Integer.valueOf(Utils.readUserid(XuankeActivity.this));
			}
			String url = HttpAdress.ColllessOrDis(useid, lessonId, 0);
			// A null reply means the request or parse failed; the user then gets the 检查网络 toast
			// through message 7.
			ApiStatus api = Parse.Service(null, url, null, ApiStatus.class);
			if (api != null) {
				// The reply object rides as msg.obj, and the lesson id goes in the Bundle that
				// case 3 reads.
				Message reply = handler.obtainMessage(3, api);
				reply.getData().putString("id", lessonId);
				reply.sendToTarget();
			} else {
				Utils.message(7, "检查网络", handler);
			}
		}
	};

	/**
	 * 长按
	 * 
	 * @param arg2
	 * @param iswall
	 * @return void
	 */
	private void showlongdialog(final int arg2, String iswall) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.choice_img, null);
		TextView del = (TextView) view.findViewById(R.id.chioce_img_ph);
		TextView open = (TextView) view.findViewById(R.id.chioce_img_pic);

		del.setText("从课表中移除该课程");
		del.setTextColor(getResources().getColor(R.color.black2));
		// A null flag would throw here; the long-press listener catches that and no dialog is
		// shown.
		if (iswall.equals("1")) {
			// Records the current reminder state so opentixiRunnable knows which way to switch it.
			iswa = true;
			open.setText("关闭开课提醒功能");
		} else {
			iswa = false;
			open.setText("启用开课提醒功能");
		}
		open.setTextColor(getResources().getColor(R.color.black2));
		del.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (type == 1) {
					id = entity1.get(arg2).getLessonId();
				} else {
					id = entity2.get(arg2).getLessonId();
				}
				new Thread(collOrno) {
				}.start();
				mDialog.dismiss();

			}
		});
		if (type == 1) {
			open.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					LessonId = entity1.get(arg2).getLessonId();
					new Thread(opentixiRunnable) {
					}.start();
					// Redraws at once, before the worker finishes; the row's new state comes later
					// through message 5 or 6.
					lessonAdapter.notifyDataSetChanged();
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_freament_right:
			MobclickAgent.onEvent(this, "action_click_calendar", "日历");
			rightSet();
			break;
		case R.id.comment_top_tab_one:
			MobclickAgent.onEvent(this, "action_click_calendar", "未开始");
			type = 1;
			tvtabone.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.text_bj_yes));
			tvtabtwo.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.text_bj_no1));

			tvtabone.setTextColor(getResources().getColor(R.color.white));
			tvtabtwo.setTextColor(getResources().getColor(R.color.bj));
			handler.obtainMessage(0).sendToTarget();
			break;
		case R.id.comment_top_tab_two:
			MobclickAgent.onEvent(this, "action_click_calendar", "已结束");
			type = 2;
			tvtabone.setTextColor(getResources().getColor(R.color.bj));
			tvtabtwo.setTextColor(getResources().getColor(R.color.white));
			tvtabone.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.text_bj_no1));
			tvtabtwo.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.text_bj_yes));
			handler.obtainMessage(-1).sendToTarget();
			break;
		}
	}

	// Runs on a worker thread and reports back through handler. Message 5 or 6 updates the row of
	// the lesson id it carries, and message 7 always follows with the toast text.
	Runnable opentixiRunnable = new Runnable() {

		@Override
		public void run() {
			Looper.prepare();
			// The lesson of this request, whatever the tab or the pressed row becomes meanwhile.
			String lessonId = LessonId;
			String msg;
			int ty = 0;
			String url;
			// Reminder on (iswa true) sends ty 0 to turn it off, which updates the stored alert to
			// false and posts 5. Off sends ty 1, which stores true and posts 6.
			if (iswa) {
				ty = 0;
			} else {
				ty = 1;
			}
			// No fallback user id is used here, so the stored id has to parse as an integer.
			url = HttpAdress.kaike(Integer.valueOf(Utils
					.readUserid(XuankeActivity.this)), lessonId, ty);
			ApiStatus apiStatus = Parse.Service(null, url, null,
					ApiStatus.class);
			if (apiStatus != null) {
				// Local state changes only on status "1"; any other status only toasts 操作失败.
				if (apiStatus.getStatus().equals("1")) {
					msg = "操作成功";
					if (ty == 0) {
						XuankeDaoImpl.getInstance(XuankeActivity.this)
								.updateColLessonAlertStatus(lessonId, false);
						Utils.message(5, lessonId, handler);
					} else {
						XuankeDaoImpl.getInstance(XuankeActivity.this)
								.updateColLessonAlertStatus(lessonId, true);
						Utils.message(6, lessonId, handler);
					}

				} else {
					msg = "操作失败";
				}
			} else {
				msg = "检查网络";
			}
			Utils.message(7, msg, handler);
		}

	};

	@Override
	protected void onResume() {
		if (mysScrollView != null) {
			mysScrollView.scrollTo(0, 0);
			mysScrollView.scrollBy(0, 0);
			mysScrollView.setClipChildren(true);
			mysScrollView.setBackgroundColor(getResources().getColor(
					R.color.huise));
		}
		if (tvtabone != null && tvtabtwo != null) {
			// loadData shows the first tab's list, so the first tab is the one selected.
			type = 1;
			tvtabtwo.setTextColor(getResources().getColor(R.color.bj));
			tvtabone.setTextColor(getResources().getColor(R.color.white));
			tvtabtwo.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.text_bj_no1));
			tvtabone.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.text_bj_yes));
		}
		if (includeline != null) {
			includeline.setBackgroundColor(getResources()
					.getColor(R.color.white));
		}
		loadData();
		super.onResume();
	}

	@SuppressLint("NewApi")
	private void rightSet() {
		Drawable drawable;
		if (isshowing) {
			drawable = getResources().getDrawable(R.drawable.img_xunake_down);
			isshowing = false;
			lisdimiss.setVisibility(View.GONE);
		} else {
			drawable = getResources().getDrawable(R.drawable.img_xunake_up);
			lisdimiss.setVisibility(View.VISIBLE);
			isshowing = true;
			if (mysScrollView != null) {
				mysScrollView.scrollTo(0, 0);
				mysScrollView.setClipChildren(true);
			}
		}
		linwhite.requestLayout();
		tvright.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
				null);
		tvright.setCompoundDrawablePadding(5);
	}
	
	// Builds five grid pages, one for each month from the current one to four months ahead, and
	// sets the pager height to 230 dp. dateAdapter ends up holding the last page's adapter, and
	// lists keeps every page for later redraws.
	private void initPage() {
		istag = true;
		lists = new ArrayList<View>();
		for (int i = 0; i < 5; i++) {
			LinearLayout linear = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.view_pager_item, null);
			GridView gv = (GridView) linear.findViewById(R.id.grid_view);
			dateAdapter = new DateSelectorAdapter(this, i, gv);
			gv.setAdapter(dateAdapter);
			lists.add(linear);
		}
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();
		int hh = 230;
		viewPager.getLayoutParams().height = Utils.dip2px(this, hh);
		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(lists);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPagerChangeListener());
	}

	private int currentIndex;

	/**
	 * 
	 * 设置当前的引导页
	 */
	private void setCurDot(int positon) {
		// Ignores pages outside 0..4 and repeats of the current page; otherwise it only records
		// the page index.
		if (positon < 0 || positon > 5 - 1 || currentIndex == positon) {
			return;
		}
		currentIndex = positon;
	}

	class ViewPagerChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int postion) {
		}

		@Override
		public void onPageSelected(int position) {
			WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
			int height = wm.getDefaultDisplay().getHeight();
			viewPager.getLayoutParams().height = Utils.dip2px(
					XuankeActivity.this, 230);
			viewPager.requestLayout();
			setCurDot(position);
		}
	}

	// Grid adapter for one month. data holds a "year-month-day" string per cell, with a zero-based
	// month as Calendar gives it, in Sunday-first weeks padded with days from the months on either
	// side.
	class DateSelectorAdapter extends BaseAdapter {
		private Context context = null;
		private String[] data;
		private int year = 0;
		private int month = 0;
		private int currentyear = 0;
		private int currentmonth = 0;
		private int currentday = 0;
		private Resources r;
		private GridView gv;

		public DateSelectorAdapter(Context context, int offset, GridView gv) {
			this.context = context;
			r = context.getResources();
			this.gv = gv;
			this.monthChanged(offset);
		}

		/**
		 * Moves from the current month by offset months. Example: month 10 (November) with offset
		 * 3 gives calcMonth 13, and one loop pass gives month 1 of the next year. Only offset 0
		 * records today's date, so only the first page can highlight today.
		 */
		public void monthChanged(int offset) {
			Calendar sys = new GregorianCalendar();
			year = sys.get(Calendar.YEAR);
			month = sys.get(Calendar.MONTH);
			if (offset == 0) {
				currentyear = year;
				currentmonth = month;
				currentday = sys.get(Calendar.DATE);
			}

			int calcMonth = month + offset;
			if (calcMonth < 0) {
				for (int tempMonth = calcMonth; tempMonth < 0; tempMonth += 12) {
					month = tempMonth + 12;
					year--;
				}
			} else if (calcMonth >= 12) {
				for (int tempMonth = calcMonth; tempMonth >= 12; tempMonth -= 12) {
					month = tempMonth - 12;
					year++;
				}
			} else {
				month = calcMonth;
			}
			int contentlength = getContentLength();
			content = new String[contentlength];

			bindCalendar();
		}

		@SuppressWarnings("deprecation")
		private int getContentLength() {
			Calendar c = new GregorianCalendar(year, month, 1);
			int daysOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);

			int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
			int before = dayOfWeek - Calendar.SUNDAY;

			c.set(Calendar.DATE, daysOfMonth);
			dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
			int behind = Calendar.SATURDAY - dayOfWeek;
			return daysOfMonth + before + behind;
		}

		private String[] content;

		/**
		 * Steps back from the 1st to the Sunday that starts its week, writes each day until the
		 * month ends, then writes following days until the next Sunday. That is the same count
		 * getContentLength gave, so content fills exactly.
		 */
		private void bindCalendar() {
			Calendar calendar = new GregorianCalendar(year, month, 1);

			int dayofweek = calendar.get(Calendar.DAY_OF_WEEK);
			calendar.add(Calendar.DAY_OF_MONTH, (dayofweek - 1) * (-1));

			int i = 0;
			while (calendar.get(Calendar.YEAR) < year
					|| (calendar.get(Calendar.YEAR) == year && calendar
							.get(Calendar.MONTH) <= month)) {
				content[i] = String.valueOf(calendar.get(Calendar.YEAR) + "-"
						+ calendar.get(Calendar.MONTH) + "-"
						+ calendar.get(Calendar.DAY_OF_MONTH));
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				i++;
			}

			dayofweek = calendar.get(Calendar.DAY_OF_WEEK);
			// dayofweek is counted up locally, so the loop stops after Saturday (7) or when the
			// calendar reaches a Sunday.
			while (!(dayofweek == Calendar.SUNDAY)
					&& !(dayofweek > Calendar.SATURDAY)) {
				content[i] = String.valueOf(calendar.get(Calendar.YEAR) + "-"
						+ calendar.get(Calendar.MONTH) + "-"
						+ calendar.get(Calendar.DAY_OF_MONTH));

				calendar.add(Calendar.DAY_OF_MONTH, 1);
				dayofweek++;
				i++;
			}

			// getCount and getView read data, a copy of content.
			data = new String[content.length];
			System.arraycopy(content, 0, data, 0, content.length);
		}

		@Override
		public int getCount() {
			// Five rows, or six for a month that needs them (42 cells).
			return data.length;
		}

		@Override
		public Object getItem(int position) {
			return data != null ? data[position] : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			int pHight = gv.getHeight();
			android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams(
					android.widget.AbsListView.LayoutParams.FILL_PARENT,
					pHight / 6 + 6);
			LayoutInflater li = LayoutInflater.from(context);
			LinearLayout ll = (LinearLayout) li.inflate(R.layout.grid_view_item,
					null);
			ll.setLayoutParams(params);
			TextView yue = (TextView) ll.findViewById(R.id.yue);
			TextView tv = (TextView) ll.findViewById(R.id.grid_item_tv);
			TextView price = (TextView) ll.findViewById(R.id.grid_item_price);
			String date = data[position];
			String[] monthday = date.split("-");

			if (monthday.length == 3) {
				int intYear = Integer.parseInt(monthday[0]);
				int intMonth = Integer.parseInt(monthday[1]);
				int intDay = Integer.parseInt(monthday[2]);

				if (intYear < year) {
					tv.setText(" ");
					price.setVisibility(View.VISIBLE);
					price.setText(" ");
					tv.setClickable(false);
					ll.setBackgroundColor(getResources().getColor(R.color.white));
				} else if (intYear > year) {
					tv.setClickable(false);
					tv.setBackgroundColor(getResources()
							.getColor(R.color.white));
				} else { // 等于当前年
					tv.setTextColor(getResources().getColor(R.color.white));
					// currentyear stays 0 on pages other than the first, so today's cell can only
					// match on the first page.
					if (intYear == currentyear && intMonth == currentmonth
							&& intDay == currentday) {// 当天
						// The first time today's cell is drawn, its TextView becomes the starting
						// entry of views, so the first tap can reset it.
						if (iss) {
							tv.setText(currentday + "");
							price.setVisibility(View.VISIBLE);
							if (isyou) {
								tv.setTextColor(getResources().getColor(
										R.color.bj));
							} else {
								isyou = false;
								tv.setTextColor(getResources().getColor(
										R.color.bj));
							}
						} else {
							iss = true;

							tv.setText(currentday + "");
							price.setVisibility(View.VISIBLE);
							views.add(tv);
							tv.setTextColor(getResources().getColor(R.color.bj));
						}

					} else {// 其他日子

						ll.setBackgroundColor(r.getColor(R.color.white));

						// This branch only sees intYear equal to year, so both tests reduce to
						// month checks: intMonth below month is the previous month, equal is the
						// page's month, and above is the next month.
						if (intYear >= year
								&& (intYear != year || intMonth >= month)) {
							if (intYear >= year
									&& (intYear != year || intMonth <= month)) { // 当前月
								if (intDay == 1) {
									yue.setVisibility(View.VISIBLE);
									// month is zero-based, so month + 1 names the page's month.
									// For December, month + 2 is 13, which monthName() maps to its
									// default 一.
									yue.setText(monthName(month + 1) + "月");
								}
								tv.setTextColor(r.getColor(R.color.black));
							} else { // 下个月
								tv.setTextColor(r.getColor(R.color.black3));
								if (intDay == 1) {
									yue.setVisibility(View.VISIBLE);
									yue.setText(monthName(month + 2) + "月");
								}
							}
						} else { // 上个月
							tv.setTextColor(r.getColor(R.color.black3));
						}
						tv.setText(intDay + "");
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						String time = df.format(new Date());
						String mon;
						// Builds the yyyy-MM-dd key with a one-based, zero-padded month and day.
						// Example: cell data "Y-2-5" becomes "Y-03-05".
						if (intMonth + 1 < 10) {
							mon = "0" + (intMonth + 1);
						} else {
							mon = "" + (intMonth + 1);
						}
						String day;
						if (intDay < 10) {
							day = "0" + intDay;

						} else {
							day = intDay + "";
						}
						String getd = intYear + "-" + mon + "-" + day;
						price.setTag(getd);
						// Pages share viewas2, so a date drawn on two pages (a page's trailing
						// days and the next page's month) keeps whichever cell was drawn last.
						viewas2.put(getd, price);
						// Matches by substring in the list's toString text. 有课 wins over 过期 when a
						// date is in both lists, and a date in neither hides the mark.
						if (listAllPrice.toString().contains(getd)) {

							price.setVisibility(View.VISIBLE);
							price.setText("有课");
							price.setTextColor(getResources().getColor(
									R.color.lanse));
						} else if (list2.toString().contains(getd)) {
							price.setVisibility(View.VISIBLE);
							price.setText("过期");
							price.setTextColor(getResources().getColor(
									R.color.black3));
						} else {
							price.setVisibility(View.INVISIBLE);
						}

					}
					// Only cells in the page's year get a click listener and the two tags; taps go
					// to onClickEvent with the cell's day TextView.
					ll.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							onClickEvent((TextView) v
									.findViewById(R.id.grid_item_tv));
						}
					});
					tv.setTag(DAY_TAG_ACTION, intDay); // 标记点击事件的监听
					getPressDay(tv, intMonth); // 标记当前点击日期
				}
			}
			return ll;
		}

		// 日历点击日期时间戳
		private String[] getPressDay(TextView textView, int cellMonth) {

			String strDay = getSelectedDay(textView.getTag(DAY_TAG_ACTION)
					.toString());
			String strMonth = String.valueOf(cellMonth + 1);
			String strYear = String.valueOf(year);
			String strSelectedDate = strYear
					+ "-"
					+ (strMonth.length() == 2 ? strMonth : "0" + strMonth)
					+ "-" + (strDay.length() == 2 ? strDay : "0" + strDay);

			String[] strs = { strYear, strMonth, strDay, strSelectedDate };
			// 标记每个日期按钮的时间事件
			textView.setTag(DAY_TAG_DATE, strs);
			return strs;
		}

		/**
		 * Keeps the text before the first newline, or the whole string when there is none.
		 */
		private String getSelectedDay(String day) {
			if (day.indexOf("\n") != -1) { // 该天包括备注
				return day.substring(0, day.indexOf("\n"));
			} else { // 该天不包括备注
				return day;
			}
		}

		/**
		 * Handles a day tap: stores the tapped yyyy-MM-dd in day. If a saved lesson starts that
		 * day, it recolors the cells and opens the day's lesson list with that date. It then
		 * appends matching lessons from listentity and listentity2 to the tab lists and posts
		 * message 1.
		 */
		private void onClickEvent(TextView v) {
			iss = true;
			Calendar c = Calendar.getInstance();
			int ca_year = c.get(Calendar.YEAR);
			int ca_month = c.get(Calendar.MONTH) + 1;
			int ca_day = c.get(Calendar.DAY_OF_MONTH);
			String[] clickDate = (String[]) v.getTag(DAY_TAG_DATE);
			String strDay = clickDate[3].split("-")[2];
			String strMonth = clickDate[3].split("-")[1];
			String strYear = clickDate[3].split("-")[0];

			String tiem = strYear + "-" + strMonth + "-" + strDay;
			day = tiem;
			if (!Utils.readUserid(XuankeActivity.this).equals("")) {
				if (XuankeDaoImpl.getInstance(XuankeActivity.this)
						.isExistColLessonByStartTime(day)) {
					clickDate(v, ca_day);
					MobclickAgent.onEvent(XuankeActivity.this,
							"action_in_calendar");
					Utils.getIntent(XuankeActivity.this, day,
							LessionsDayActivity.class);
				}
				for (int i = 0; i < listentity.size(); i++) {
					String time = listentity.get(i).getTimeStart();
					String vtime = time.split(" ")[0];
					if (vtime.equals(strDay)) {

						XuankeEntity lession = listentity.get(i);
						entity1.add(lession);
					}
				}
				for (int i = 0; i < listentity2.size(); i++) {
					String time = listentity2.get(i).getTimeStart();
					String vtime = time.split(" ")[0];
					if (vtime.equals(strDay)) {
						XuankeEntity lession = listentity2.get(i);
						entity2.add(lession);
					}
				}
				handler.obtainMessage(1).sendToTarget();
			}
		}

		/**
		 * 设置日历的点击日期颜色
		 * 
		 * @param v
		 *            当前点击对象
		 * @param ca_day
		 *            当前日期（“日”，每月几号）
		 */
		private void clickDate(TextView v, int ca_day) {
			int newDay = getDay(v);
			// 如果当前点击日是当前日期，不改变“当前日染色”
			if (Integer.valueOf(newDay) != ca_day) {
				v.setTextColor(getResources().getColor(
						R.color.price));
			}
			// 查看上一个被点击的日期，如果其不是当前日期且未与当前被点击日相同，恢复为黑色
			views.add(v);
			TextView view_old = views.get(0);
			int oldDay = getDay(view_old);
			if (Integer.valueOf(oldDay) != ca_day
					&& Integer.valueOf(oldDay) != Integer.valueOf(newDay)) {

				view_old.setTextColor(getResources()
						.getColor(R.color.black));
			}
			// Drops the old entry, so views again holds just the newly tapped cell.
			views.remove(0);
		}

		/**
		 * Reads the day-of-month back from the cell's DAY_TAG_DATE array.
		 */
		private int getDay(TextView v) {
			String strDay = ((String[]) v.getTag(DAY_TAG_DATE))[3].split("-")[2];
			return Integer.valueOf(strDay);
		}
	}

	private int uptime(int value) {
		int a = value;
		String text = a + "";
		if (text == "01") {
			a = 1;
		} else if (text == "02") {
			a = 2;
		} else if (text == "03") {
			a = 3;
		} else if (text == "04") {
			a = 4;
		} else if (text == "05") {
			a = 5;
		} else if (text == "06") {
			a = 6;
		} else if (text == "07") {
			a = 7;
		} else if (text == "08") {
			a = 8;
		} else if (text == "09") {
			a = 9;
		}
		return a;
	}

	// Maps 1 to 12 onto Chinese numerals; any other value, such as the 13 produced for December's
	// next month, yields 一.
	private String monthName(int month) {
		String re = "一";
		if (month == 1) {
			re = "一";
		} else if (month == 2) {
			re = "二";
		} else if (month == 3) {
			re = "三";
		} else if (month == 4) {
			re = "四";
		} else if (month == 5) {
			re = "五";
		} else if (month == 6) {
			re = "六";
		} else if (month == 7) {
			re = "七";
		} else if (month == 8) {
			re = "八";
		} else if (month == 9) {
			re = "九";
		} else if (month == 10) {
			re = "十";
		} else if (month == 11) {
			re = "十一";
		} else if (month == 12) {
			re = "十二";
		}
		return re;
	}

	// Back pressed twice within this many milliseconds exits; touchTime holds the time of the
	// first press.
	long waitTime = 2000;
	long touchTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The first back press toasts and records the time. A second press within waitTime stores
		// the end time and posts APP_EXIT. Returning true keeps the default back handling from
		// closing the screen.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (KeyEvent.KEYCODE_BACK == keyCode) {

				long currentTime = System.currentTimeMillis();
				if ((currentTime - touchTime) >= waitTime) {
					Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
					touchTime = currentTime;
				} else {

					long currentTimemill = Utils.getCurrentTimeMill();
					Utils.writeEndtime(this, currentTimemill);
					handler.obtainMessage(APP_EXIT).sendToTarget();

				}
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	// After a removal, hides the calendar mark for the removed lesson's day when no lesson left in
	// either list has the same getDay value. The mark is found in viewas2 under that value, so it
	// matches only when getDay uses the yyyy-MM-dd key format. Both tab counts are then refreshed.
	private void reflshDate(XuankeEntity lession) {
		String tiem = lession.getDay();
		boolean isHave = false;
		for (int i = 0; i < entity1.size(); i++) {
			if (entity1.get(i).getDay().equals(tiem)) {
				isHave = true;
			}
		}
		for (int i = 0; i < entity2.size(); i++) {
			if (entity2.get(i).getDay().equals(tiem)) {
				isHave = true;
			}
		}
		if (!isHave) {
			TextView dayprice = (TextView) viewas2.get(tiem);
			if (dayprice != null) {
				dayprice.setVisibility(View.GONE);
			}
		}
		if (entity1 != null && entity1.size() > 0) {
			tvtabone.setText("未开始( " + entity1.size() + " )");
		} else {
			tvtabone.setText("未开始( 0 )");
			tvNOdata.setVisibility(View.INVISIBLE);
			tvNOdata.setHeight(mysScrollView.getHeight() - 40);
		}
		if (entity2 != null && entity2.size() > 0) {
			tvtabtwo.setText("已过期( " + entity2.size() + " )");
		} else {
			tvtabtwo.setText("已过期( 0 )");
			tvNOdata.setVisibility(View.INVISIBLE);
			tvNOdata.setHeight(mysScrollView.getHeight() - 40);
		}
	}

	// Removes the same index from a tab list and its date list; this keeps them in step because
	// setLissionData appends one date per lesson in list order.
	public void removeEntity1(int position) {
		entity1.remove(position);
		listAllPrice.remove(position);
	}

	public void removeEntity2(int position) {
		entity2.remove(position);
		list2.remove(position);
	}

	// Appends the date part (text before the first space) of each lesson's start time to
	// listAllPrice or list2; callers clear those first. It also sets the reminder hint flag and
	// shows the long-press hint.
	public void setLissionData() {
		if (entity1 != null && entity1.size() > 0) {
			for (int i = 0; i < entity1.size(); i++) {
				listentity = entity1;
				XuankeEntity lession = entity1.get(i);
				String dayn = lession.getTimeStart();
				// The flag is overwritten for each lesson, and isWarn returns false once the flag
				// is false, so one lesson with reminder "1" keeps it false for all later lessons.
				Myapplication.isOpenWarn = isWarn(lession);
				String[] de = dayn.split(" ");
				String de1 = de[0];
				listAllPrice.add(de1);
			}
		}
		if (entity2 != null && entity2.size() > 0) {
			for (int i = 0; i < entity2.size(); i++) {
				listentity2 = entity2;
				String[] de = entity2.get(i).getTimeStart().split(" ");
				String de1 = de[0];
				list2.add(de1);
			}
		}

		// The hint toast needs the flag to remain true after every 未开始 lesson and getIsFirstOpen
		// to return 1.
		if (Myapplication.isOpenWarn && Myapplication.getIsFirstOpen() == 1) {
			Toast.makeText(XuankeActivity.this, "长按单个课程开启开课提醒",
					Toast.LENGTH_LONG).show();
		}
	}

	// Returns true only when both Myapplication flags are set and the lesson's reminder flag is
	// anything but "1"; an exception returns false.
	private boolean isWarn(XuankeEntity lession) {
		boolean b = false;
		try {
			if (Myapplication.isOpen && Myapplication.isOpenWarn) {
				final String isWarn = lession.getIsWarn();
				if ("1".equals(isWarn)) {
					b = false;
				} else {
					b = true;
				}
			} else {
				b = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	// 按课程 id 在列表中找到该课程，没有时返回 null
	private XuankeEntity findLession(List<XuankeEntity> list, String lessonId) {
		for (XuankeEntity lession : list) {
			if (lession.getLessonId().equals(lessonId)) {
				return lession;
			}
		}
		return null;
	}

	// Raw Y of each move in the current gesture, shared by both touch listeners; posin is the next
	// slot and goes back to 0 on ACTION_UP or ACTION_CANCEL.
	int[] pos1 = new int[1000];
	int posin = 0;
	// Maps each yyyy-MM-dd key to its calendar mark TextView, filled by getView and read by
	// reflshDate.
	private Map viewas2 = new HashMap();

}
