/*
 * Runs the "me" tab: avatar, nickname, collected-lesson count and category label, push and
 * reminder settings, update check, sharing and account links. init fills the screen from stored
 * values and starts worker threads (the silent update check and the user-info fetch). Those
 * runnables, and the ones started by taps, store their results in shared fields such as
 * userentity, upvesionpath and repairname and then post a numbered message; onMessage applies it
 * on the UI thread. Changing the avatar goes showPicturePicker, then gallery or camera, then crop,
 * then onActivityResult, then saveMyBitmap, which ends in up(). Renaming goes from the popup to
 * the repair thread and back as message 4 or 5.
 */
package com.lordero.xuanke;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.lordero.xuanke.activity.FavoriteActivity;
import com.lordero.xuanke.activity.HistoryActivity;
import com.lordero.xuanke.activity.MyselfSuggestActivity;
import com.lordero.xuanke.activity.ShareDialog;
import com.lordero.xuanke.activity.ShezhiActivity;
import com.lordero.xuanke.bitmap.AsyncImageLoadera;
import com.lordero.xuanke.bitmap.BitmapList;
import com.lordero.xuanke.bitmap.FileUtil;
import com.lordero.xuanke.bitmap.NormalLoadPictrue;
import com.lordero.xuanke.comment.BaseActivity;
import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.entity.UpVesionEntity;
import com.lordero.xuanke.entity.UserInfoEntity;
import com.lordero.xuanke.entity.XuankeEntity;
import com.lordero.xuanke.http.HttpAdress;
import com.lordero.xuanke.http.XuankeUrl;
import com.lordero.xuanke.login.LoginActivity;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.PhotoUploadTask;
import com.lordero.xuanke.utils.PollingManager;
import com.lordero.xuanke.utils.ShareUtils;
import com.lordero.xuanke.utils.UpDataUtils;
import com.lordero.xuanke.utils.Utils;
import com.lordero.xuanke.view.CustomDialog2;
import com.lordero.xuanke.view.DrawableCenterTextView;
import com.lordero.xuanke.view.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Implements OnClickListener itself, so one onClick switch serves the avatar, the login link, the
 * name and every row that init registers.
 */
@SuppressLint("WorldWriteableFiles")
public class MyselfActivity extends BaseActivity implements OnClickListener {

	private RoundedImageView icon;

	/**
	 * Clickable rows of the screen; each is routed by its view id through onClick.
	 */
	private RelativeLayout tvdingyue, ll_kech, ll_his, ll_push, ll_yijian,
			ll_up, ll_share, ll_zhhao, ll_favo;
	private TextView updata, tvkecheng, tvshezhi, tvhistory, tvpush, tvremind,
			tvsuggest, tvshare, tvupdate;
	ImageView imgalp, imgupdate, ivRemind;
	private TextView kech, login, tvshouc;
	private String head;
	String lessonCategory;
	private Bitmap bitmap;
	private static final int TAKE_PICTURE = 0;
	private static final int CHOOSE_PICTURE = 1;
	private static final int CROP_PICTURE = 3;
	private static final int SCALE = 5;
	int REQUEST_CODE;
	Dialog mDialog;
	CheckBox mPushToggleButton;
	RadioGroup mRemindRadioGroup;
	RadioButton mRemindRadioButton1, mRemindRadioButton2;

	private AsyncImageLoadera asyncImageLoadera;
	/**
	 * Path of the cached avatar PNG on external storage, named from the user id; it is the save
	 * target after cropping and the file that up() uploads.
	 */
	String pathex;

