/*
 * Tests for app start, splash routing, the tab host, leaving with Back and the update offer, run
 * against the Backend that AppRun.backend() returns. Backend.setVersion sets the code and status
 * that its update reply compares with the app's "vision" parameter. alarms() gives the scheduled
 * alarms as sorted short class names plus any "type" extra, so the order in which they were set
 * does not matter. get() fetches a URL as UTF-8 text and is used to build server-side state
 * through the same HTTP API.
 */
package com.lordero.xuanke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.entity.XuankeEntity;
import com.lordero.xuanke.loading.LoadingActivity;
import com.lordero.xuanke.loading.LoadingNextActivity;
import com.lordero.xuanke.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private Backend backend;
	private Context app;

	@Before
	public void setUp() throws Exception {
		backend = AppRun.backend();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void seedVersion() {
		// Resets the version to code 2, status 1 after each test, so a test that set another value
		// does not change the next one's update reply.
		backend.setVersion(2, 1);
	}

	/**
	 * Reads every alarm's PendingIntent through Robolectric's shadows, giving names such as
	 * ".Myserice:104" for a lesson reminder.
	 */
	private List<String> alarms() {
		List<String> out = new ArrayList<String>();
		for (ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			Intent i = shadowOf(a.operation).getSavedIntent();
			out.add(i.getComponent().getShortClassName() + (i.hasExtra("type") ? ":" + i.getStringExtra("type") : ""));
		}
		Collections.sort(out);
		return out;
	}

	private static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	@Test
	public void appStartCountsLaunchesAndSetsAlarmsAndReminders() {
		Utils.saveUserLoginInfo(app, "13800000000", "123456", "2", "t");
		XuankeDaoImpl.getInstance(app).addColLessons(Arrays.asList(new XuankeEntity("104", "托福阅读长难句", "2099-01-01",
				"2099-01-01 10:00", "2099-01-01 12:00", "启明外语", "王静", "1", "0", "4", "2")), 1);
		((Myapplication) app).onCreate();
		assertEquals(2, Utils.readAppLaunchTimes(app));
		assertEquals(false, Myapplication.isOpen);
		// One reminder alarm is set for the stored lesson 104, plus one alarm each for the two
		// services.
		assertEquals(Arrays.asList(".Myserice:104", ".NewCourseService", ".SubjectService"), alarms());
	}

	@Test
	public void splashLogsInDownloadsLessonsAndOpensTabs() throws Exception {
		get("http://www.service.example/n/api/account/getVerifyCode?phone=13978000078");
		// Registration needs the code the server issued for this phone, read back with lastCode.
		// The regex keeps only the digits of "uid":"N" in the one-line JSON reply.
		String uid = get("http://www.service.example/n/api/account/register?loginName=13978000078&passwordMd5=pw78"
				+ "&repeatPasswordMd5=pw78&verificationCode=" + backend.lastCode("13978000078")).replaceAll(".*\"uid\":\"(\\d+)\".*", "$1");
		get("http://api.service.example/app/user/collect?userId=" + uid + "&lessionId=104&type=1");
		get("http://api.service.example/app/user/lessionwarn?userId=" + uid + "&lessionId=104&type=1");
		// The saved login has a phone and password but no uid or token. The splash screen must log
		// in to learn the uid that is checked below.
		Utils.saveUserLoginInfo(app, "13978000078", "pw78", "", "");
		// An education tag of "no" skips the first-run guide (see the next test).
		Utils.saveUserEducationTag(app, "no");
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// The alarm for 104 appears only after the collected lessons have been downloaded and
		// stored.
		AppRun.waitFor(() -> alarms().contains(".Myserice:104"));
		assertEquals(uid, Utils.readUserid(app));
		assertEquals("托福阅读长难句", XuankeDaoImpl.getInstance(app).readColLessonById("104").getLessonTitle());
		// The splash screen moves on only after a delay, which idleFor runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		// With no category saved, the tabs are opened with "10,".
		assertEquals("10,", next.getStringExtra("type"));
	}

	@Test
	public void splashOpensGuideOnFirstRunElseSavedCategories() {
		LoadingActivity first = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(LoadingNextActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		Utils.saveUserEducationTag(app, "no");
		// The category saved here is "15,", and it becomes the "type" extra of the tab screen.
		Utils.saveLessonCategory(app, "IT ", "15,");
		LoadingActivity later = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("15,", shadowOf(later).getNextStartedActivity().getStringExtra("type"));
	}

	@Test
	public void tabsSwitchByButtonAndBroadcastAndShowUpdateBadge() throws Exception {
		// Version code 2 is higher than the app's, so the update badge appears.
		backend.setVersion(2, 1);
		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, new Intent().putExtra("type", "10,")).setup().get();
		View badge = tabs.findViewById(R.id.img_updata);
		AppRun.waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals(0, tabs.getTabHost().getCurrentTab());
		tabs.findViewById(R.id.tab_xuanke).performClick();
		assertEquals(1, tabs.getTabHost().getCurrentTab());
		// The chosen tab's button is coloured R.color.bj.
		assertEquals(app.getResources().getColor(R.color.bj), ((TextView) tabs.findViewById(R.id.tab_xuanke)).getCurrentTextColor());
		// The tab switch arrives as a broadcast, and idle() runs the receiver on the main looper
		// before the check.
		Utils.sendBrCa(app, 2, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, tabs.getTabHost().getCurrentTab());
		// A broadcast with -1 and true leaves the current tab unchanged.
		Utils.sendBrCa(app, -1, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, tabs.getTabHost().getCurrentTab());
		// A "type" extra of "aa" opens the screen on tab 2.
		MainTabActivity mine = Robolectric.buildActivity(MainTabActivity.class, new Intent().putExtra("type", "aa")).setup().get();
		assertEquals(2, mine.getTabHost().getCurrentTab());
	}

	@Test
	public void backTwiceLeavesTheApp() {
		// Version code 1 with status 0 makes the update reply say 已是最新版本 for any vision of 1 or
		// more, so no offer covers the screen.
		backend.setVersion(1, 0);
		NewActivity tab = Robolectric.buildActivity(NewActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		// The first Back only toasts; the activity stays open.
		assertTrue(!tab.isFinishing());
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tab.isFinishing());
		// The second Back finishes the screen and kills the app's own process, which ShadowProcess
		// records.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void updateOfferedOnceADayDownloadsAndInstalls() throws Exception {
		backend.setVersion(2, 1);
		// External storage is reported as mounted, so the downloaded package has somewhere to be
		// written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		NewActivity tab = Robolectric.buildActivity(NewActivity.class).setup().get();
		// The wait ends only once the offer dialog has its positive button, not at any earlier
		// dialog.
		AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本，是否更新？", ((TextView) offer.findViewById(R.id.message)).getText().toString());
		// Delivering message 4 a second time must not raise a second offer; the latest dialog
		// stays the same one.
		tab.onMessage(Message.obtain(null, 4));
		assertEquals(offer, ShadowDialog.getLatestDialog());
		offer.findViewById(R.id.positiveButton).performClick();
		AppRun.waitFor(() -> shadowOf(tab).peekNextStartedActivity() != null);
		Intent install = shadowOf(tab).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installed file's bytes are "xuanke 2", the body the Backend serves at its package
		// path for version code 2.
		assertEquals("xuanke 2", new String(Files.readAllBytes(Paths.get(install.getData().getPath())), "UTF-8"));
	}

	@Test
	public void forcedUpdateDownloadsAtOnce() throws Exception {
		// Status 2 forces the update: the download starts with no dialog and ends in an
		// ACTION_VIEW install intent.
		backend.setVersion(2, 2);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		NewActivity tab = Robolectric.buildActivity(NewActivity.class).setup().get();
		AppRun.waitFor(() -> shadowOf(tab).peekNextStartedActivity() != null);
		assertEquals(Intent.ACTION_VIEW, shadowOf(tab).getNextStartedActivity().getAction());
	}
}
