/*
 * Shows a course list screen with three tabs (live, upcoming, playback), a sort popup,
 * pull-to-refresh and load-more, plus a background check for an app upgrade. Each tab switch, sort
 * choice, refresh or load-more sets state on the UI thread and then starts a worker thread that
 * fetches and parses pages through a Requestor. Workers pass rows back with showRows and report
 * through handler messages, which onMessage turns into a new adapter, a finished pull gesture or a
 * toast. mCourseType packs the tab type into its high hex digit and the sort type into its low
 * one, and most branches read the tab from it.
 */
package com.lordero.xuanke;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.util.Util;
import com.lordero.xuanke.activity.PlaybackDetailActivity;
import com.lordero.xuanke.activity.SearchActivity;
import com.lordero.xuanke.activity.Xin_DatilsActivity;
import com.lordero.xuanke.adapter.PlaybackLessonAdapter;
import com.lordero.xuanke.adapter.XNewUpAdapter;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.entity.NewLessionEntity;
import com.lordero.xuanke.entity.PlaybackLessionEntity;
import com.lordero.xuanke.entity.UpVesionEntity;
import com.lordero.xuanke.http.Requestor;
import com.lordero.xuanke.http.XuankeUrl;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.pulltorefresh.PullToRefreshLayout;
import com.lordero.xuanke.utils.ProgressDialogUtils;
import com.lordero.xuanke.utils.UpDataUtils;
import com.lordero.xuanke.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = NewActivity.class.getSimpleName();
	private static final boolean DEBUG = false;
	
	/**
	 * Tab types use only the high hex digit of the low byte (0x10 to 0x40), so they can be ORed
	 * with a sort type without overlapping it.
	 */
	public static final short COURSE_TAB_TYPE_LIVE = 0x00000010;
	public static final short COURSE_TAB_TYPE_BEGIN = 0x00000020;
	public static final short COURSE_TAB_TYPE_PLAYBACK = 0x00000030;
	public static final short COURSE_TAB_TYPE_SEARCH = 0x00000040;

	/**
	 * Sort types use only the low hex digit (0 to 4). Each value is also the index of its row in
	 * the POP_ITEM_* arrays, and initPopupItems relies on this to place the check mark.
	 */
	public static final short COURSE_SORT_TYPE_ALL = 0x00000000;
	public static final short COURSE_SORT_TYPE_FREE = 0x00000001;
	public static final short COURSE_SORT_TYPE_CHARGE = 0x00000002;
	public static final short COURSE_SORT_TYPE_PRICE_ASC = 0x00000003;
	public static final short COURSE_SORT_TYPE_PRICE_DESC = 0x00000004;

	private int newtype;
	private String choice;
	private ListView listView;

	/**
	 * Progress dialog for the current fetch. It is set to null once dismissed, and the handlers
	 * that start a fetch create and show a new one whenever it is null.
	 */
	Dialog mdialog;

	/**
	 * Rows for the live and upcoming tabs. These lists are reached through mNewTabEntityMaps by
	 * tab type, so the adapter and the workers share the same instances.
	 */
	private List<NewLessionEntity.ResultsEntity> mNewTabOneEntitys = new ArrayList<NewLessionEntity.ResultsEntity>();
	private List<NewLessionEntity.ResultsEntity> mNewTabTwoEntitys = new ArrayList<NewLessionEntity.ResultsEntity>();
	/**
	 * Playback rows have their own entity type, so this list is kept outside the map and used by
	 * name.
	 */
	private List<PlaybackLessionEntity.ResultsEntity> mNewTabThreeEntitys = new ArrayList<PlaybackLessionEntity.ResultsEntity>();
	/**
	 * Keyed by tab type only (0x10, 0x20). A full course type such as 0x21 is not a key, so every
	 * lookup first strips the sort digit with getTabTypeFromCurrCourseType.
	 */
	private Map<Short, List<NewLessionEntity.ResultsEntity>> mNewTabEntityMaps = new HashMap<Short, List<NewLessionEntity.ResultsEntity>>();

	/**
	 * Combined tab and sort type, rebuilt by updateCurrCourseType. Workers read it when they
	 * start, so it must be updated before a fetch begins.
	 */
	private short mCourseType = COURSE_TAB_TYPE_LIVE;

	private short mTabType = COURSE_TAB_TYPE_LIVE;
	private short mSortType = COURSE_SORT_TYPE_ALL;

	private View mTabMarkOne;
	private View mTabMarkTwo;
	private View mTabMarkThree;

	private TextView mTabTextOne;
	private TextView mTabTextTwo;
	private TextView mTabTextThree;

	private LinearLayout mTabOne;
	private LinearLayout mTabTwo;
	private LinearLayout mTabThree;

	// 添加红点
	private LinearLayout mHotNumberLayoutOnTabTwo;
	private LinearLayout mHotNumberLayoutOnTabThree;

	private TextView mHotNumberTextOnTabTwo;
	private TextView mHotNumberTextOnTabThree;

	LinearLayout lltop;
	EditText img_search;
	private ImageView img_meun;
	private ImageView img_pop;

	private int totalopager = 1;

	private int topage1 = 1; // 精品页码
	private int topage2 = 1; // 先到页码
	String hot = "dh"; // 点击量热度
	private BaseAdapter mLessionAdapter;
	private PlaybackLessonAdapter playbackLessonAdapter;

	private Requestor mRequestor;

	/**
	 * 下拉刷新状态，初始值为false；下拉刷新时设置为true，
	 * 当刷新请求得到数据并清空旧列表之后，恢复为false
	 * */
	private boolean isOnRefresh = false;
	/** 上拉加载时为true，下拉刷新时为false，决定收起的是底部还是头部 */
	private boolean isOnLoadMore = false;

	private static final int MSG_TYPE_NEW_LIST_REFRESH_SUCCEED = 1;
	private static final int MSG_TYPE_NEW_LIST_REFRESH_FAIL = 2;
	private static final int MSG_TYPE_NEW_LIST_REFRESH_FINISH = 3;

	private static final int MSG_TYPE_APP_UPGRADE_DIALOG = 4;
	private static final int MSG_TYPE_APP_UPGRADE_DIALOG_COMPULSIVELY = 5;

	/**
	 * Layout whose pull gesture started the fetch in flight. onMessage finishes it and sets it to
	 * null, so a fetch started by a tab or sort change finishes no gesture.
	 */
	private PullToRefreshLayout mTempPullToRefreshLayout;

	@Override
	public void onMessage(Message msg) {
		// Each list message runs on the UI thread after a worker ends. SUCCEED and FINISH both
		// rebuild the adapter, while FAIL only ends the gesture and the dialog.
		switch (msg.what) {
		case MSG_TYPE_NEW_LIST_REFRESH_SUCCEED:
			if (mTempPullToRefreshLayout != null) {
				finishPull(PullToRefreshLayout.SUCCEED);
				mTempPullToRefreshLayout = null;
			}

			setData();
			break;

		case MSG_TYPE_NEW_LIST_REFRESH_FAIL:
			if (mTempPullToRefreshLayout != null) {
				finishPull(PullToRefreshLayout.FAIL);
				mTempPullToRefreshLayout = null;
			}

			// The network toast is skipped while Utils.ismy is set; the menu click in onClick
			// clears that flag.
			if (!Utils.ismy) {
				Utils.Toastmsg(this, "网络请求异常，检查网络");
			}

			if (mdialog != null) {
				ProgressDialogUtils.exitMyprogressBar(mdialog);
				mdialog = null;
			}
			break;

		case MSG_TYPE_NEW_LIST_REFRESH_FINISH:
			if (mTempPullToRefreshLayout != null) {
				finishPull(PullToRefreshLayout.SUCCEED);
				mTempPullToRefreshLayout = null;
			}

			setData();
			// FINISH means the worker got no rows and saw no network error, or load-more found no
			// further page. The list stays as it is and the user is told nothing more remains.
			Utils.Toastmsg(this, "已显示所有课程");
			break;

		case MSG_TYPE_APP_UPGRADE_DIALOG:
			// Shows the optional upgrade dialog at most once per 24 hours (86,400,000 ms). For
			// example, if the last dialog was 10 hours ago, timeDiff is 36,000,000, which is below
			// the interval, so nothing is shown.
			long lastTime = Utils.readLastAppUpdateDialogTime(this);
			long timeDiff = System.currentTimeMillis() - lastTime;
			long intervalTime = 24 * 60 * 60 * 1000L;

			if (timeDiff >= intervalTime) {
				UpDataUtils up = new UpDataUtils(this, handler, upvesionpath, mAppVersionCode);
				up.updatadialog(true, "发现新版本，是否更新？", mAppVersionCode);

				// Saved only when the dialog is actually shown, so skipped checks do not push the
				// next allowed time forward.
				Utils.saveLastAppUpdateDialogTime(this, System.currentTimeMillis());
			}
			break;

		case MSG_TYPE_APP_UPGRADE_DIALOG_COMPULSIVELY:
			// 强制要更新
			new UpDataUtils(this, handler, upvesionpath, mAppVersionCode);
			// Unlike the optional case, there is no time limit here: every compulsory status opens
			// the download dialog.
			UpDataUtils.showDownloadDialog();
			break;
		}
	}

	private int mAppVersionCode;
	private String upvesionpath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_new);

		// Created and shown here for the first fetch that init starts; setData or a worker
		// dismisses it.
		mdialog = new Dialog(this, R.style.Dialoge);

		// The map is filled only while it is empty, so the two tab lists are registered once per
		// instance.
		if (mNewTabEntityMaps != null && mNewTabEntityMaps.isEmpty()) {
			mNewTabEntityMaps.put(COURSE_TAB_TYPE_LIVE, mNewTabOneEntitys);
			mNewTabEntityMaps.put(COURSE_TAB_TYPE_BEGIN, mNewTabTwoEntitys);
		}

		ProgressDialogUtils.getMyprogressBar(this, mdialog);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ProgressDialogUtils.exitMyprogressBar(mdialog);
	}

	@Override
	protected void init() {
		// The category read here becomes the categoryId of every new Requestor that the workers
		// build.
		choice = Utils.readLessonCategoryKeyType(this);
		img_meun = (ImageView) findViewById(R.id.img_tab_new_meun);
		img_search = (EditText) findViewById(R.id.img_tab_new_search);
		Utils.sethint(this, img_search, "输入机构、老师或课程名称查找", 13);
		img_pop = (ImageView) findViewById(R.id.img_tab_new_pop);

		mTabOne = (LinearLayout) findViewById(R.id.comment_top_tab_one);
		mTabTwo = (LinearLayout) findViewById(R.id.comment_top_tab_two);
		mTabThree = (LinearLayout) findViewById(R.id.comment_top_tab_three);

		mTabMarkOne = findViewById(R.id.comment_top_tab_one_mark);
		mTabMarkTwo = findViewById(R.id.comment_top_tab_two_mark);
		mTabMarkThree = findViewById(R.id.comment_top_tab_three_mark);

		mTabTextOne = (TextView) findViewById(R.id.comment_top_tab_one_text);
		mTabTextTwo = (TextView) findViewById(R.id.comment_top_tab_two_text);
		mTabTextThree = (TextView) findViewById(R.id.comment_top_tab_three_text);

		mHotNumberLayoutOnTabTwo = (LinearLayout) findViewById(R.id.shuzi_on_tab_two);
		mHotNumberLayoutOnTabThree = (LinearLayout) findViewById(R.id.shuzi_on_tab_three);

		mHotNumberTextOnTabTwo = (TextView) findViewById(R.id.tvshuzi_on_tab_two);
		mHotNumberTextOnTabThree = (TextView) findViewById(R.id.tvshuzi_on_tab_three);

		mTabTextOne.setText(R.string.activity_top_tab_live);
		mTabTextTwo.setText(R.string.activity_top_tab_begin);
		mTabTextThree.setText(R.string.activity_top_tab_replay);

		// A positive stored count shows the red dot on the upcoming tab; otherwise both dots are
		// hidden. Clicking that tab stores 0 again.
		int hotNumber = Utils.readNewLessonNumb(this);
		if (hotNumber > 0) {
			mHotNumberTextOnTabTwo.setText("" + hotNumber);
			mHotNumberLayoutOnTabTwo.setVisibility(View.VISIBLE);
		} else {
			mHotNumberLayoutOnTabTwo.setVisibility(View.GONE);
			mHotNumberLayoutOnTabThree.setVisibility(View.GONE);
		}

		img_meun.setOnClickListener(this);
		img_search.setOnClickListener(this);
		img_pop.setOnClickListener(this);
		mTabOne.setOnClickListener(this);
		mTabTwo.setOnClickListener(this);
		mTabThree.setOnClickListener(this);

		getlistview(); // 获取课程列表信息
		checkIfNeedUpgradeApp(); // 检查APP是否需要升级
	}

	/**
	 * 检查APP是否需要升级，服务器端返回 status 1：提示更新，2：强制更新，否则不需要
	 */
	private void checkIfNeedUpgradeApp() {
		// The installed version code is sent to the server and is also passed on to UpDataUtils
		// when a dialog is shown.
		mAppVersionCode = UpDataUtils.getVersionCode(this);

		Thread upgradeThread = new Thread(appUpgradeRunnable) {};

		upgradeThread.start();
	}

	Runnable appUpgradeRunnable = new Runnable() {

		@Override
		public void run() {
			Looper.prepare();

			// Runs on its own thread. A null parse result ends the check with no message sent.
			String url = XuankeUrl.checkAppUpdate(mAppVersionCode);
			UpVesionEntity upVesionEntity = Parse.Service(null, url, null, UpVesionEntity.class);

			if (upVesionEntity == null) {
				// 请求不成功
				return;
			}

			// The status arrives as text: "1" asks the user, "2" forces the update, and any other
			// value, or text that does not parse as a short, does nothing.
			String status = upVesionEntity.getStatus();

			if (!TextUtils.isEmpty(status)) {
				try {
					short statusType = Short.parseShort(status);

					switch (statusType) {
					case 1:
						// 更新提示
						upvesionpath = upVesionEntity.getPath();
						handler.obtainMessage(MSG_TYPE_APP_UPGRADE_DIALOG).sendToTarget();
						break;
					case 2:
						// 强制更新
						upvesionpath = upVesionEntity.getPath();
						handler.obtainMessage(MSG_TYPE_APP_UPGRADE_DIALOG_COMPULSIVELY).sendToTarget();
						break;

					default:
						break;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
	};

	private PullToRefreshLayout ptrl;

	// 获取课程列表信息
	private void getlistview() {
		ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));

		ptrl.setOnRefreshListener(new MyListener());
		listView = (ListView) findViewById(R.id.activity_tab_new_listview);

		if (Utils.isone) {
			Utils.isone = false;
		}

		doNetTaskForLessionList();
	}

	/**
	 * 发送网络请求：获取课程列表信息
	 */
	private void doNetTaskForLessionList() {
		// Tabs one and two share a runnable that picks its list through the map. Playback uses its
		// own runnable because its rows have a different type.
		switch (getTabTypeFromCurrCourseType(mCourseType)) {
		// 精品直播
		case NewActivity.COURSE_TAB_TYPE_LIVE:
			// 即将开课
		case NewActivity.COURSE_TAB_TYPE_BEGIN:
			new Thread(lessionListRunnable) {}.start();
			break;
		case NewActivity.COURSE_TAB_TYPE_PLAYBACK:
			new Thread(playbackListRunnable) {}.start();
			break;
		}
	}
	
	/**
	 * 处理：课程列表
	 */
	Runnable lessionListRunnable = new Runnable() {
		@Override
		public void run() {
			Looper.prepare();
			
			// A null requestor means start again from page 1 with the current course type and
			// category. Tab switches, sort changes and refreshes null it for that reason.
			// Load-more keeps it and advances it.
			// The worker keeps its own reference, as the UI thread may null mRequestor meanwhile.
			Requestor requestor = mRequestor;
			if (requestor == null) {
				requestor = mRequestor = new Requestor();
				requestor.setCourseType(mCourseType);
				requestor.pageNum = 1;
				requestor.categoryId = choice;
			}

			// Rows from every page fetched in this run are gathered here. The target list is fixed
			// now from mCourseType, so a later tab change does not redirect these rows.
			List<NewLessionEntity.ResultsEntity> mRequestNewLession = new ArrayList<NewLessionEntity.ResultsEntity>();
			List<NewLessionEntity.ResultsEntity> mTempRequestNewLession = mNewTabEntityMaps.get(getTabTypeFromCurrCourseType(mCourseType));

			NewLessionEntity mNewLessionEntity = null;
			
			boolean hasNetConnectError = false;
			// Repeats the request while a response arrives without a network error and
			// requestor.setPageInfo accepts its page data. A null response ends the loop at once.
			do {
				String url = XuankeUrl.getLessionList(requestor);

				mNewLessionEntity = Parse.pase(url, NewLessionEntity.class);

				// Only the latest response sets the error flag. A null response leaves it false,
				// which leads to FINISH rather than FAIL below.
				if (mNewLessionEntity != null) {
					hasNetConnectError = mNewLessionEntity.isNetConnectError();
				}

				if (mNewLessionEntity != null && mNewLessionEntity.getResults() != null && mNewLessionEntity.getResults().size() > 0) {
					mRequestNewLession.addAll(mNewLessionEntity.getResults());
				}
			} while (mNewLessionEntity != null && !mNewLessionEntity.isNetConnectError() && requestor.setPageInfo(mNewLessionEntity.getPage()));
			
			if (mdialog != null) {
				ProgressDialogUtils.exitMyprogressBar(mdialog);
				mdialog = null;
			}

			
			// showRows posts its work to the same handler before the message is queued, so the
			// rows are already in the list when setData handles SUCCEED. With no rows, a network
			// error gives FAIL and anything else gives FINISH.
			if (mRequestNewLession.size() > 0) {
				// 视为有数据，以后更新缓存数据后再续写
				showRows(mTempRequestNewLession, mRequestNewLession);
				handler.obtainMessage(MSG_TYPE_NEW_LIST_REFRESH_SUCCEED).sendToTarget();
			} else {
				if (hasNetConnectError) {
					handler.obtainMessage(MSG_TYPE_NEW_LIST_REFRESH_FAIL).sendToTarget();
				} else {
					handler.obtainMessage(MSG_TYPE_NEW_LIST_REFRESH_FINISH).sendToTarget();
				}
			}
		}
	};
	
	/**
	 * 处理：回放列表
	 */
	Runnable playbackListRunnable = new Runnable() {
		@Override
		public void run() {
			Looper.prepare();
			
			// The worker keeps its own reference, as the UI thread may null mRequestor meanwhile.
			Requestor requestor = mRequestor;
			if (requestor == null) {
				requestor = mRequestor = new Requestor();
				requestor.setCourseType(mCourseType);
				requestor.pageNum = 1;
				requestor.categoryId = choice;
			}

			// Same page loop as lessionListRunnable, but the rows always go to mNewTabThreeEntitys
			// whatever the tab type is by then.
			List<PlaybackLessionEntity.ResultsEntity> mRequestPlaybackLession = new ArrayList<PlaybackLessionEntity.ResultsEntity>();

			PlaybackLessionEntity mPlaybackLessionEntity = null;
			boolean hasNetConnectError = false;
			do {
				String url = XuankeUrl.getLessionList(requestor);

				mPlaybackLessionEntity = Parse.pase(url, PlaybackLessionEntity.class);

				if (mPlaybackLessionEntity != null) {
					hasNetConnectError = mPlaybackLessionEntity.isNetConnectError();
				}

				if (mPlaybackLessionEntity != null && mPlaybackLessionEntity.getResults() != null && mPlaybackLessionEntity.getResults().size() > 0) {
					mRequestPlaybackLession.addAll(mPlaybackLessionEntity.getResults());
				}
			} while (mPlaybackLessionEntity != null && !mPlaybackLessionEntity.isNetConnectError() && requestor.setPageInfo(mPlaybackLessionEntity.getPage()));

			if (mdialog != null) {
				ProgressDialogUtils.exitMyprogressBar(mdialog);
				mdialog = null;
			}

			if (mRequestPlaybackLession.size() > 0) {
				showRows(mNewTabThreeEntitys, mRequestPlaybackLession);
				handler.obtainMessage(MSG_TYPE_NEW_LIST_REFRESH_SUCCEED).sendToTarget();
			} else {
				if (hasNetConnectError) {
					handler.obtainMessage(MSG_TYPE_NEW_LIST_REFRESH_FAIL).sendToTarget();
				} else {
					handler.obtainMessage(MSG_TYPE_NEW_LIST_REFRESH_FINISH).sendToTarget();
				}
			}
		}
	};

	/**
	 * List position that setData scrolls to: 0 after a tab switch or refresh, or the first visible
	 * row before a load-more.
	 */
	private int ListPos;

	@Override
	protected void onRestart() {
		super.onRestart();
		// A restart clears the flag, so the first tap on the sort button after returning always
		// reaches the popup logic.
		hasPopupDisplayed4TopTitle = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_tab_new_meun:
			// Clearing Utils.ismy re-enables the network-failure toast in onMessage.
			Utils.ismy = false;
			Utils.getIntent(this, ChoiceActivity.class);
			break;

		case R.id.img_tab_new_search:
			MobclickAgent.onEvent(this, "action_in_search");
			Utils.getIntent(this, SearchActivity.class);
			break;
		case R.id.img_tab_new_pop:
			// Only the live and upcoming tabs log a filter event; the playback tab hides this
			// button.
			switch (getTabTypeFromCurrCourseType(mCourseType)) {
			// 精品直播
			case NewActivity.COURSE_TAB_TYPE_LIVE:
				MobclickAgent.onEvent(this, "action_filter_recom");
				break;
			// 即将开课
			case NewActivity.COURSE_TAB_TYPE_BEGIN:
				MobclickAgent.onEvent(this, "action_filter_recent");
				break;
			}
			
			showCurrCourseSortPopup(v);
			break;

		case R.id.comment_top_tab_one:
			MobclickAgent.onEvent(this, "action_in_toptab", "精品直播");

			// Reuses a pending dialog, and makes and shows a new one only when the last was
			// dismissed.
			if (mdialog == null) {
				mdialog = new Dialog(this, R.style.Dialoge);
				ProgressDialogUtils.getMyprogressBar(this, mdialog);
			}

			img_pop.setVisibility(View.VISIBLE);
			// Resets the scroll position and sets the sort to "all". updateCurrCourseType must run
			// first, so that clearCurrmNewTabEntitys empties the new tab's list and the worker
			// reads the new type; clearing the requestor makes the worker start again from page 1.
			ListPos = 0;
			mTabType = COURSE_TAB_TYPE_LIVE;
			mSortType = COURSE_SORT_TYPE_ALL;
			mTabMarkOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_bj_yes));
			mTabMarkTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_bj_no));
			mTabMarkThree.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_bj_no));

			mTabTextOne.setTextColor(getResources().getColor(R.color.bj));
			mTabTextTwo.setTextColor(getResources().getColor(R.color.gray));
			mTabTextThree.setTextColor(getResources().getColor(R.color.gray));

			updateCurrCourseType();

			clearCurrmRequstor();
			clearCurrmNewTabEntitys();

			doNetTaskForLessionList();
			break;
		case R.id.comment_top_tab_two:
			MobclickAgent.onEvent(this, "action_in_toptab", "即将开课");

			img_pop.setVisibility(View.VISIBLE);
			// 即将开课点击之后隐藏红点
			mHotNumberLayoutOnTabTwo.setVisibility(View.GONE);
			// Storing 0 keeps the dot hidden the next time init runs.
			Utils.saveNewLessonNumb(getApplicationContext(), 0);

			if (mdialog == null) {
				mdialog = new Dialog(this, R.style.Dialoge);
				ProgressDialogUtils.getMyprogressBar(this, mdialog);
			}

			ListPos = 0;
			mTabType = COURSE_TAB_TYPE_BEGIN;
			mSortType = COURSE_SORT_TYPE_ALL;
			mTabMarkTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_bj_yes));
			mTabMarkOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_bj_no));
			mTabMarkThree.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_bj_no));

			mTabTextTwo.setTextColor(getResources().getColor(R.color.bj));
			mTabTextOne.setTextColor(getResources().getColor(R.color.gray));
			mTabTextThree.setTextColor(getResources().getColor(R.color.gray));

			updateCurrCourseType();

			clearCurrmRequstor();
			clearCurrmNewTabEntitys();

			doNetTaskForLessionList();
			break;
		case R.id.comment_top_tab_three:
			MobclickAgent.onEvent(this, "action_in_toptab", "精品回放");

			// The playback tab hides the sort button but keeps its space (INVISIBLE, not GONE).
			img_pop.setVisibility(View.INVISIBLE);
			if (mdialog == null) {
				mdialog = new Dialog(this, R.style.Dialoge);
				ProgressDialogUtils.getMyprogressBar(this, mdialog);
			}
			ListPos = 0;
			mTabType = COURSE_TAB_TYPE_PLAYBACK;
			mSortType = COURSE_SORT_TYPE_ALL;
			mHotNumberLayoutOnTabThree.setVisibility(View.GONE);
			mTabMarkTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_bj_no));
			mTabMarkOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_bj_no));
			mTabMarkThree.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_bj_yes));

			mTabTextTwo.setTextColor(getResources().getColor(R.color.gray));
			mTabTextOne.setTextColor(getResources().getColor(R.color.gray));
			mTabTextThree.setTextColor(getResources().getColor(R.color.bj));

			updateCurrCourseType();

			clearCurrmRequstor();
			clearCurrmNewTabEntitys();

			doNetTaskForLessionList();
			break;
		}
	}
	
	/**
	 * 利用高、低位的二进制值，更新课程类型
	 */
	private void updateCurrCourseType() {
		// Example: the upcoming tab 0x20 with price ascending 0x03 gives 0x23.
		mCourseType = (short) (mTabType | mSortType);
	}
	
	/**
	 * 根据课程类型，获取当前Tab页的类型
	 * @param courseType
	 * @return
	 */
	public static short getTabTypeFromCurrCourseType(short courseType) {
		// Masks off the sort digit: 0x23 & 0xF0 = 0x20, the upcoming tab.
		short tabType = (short) (courseType & 0xF0);
		return tabType;
	}
	
	/**
	 * 根据课程类型，获取当前栏目的排序类型
	 * @param courseType
	 * @return
	 */
	public static short getSortTypeFromCurrCourseType(short courseType) {
		// Keeps only the sort digit: 0x23 & 0x0F = 0x03, price ascending.
		short sortType = (short) (courseType & 0x0F);
		return sortType;
	}
	
	private void clearCurrmRequstor() {
		// With a null requestor, the next worker builds a new one at page 1. Load-more instead
		// calls nextPage on the existing one.
		mRequestor = null;
	}

	private void clearCurrmNewTabEntitys() {
		// Empties only the list of the tab that mCourseType names now, so it must run after
		// mCourseType is updated.
		switch (getTabTypeFromCurrCourseType(mCourseType)) {
		// 精品直播
		case NewActivity.COURSE_TAB_TYPE_LIVE:
			// 即将开课
		case NewActivity.COURSE_TAB_TYPE_BEGIN:
			if (mNewTabEntityMaps != null) {
				mNewTabEntityMaps.get(getTabTypeFromCurrCourseType(mCourseType)).clear();
			}
			break;
		case NewActivity.COURSE_TAB_TYPE_PLAYBACK:
			mNewTabThreeEntitys.clear();
			break;
		}
	}

	/**
	 * A worker's rows join the shown list on the UI thread, after the old rows are cleared on
	 * refresh, just before the message that gives the list view its new adapter.
	 */
	private <T> void showRows(final List<T> shown, final List<T> rows) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// On a refresh, the old rows are removed here on the UI thread just before the new
				// ones are added, so the old rows stay visible while the request runs.
				if (isOnRefresh) {
					isOnRefresh = false;

					clearCurrmNewTabEntitys();
				}

				shown.addAll(rows);
			}
		});
	}

	/** Finishes the pull gesture that started the fetch: a pull-up as a load-more, else as a refresh. */
	private void finishPull(int result) {
		if (isOnLoadMore) {
			mTempPullToRefreshLayout.loadmoreFinish(result);
		} else {
			mTempPullToRefreshLayout.refreshFinish(result);
		}
	}

	private void showCurrCourseSortPopup(View v) {
		// This flag is set when a touch above the popup dismissed it. It swallows one click and is
		// cleared here, so that same tap does not reopen the popup.
		if (hasPopupDisplayed4TopTitle) {
			hasPopupDisplayed4TopTitle = !hasPopupDisplayed4TopTitle;
			return;
		}

		// The first call builds the popup. Later calls only refresh item visibility and the check
		// mark for the current tab and sort. onTouch sets the window to null after dismissing it,
		// so a new window is built next time.
		if (mPopupWindow == null) {
			initPopuptWindow();
		} else {
			initPopupItems();
		}

		// Tapping the button while the popup is showing closes it instead.
		if (!mPopupWindow.isShowing()) {
			mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopupWindow.showAsDropDown(v);
		} else {
			if (mPopupWindow != null) {
				mPopupWindow.dismiss();
			}
		}
	}

	private void setData() {
		// A new adapter is built over the shared list each time, so the rows added by showRows
		// appear. The boolean flags passed to XNewUpAdapter differ only between the live and
		// upcoming tabs.
		switch (getTabTypeFromCurrCourseType(mCourseType)) {
		// 精品直播
		case NewActivity.COURSE_TAB_TYPE_LIVE:
			mLessionAdapter = new XNewUpAdapter(this, mNewTabEntityMaps.get(getTabTypeFromCurrCourseType(mCourseType)), false, true);
			break;
		// 即将开课
		case NewActivity.COURSE_TAB_TYPE_BEGIN:
			mLessionAdapter = new XNewUpAdapter(this, mNewTabEntityMaps.get(getTabTypeFromCurrCourseType(mCourseType)), false, false);
			break;
		case NewActivity.COURSE_TAB_TYPE_PLAYBACK:
			mLessionAdapter = new PlaybackLessonAdapter(this, mNewTabThreeEntitys, false);
			break;
		}

		listView.setAdapter(mLessionAdapter);

		// Dismisses any dialog that the worker did not already dismiss.
		if (mdialog != null) {
			ProgressDialogUtils.exitMyprogressBar(mdialog);
			mdialog = null;
		}

		// The listener resolves the clicked row against mCourseType at click time, using the same
		// list the adapter shows. Any exception from the lookup or the launch is caught and
		// printed.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, final View arg1, int position, long arg3) {
				try {
					arg1.setBackgroundColor(getResources().getColor(R.color.onclis));
					
					if (getTabTypeFromCurrCourseType(mCourseType) == COURSE_TAB_TYPE_PLAYBACK) {
						MobclickAgent.onEvent(NewActivity.this, "action_in_detail_replay");
						// Playback rows pass the whole entity, cast to Serializable; the other
						// tabs pass only the lesson id.
						Utils.getIntent(NewActivity.this, (Serializable) mNewTabThreeEntitys.get(position), PlaybackDetailActivity.class);
					} else {
						if (getTabTypeFromCurrCourseType(mCourseType) == COURSE_TAB_TYPE_LIVE) {
							MobclickAgent.onEvent(NewActivity.this, "action_in_detail_normal", "精品课程列表");
						} else if (getTabTypeFromCurrCourseType(mCourseType) == COURSE_TAB_TYPE_BEGIN) {
							MobclickAgent.onEvent(NewActivity.this, "action_in_detail_normal", "即将开课列表");
						}
						
						Utils.getIntent(NewActivity.this, mNewTabEntityMaps.get(getTabTypeFromCurrCourseType(mCourseType)).get(position).getLessonId(), Xin_DatilsActivity.class);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Restores ListPos: the top after a switch or refresh, or the old first visible row after
		// a load-more.
		listView.setSelection(ListPos);
		mLessionAdapter.notifyDataSetChanged();
	}

	/**
	 * 排序 弹出菜单
	 * 
	 */

	private static final int[] POP_ITEM_LAYOUT_RESIDS = { R.id.pop_item_all, R.id.pop_item_free, R.id.pop_item_charge, R.id.pop_item_price_asc, R.id.pop_item_price_desc };
	/**
	 * The three arrays are parallel and in sort-type order: index i holds the row id, icon and
	 * label for sort type i.
	 */
	private static final int[] POP_ITEM_LAYOUT_HEAD_RESIDS = { R.drawable.popu_courses_sort_all, R.drawable.popu_courses_sort_free, R.drawable.popu_courses_sort_charge,
			R.drawable.popu_courses_sort_price_asc, R.drawable.popu_courses_sort_price_desc };
	private static final int[] POP_ITEM_LAYOUT_DESC_RESIDS = { R.string.activity_top_all, R.string.activity_top_free, R.string.activity_top_charge, R.string.activity_top_price_asc,
			R.string.activity_top_price_desc };

	private View mPopupWindowView;
	private PopupWindow mPopupWindow;

	// 当在标题上显示PopupWindow时，则在触发Pop消失的Touch事件中跳过其它Pop弹出的逻辑
	private boolean hasPopupDisplayed4TopTitle = false;

	private void initPopuptWindow() {
		mPopupWindowView = LayoutInflater.from(this).inflate(R.layout.coursesort_popupwindow, null);
		mPopupWindow = new PopupWindow(mPopupWindowView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// Any touch on the popup's view dismisses the window and drops the reference, so the next
		// showCurrCourseSortPopup builds a new one.
		mPopupWindowView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					// A touch with negative y lies above the popup's view. The flag it sets makes
					// the next showCurrCourseSortPopup call return without opening the popup.
					if (event.getY() < 0) {
						hasPopupDisplayed4TopTitle = true;
					}

					mPopupWindow.dismiss();
					mPopupWindow = null;
				}
				return false;
			}
		});

		mPopupWindow.setOutsideTouchable(true);

		initPopupItems();
	}

	private void initPopupItems() {
		// Does nothing until the popup view has been inflated.
		if (mPopupWindowView != null) {
			int i = 0;
			LinearLayout ll;
			ImageView ivItemHead;
			TextView tvItemDescription;
			ImageView ivItemEnd;

			// Each row is first made visible, wired to popupClickListener and filled from the
			// parallel arrays. It gets the check mark only when its index equals the current sort
			// type.
			for (i = 0; i < POP_ITEM_LAYOUT_RESIDS.length; i++) {
				ll = (LinearLayout) mPopupWindowView.findViewById(POP_ITEM_LAYOUT_RESIDS[i]);
				ll.setVisibility(View.VISIBLE);

				ll.setOnClickListener(popupClickListener);

				ivItemHead = (ImageView) ll.findViewById(R.id.activity_top_pop_item_iv_head);
				ivItemHead.setImageResource(POP_ITEM_LAYOUT_HEAD_RESIDS[i]);

				tvItemDescription = (TextView) ll.findViewById(R.id.activity_top_pop_item_tv_description);
				tvItemDescription.setText(POP_ITEM_LAYOUT_DESC_RESIDS[i]);

				ivItemEnd = (ImageView) ll.findViewById(R.id.activity_top_pop_item_iv_end);
				ivItemEnd.setVisibility(i == getSortTypeFromCurrCourseType(mCourseType) ? View.VISIBLE : View.INVISIBLE);
			}

			// Rows are then hidden per tab. Live and playback keep only all, free and charge
			// (indices 0 to 2), while upcoming hides only charge and keeps the two price sorts.
			switch (getTabTypeFromCurrCourseType(mCourseType)) {
			// 精品直播
			case NewActivity.COURSE_TAB_TYPE_LIVE:
			case NewActivity.COURSE_TAB_TYPE_PLAYBACK:
				for (i = 3; i < POP_ITEM_LAYOUT_RESIDS.length; i++) {
					ll = (LinearLayout) mPopupWindowView.findViewById(POP_ITEM_LAYOUT_RESIDS[i]);
					ll.setVisibility(View.GONE);
				}
				break;
			// 即将开课
			case NewActivity.COURSE_TAB_TYPE_BEGIN:
				ll = (LinearLayout) mPopupWindowView.findViewById(R.id.pop_item_charge);
				ll.setVisibility(View.GONE);
				break;
			}
		}
	}

	View.OnClickListener popupClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each row only changes mSortType; the tab stays the same, and the same reset as a tab
			// switch follows. The charge and price rows log one fixed event name whatever the tab.
			switch (v.getId()) {
			case R.id.pop_item_all:
				if (getTabTypeFromCurrCourseType(mCourseType) == COURSE_TAB_TYPE_LIVE) {
					MobclickAgent.onEvent(NewActivity.this, "action_filter_recom", "全部");
				} else if (getTabTypeFromCurrCourseType(mCourseType) == COURSE_TAB_TYPE_BEGIN) {
					MobclickAgent.onEvent(NewActivity.this, "action_filter_recent", "全部");
				}
				mSortType = COURSE_SORT_TYPE_ALL;
				break;
			case R.id.pop_item_free:
				if (getTabTypeFromCurrCourseType(mCourseType) == COURSE_TAB_TYPE_LIVE) {
					MobclickAgent.onEvent(NewActivity.this, "action_filter_recom", "免费");
				} else if (getTabTypeFromCurrCourseType(mCourseType) == COURSE_TAB_TYPE_BEGIN) {
					MobclickAgent.onEvent(NewActivity.this, "action_filter_recent", "免费");
				}
				mSortType = COURSE_SORT_TYPE_FREE;
				break;
			case R.id.pop_item_charge:
				MobclickAgent.onEvent(NewActivity.this, "action_filter_recom", "收费");
				mSortType = COURSE_SORT_TYPE_CHARGE;
				break;
			case R.id.pop_item_price_asc:
				MobclickAgent.onEvent(NewActivity.this, "action_filter_recent", "价格由低到高");
				mSortType = COURSE_SORT_TYPE_PRICE_ASC;
				break;
			case R.id.pop_item_price_desc:
				MobclickAgent.onEvent(NewActivity.this, "action_filter_recent", "价格由高到低");
				mSortType = COURSE_SORT_TYPE_PRICE_DESC;
				break;
			}

			if (mdialog == null) {
				mdialog = new Dialog(NewActivity.this, R.style.Dialoge);
				ProgressDialogUtils.getMyprogressBar(NewActivity.this, mdialog);
			}

			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}

			// Same order as a tab switch: rebuild mCourseType, drop the requestor, clear the tab's
			// list, then fetch from page 1.
			updateCurrCourseType();
			
			clearCurrmRequstor();
			clearCurrmNewTabEntitys();
			doNetTaskForLessionList();
		}
	};

	private Drawable getDrawable() {
		// Returns a new oval drawable painted fully transparent.
		ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
		bgdrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
		return bgdrawable;
	}

	 @SuppressLint("ShowToast")
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	 // Back closes an open sort popup first. Otherwise it takes two presses within waitTime (2000
	 // ms) to exit.
	 if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK ==
	 keyCode) {
	 if (mPopupWindow != null && mPopupWindow.isShowing()) {
	 // 如果pop已被显示，则消除
	 mPopupWindow.dismiss();
	 mPopupWindow = null;
	 } else {
	 long currentTime = System.currentTimeMillis();
	 // touchTime starts at 0, so the first press always shows the toast. For example, presses at
	 // 5,000 and 6,500 ms differ by 1,500, which is below 2,000, so the end time is written and
	 // APP_EXIT is sent; a second press at 7,500 ms would instead show the toast again and reset
	 // touchTime.
	 if ((currentTime - touchTime) >= waitTime) {
	 Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
	
	 touchTime = currentTime;
	 } else {
	 Utils.writeEndtime(this, Utils.getCurrentTimeMill());
	 handler.obtainMessage(APP_EXIT).sendToTarget();
	 }
	 }
	 // Back presses are always consumed here; other keys fall through to super.
	 return true;
	 }
	 return super.onKeyDown(keyCode, event);
	 }

	long waitTime = 2000;
	long touchTime = 0;

	/**
	 * Each pull callback records the gesture state that the worker's result will finish, then
	 * starts a fetch.
	 */
	public class MyListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			switch (getTabTypeFromCurrCourseType(mCourseType)) {
			// 精品直播
			case NewActivity.COURSE_TAB_TYPE_LIVE:
				MobclickAgent.onEvent(NewActivity.this, "action_pull", "精品直播");
				break;
			// 即将开课
			case NewActivity.COURSE_TAB_TYPE_BEGIN:
				MobclickAgent.onEvent(NewActivity.this, "action_pull", "即将开课");
				break;
			case NewActivity.COURSE_TAB_TYPE_PLAYBACK:
				MobclickAgent.onEvent(NewActivity.this, "action_pull", "精品回放");
				break;
			}

			// Kept so that onMessage can end this gesture; isOnLoadMore set to false selects
			// refreshFinish.
			mTempPullToRefreshLayout = pullToRefreshLayout;
			isOnLoadMore = false;
			
			// With isOnRefresh set, showRows clears the old rows only when new rows arrive. If the
			// refresh returns no rows, the old rows remain and the flag stays set until rows next
			// arrive.
			isOnRefresh = true;
			ListPos = 0;

			clearCurrmRequstor();
			doNetTaskForLessionList();
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			switch (getTabTypeFromCurrCourseType(mCourseType)) {
			// 精品直播
			case NewActivity.COURSE_TAB_TYPE_LIVE:
				MobclickAgent.onEvent(NewActivity.this, "action_loadmore", "精品直播");
				break;
			// 即将开课
			case NewActivity.COURSE_TAB_TYPE_BEGIN:
				MobclickAgent.onEvent(NewActivity.this, "action_loadmore", "即将开课");
				break;
			case NewActivity.COURSE_TAB_TYPE_PLAYBACK:
				MobclickAgent.onEvent(NewActivity.this, "action_loadmore", "精品回放");
				break;
			}

			mTempPullToRefreshLayout = pullToRefreshLayout;
			isOnLoadMore = true;
			// Remembers the first visible row so setData can scroll back there after rebuilding
			// the adapter.
			ListPos = listView.getFirstVisiblePosition();

			// With no requestor, or when nextPage reports no further page, nothing is fetched. The
			// gesture ends here, followed by a FINISH message if Util.getNetState is above
			// NET_STAT_OFF, or a FAIL message otherwise.
			if (mRequestor == null || !mRequestor.nextPage()) {
				byte netStat = Util.getNetState(NewActivity.this);
				if (netStat > Util.NET_STAT_OFF) {
					pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					handler.obtainMessage(MSG_TYPE_NEW_LIST_REFRESH_FINISH).sendToTarget();
				} else {
					pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
					postMessage(MSG_TYPE_NEW_LIST_REFRESH_FAIL);
				}
			} else {
				// The worker reuses the advanced mRequestor, and its rows are appended to the
				// current list.
				doNetTaskForLessionList();
			}
		}
	}

}