	/**
	 * UI side of the worker runnables, keyed by what: 1 update found by a manual check, 2 user
	 * info fetched, 3 toast with the text in obj, 4 and 5 rename result, 6 already up to date, 7
	 * refresh with the avatar path in obj, 8 silent check found an update.
	 */
	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {

		case 1:
			// isupdata sets upvesionpath, and vesion was set before its thread started, so the
			// dialog gets the download path and the current version code.
			UpDataUtils up = new UpDataUtils(this, handler, upvesionpath,
					vesion);

			up.updatadialog(true, "升级提示", vesion);

			break;
		case 2:
			// getuser fills userentity before posting 2; its head path goes to logindata, which
			// falls back to the cached file when that path is null.
			logindata(userentity.getHead());
			break;
		case 3:
			String text = (String) msg.obj;

			Utils.Toastmsg(this, text);

			break;
		case 4:
			// repairname holds the name the repair thread just sent; it is only shown and stored
			// locally after the server answered success.
			edname.setText(repairname);
			Utils.saveUserNickname(this, repairname);
			Utils.Toastmsg(this, "修改成功");
			break;
		case 5:
			Utils.Toastmsg(this, "修改失败");
			break;
		case 6:
			Utils.Toastmsg(this, "已是最新版本!");
			break;
		case 7:
			logindata((String) msg.obj);
			break;
		case 8:
			// Only isupdatano posts 8, so the red point and label appear without any dialog.
			resetUpdataLaytouRemindStatus(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Camera output file in the external storage root; camera() points the camera at it and the
	 * camera branch of onActivityResult reads it back for cropping.
	 */
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	private static final int CROP = 2;
	private File tempFile, tempFile2;
	private FileUtil fileUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tab_myself);

		ShareSDK.initSDK(this);
		asyncImageLoadera = new AsyncImageLoadera(this);
	}

