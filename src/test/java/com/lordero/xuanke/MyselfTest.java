/*
 * Drives the 我的 tab and the screens its rows open under Robolectric. logIn registers an account
 * through the same Parse.Service calls the app makes and saves it with Utils.saveUserLoginInfo,
 * while myself() builds a fresh tab. Tests move on only once the expected text appears, using
 * shown and showing. When a row leaves the tab, the test pauses and stops its controller, works on
 * the next screen through AppRun.next, then restarts the controller so the tab reloads its login
 * state as it would on return. Phone numbers differ per test so accounts and server data don't
 * collide.
 */
package com.lordero.xuanke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lordero.xuanke.AppRun.click;
import static com.lordero.xuanke.AppRun.toast;
import static com.lordero.xuanke.AppRun.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import com.lordero.xuanke.activity.FavoriteActivity;
import com.lordero.xuanke.activity.HistoryActivity;
import com.lordero.xuanke.activity.MyselfSuggestActivity;
import com.lordero.xuanke.activity.ShareDialog;
import com.lordero.xuanke.activity.ShezhiActivity;
import com.lordero.xuanke.activity.UppasswordActivity;
import com.lordero.xuanke.activity.Xin_DatilsActivity;
import com.lordero.xuanke.apiStatus.ApiStatus;
import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.entity.NewListedEntity;
import com.lordero.xuanke.entity.RegMdDatatEntity;
import com.lordero.xuanke.entity.UpPassDataEntity;
import com.lordero.xuanke.entity.UserInfoEntity;
import com.lordero.xuanke.http.HttpAdress;
import com.lordero.xuanke.login.LoginActivity;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.Utils;

/** The 我的 tab and the screens its rows open, against the backend stand-in; each test has its own phone number. */
@RunWith(RobolectricTestRunner.class)
public class MyselfTest {
	/**
	 * Used for issued codes, the last feedback received, and the version the update check reports.
	 */
	private Backend backend;
	/**
	 * Context for Utils preferences and the DAO, shared with the activities the tests build.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		backend = AppRun.backend();
		app = (Application) RuntimeEnvironment.getApplication();
	}

	/** Registers the phone (password 123456), keeps its login as the app does and returns the uid. */
	private int logIn(String phone) {
		// Requesting a code first lets regin pass backend.lastCode for the same phone.
		Parse.Service(null, HttpAdress.getcode(phone), null, UpPassDataEntity.class);
		RegMdDatatEntity r = Parse.Service(null, HttpAdress.regin(phone, "123456", "123456", backend.lastCode(phone)),
				null, RegMdDatatEntity.class);
		Utils.saveUserLoginInfo(app, phone, "123456", "" + r.getUid(), r.getToken());
		return r.getUid();
	}

	private static ActivityController<MyselfActivity> myself() {
		return Robolectric.buildActivity(MyselfActivity.class).setup();
	}

	/** 我的 once app/user/getuser has given the nickname. */
	private static MyselfActivity shown(ActivityController<MyselfActivity> c, String nickname) throws Exception {
		// The header shows the nickname after a space, so the match is on " " + nickname.
		AppRun.waitFor(() -> AppRun.texts(c.get()).contains(" " + nickname));
		return c.get();
	}

	private static void showing(Activity screen, String text) throws Exception {
		AppRun.waitFor(() -> AppRun.texts(screen).contains(text));
	}

	/**
	 * Clicking row 0 must start the detail screen with the lesson id in its "type" extra.
	 */
	private static void firstRowOpens(Activity screen, String lessonId) {
		ListView list = screen.findViewById(R.id.removelistview);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(lessonId, shadowOf(screen).getNextStartedActivity().getStringExtra("type"));
	}

	private static void dialogRow(int id) {
		// The rows sit inside the custom view of the most recent AlertDialog.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(id).performClick();
	}

