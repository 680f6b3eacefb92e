/*
 * Tests the app's background work under Robolectric. This covers lesson reminders scheduled
 * through the DAO and posted by Myserice, the weekly and half-hourly polls that PollingManager
 * schedules, and the connectivity receiver that starts the poll services. It also covers the
 * lesson store, including its upgrade from an older schema. Services are built from the intent of
 * the alarm found in the AlarmManager shadow, and each test then pumps the main looper until
 * notifications appear and reads their title, text and target intent.
 */
package com.lordero.xuanke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver.NotifiedUri;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import com.lordero.xuanke.activity.Xin_DatilsActivity;
import com.lordero.xuanke.dao.XuankeDao;
import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.entity.XuankeEntity;
import com.lordero.xuanke.providers.XuankeDatabaseHelper;
import com.lordero.xuanke.providers.XuankeProvider;
import com.lordero.xuanke.utils.PollingManager;
import com.lordero.xuanke.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
	/**
	 * One hour in milliseconds, used for the three-hour lead of the reminder.
	 */
	private static final long HOUR = 3600000L;
	private Application app;
	private NotificationManager notices;

	@Before
	public void setUp() throws Exception {
		// Resets the DAO, PollingManager and database-helper singletons, so each test gets them
		// bound to its own application.
		AppRun.backend();
		app = RuntimeEnvironment.getApplication();
		notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Returns the first scheduled alarm whose PendingIntent targets the given service class, or
	 * null if there is none.
	 */
	private ScheduledAlarm alarm(Class<?> service) {
		for (ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(service.getName())) {
				return a;
			}
		}
		return null;
	}

	private static Intent intent(ScheduledAlarm alarm) {
		return shadowOf(alarm.operation).getSavedIntent();
	}

	private static Service start(Class<? extends Service> cls, Intent intent) {
		// startCommand(0, 1) calls onStartCommand with flags 0 and start id 1 after create, as if
		// the alarm had fired.
		return Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
	}

	private static Intent opens(Notification n) {
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	private static String text(Notification n, String key) {
		// A key missing from the extras makes getCharSequence return null, and toString then
		// throws.
		return n.extras.getCharSequence(key).toString();
	}

	private static XuankeEntity lesson(String id, String start, String warn) {
		// The date is the first ten characters of start, for example 2099-01-02 from 2099-01-02
		// 20:00; warn goes into the eighth field, and the tests use "1" or "0" for it.
		return new XuankeEntity(id, "课" + id, start.substring(0, 10), start, "", "", "", warn, "0", "1", "2");
	}

	@Test
	public void lessonReminderComesTheLeadTimeBeforeTheClassAndTurnsItselfOff() throws Exception {
		// Rounded down to the minute, then five hours on: a current time of 10:07:30 gives
		// 15:07:00, so the stored yyyy-MM-dd HH:mm text parses back to exactly start.
		long start = (System.currentTimeMillis() / 60000 + 5 * 60) * 60000;
		XuankeDao dao = XuankeDaoImpl.getInstance(app);
		dao.addColLesson(lesson("9151", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(start)), "0"));
		// Switching the alert on is what schedules the alarm that the next line looks up.
		dao.updateColLessonAlertStatus("9151", true);

		ScheduledAlarm alarm = alarm(Myserice.class);
		// Three hours before the lesson: with a start of 15:07 the alarm fires at 12:07.
		assertEquals(start - 3 * HOUR, alarm.triggerAtTime);
		Service service = start(Myserice.class, intent(alarm));
		AppRun.waitFor(() -> shadowOf(service).isStoppedBySelf());
		// After posting, the service sets the lesson's warn flag back to "0", so the reminder
		// fires only once.
		assertEquals("0", dao.readColLessonById("9151").getIsWarn());
		// The notification id is the lesson id as a number.
		Notification n = shadowOf(notices).getNotification(9151);
		assertEquals("课9151", text(n, Notification.EXTRA_TITLE));
		assertEquals("还有3个小时就要上课了", text(n, Notification.EXTRA_TEXT));
		assertEquals(Xin_DatilsActivity.class.getName(), opens(n).getComponent().getClassName());
		assertEquals("9151", opens(n).getStringExtra("type"));
	}

	@Test
	public void remindersDueTogetherArePostedForEachLessonAndAStickyRestartPostsNone() throws Exception {
		XuankeDao dao = XuankeDaoImpl.getInstance(app);
		dao.addColLessons(Arrays.asList(lesson("9152", "2099-01-02 20:00", "1"), lesson("9153", "2099-01-02 20:00", "1")), 1);
		ServiceController<Myserice> service = Robolectric.buildService(Myserice.class).create();
		// each worker waits at its first log line, printed to this sink, until both starts are in
		PrintStream log = ShadowLog.stream;
		ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream());
		// The lock is held only around the two startCommand calls; leaving the block lets the
		// blocked workers write and go on.
		synchronized (ShadowLog.stream) {
			for (String id : new String[] { "9152", "9153" }) {
				service.withIntent(new Intent(app, Myserice.class).putExtra("type", id)).startCommand(0, 1);
			}
		}
		AppRun.waitFor(() -> shadowOf(notices).size() == 2);
		// Puts back the log stream saved above.
		ShadowLog.stream = log;
		assertEquals("课9152", text(shadowOf(notices).getNotification(9152), Notification.EXTRA_TITLE));
		assertEquals("课9153", text(shadowOf(notices).getNotification(9153), Notification.EXTRA_TITLE));

		// restarted by the system after its process was killed, with no intent
		Robolectric.buildService(Myserice.class).create().get().onStartCommand(null, 0, 1);
		assertEquals(2, shadowOf(notices).size());
	}

	@Test
	public void weeklyAlarmCountsNewCoursesForTheBadgeAndNotice() throws Exception {
		// Categories 10 and 15 are saved with their names; the backend is expected to report two
		// new courses for them.
		Utils.saveLessonCategory(app, "雅思 IT", "10,15,");
		// refresh schedules the repeating alarms from the saved categories.
		PollingManager.getInstance(app).refresh();
		ScheduledAlarm weekly = alarm(NewCourseService.class);
		// Seven days, 604800000 ms.
		assertEquals(AlarmManager.INTERVAL_DAY * 7, weekly.interval);

		start(NewCourseService.class, intent(weekly));
		// 10000 is the notification id of the new-course notice.
		AppRun.waitFor(() -> shadowOf(notices).getNotification(10000) != null);
		Notification n = shadowOf(notices).getNotification(10000);
		assertEquals("童鞋，你订阅的课程有更新了！", text(n, Notification.EXTRA_TITLE));
		assertEquals("共更新了2门课程 ,立即查看 >>", text(n, Notification.EXTRA_TEXT));
		assertEquals(MainTabActivity.class.getName(), opens(n).getComponent().getClassName());
		// The same count, 2, is stored for the badge.
		assertEquals(2, Utils.readNewLessonNumb(app));
	}

	@Test
	public void halfHourAlarmPostsOneRecommendationPerLesson() throws Exception {
		// Categories 10 and 24; the backend's recommendations for them give two notices, one of
		// them for lesson 121.
		Utils.saveLessonCategory(app, "雅思 考研", "10,24,");
		PollingManager.getInstance(app).refresh();
		ScheduledAlarm halfHourly = alarm(SubjectService.class);
		assertEquals(AlarmManager.INTERVAL_HALF_HOUR, halfHourly.interval);

		start(SubjectService.class, intent(halfHourly));
		AppRun.waitFor(() -> shadowOf(notices).size() == 2);
		// Each recommendation uses its lesson id as notification id, here 121.
		Notification n = shadowOf(notices).getNotification(121);
		assertEquals("考研英语阅读", text(n, Notification.EXTRA_TITLE));
		assertEquals("免费试听，名额有限", text(n, Notification.EXTRA_TEXT));
		assertEquals("121", opens(n).getStringExtra("type"));
		assertEquals(Xin_DatilsActivity.class.getName(), opens(n).getComponent().getClassName());
	}

	/**
	 * Sends the connectivity broadcast, runs the receivers on the main looper, then drains the
	 * queue of started services, so each call returns only the services this broadcast started.
	 */
	private List<String> sendNetworkChange() {
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		List<String> started = new ArrayList<String>();
		// getNextStartedService removes each intent it returns; the loop ends at null.
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
			started.add(i.getComponent().getShortClassName());
		}
		return started;
	}

	@Test
	public void networkReceiverStartsEachServiceUntilItsOwnPollSucceeded() throws Exception {
		Utils.saveLessonCategory(app, "雅思", "10,");
		// With a category saved, a network change starts both poll services.
		assertEquals(Arrays.asList(".SubjectService", ".NewCourseService"), sendNetworkChange());

		Service poll = start(NewCourseService.class, new Intent(app, NewCourseService.class));
		// Once a NewCourseService poll has finished and stopped itself, the next change starts
		// only SubjectService.
		AppRun.waitFor(() -> shadowOf(poll).isStoppedBySelf());
		assertEquals(Arrays.asList(".SubjectService"), sendNetworkChange());

		// With no active network, the receiver starts nothing.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(Arrays.asList(), sendNetworkChange());
	}

	@Test
	public void storeSkipsStoredLessonsRemindsOnlyUpcomingOnesAndIsWiped() throws Exception {
		XuankeDao dao = XuankeDaoImpl.getInstance(app);
		List<XuankeEntity> lessons = Arrays.asList(lesson("201", "2099-01-02 20:00", "1"), lesson("202", "2015-01-02 20:00", "1"),
				lesson("203", "2099-01-03 20:00", "0"));
		// Three new lessons are counted; adding the same ids again adds 0, so lessons are matched
		// by id.
		assertEquals(3, dao.addColLessons(lessons, 1));
		assertEquals(0, dao.addColLessons(lessons, 1));
		List<XuankeEntity> remind = dao.readCurNeedRemindColLesson();
		// Only 201 is due: 202 started in the past and 203 has warn "0".
		assertEquals(1, remind.size());
		assertEquals("201", remind.get(0).getLessonId());

		// After deleteDatabase a lookup finds nothing.
		dao.deleteDatabase();
		assertNull(dao.readColLessonById("201"));
	}

	@Test
	public void storeAnnouncesANewLessonUnderItsListAndRefusesOneLackingAField() throws Exception {
		XuankeDao dao = XuankeDaoImpl.getInstance(app);
		dao.addColLesson(lesson("204", "2099-01-04 20:00", "0"));
		List<NotifiedUri> told = shadowOf(app.getContentResolver()).getNotifiedUris();
		// The last notified URI is the lesson-list URI with /1 appended.
		assertEquals(XuankeProvider.LESSION_URI + "/1", told.get(told.size() - 1).uri.toString());

		XuankeEntity noTeacher = new XuankeEntity("205", "课205", "2099-01-05", "2099-01-05 20:00", "", "", null, "0", "0", "1", "2");
		// The seventh field is null here, so addColLessons stores nothing and returns 0.
		assertEquals(0, dao.addColLessons(Arrays.asList(noTeacher), 1));
		assertNull(dao.readColLessonById("205"));
	}

	@Test
	public void storeOfTheVersionBeforeGetsItsNewColumnsAndKeepsItsLessons() throws Exception {
		// the store as version 2 left it: no B_uploadtime nor L_userid, and a lesson collected then
		SQLiteDatabase old = app.openOrCreateDatabase(XuankeDatabaseHelper.DATABASE_NAME, 0, null);
		old.execSQL("create table Browse(_id integer primary key autoincrement, B_title blob not null, B_lessid text not null, "
				+ "B_starttime text not null, B_endtime text not null, B_company text not null, B_feetype text not null, "
				+ "B_lessonFee text not null, B_teacher text not null, B_timesNum text not null)");
		old.execSQL("create table lession(_id integer primary key autoincrement, l_title blob not null, L_lessid text not null, "
				+ "L_starttime text not null, L_day text not null, L_endtime text not null, L_company text not null, "
				+ "L_feetype text not null, L_lessonFee text not null, L_teacher text not null, L_timesNum text not null, "
				+ "L_ing text not null, L_iswall text not null)");
		// Thirteen values, one for each old lession column in order.
		old.execSQL("insert into lession values(1, '课206', '206', '2099-01-06 20:00', '2099-01-06', '', '', '2', '0', '', '1', '1', '0')");
		// A stored version below the helper's makes the helper upgrade this file when the DAO
		// opens it, instead of creating tables.
		old.setVersion(2);
		old.close();

		// The DAO opens the store only now, after setUp reset the singletons, so the helper sees
		// the version-2 file.
		XuankeDao dao = XuankeDaoImpl.getInstance(app);
		dao.addColLesson(lesson("207", "2099-01-07 20:00", "0"));
		// Both the old lesson 206 and the new 207 are read back under type 1.
		assertEquals(2, dao.readColLessonByType(1).size());
	}
}