	/**
	 * Rebuilds the whole screen from stored values and is run again by onRestart, so each step
	 * here repeats on every return. The silent update check starts first, before any view is
	 * looked up.
	 */
	@Override
	protected void init() {
		getdialog();
		icon = (RoundedImageView) findViewById(R.id.activity_tab_myself_icon);
		imgalp = (ImageView) findViewById(R.id.img_alph);// 设置透明

		tvdingyue = (RelativeLayout) findViewById(R.id.ling_dingyue);
		ll_kech = (RelativeLayout) findViewById(R.id.ling_kech);
		ll_his = (RelativeLayout) findViewById(R.id.ling_his);
		ll_push = (RelativeLayout) findViewById(R.id.ling_push);
		ll_yijian = (RelativeLayout) findViewById(R.id.ling_suggest);
		ll_up = (RelativeLayout) findViewById(R.id.ling_updata);
		ll_share = (RelativeLayout) findViewById(R.id.ling_share);
		ll_zhhao = (RelativeLayout) findViewById(R.id.ling_zhhao);
		ll_favo = (RelativeLayout) findViewById(R.id.ling_favorite);

		tvkecheng = (TextView) findViewById(R.id.activity_tab_myself_kebiao);
		tvhistory = (TextView) findViewById(R.id.activity_tab_myself_lishi);
		tvpush = (TextView) findViewById(R.id.activity_tab_myself_push);
		tvremind = (TextView) findViewById(R.id.ling_remind_tv);
		ivRemind = (ImageView) findViewById(R.id.ling_remind_iv);
		tvsuggest = (TextView) findViewById(R.id.ling_suggest_tv);
		tvshare = (TextView) findViewById(R.id.ling_share_tv);
		tvupdate = (TextView) findViewById(R.id.ling_updata_redtext_tv);
		imgupdate = (ImageView) findViewById(R.id.ling_updata_redpoint_iv);
		edname = (DrawableCenterTextView) findViewById(R.id.activity_tab_myself_ed);
		updata = (TextView) findViewById(R.id.ling_updata_tv);
		tvshezhi = (TextView) findViewById(R.id.ling_zhhao_tv);
		kech = (TextView) findViewById(R.id.activity_tab_myself_kkk);
		login = (TextView) findViewById(R.id.activity_tab_myself_login);
		tvshouc = (TextView) findViewById(R.id.activity_tab_myself_shouc);
		imgalp.setAlpha(10);
		lessonCategory = Utils.readLessonCategoryValue(this);

		// A non-empty stored user id counts as logged in; this branch shows the pencil, the cached
		// avatar, the stored name and the lesson data, then refreshes them from the server.
		if (!Utils.readUserid(this).equals("")
				&& Utils.readUserid(this) != null) {

			Drawable drawable = getResources().getDrawable(
					R.drawable.img_pencil);
			edname.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
					null);
			edname.setCompoundDrawablePadding(18);

			// For example, user id 42 gives the file a42.png in the external storage root.
			pathex = Environment.getExternalStorageDirectory() + "/a"
					+ Utils.readUserid(this) + ".png";
			String name = Utils.readUserNickname(this);
			if (BitmapList.isExternalStorageWritable()) {
				Bitmap bitmapicon = BitmapList.getDiskBitmap(pathex); // 读取sd卡图片
				if (bitmapicon != null) {
					icon.setImageBitmap(bitmapicon);
				}
			}
			if (!TextUtils.isEmpty(name)) {

				edname.setText("  " + name);
			}

			// getuser runs on a worker thread; its result comes back as message 2 and replaces the
			// avatar and name just shown from local values.
			new Thread(getuser) {
			}.start();

			login.setVisibility(View.INVISIBLE);
			edname.setOnClickListener(this);

			// lessonCategory is space-separated: "A B C" shows "A、B", a single word shows as it
			// is, and an empty value leaves the label unchanged.
			if (!TextUtils.isEmpty(lessonCategory)) {
				String[] split = lessonCategory.split(" ");
				if (split.length >= 2) {
					String label = split[0] + "、" + split[1];
					tvshouc.setText(label);
				} else if (split.length == 1) {
					tvshouc.setText(lessonCategory);
				}
			}

			// 已登录时，从数据库读取未开抢课程的数目
			List<XuankeEntity> noStartLession = XuankeDaoImpl.getInstance(
					MyselfActivity.this).readColLessonByType(1);
			// For example, three type-1 rows show "3"; a null or empty list shows a single space,
			// clearing any earlier count.
			if (noStartLession != null && noStartLession.size() > 0) {
				kech.setText("" + noStartLession.size());
			} else {
				kech.setText(" ");
			}
		} else {
			// Not logged in: the built-in z1a image replaces the avatar, the pencil is removed, a
			// greeting is shown and the login link appears.
			try {
				Drawable d = getResources().getDrawable(R.drawable.z1a);
				BitmapDrawable bd = (BitmapDrawable) d;
				Bitmap bm = bd.getBitmap();
				icon.setImageBitmap(bm);
			} catch (Exception e) {
				e.printStackTrace();
			}
			edname.setCompoundDrawables(null, null, null, null);
			edname.setText("Hi,你好");
			login.setVisibility(View.VISIBLE);
		}

		edname.setTextSize(14);
		mPushToggleButton = (CheckBox) findViewById(R.id.ling_push_toggle);
		mPushToggleButton.setChecked(Utils.readRemindSwitch(this));

		mRemindRadioGroup = (RadioGroup) findViewById(R.id.ling_remind_radiogroup);
		mRemindRadioButton1 = (RadioButton) findViewById(R.id.ling_remind_rb1);
		mRemindRadioButton2 = (RadioButton) findViewById(R.id.ling_remind_rb2);

		// The alert time is stored in hours; only 1 and 3 match a button, and any other value
		// leaves both unchecked with their colours untouched.
		mRemindRadioButton1
				.setChecked(Utils.readCollLessonAlertTime(this) == 1);
		mRemindRadioButton2
				.setChecked(Utils.readCollLessonAlertTime(this) == 3);

		if (Utils.readCollLessonAlertTime(this) == 1) {
			mRemindRadioButton1.setTextColor(getResources().getColor(
					R.color.bj));
			mRemindRadioButton2.setTextColor(getResources().getColor(
					R.color.black));
		} else if (Utils.readCollLessonAlertTime(this) == 3) {
			mRemindRadioButton2.setTextColor(getResources().getColor(
					R.color.bj));
			mRemindRadioButton1.setTextColor(getResources().getColor(
					R.color.black));
		}