	@Test
	public void headerLoggedOutOffersLoginThenShowsTheUsersProfile() throws Exception {
		int uid = logIn("13900001311");
		// Lesson 101 is collected on the server, then the local login is cleared, so the tab
		// starts logged out while the account still holds a collection.
		Parse.Service(null, HttpAdress.ColllessOrDis(uid, "101", 1), null, ApiStatus.class);
		Utils.clearUserLoginInfo(app);
		// Of these three saved names, the header is later expected to show only 托福、雅思.
		Utils.saveLessonCategory(app, "托福 雅思 IT", "14,10,15,");
		ActivityController<MyselfActivity> c = myself();
		MyselfActivity my = c.get();
		assertTrue(AppRun.texts(my).containsAll(Arrays.asList("Hi,你好", "登录")));
		click(my, R.id.activity_tab_myself_icon);
		// While logged out, tapping the avatar only toasts 请登陆 and opens no picker.
		toast("请登陆");

		click(my, R.id.activity_tab_myself_login);
		c.pause().stop();
		LoginActivity login = AppRun.next(my);
		type(login, R.id.etuser, "13900001311");
		type(login, R.id.etpassword, "123456");
		click(login, R.id.submit);
		// Login is done once the server collection has been copied into the local type-1 lessons,
		// one row for lesson 101.
		AppRun.waitFor(() -> XuankeDaoImpl.getInstance(app).readColLessonByType(1).size() == 1);
		c.restart().start().resume();
		shown(c, "用户1311");
		// The text "1" is expected next to the categories, matching the single lesson collected
		// before login.
		assertTrue(AppRun.texts(my).containsAll(Arrays.asList("托福、雅思", "1")));
		assertTrue(!AppRun.texts(my).contains("登录"));
	}

	@Test
	public void nicknameIsEditedInItsDialogAndSaved() throws Exception {
		logIn("13900001312");
		MyselfActivity my = shown(myself(), "用户1312");
		click(my, R.id.activity_tab_myself_ed);
		((EditText) my.pWindow.getContentView().findViewById(R.id.message)).setText("小红&小明");
		// In this popup the negativeButton is the one that saves, as the 修改成功 toast confirms.
		my.pWindow.getContentView().findViewById(R.id.negativeButton).performClick();
		toast("修改成功");
		assertEquals("小红&小明", Utils.readUserNickname(app));
		shown(myself(), "小红&小明");
	}

