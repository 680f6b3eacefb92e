/*
 * Shows one lesson's detail page. The lesson id comes from the intent extra "type". A WebView
 * loads the web page for that id, and a worker thread fetches the structured detail that fills the
 * title, labels, time, price, tags and teacher logo. The two worker threads post numbered messages
 * to the inherited handler, and onMessage does the view work. The detail result also becomes the
 * XuankeEntity stored when the lesson is collected and supplies the share fields passed to the
 * share dialog. A collect or remove request goes to the server first, and the local table and
 * button change only after status "1".
 */
package com.lordero.xuanke.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.lordero.xuanke.R;
import com.lordero.xuanke.apiStatus.ApiStatus;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.entity.DetailsEntity;
import com.lordero.xuanke.entity.NewLessionDetailEntity;
import com.lordero.xuanke.entity.XuankeEntity;
import com.lordero.xuanke.http.HttpAdress;
import com.lordero.xuanke.http.XuankeUrl;
import com.lordero.xuanke.login.LoginActivity;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.providers.XuankeProvider;
import com.lordero.xuanke.utils.Utils;
import com.lordero.xuanke.view.DrawableCenterTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class Xin_DatilsActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = Xin_DatilsActivity.class.getSimpleName();
	private static final boolean DEBUG = false;

	private ImageView back;
	private TextView tvTitle;
	private TextView add;
	private TextView shop;
	private ImageView share;
	private DrawableCenterTextView datils1;
	private DrawableCenterTextView datils2;
	private DrawableCenterTextView datils3;
	private TextView tv_kech;
	private TextView tv_teacher;
	private TextView tv_kech_item;
	private TextView tv_teacher_item;
	private TextView lesstitle;
	private TextView lessfree;
	private TextView time;
	private TextView timenumber;
	private TextView priceitem;
	private WebView webView;
	private XuankeEntity lession;// 收藏
	/**
	 * Mirrors whether the local collection table holds this lesson. It is read in init and changed
	 * only after a successful server reply.
	 */
	private boolean iscollection = false;
	/**
	 * Action the next collect tap sends: 1 adds, 0 removes. It is always the opposite of
	 * iscollection and is flipped together with it in onMessage cases 3 and 4.
	 */
	private int type = 0;// 表示收藏，非收藏
	/**
	 * True while a collect or remove request runs, so a second tap sends no second request.
	 */
	private boolean isCollecting = false;
	private String mLessionId; // 课程ID
	private String urlpath; // 课程详情url
	/**
	 * Written by the detail thread before message 1 is posted and null until then. Every path that
	 * reads it starts from a listener attached at the end of showDetail.
	 */
	private NewLessionDetailEntity.ResultsEntity mLessionDetailResultEntity;

	private LinearLayout abstractionLayout;
	private LinearLayout tagLayout;
	private TextView abstraction;
	private TextView tag;
	private ImageView teacherLogo;

	/**
	 * Filled by showDetail from the detail result and passed unchanged as ShareDialog extras.
	 */
	private String sharetitle = null;
	private String shareiconpath = null;
	private String sharecontentpath = null;
	private String shareurl = null;

	/**
	 * A single Toast reused by showToast, so a new message replaces the shown text instead of
	 * queueing another toast.
	 */
	private Toast mToast;
	private int TOAST_DISPLAY_TIME = 1000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitvity_datils2);
		ShareSDK.initSDK(this);
		
		// The lesson id arrives in the extra named "type". init reads both it and urlpath.
		this.mLessionId = getIntent().getStringExtra("type");
		this.urlpath = XuankeUrl.getLessionDetailWebViewUrl(mLessionId);

	}

	@Override
	protected void init() {
		back = (ImageView) findViewById(R.id.comment_freament_back);
		tvTitle = (TextView) findViewById(R.id.comment_freament_text);
		tvTitle.setText("课程详情");
		add = (TextView) findViewById(R.id.activity_datils_add);
		shop = (TextView) findViewById(R.id.activity_datils_shop);
		share = (ImageView) findViewById(R.id.comment_freament_right);

		datils1 = (DrawableCenterTextView) findViewById(R.id.activity_datils_tab1);
		datils2 = (DrawableCenterTextView) findViewById(R.id.activity_datils_tab2);
		datils3 = (DrawableCenterTextView) findViewById(R.id.activity_datils_tab3);
		tv_kech = (TextView) findViewById(R.id.activity_datils_text_kech);
		lesstitle = (TextView) findViewById(R.id.activity_datils_text);
		lessfree = (TextView) findViewById(R.id.activity_datils_price);
		time = (TextView) findViewById(R.id.activity_datils_xin_time);
		timenumber = (TextView) findViewById(R.id.activity_datils_xin_timenum);
		priceitem = (TextView) findViewById(R.id.activity_datils_price_priceitem);
		this.teacherLogo = (ImageView) findViewById(R.id.activity_datils_imag_logo);
		this.tagLayout = (LinearLayout) findViewById(R.id.activity_datils_tag_layout);
		this.abstractionLayout = (LinearLayout) findViewById(R.id.activity_datils_abstraction_layout);
		this.tag = (TextView) findViewById(R.id.activity_datils_tag);
		this.abstraction = (TextView) findViewById(R.id.activity_datils_abstraction);
		this.webView = (WebView) findViewById(R.id.webview);
		
		// The web page and the structured detail load independently. The thread only stores the
		// entity and posts message 1, so showDetail runs through the handler.
		showWeb();

		// get lession detail from sever
		new Thread(lessionDetailRunable) {
		}.start();
		
		share.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		// The starting button state comes from the local collection table, keyed by column
		// L_lessid, not from the server.
		iscollection = XuankeDaoImpl.getInstance(this).isExist(
				Uri.parse(XuankeProvider.LESSION_URI), "L_lessid", mLessionId);
		if (iscollection) {// 已经收藏就取消
			type = 0;
			add.setText("取消收藏");
		} else {
			// 添加收藏
			type = 1;
		}

	}

	@Override
	public void onClick(View v) {
		// Company, teacher, platform, collect, link and share are wired only at the end of
		// showDetail, so each case that reads mLessionDetailResultEntity runs after it is set.
		// Back is wired in init.
		switch (v.getId()) {
		case R.id.activity_datils_tab1:
			MobclickAgent.onEvent(this, "action_click_detail","机构");
			// Search keywords: index 0 is the plain company name and index 1 is the "#name#直播课"
			// form. The teacher case builds the same shape.
			ArrayList<String> companyKeywords = new ArrayList<String>();
			companyKeywords.add(0, this.mLessionDetailResultEntity.getCompanyName());
			companyKeywords.add(1, "#"+this.mLessionDetailResultEntity.getCompanyName()+"#直播课");
			Utils.getIntent(this, false, companyKeywords, SearchResultActivity.class);
			break;
		case R.id.activity_datils_tab2:
			MobclickAgent.onEvent(this, "action_click_detail","老师");
			ArrayList<String> teacherKeywords = new ArrayList<String>();
			// The label text was set to the teacher name by showDetail().
			teacherKeywords.add(0, this.datils2.getText().toString());
			teacherKeywords.add(1, "#"+this.mLessionDetailResultEntity.getTeacherName()+"#直播课");
			Utils.getIntent(this, false, teacherKeywords, SearchResultActivity.class);
			break;
		case R.id.activity_datils_tab3:
			MobclickAgent.onEvent(this, "action_click_detail","平台");
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("title", this.mLessionDetailResultEntity.getPlatformName());
			intent.putExtra("path", this.mLessionDetailResultEntity.getPlatformPath());
			startActivity(intent);			
			break;
		case R.id.activity_datils_add:
			MobclickAgent.onEvent(this, "action_click_detail","收藏至课表");
			// The collect and link buttons act as a pair: the tapped one gets lanse2 and the other
			// lanse1, so the last tapped stays highlighted.
			add.setBackgroundColor(getResources().getColor(R.color.lanse2));
			shop.setBackgroundColor(getResources().getColor(R.color.lanse1));
			// An empty stored user id means not logged in. Login opens with request code 100, and
			// after it the user taps collect again, which rereads the stored id.
			if (!Utils.readUserid(this).equals("")) {
				// collOrno ends by sending message 3, 4 or 5, and each of those clears
				// isCollecting. Taps between the request and its reply are dropped.
				if (!isCollecting) {
					isCollecting = true;
					new Thread(collOrno) {
					}.start();
				}
			} else {
				Utils.Toastmsggrag(this, "还未登陆！");
				Intent intentlogin = new Intent(this, LoginActivity.class);
				intentlogin.putExtra("xin", true);
				startActivityForResult(intentlogin, 100);
			}
			break;
		case R.id.activity_datils_shop:
			MobclickAgent.onEvent(this, "action_click_detail","听课链接");
			add.setBackgroundColor(getResources().getColor(R.color.lanse1));
			shop.setBackgroundColor(getResources().getColor(R.color.lanse2));
			Utils.getDefaultWeb(this,  this.mLessionDetailResultEntity.getLessonSrcUrl());
			break;
		case R.id.comment_freament_back:
			MobclickAgent.onEvent(this, "action_click_detail","返回");
			this.finish();
			break;
		case R.id.comment_freament_right:
			MobclickAgent.onEvent(this, "action_click_detail","分享");
			Intent intentsh = new Intent(this, ShareDialog.class);
			intentsh.putExtra("text", sharetitle);
			intentsh.putExtra("iconpath", shareiconpath);
			intentsh.putExtra("contentpath", sharecontentpath);
			intentsh.putExtra("shareurl", shareurl);
			startActivity(intentsh);
			break;
		}
	}

	Runnable lessionDetailRunable = new Runnable() {
		@Override
		public void run() {

			// Parse.pase fetches and parses on this worker thread. The entity field is written
			// here and read by showDetail once message 1 is handled.
			String url = XuankeUrl.getLessionDetail(mLessionId);
			NewLessionDetailEntity newLessionDetailEntity = Parse.pase(url,
					NewLessionDetailEntity.class);
			// If the request or parse fails, nothing is posted. The page then stays without
			// detail, and its buttons stay inert because showDetail() never runs.
			if (newLessionDetailEntity != null && newLessionDetailEntity.getResults() != null) {
				mLessionDetailResultEntity = newLessionDetailEntity.getResults();
				handler.obtainMessage(1).sendToTarget();
			}
		}
	};
	
	Runnable collOrno = new Runnable() {
		@Override
		public void run() {
			Looper.prepare();
			// Falls back to user id 1 when no user id is stored, which onClick rules out; the stored
			// id is used even when this run's start did not log in again. It must be numeric, or
			// Integer.valueOf throws NumberFormatException.
			int useid = 1;
			if (!Utils.readUserid(Xin_DatilsActivity.this).equals("")) {
				useid = Integer.valueOf(Utils.readUserid(Xin_DatilsActivity.this));
			}
			
			// type is read once here, and the same value routes the reply: add results go to
			// message 3, remove results to message 4.
			String url = HttpAdress.ColllessOrDis(useid, mLessionId, type);
			Log.e("info", url);
			
			ApiStatus api = Parse.Service(null, url, null, ApiStatus.class);

			if (api != null) {
				if (type == 1) {// 添加
					Utils.message2(3, api, handler);
				} else if (type == 0) {// 删除
					Utils.message2(4, api, handler);
				}
			} else {
				// A null ApiStatus is reported as a network problem through message 5, with a hint
				// text as obj.
				Utils.message(5, "检查网络", handler);
			}
		}
	};

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 1:
			showDetail();
			break;
		// Shows msg.obj as text in a styled toast with the collection icon.
		case 2:
			String text = (String) msg.obj;
			Utils.Toastmsgstyle(this, text,
					getResources().getDrawable(R.drawable.img_collection));
			break;
		case 3:
			// Cleared before the status check, so a rejected request still lets the user tap
			// again.
			isCollecting = false;
			if (msg.obj != null) {
				ApiStatus apiStatus = (ApiStatus) msg.obj;
				// Status "1" means the server accepted. Only then is the lesson built by
				// showDetail inserted locally, and the button flips only when that insert returns
				// a non-negative result. The server's info text is shown in every case.
				if ("1".equals(apiStatus.getStatus())) {
					int rt = XuankeDaoImpl.getInstance(Xin_DatilsActivity.this)
							.addColLesson(lession);
					if (rt >= 0) {
						add.setText("取消收藏");
						iscollection = true;
						type = 0;
					}
				}
				show(apiStatus.getInfo());
			}
			break;
		case 4:
			isCollecting = false;
			if (msg.obj != null) {
				ApiStatus apiStatus = (ApiStatus) msg.obj;
				if ("1".equals(apiStatus.getStatus())) {
					// Deletes by the detail id, the same id passed as the XuankeEntity id when the
					// lesson was added.
					int rt = XuankeDaoImpl.getInstance(Xin_DatilsActivity.this)
							.delColLessonById(
									this.mLessionDetailResultEntity.getId());
					if (rt >= 0) {
						add.setText(getResources().getString(R.string.activity_datils_coll));
						iscollection = false;
						type = 1;
					}
				}
				show(apiStatus.getInfo());
			}
			break;
		case 5:
			isCollecting = false;
			String msgString = (String) msg.obj;
			show(msgString);
			break;
		case 6:
			cancelToast();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The toast is cancelled through message 6 after TOAST_DISPLAY_TIME (1000 ms), sooner
	 * than LENGTH_SHORT would end it.
	 */
	private void show(String text) {
		showToast(text);
		// Each call queues its own message 6, so an earlier cancel can close a later toast early.
		// Shown at 0 ms and again at 600 ms, the second toast is cancelled at 1000 ms, 400 ms
		// after it appeared.
		Message msg2 = handler.obtainMessage(6);
		handler.sendMessageDelayed(msg2, TOAST_DISPLAY_TIME);
	}
	
	public void showToast(String strMessage) {
		if (mToast == null) {
			mToast = Toast.makeText(this, strMessage, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(strMessage);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}
	
	public void cancelToast() {
		if (mToast != null) {
			mToast.cancel();
		}
	}

	/**
	 * Runs from message 1 and fills every view from mLessionDetailResultEntity. It also builds the
	 * collectable lesson, the share fields and a visited-history record. Only at its end does it
	 * attach the listeners that depend on this data.
	 */
	private void showDetail() {
		// The third argument is the first 10 characters of timeStart, the date part of a
		// "yyyy-MM-dd HH:mm" style string. A missing or shorter timeStart is passed as it is.
		String timeStart = this.mLessionDetailResultEntity.getTimeStart();
		lession = new XuankeEntity(this.mLessionDetailResultEntity.getId(), 
				this.mLessionDetailResultEntity.getLessonTitle(),
				timeStart == null || timeStart.length() < 10 ? timeStart : timeStart.substring(0, 10),
				this.mLessionDetailResultEntity.getTimeStart(), 
				this.mLessionDetailResultEntity.getTimeEnd(),
				this.mLessionDetailResultEntity.getCompanyName(), 
				this.mLessionDetailResultEntity.getTeacherName(), "0", 
				this.mLessionDetailResultEntity.getPrice(),
				this.mLessionDetailResultEntity.getTimesNum(), 
				this.mLessionDetailResultEntity.getIsFree());
		this.sharetitle = this.mLessionDetailResultEntity.getLessonTitle();
		this.shareiconpath = this.mLessionDetailResultEntity.getSharePic();
		this.sharecontentpath =this.mLessionDetailResultEntity.getShareContent(this);
		this.shareurl = this.mLessionDetailResultEntity.getShareUrl();
		
		this.lesstitle.setText(Utils.stringFilter(this.mLessionDetailResultEntity.getLessonTitle()));
		
		// A name that is null, empty or the literal text "null" hides its label, and the hidden
		// label also leaves its search or platform action without a tap target.
		if (this.mLessionDetailResultEntity.getCompanyName() != null
				&& !this.mLessionDetailResultEntity.getCompanyName().equals("")
				&& !this.mLessionDetailResultEntity.getCompanyName().equals("null")) {
			this.datils1.setText(this.mLessionDetailResultEntity.getCompanyName());
		} else {
			this.datils1.setVisibility(View.GONE);
		}

		if (this.mLessionDetailResultEntity.getTeacherName() != null
				&& !this.mLessionDetailResultEntity.getTeacherName().equals("")
				&& !this.mLessionDetailResultEntity.getTeacherName().equals("null")) {
			this.datils2.setText(this.mLessionDetailResultEntity.getTeacherName());
		} else {
			this.datils2.setVisibility(View.GONE);
		}

		if (this.mLessionDetailResultEntity.getPlatformName() != null
				&& !this.mLessionDetailResultEntity.getPlatformName().equals("")
				&& !this.mLessionDetailResultEntity.getPlatformName().equals("null")) {
			this.datils3.setText(this.mLessionDetailResultEntity.getPlatformName());
		} else {
			this.datils3.setVisibility(View.GONE);
		}
		
		if (this.mLessionDetailResultEntity.getTimeStart() != null
				&& !this.mLessionDetailResultEntity.getTimeStart().equals("")) {
			// Both times are expected as date and time separated by one space, since t1[1] and
			// t2[1] read the time part. The same day shows "yyyy.MM.dd start-end"; different days,
			// or a time without its time part, show only the two dates joined by "-".
			String[] t1 = this.mLessionDetailResultEntity.getTimeStart().split(" "); 
			// Whenever a start time is set, the end time must be non-null too, because it is split
			// here with no check.
			String[] t2 = this.mLessionDetailResultEntity.getTimeEnd().split(" ");
			String timestart = t1[0].replace("-", ".");
			String timeend = t2[0].replace("-", ".");
			if (timestart.equals(timeend) && t1.length > 1 && t2.length > 1) {
				this.time.setText(timestart + " " + t1[1] + "-" + t2[1]);
			} else {
				this.time.setText(timestart + "-" + timeend);
			}
		}
		timenumber.setText(this.mLessionDetailResultEntity.getTimesNum() + "课时");
		
		String isFree = this.mLessionDetailResultEntity.getIsFree();
		String price = this.mLessionDetailResultEntity.getPrice();
		// "2" is the only free marker. Any other isFree value, null included, shows the price in
		// the price color and shows the priceitem view. INVISIBLE keeps that view's space so the
		// row does not shift.
		if("2".equals(isFree)) {
			this.lessfree.setTextColor(getResources().getColor(R.color.priceno));
			this.lessfree.setText("免费");
			priceitem.setVisibility(View.INVISIBLE);
		} else {
			this.lessfree.setTextColor(getResources().getColor(R.color.price));
			this.lessfree.setText(this.mLessionDetailResultEntity.getPrice());
			priceitem.setVisibility(View.VISIBLE);
		}
		
		// Records the lesson in the visited history. Any exception is only printed, so the
		// abstraction, tag and logo below still get filled.
		try{
			DetailsEntity de = new DetailsEntity(this.mLessionDetailResultEntity, this);
			XuankeDaoImpl.getInstance(this).addVisited(de);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		// Both the layout and the text are toggled and the text is cleared, so a hidden section
		// keeps no stale content.
		if (!TextUtils.isEmpty(this.mLessionDetailResultEntity.getAbstraction())) {
			abstractionLayout.setVisibility(View.VISIBLE);
			abstraction.setVisibility(View.VISIBLE);
			abstraction.setText(this.mLessionDetailResultEntity.getAbstraction());
		} else {
			abstractionLayout.setVisibility(View.GONE);
			abstraction.setVisibility(View.GONE);
			abstraction.setText("");
		}
		
		if (!TextUtils.isEmpty(this.mLessionDetailResultEntity.getTag())) {
			tagLayout.setVisibility(View.VISIBLE);
			tag.setVisibility(View.VISIBLE);
			tag.setText(this.mLessionDetailResultEntity.getTag());
		} else {
			tagLayout.setVisibility(View.GONE);
			tag.setVisibility(View.GONE);
			tag.setText("");
		}
		
		// A null or empty logo URL uses the bundled default drawable. Otherwise the inherited
		// mImageFetcher loads the URL into the view.
		if (TextUtils.isEmpty(this.mLessionDetailResultEntity.getTeacherLogo())) {
			teacherLogo.setImageResource(R.drawable.detail_logo_default);
		} else {
			mImageFetcher.loadThumbnailImage(this.mLessionDetailResultEntity.getTeacherLogo(), teacherLogo, true);
		}
		
		// Attached last because these actions read the detail entity, the built lesson or the
		// share fields filled above. Before this point, taps on them do nothing.
		add.setOnClickListener(this);
		shop.setOnClickListener(this);
		share.setOnClickListener(this);

		datils1.setOnClickListener(this);
		datils2.setOnClickListener(this);
		datils3.setOnClickListener(this);
	}

	@SuppressLint("ResourceAsColor")
	private void showWeb() {
		// JavaScript is enabled for the loaded page. The horizontal scroll bar is enabled and the
		// vertical one is turned off.
		WebSettings wsettings = webView.getSettings();
		webView.setHorizontalScrollBarEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		wsettings.setJavaScriptEnabled(true);
		// urlpath was built in onCreate from the lesson id, and the page loads while the detail
		// thread runs.
		webView.loadUrl(urlpath);
	}

	/**
	 * The request code 100 result from the login screen arrives here and is not acted on.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
}