		icon.setOnClickListener(this);
		login.setOnClickListener(this);
		tvdingyue.setOnClickListener(this);
		ll_kech.setOnClickListener(this);
		ll_his.setOnClickListener(this);
		ll_yijian.setOnClickListener(this);
		ll_up.setOnClickListener(this);
		ll_share.setOnClickListener(this);
		ll_zhhao.setOnClickListener(this);
		ll_favo.setOnClickListener(this);

		// The listeners are attached after the saved states were restored above, so on the first
		// run those setChecked calls do not write the values back. Each toggle stores the switch
		// and then refreshes PollingManager.
		mPushToggleButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton compoundButton,
							boolean isChecked) {
						Utils.saveRemindSwitch(MyselfActivity.this, isChecked);
						PollingManager.getInstance(MyselfActivity.this)
								.refresh();
					}
				});

		// Runs after the buttons were checked, so the colours it picks follow the restored choice;
		// the reminder options are usable only when logged in.
		setRemindLayoutEnabled(Utils.isUserlogined(this));
		// 提醒项点击
		mRemindRadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						// Stays 1 hour if the id matches neither button.
						long hour = 1;
						switch (checkedId) {
						case R.id.ling_remind_rb1:
							hour = 1;
							mRemindRadioButton1.setTextColor(getResources()
									.getColor(R.color.bj));
							mRemindRadioButton2.setTextColor(getResources()
									.getColor(R.color.black));
							break;
						case R.id.ling_remind_rb2:
							hour = 3;
							mRemindRadioButton2.setTextColor(getResources()
									.getColor(R.color.bj));
							mRemindRadioButton1.setTextColor(getResources()
									.getColor(R.color.black));
							break;
						}
						// For example, picking rb2 stores 3 and then reschedules the lesson
						// reminders.
						Utils.saveCollLessonAlertTime(MyselfActivity.this, hour);
						PollingManager.getInstance(MyselfActivity.this)
								.refreshLessonsRemind();
					}
				});
	}

	/**
	 * Switches the reminder row between its logged-in and logged-out look; when enabled, the
	 * checked button gets colour bj and the other black, the same rule the listener in init uses.
	 */
	public void setRemindLayoutEnabled(boolean enabled) {

		mRemindRadioButton1.setEnabled(enabled);
		mRemindRadioButton2.setEnabled(enabled);

		if (enabled) {
			ivRemind.setImageResource(R.drawable.ic_myself_listitem_remind_logined);
			tvremind.setTextColor(getResources().getColor(
					R.color.activity_myself_tv));

			int colorId = mRemindRadioButton1.isChecked() ? R.color.bj
					: R.color.black;
			mRemindRadioButton1.setTextColor(getResources().getColor(colorId));

			colorId = mRemindRadioButton2.isChecked() ? R.color.bj
					: R.color.black;
			mRemindRadioButton2.setTextColor(getResources().getColor(colorId));

			mRemindRadioButton1
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.rd_myself_logined, 0, 0, 0);
			mRemindRadioButton2
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.rd_myself_logined, 0, 0, 0);

		} else {
			ivRemind.setImageResource(R.drawable.ic_myself_listitem_remind_unlogin);
			tvremind.setTextColor(getResources().getColor(
					R.color.activity_myself_remind_notlogined_tv));
			mRemindRadioButton1.setTextColor(getResources().getColor(
					R.color.activity_myself_remind_notlogined_tv));
			mRemindRadioButton2.setTextColor(getResources().getColor(
					R.color.activity_myself_remind_notlogined_tv));
			mRemindRadioButton1
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.rd_myself_not_logined, 0, 0, 0);
			mRemindRadioButton2
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.rd_myself_not_logined, 0, 0, 0);
		}
	}

	/**
	 * Applies the fetched user info: sets Utils.userId, loads the avatar from the server path or
	 * else from the cached PNG, and prefers the server nickname (storing it locally) over the
	 * saved one. userentity must already be set, as it is read without a check.
	 */
	private void logindata(String path) {
		Utils.userId = userentity.getUserId();
		if (path != null) {
			new NormalLoadPictrue().getPicture(path, icon, this);
		} else {
			pathex = Environment.getExternalStorageDirectory() + "/a"
					+ Utils.readUserid(this) + ".png";
			if (BitmapList.isExternalStorageWritable()) {
				Bitmap bitmapicon = BitmapList.getDiskBitmap(pathex); // 读取sd卡图片
				if (bitmapicon != null) {
					icon.setImageBitmap(bitmapicon);
				}
			}
		}

		if (userentity.getNickname() != null) {
			edname.setText(" " + userentity.getNickname());
			Utils.saveUserNickname(this, userentity.getNickname());
		} else {
			String name = Utils.readUserNickname(this);
			if (!name.equals("")) {
				edname.setText(" " + name);
			}
		}

	}

	/**
	 * Current app version code, set right before each update-check thread starts and read by that
	 * thread.
	 */
	private int vesion = 0;
	private String path = null;
	/**
	 * Manual update check: status "1" or "2" (forced) sends code 1 with the download path, any other
	 * status sends 6, and no response sends a "检查网络" toast.
	 */
	Runnable isupdata = new Runnable() {
		@Override
		public void run() {
			Looper.prepare();
			String url = XuankeUrl.checkAppUpdate(vesion);
			UpVesionEntity apiStatus = Parse.Service(null, url, null,
					UpVesionEntity.class);
			if (apiStatus != null) {
				// Both "1" and "2" count as an update here, while the silent check reacts to "1"
				// only.
				if (apiStatus.getStatus().equals("1") || apiStatus.getStatus().equals("2")) {
					upvesionpath = apiStatus.getPath();
					handler.obtainMessage(1).sendToTarget();
				} else {
					handler.obtainMessage(6).sendToTarget();
				}
			} else {
				Utils.message(3, "检查网络", handler);
			}

		}
	};
	Dialog dialog;

	/**
	 * The avatar and account rows check the stored user id and post a "请登陆" toast through code 3
	 * when it is empty.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_tab_myself_icon:

			if (!Utils.readUserid(this).equals("")) {
				showPicturePicker(this, true);
			} else {
				Utils.message(3, "请登陆", handler);
			}

			break;
		case R.id.activity_tab_myself_ed:
			// getpopwindow either builds the popup or dismisses the existing one, so pWindow is
			// non-null here in both cases and is shown again, centred.
			getpopwindow();
			pWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			break;
		case R.id.activity_tab_myself_login:
			Utils.getIntent(this, LoginActivity.class);
			break;

		case R.id.ling_dingyue:
			Utils.ismy = true;
			Utils.getIntent(this, ChoiceActivity.class);
			break;

		case R.id.ling_kech:
			Utils.sendBrCa(this, 1, false);
			break;

		case R.id.ling_his:
			Utils.getIntent(this, HistoryActivity.class);
			break;
		case R.id.ling_favorite:
			Utils.getIntent(this, FavoriteActivity.class);
			break;
		case R.id.ling_suggest:
			Utils.getIntent(this, MyselfSuggestActivity.class);
			break;
		case R.id.ling_updata:
			// Broadcasts through Utils.sendBrCa, then reads the version code before starting
			// isupdata, which reads vesion on its own thread.
			Utils.sendBrCa(this, -1, true);
			// 检查更新
			vesion = UpDataUtils.getVersionCode(this);
			new Thread(isupdata) {
			}.start();

			break;
		case R.id.ling_share:
			// lessonCategory goes in unsplit; a null value would appear as the text "null" through
			// string concatenation.
			String content = ShareUtils.content + lessonCategory + "考试必备!";
			Intent intentsh = new Intent(this, ShareDialog.class);
			intentsh.putExtra("text", ShareUtils.text);
			intentsh.putExtra("iconpath", ShareUtils.imgurl);
			intentsh.putExtra("contentpath", content);
			intentsh.putExtra("shareurl", ShareUtils.titleurl);
			startActivity(intentsh);
			break;
		case R.id.ling_zhhao:
			if (!Utils.readUserid(this).equals("")) {
				Utils.getIntent(this, ShezhiActivity.class);
			} else {
				Utils.message(3, "请登陆", handler);
			}

			break;
		}

	}

	/**
	 * Null-guarded, so a call made before init has found these views changes nothing.
	 */
	private void resetUpdataLaytouRemindStatus(boolean isShow) {
		if (isShow) {
			// 需要显示
			if (imgupdate != null) {
				imgupdate.setVisibility(View.VISIBLE);
			}
			if (tvupdate != null) {
				tvupdate.setVisibility(View.VISIBLE);
			}
		} else {
			// 需要隐藏
			if (imgupdate != null) {
				imgupdate.setVisibility(View.GONE);
			}
			if (tvupdate != null) {
				tvupdate.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Nickname popup; it is kept between taps and only reset to null by a touch on its background.
	 */
	PopupWindow pWindow;
	/**
	 * Name typed by the user; written on the UI thread before a repair thread starts, then read by
	 * that thread and by message 4.
	 */
	private String repairname;
	private String upvesionpath;
	private String newavater;
	/**
	 * Result of getuser, written on its worker thread; stays null when the request fails.
	 */
	private UserInfoEntity userentity;

	// 提示
	private void getpopwindow() {
		if (pWindow != null) {
			pWindow.dismiss();
		} else

		{
			initPopuptWindow();
		}
	}

	private DrawableCenterTextView edname;

	/**
	 * Builds the full-screen focusable popup around a single-line field. The send key and the
	 * negativeButton view start repair when the text is non-empty, then dismiss; the
	 * positiveButton view only dismisses.
	 */
	private void initPopuptWindow() {

		View popupWindow_view = getLayoutInflater().inflate(
				R.layout.dialog_normal_layout2, null, false);
		pWindow = new PopupWindow(popupWindow_view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		final EditText inputServer = (EditText) popupWindow_view
				.findViewById(R.id.message);
		inputServer.setFocusable(true);
		if (inputServer.getText().toString() != null
				&& !inputServer.getText().toString().equals("")) {
			inputServer.getText().clear();
		}
		inputServer.setSingleLine();
		inputServer.setImeOptions(EditorInfo.IME_ACTION_SEND);
		inputServer.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				repairname = inputServer.getText().toString();

				if (repairname != null && !repairname.equals("")) {
					new Thread(repair) {
					}.start();
				}
				pWindow.dismiss();
				// Returning false leaves the key event to its default handling.
				return false;
			}
		});

		Button cancelButton = (Button) popupWindow_view
				.findViewById(R.id.positiveButton);
		Button okButton = (Button) popupWindow_view
				.findViewById(R.id.negativeButton);
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View paramView) {
				pWindow.dismiss();
			}
		});
		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View paramView) {
				repairname = inputServer.getText().toString();

				if (repairname != null && !repairname.equals("")) {
					new Thread(repair) {
					}.start();
				}

				pWindow.dismiss();
			}
		});
		// A touch on the root view dismisses the popup and drops the reference, so the next tap on
		// the name builds a fresh one with an empty field.
		popupWindow_view.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
				if (pWindow != null && pWindow.isShowing()) {
					pWindow.dismiss();
					pWindow = null;
				}
				return false;
			}
		});

	}

	@SuppressLint("NewApi")
	public void showPicturePicker(Context context, boolean isCrop) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(context).inflate(R.layout.choice_img,
				null);

		TextView pic = (TextView) view.findViewById(R.id.chioce_img_pic);
		TextView photo = (TextView) view.findViewById(R.id.chioce_img_ph);
		pic.setText("相册");
		photo.setText("拍照");
		photo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				camera(v);
				mDialog.dismiss();
			}
		});

		pic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gallery(v);
				mDialog.dismiss();
			}
		});

		builder.setView(view);
		builder.setInverseBackgroundForced(true);
		mDialog = builder.create();
		mDialog.show();
	}

	/**
	 * 从相册得到图片
	 */
	public void gallery(View view) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// Request code 2 routes the pick to the gallery branch of onActivityResult, which crops
		// any returned uri.
		startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
	}

	/**
	 * 从相机获取
	 */
	public void camera(View view) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Without mounted storage no output file is named, and the camera branch of
		// onActivityResult then shows a toast instead of cropping.
		if (hasSdcard()) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), PHOTO_FILE_NAME)));
		}
		startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
	}

	private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 结果

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Gallery results are cropped whenever data is present, whatever the result code; camera
		// and crop results need RESULT_OK.
		if (requestCode == PHOTO_REQUEST_GALLERY) { // 相册
			// 从相册返回的数据
			if (data != null) {
				// 得到图片的全路径
				Uri uri = data.getData();
				crop(uri);
			}

		} else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == RESULT_OK) { // 拍照
			// 从相机返回的数据
			if (hasSdcard()) {
				// The camera wrote into the file named in camera(), so the image is read from that
				// path rather than from data.
				tempFile = new File(Environment.getExternalStorageDirectory(),
						PHOTO_FILE_NAME);
				crop(Uri.fromFile(tempFile));
			} else {
				Toast.makeText(MyselfActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
						.show();
			}

		} else if (requestCode == PHOTO_REQUEST_CUT && resultCode == RESULT_OK) {// 结果
			try {
				data.getData();
				// Because crop sets return-data, the cropped bitmap comes back inline in the
				// "data" extra.
				bitmap = data.getParcelableExtra("data");
				icon.setImageBitmap(BitmapList.getRoundedCornerBitmap(bitmap));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// Writes the cropped image over the cached avatar at pathex, which also starts the
				// upload; any failure is dropped here.
				saveMyBitmap(pathex, bitmap);
			} catch (Exception e) {

			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 裁剪
	 * 
	 * @param uri
	 */
	private void crop(Uri uri) {
		// Asks a crop activity for a square 1:1 crop scaled to 250 by 250, returned inline as a
		// bitmap to the PHOTO_REQUEST_CUT branch.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "JPEG");// 图片格式
		intent.putExtra("noFaceDetection", true);// 取消人脸识别
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/**
	 * 判断sdcard是否被挂载
	 */
	private boolean hasSdcard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	@Override
	protected void onRestart() {
		// Rebuilds the screen on return.
		init();
		// init runs before super.onRestart, so each return to this screen repeats the silent
		// update check and the user-info fetch.
		super.onRestart();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	/**
	 * Rename dialog built with CustomDialog2: the positive slot is labelled cancel and only
	 * dismisses, the negative slot saves; like the popup, it starts repair only for non-empty
	 * text.
	 */
	private void inputTitleDialog2() {

		final EditText inputServer = new EditText(this);
		inputServer.setFocusable(true);
		inputServer.setSingleLine();
		inputServer.setImeOptions(EditorInfo.IME_ACTION_SEND);
		inputServer.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				repairname = inputServer.getText().toString();

				if (repairname != null && !repairname.equals("")) {
					new Thread(repair) {
					}.start();
				}
				return false;
			}
		});

		CustomDialog2.Builder builder2 = new CustomDialog2.Builder(this);
		builder2.setTitle("修改用户名");
		builder2.setContentView(inputServer);
		builder2.setPositiveButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
		builder2.setNegativeButton("保存",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						repairname = inputServer.getText().toString();

						if (repairname != null && !repairname.equals("")) {
							new Thread(repair) {
							}.start();
						}
					}
				});

		Dialog mDialog = builder2.create();
		mDialog.show();
		// Set after show, so touches outside the dialog do not close it.
		mDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Two back presses within waitTime milliseconds exit; touchTime holds the last warned press
	 * and starts at 0, so the first press only warns.
	 */
	long waitTime = 2000;
	long touchTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (KeyEvent.KEYCODE_BACK == keyCode)) {
			long currentTime = System.currentTimeMillis();
			// For example, a press at 10000 ms warns and stores 10000; a press at 11500 (gap 1500)
			// exits; a press at 12500 (gap 2500) warns again.
			if ((currentTime - touchTime) >= waitTime) {
				Toast.makeText(MyselfActivity.this, "再按一次退出", Toast.LENGTH_SHORT)
						.show();
				touchTime = currentTime;
			} else {
				// The exit time is stored before APP_EXIT is posted to the handler.
				Utils.writeEndtime(this, Utils.getCurrentTimeMill());
				handler.obtainMessage(APP_EXIT).sendToTarget();
			}
			// Returning true consumes the back key, so the default back handling does not run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Replaces the file at bitName with a PNG of mBitmap and then calls up(). PNG is lossless, so
	 * the 90 quality hint has no effect. up() reads pathex, which is the same file when called
	 * from onActivityResult.
	 */
	public void saveMyBitmap(String bitName, Bitmap mBitmap) throws IOException {
		File f = new File(bitName);
		if (f.exists()) {
			f.delete();
		}
		f.createNewFile();
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		try {
			mBitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
			up();
		} finally {
			try {
				fOut.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Streams the file at pathex to the upload URL with the stored token, also passing the avatar
	 * view to PhotoUploadTask; if the file cannot be opened, the error is printed and nothing is
	 * sent.
	 */
	private void up() {
		try {
			File headFile = new File(pathex);
			String url = HttpAdress.upimg();
			PhotoUploadTask task = new PhotoUploadTask(MyselfActivity.this,
					url, Utils.readToken(this), getContentResolver()
							.openInputStream(Uri.fromFile(headFile)), icon);
			task.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches user info for the stored user id on a worker thread and stores it in userentity
	 * before posting 2, so onMessage reads a filled field; a null reply posts a "检查网络" toast
	 * through code 3.
	 */
	Runnable getuser = new Runnable() {

		@Override
		public void run() {
			Looper.prepare();
			String url = HttpAdress.getUseInfo(Utils.readUserid(MyselfActivity.this));
			userentity = Parse.Service(null, url, null, UserInfoEntity.class);
			if (userentity != null) {
				handler.obtainMessage(2).sendToTarget();
			} else {
				Utils.message(3, "检查网络", handler);
			}
		}
	};

	/**
	 * Sends the nickname in repairname with the stored token. The reply "success" sends 4, any
	 * other reply sends 5, and no reply sends 3 with "检查网络".
	 */
	Runnable repair = new Runnable() {
		@Override
		public void run() {
			Looper.prepare();
			String url = HttpAdress.Repair(repairname, Utils.readToken(MyselfActivity.this));
			String api = Parse.upname(MyselfActivity.this, url);
			if (api != null) {
				if (api.equals("success")) {
					handler.obtainMessage(4).sendToTarget();
				} else {
					handler.obtainMessage(5).sendToTarget();
				}
			} else {
				Utils.message(3, "检查网络", handler);
			}

		}
	};

	/**
	 * Silent update check started from init: only status "1" posts 8 to show the red point; other
	 * statuses and a null reply do nothing, with no dialog or toast.
	 */
	Runnable isupdatano = new Runnable() {
		@Override
		public void run() {
			Looper.prepare();
			String url = XuankeUrl.checkAppUpdate(vesion);
			UpVesionEntity apiStatus = Parse.Service(null, url, null,
					UpVesionEntity.class);
			if (apiStatus != null && apiStatus.getStatus().equals("1")) {
				handler.obtainMessage(8).sendToTarget();
			}
		}
	};

	private void getdialog() {
		// vesion is set before the thread starts because isupdatano reads it on that thread.
		vesion = UpDataUtils.getVersionCode(this);
		new Thread(isupdatano) {
		}.start();
	}

	@Override
	protected void onDestroy() {
		this.finish();
		super.onDestroy();
	}

}