	/** The device's media store, which takes in the file a camera is to write, as Android does for an app of target SDK 22. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
	}

	@Test
	public void avatarFromCameraOrAlbumIsCroppedSavedUploadedAndShown() throws Exception {
		// External storage must be mounted for the camera path to use temp_photo.jpg there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		int uid = logIn("13900001313");
		ActivityController<MyselfActivity> c = myself();
		MyselfActivity my = shown(c, "用户1313");
		click(my, R.id.activity_tab_myself_icon);
		dialogRow(R.id.chioce_img_ph);
		Intent camera = shadowOf(my).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A camera result with no data makes the app crop the file it had the camera write.
		shadowOf(my).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(my).getNextStartedActivityForResult().intent;
		assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg")), crop.getData());

		click(my, R.id.activity_tab_myself_icon);
		dialogRow(R.id.chioce_img_pic);
		Intent album = shadowOf(my).getNextStartedActivityForResult().intent;
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// An album result's Uri goes straight into the crop request unchanged.
		shadowOf(my).receiveResult(album, Activity.RESULT_OK, new Intent().setData(photo));
		crop = shadowOf(my).getNextStartedActivityForResult().intent;
		assertEquals(photo, crop.getData());
		// The crop returns a 250×250 bitmap in "data"; the app writes it to pathex and uploads it.
		shadowOf(my).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));
		File saved = new File(my.pathex);
		assertTrue(saved.length() > 0);
		String getuser = HttpAdress.getUseInfo("" + uid);
		// The upload runs in the background, so the test waits until the server's user info has a
		// head image.
		AppRun.waitFor(() -> Parse.Service(null, getuser, null, UserInfoEntity.class).getHead() != null);

		// The local file is deleted so that a new tab has to fetch the avatar from the server; a
		// width of 250 proves it is the uploaded image.
		saved.delete();
		ImageView icon = myself().get().findViewById(R.id.activity_tab_myself_icon);
		AppRun.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 250);

		click(my, R.id.ling_zhhao);
		c.pause().stop();
		click(AppRun.next(my), R.id.activity_tab_myself_shezhi_exit);
		c.restart().start().resume();
		assertTrue(AppRun.texts(my).contains("Hi,你好"));
	}

	@Test
	public void pushSwitchAndLeadTimeSetTheAlarmsAgain() throws Exception {
		int uid = logIn("13900001314");
		// The lesson is collected and opened on the server, then stored locally as type 1 so the
		// alarm code has a lesson to schedule.
		Parse.Service(null, HttpAdress.ColllessOrDis(uid, "101", 1), null, ApiStatus.class);
		Parse.Service(null, HttpAdress.kaike(uid, "101", 1), null, ApiStatus.class);
		NewListedEntity mine = Parse.Service(null, HttpAdress.getcollected("" + uid), null, NewListedEntity.class);
		XuankeDaoImpl.getInstance(app).addColLessons(mine.getList(), 1);
		MyselfActivity my = shown(myself(), "用户1314");
		ShadowAlarmManager alarms = shadowOf((AlarmManager) my.getSystemService(Context.ALARM_SERVICE));
		// The first tap turns push off and clears every alarm; the second turns it back on and
		// schedules two alarms for the one lesson.
		click(my, R.id.ling_push_toggle);
		assertEquals(0, alarms.getScheduledAlarms().size());
		click(my, R.id.ling_push_toggle);
		assertEquals(2, alarms.getScheduledAlarms().size());

		// rb1 sets a one-hour lead, so an alarm fires 3600000 ms before the start: a 20:00 start
		// gives a 19:00 trigger.
		click(my, R.id.ling_remind_rb1);
		assertEquals(1, Utils.readCollLessonAlertTime(app));
		long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(mine.getList().get(0).getTimeStart()).getTime();
		assertTrue(alarms.getScheduledAlarms().stream().anyMatch(a -> a.triggerAtTime == start - 3600000));
	}

	@Test
	public void historyListsVisitedLessonsOpensOneAndClearsAll() throws Exception {
		MyselfActivity my = myself().get();
		// Opening lesson 104 through Utils.getIntent records it as visited.
		Utils.getIntent(my, "104", Xin_DatilsActivity.class);
		showing(AppRun.next(my), "托福阅读长难句");
		click(my, R.id.ling_his);
		HistoryActivity history = AppRun.next(my);
		showing(history, "托福阅读长难句");
		firstRowOpens(history, "104");
		// The right button opens a dialog whose chioce_img_pic row clears all history, and the
		// screen started afterwards shows the empty message.
		click(history, R.id.comment_freament_right);
		dialogRow(R.id.chioce_img_pic);
		showing(AppRun.next(history), "还没有浏览记录");
	}

	@Test
	public void favouritesListTheUsersCollectedLessonsAndOpenOne() throws Exception {
		logIn("13900001316");
		MyselfActivity my = shown(myself(), "用户1316");
		click(my, R.id.ling_favorite);
		// Before any collection, the favourites screen shows its empty text.
		showing(AppRun.next(my), "还没有收藏课程");
		Utils.getIntent(my, "105", Xin_DatilsActivity.class);
		Xin_DatilsActivity detail = AppRun.next(my);
		showing(detail, "托福综合写作");
		click(detail, R.id.activity_datils_add);
		showing(detail, "取消收藏");

		// Reopening after the collect click must list the new lesson.
		click(my, R.id.ling_favorite);
		FavoriteActivity favourites = AppRun.next(my);
		showing(favourites, "托福综合写作");
		firstRowOpens(favourites, "105");
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
		MyselfActivity my = myself().get();
		click(my, R.id.ling_suggest);
		MyselfSuggestActivity suggest = AppRun.next(my);
		// Submitting empty feedback is refused with a toast and nothing is sent.
		click(suggest, R.id.activity_tab_myself_push_suggest_save);
		assertEquals("童鞋  你要交白卷了吗？", ShadowToast.getTextOfLatestToast());
		type(suggest, R.id.activity_suggest_text, "课程表很好用 & 提醒准时 #点赞");
		click(suggest, R.id.activity_tab_myself_push_suggest_save);
		toast("提交成功，谢谢您的意见和建议");
		// The backend must receive the text exactly, & and # included.
		assertEquals("课程表很好用 & 提醒准时 #点赞", backend.lastFeedback());
	}

	/** The update dialog's message, or else the toast, after a tap on 检查更新. */
	private static String updateCheck(MyselfActivity my) throws Exception {
		// Resetting first keeps an earlier dialog or toast from satisfying the wait below.
		ShadowDialog.reset();
		ShadowToast.reset();
		click(my, R.id.ling_updata);
		AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null || ShadowToast.getTextOfLatestToast() != null);
		return ShadowDialog.getLatestDialog() == null ? ShadowToast.getTextOfLatestToast()
				: ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void updateCheckOffersANewOrForcedVersionElseSaysUpToDate() throws Exception {
		MyselfActivity my = myself().get();
		// With the default version settings, the tab already reports 发现新版本 on start.
		showing(my, "发现新版本");
		assertEquals("升级提示", updateCheck(my));
		try {
			// Both (2, 2) and the default give the upgrade dialog, while (1, 1) gives the
			// up-to-date toast. finally restores (2, 1) for other tests.
			backend.setVersion(2, 2);
			assertEquals("升级提示", updateCheck(my));
			backend.setVersion(1, 1);
			assertEquals("已是最新版本!", updateCheck(my));
		} finally {
			backend.setVersion(2, 1);
		}
	}

	@Test
	public void subscriptionScheduleAndShareRows() throws Exception {
		Utils.saveLessonCategory(app, "托福 雅思", "14,10,");
		MyselfActivity my = myself().get();
		click(my, R.id.ling_dingyue);
		ChoiceActivity choice = AppRun.next(my);
		click(choice, R.id.choice_sure);
		// Confirming the choice starts a screen with "type" set to "aa".
		assertEquals("aa", shadowOf(choice).getNextStartedActivity().getStringExtra("type"));

		click(my, R.id.ling_kech);
		// The timetable row sends a broadcast with number 1; logout later sends number 2.
		assertEquals(1, shadowOf(app).getBroadcastIntents().get(0).getIntExtra("number", -1));
		click(my, R.id.ling_share);
		Intent share = shadowOf(my).getNextStartedActivity();
		assertEquals(ShareDialog.class.getName(), share.getComponent().getClassName());
		// The shared text is built from the saved category names, followed by 考试必备!.
		assertTrue(share.getStringExtra("contentpath").contains("托福 雅思考试必备!"));
	}

	private static void changePassword(UppasswordActivity screen, String now, String fresh, String again) {
		type(screen, R.id.activity_uppassword_now, now);
		type(screen, R.id.activity_uppassword_new, fresh);
		type(screen, R.id.activity_uppassword_angin, again);
		click(screen, R.id.activity_uppassword_comple);
	}

	@Test
	public void accountSettingsChangeThePasswordAndLogOut() throws Exception {
		int uid = logIn("13900001320");
		Parse.Service(null, HttpAdress.ColllessOrDis(uid, "101", 1), null, ApiStatus.class);
		XuankeDaoImpl.getInstance(app).addColLessons(
				Parse.Service(null, HttpAdress.getcollected("" + uid), null, NewListedEntity.class).getList(), 1);
		ActivityController<MyselfActivity> c = myself();
		MyselfActivity my = shown(c, "用户1320");
		click(my, R.id.ling_zhhao);
		c.pause().stop();
		ShezhiActivity settings = AppRun.next(my);
		click(settings, R.id.activity_tab_myself_shezhi_pass);
		UppasswordActivity password = AppRun.next(settings);
		// A repeat that differs from the new password is refused before anything is sent.
		changePassword(password, "123456", "654321", "654320");
		toast("新密码为空或两次输入不一致");
		changePassword(password, "123456", "654321", "654321");
		toast("修改成功");
		// A successful change also stores the new password and starts a screen with "type" "aa".
		assertEquals("654321", Utils.readPass(app));
		assertEquals("aa", shadowOf(password).getNextStartedActivity().getStringExtra("type"));

		click(settings, R.id.activity_tab_myself_shezhi_exit);
		// Logging out leaves the user id as an empty string and clears the local collected
		// lessons.
		assertEquals("", Utils.readUserid(app));
		assertTrue(XuankeDaoImpl.getInstance(app).readColLessonByType(1).isEmpty());
		assertEquals(2, shadowOf(app).getBroadcastIntents().get(0).getIntExtra("number", -1));
		c.restart().start().resume();
		assertTrue(AppRun.texts(my).containsAll(Arrays.asList("Hi,你好", "登录")));
	}

	@Test
	public void cancelledCameraOrCropKeepsTheSavedAvatar() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		logIn("13900001321");
		MyselfActivity my = shown(myself(), "用户1321");
		File saved = new File(my.pathex);
		// Three bytes stand in for an existing avatar, so any overwrite would change the length.
		Files.write(saved.toPath(), new byte[] { 1, 2, 3 });
		click(my, R.id.activity_tab_myself_icon);
		dialogRow(R.id.chioce_img_ph);
		// A cancelled camera starts no crop.
		shadowOf(my).receiveResult(shadowOf(my).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(my).getNextStartedActivityForResult());

		click(my, R.id.activity_tab_myself_icon);
		dialogRow(R.id.chioce_img_pic);
		shadowOf(my).receiveResult(shadowOf(my).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// A crop cancelled after an album pick leaves the saved file untouched.
		shadowOf(my).receiveResult(shadowOf(my).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(3, saved.length());
	}
}
