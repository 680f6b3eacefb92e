/*
 * Tests the schedule tab (XuankeActivity) and the day list (LessionsDayActivity) for the backend
 * user whose id is 2. The tests cover the upcoming and expired lists, the calendar's marks and
 * cells, and removing a lesson or switching its reminder, checking the effects on the server, in
 * the XuankeDaoImpl store and in AlarmManager. logIn collects the two lessons on the server and
 * copies the server's collected lists into the store, and putBack uncollects them after every
 * test, so each test starts with the same two lessons. Helpers call the server directly through
 * Parse.Service (collect, collected, onServer) and read the store through day(). Lists are driven
 * through shown(), which waits for laid-out rows before openFirstRow or longPress touches row 0.
 */
package com.lordero.xuanke;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.lordero.xuanke.activity.LessionsDayActivity;
import com.lordero.xuanke.activity.Xin_DatilsActivity;
import com.lordero.xuanke.apiStatus.ApiStatus;
import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.entity.NewListedEntity;
import com.lordero.xuanke.entity.XuankeEntity;
import com.lordero.xuanke.http.HttpAdress;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
	// the seed user's upcoming (+50 h) and past (-72 h) lessons, collected for these tests only
	private static final String UP = "108", UP_TITLE = "六级翻译技巧", PAST = "114", PAST_TITLE = "申论写作范文精讲";
	/**
	 * View ids of the schedule tab's list and of the day screen's list, passed to the row helpers.
	 */
	private static final int LIST = R.id.activity_tab_xuanke_listview, DAY_LIST = R.id.activity_search_result_listview;
	private Context app;

	// logged in with the store filled as LoginActivity does
	@Before
	public void logIn() throws Exception {
		AppRun.backend();
		app = RuntimeEnvironment.getApplication();
		// Type 1 collects and type 0, in putBack, removes; the first argument 2 is the same id
		// later stored as userId.
		collect(UP, 1);
		collect(PAST, 1);
		Utils.saveUserLoginInfo(app, "13800000000", "123456", "2", "");
		Utils.userId = "2";
		NewListedEntity mine = collected();
		// getList() is stored with 1 and getListed() with 0, the second argument telling the store
		// which part each lesson belongs to.
		XuankeDaoImpl.getInstance(app).addColLessons(mine.getList(), 1);
		XuankeDaoImpl.getInstance(app).addColLessons(mine.getListed(), 0);
	}

	@After
	public void putBack() {
		collect(UP, 0);
		collect(PAST, 0);
		// userId is static, so clearing it keeps this login from carrying into the next test.
		Utils.userId = null;
	}

	@Test
	public void myLessonsShowInTheirListsWithTheHintAndOpenTheDetail() throws Exception {
		Myapplication.isOpenWarn = true; // as on a first launch
		// isFirstOpen 0 with isOpenWarn true is what makes the tab show the long-press hint toast
		// below.
		Myapplication.isFirstOpen = 0;
		XuankeActivity tab = Robolectric.buildActivity(XuankeActivity.class).setup().get();
		assertEquals("长按单个课程开启开课提醒", ShadowToast.getTextOfLatestToast());
		List<String> texts = AppRun.texts(tab);
		// The first tab counts one upcoming and one expired lesson and lists only the upcoming
		// title; the second tab lists the expired one.
		assertTrue(texts.toString(), texts.containsAll(List.of("未开始( 1 )", "已过期( 1 )", UP_TITLE)));
		assertFalse(texts.contains(PAST_TITLE));
		assertEquals(UP, openFirstRow(tab, LIST));

		tab.findViewById(R.id.comment_top_tab_two).performClick();
		AppRun.waitFor(() -> AppRun.texts(tab).contains(PAST_TITLE));
		assertEquals(PAST, openFirstRow(tab, LIST));
	}

	@Test
	public void calendarMarksTheDaysFoldsAndOpensADaysLessons() throws Exception {
		XuankeActivity tab = Robolectric.buildActivity(XuankeActivity.class).setup().get();
		// The pager holds five month pages, and the right header button folds and unfolds the
		// calendar container.
		assertEquals(5, ((ViewPager) tab.findViewById(R.id.view_pager)).getAdapter().getCount());
		View calendar = tab.findViewById(R.id.dimiss);
		tab.findViewById(R.id.comment_freament_right).performClick();
		assertEquals(View.GONE, calendar.getVisibility());
		tab.findViewById(R.id.comment_freament_right).performClick();
		assertEquals(View.VISIBLE, calendar.getVisibility());

		Map<String, View> days = days(tab);
		// The upcoming lesson's day is marked as having a lesson, and the past lesson's day is
		// marked expired when shown; tapping the marked day opens LessionsDayActivity with that
		// date as "type", listing the lesson.
		assertEquals("有课", mark(days.get(day(UP))));
		if (days.containsKey(day(PAST))) { // unless it fell in last month
			assertEquals("过期", mark(days.get(day(PAST))));
		}
		days.get(day(UP)).performClick();
		LessionsDayActivity day = AppRun.next(tab);
		assertEquals(day(UP), day.getIntent().getStringExtra("type"));
		assertTrue(AppRun.texts(day).contains(UP_TITLE));
		assertEquals(UP, openFirstRow(day, DAY_LIST));
	}

	@Test
	public void removingALessonTakesItFromServerStoreListsAndCalendar() throws Exception {
		Utils.userId = null; // logged in on an earlier run; this run's start did not log in again
		ActivityController<XuankeActivity> shown = Robolectric.buildActivity(XuankeActivity.class).setup();
		XuankeActivity tab = shown.get();
		tab.findViewById(R.id.comment_top_tab_two).performClick();
		// On the expired tab, the first row's chioce_img_ph button removes the lesson: the count
		// drops to 0, the title goes and the store no longer holds it.
		longPress(tab, LIST).findViewById(R.id.chioce_img_ph).performClick();
		AppRun.waitFor(() -> AppRun.texts(tab).contains("已过期( 0 )"));
		assertFalse(AppRun.texts(tab).contains(PAST_TITLE));
		assertNull(XuankeDaoImpl.getInstance(app).readColLessonById(PAST));

		// Read before UP is removed, because day() looks the lesson up in the store and would fail
		// once it is gone.
		String upDay = day(UP);
		LessionsDayActivity day = Robolectric.buildActivity(LessionsDayActivity.class,
				new Intent(app, LessionsDayActivity.class).putExtra("type", upDay)).setup().get();
		longPress(day, DAY_LIST).findViewById(R.id.chioce_img_ph).performClick();
		AppRun.waitFor(() -> !AppRun.texts(day).contains(UP_TITLE));
		assertNull(XuankeDaoImpl.getInstance(app).readColLessonById(UP));
		// Neither lesson remains on the server after the two removals.
		assertNull(onServer(UP));
		assertNull(onServer(PAST));

		// After a pause and resume, the tab shows 0 upcoming lessons and no mark on that day.
		shown.pause().resume();
		assertTrue(AppRun.texts(tab).contains("未开始( 0 )"));
		assertEquals("", mark(days(tab).get(upDay)));
	}

	@Test
	public void reminderSwitchesOnTheServerInTheStoreAndTheAlarm() throws Exception {
		XuankeActivity tab = Robolectric.buildActivity(XuankeActivity.class).setup().get();
		TextView remind = longPress(tab, LIST).findViewById(R.id.chioce_img_pic);
		// The dialog offers to turn the reminder on. Doing so shows the row's imag_new_no icon,
		// sets isWarn to "1" in the store and on the server, and schedules an alarm for this
		// lesson that fires before it starts.
		assertEquals("启用开课提醒功能", remind.getText());
		remind.performClick();
		AppRun.waitFor(() -> ((ListView) tab.findViewById(LIST)).getChildAt(0).findViewById(R.id.imag_new_no)
				.getVisibility() == View.VISIBLE);
		XuankeEntity stored = XuankeDaoImpl.getInstance(app).readColLessonById(UP);
		assertEquals("1", stored.getIsWarn());
		assertEquals("1", onServer(UP).getIsWarn());
		// timeStart is parsed as "yyyy-MM-dd HH:mm" in the default time zone.
		long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(stored.getTimeStart()).getTime();
		assertTrue(alarm(UP).getTriggerAtMs() < start);

		remind = longPress(tab, LIST).findViewById(R.id.chioce_img_pic);
		// The second press offers to turn the reminder off; the icon hides, the store's isWarn
		// becomes "0" and the alarm is cancelled.
		assertEquals("关闭开课提醒功能", remind.getText());
		remind.performClick();
		AppRun.waitFor(() -> ((ListView) tab.findViewById(LIST)).getChildAt(0).findViewById(R.id.imag_new_no)
				.getVisibility() != View.VISIBLE);
		assertEquals("0", XuankeDaoImpl.getInstance(app).readColLessonById(UP).getIsWarn());
		assertNull(alarm(UP));

		collect(UP, 0); // a lesson the server no longer holds is refused
		longPress(tab, LIST).findViewById(R.id.chioce_img_pic).performClick();
		AppRun.waitFor(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
		// The refused request leaves the stored flag and the alarms unchanged.
		assertEquals("0", XuankeDaoImpl.getInstance(app).readColLessonById(UP).getIsWarn());
		assertNull(alarm(UP));

		tab.findViewById(R.id.comment_top_tab_two).performClick();
		// performClick returns false when no click listener is set, so on the expired tab the
		// reminder button does nothing.
		assertFalse(longPress(tab, LIST).findViewById(R.id.chioce_img_pic).performClick());
	}

	private static void collect(String lesson, int type) {
		// The reply is discarded; only the server-side effect matters to the tests.
		Parse.Service(null, HttpAdress.ColllessOrDis(2, lesson, type), null, ApiStatus.class);
	}

	private static NewListedEntity collected() {
		return (NewListedEntity) Parse.Service(null, HttpAdress.getcollected("2"), null, NewListedEntity.class);
	}

	private static XuankeEntity onServer(String lesson) {
		NewListedEntity mine = collected();
		// Searches both collected lists; null means the server no longer holds the lesson.
		for (List<XuankeEntity> part : List.of(mine.getList(), mine.getListed())) {
			for (XuankeEntity e : part) {
				if (e.getLessonId().equals(lesson)) {
					return e;
				}
			}
		}
		return null;
	}

	private String day(String lesson) {
		// Fails with a NullPointerException when the store lacks the lesson, so callers must read
		// the day while the lesson is still stored.
		return XuankeDaoImpl.getInstance(app).readColLessonById(lesson).getDay();
	}

	private static String openFirstRow(Activity screen, int list) throws Exception {
		ListView rows = shown(screen, list);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(Xin_DatilsActivity.class.getName(), detail.getComponent().getClassName());
		// The returned lesson id comes from the detail Intent's "type" extra, after checking that
		// the Intent targets Xin_DatilsActivity.
		return detail.getStringExtra("type");
	}

	private static Dialog longPress(Activity screen, int list) throws Exception {
		ListView rows = shown(screen, list);
		// The long-click listener is called directly instead of through touch events, and the
		// dialog it shows is taken as the latest one.
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
		return ShadowDialog.getLatestDialog();
	}

	private static ListView shown(Activity screen, int list) throws Exception {
		ListView rows = (ListView) screen.findViewById(list);
		// Callers use getChildAt(0), which needs laid-out rows, so this waits for at least one
		// child.
		AppRun.waitFor(() -> rows.getChildCount() > 0);
		return rows;
	}

	// the day cells of the shown months (this and the next), by date, as their grids build them
	private static Map<String, View> days(XuankeActivity tab) {
		Map<String, View> days = new HashMap<String, View>();
		ViewPager pager = (ViewPager) tab.findViewById(R.id.view_pager);
		for (int p = 0; p < pager.getChildCount(); p++) {
			GridView grid = (GridView) pager.getChildAt(p).findViewById(R.id.grid_view);
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				// Each cell is built fresh with no convert view, so every map entry is its own
				// view; cells whose grid_item_price has no date tag are skipped, and when pages
				// share a date the first page seen keeps it.
				View cell = grid.getAdapter().getView(i, null, grid);
				Object date = cell.findViewById(R.id.grid_item_price).getTag();
				if (date != null && !days.containsKey(date)) {
					days.put((String) date, cell);
				}
			}
		}
		return days;
	}

	private static String mark(View cell) {
		TextView mark = (TextView) cell.findViewById(R.id.grid_item_price);
		// A hidden mark reads as "", which is what the removal test expects.
		return mark.getVisibility() == View.VISIBLE ? mark.getText().toString() : "";
	}

	private ScheduledAlarm alarm(String lesson) {
		for (ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			// The matching alarm carries the lesson id in its PendingIntent's saved "type" extra;
			// alarms without an operation are skipped.
			if (a.operation != null && lesson.equals(shadowOf(a.operation).getSavedIntent().getStringExtra("type"))) {
				return a;
			}
		}
		return null;
	}

	@Test
	public void eachRowAndReplyKeepsToItsLessonWhenTheTabChanges() throws Exception {
		ActivityController<XuankeActivity> shown = Robolectric.buildActivity(XuankeActivity.class).setup();
		XuankeActivity tab = shown.get();
		tab.findViewById(R.id.comment_top_tab_two).performClick();
		shown.pause().resume(); // back on the screen, which shows the first tab
		assertEquals(UP, openFirstRow(tab, LIST));

		// the reminder turned on, then the tab switched before the reply
		longPress(tab, LIST).findViewById(R.id.chioce_img_pic).performClick();
		tab.findViewById(R.id.comment_top_tab_two).performClick();
		// The reminder's success reply arrives after the switch to the second tab, yet it must
		// change UP and not PAST, the lesson that tab now shows.
		AppRun.toast("操作成功");
		assertEquals("1", XuankeDaoImpl.getInstance(app).readColLessonById(UP).getIsWarn());
		assertFalse("1".equals(XuankeDaoImpl.getInstance(app).readColLessonById(PAST).getIsWarn()));
		tab.findViewById(R.id.comment_top_tab_one).performClick();
		AppRun.waitFor(() -> ((ListView) tab.findViewById(LIST)).getChildAt(0).findViewById(R.id.imag_new_no)
				.getVisibility() == View.VISIBLE);

		// the lesson removed, then the tab switched before the reply
		longPress(tab, LIST).findViewById(R.id.chioce_img_ph).performClick();
		tab.findViewById(R.id.comment_top_tab_two).performClick();
		AppRun.toast("已取消收藏");
		assertNull(XuankeDaoImpl.getInstance(app).readColLessonById(UP));
		assertNotNull(XuankeDaoImpl.getInstance(app).readColLessonById(PAST));
		// Removing UP after a tab switch leaves PAST stored and still listed with a count of 1.
		assertTrue(AppRun.texts(tab).containsAll(List.of("未开始( 0 )", "已过期( 1 )", PAST_TITLE)));
	}

	@Test
	public void calendarShowsEveryDayOfItsMonthsInRowsOfASixthDatedByTheirOwnCell() throws Exception {
		XuankeActivity tab = Robolectric.buildActivity(XuankeActivity.class).setup().get();
		ViewPager pager = (ViewPager) tab.findViewById(R.id.view_pager);
		for (int p = 0; p < pager.getAdapter().getCount(); p++) { // the five months, with the pages beside
			pager.setCurrentItem(p, false);
			// Waits for layout after the jump, so the grids beside the current page are measured.
			AppRun.waitFor(() -> !pager.isLayoutRequested());
			for (int c = 0; c < pager.getChildCount(); c++) {
				GridView grid = (GridView) pager.getChildAt(c).findViewById(R.id.grid_view);
				ListAdapter cells = grid.getAdapter();
				String[] inMonth = ((String) cells.getItem(7)).split("-"); // the second row is all in the month
				// Item months are zero-based: GregorianCalendar takes the raw month part, and the
				// formatting below adds 1. A month part of 1 means February, giving a last day of
				// 28 or 29.
				int last = new GregorianCalendar(Integer.parseInt(inMonth[0]), Integer.parseInt(inMonth[1]), 1)
						.getActualMaximum(Calendar.DAY_OF_MONTH);
				boolean lastDayShown = false;
				// Every adapter item has its own grid child.
				assertEquals(cells.getCount(), grid.getChildCount());
				for (int i = 0; i < grid.getChildCount(); i++) {
					View cell = grid.getChildAt(i);
					// Each row is a sixth of the grid height plus 6 px; a 600 px grid gives 106 px
					// cells.
					assertEquals(grid.getHeight() / 6 + 6, cell.getHeight());
					String[] d = ((String) cells.getItem(i)).split("-");
					// Builds the one-based, zero-padded date: a month part of 1 and a day of 5
					// give yyyy-02-05.
					String date = String.format("%s-%02d-%02d", d[0], Integer.parseInt(d[1]) + 1, Integer.parseInt(d[2]));
					String[] tapped = (String[]) cell.findViewById(R.id.grid_item_tv).getTag(R.id.tag_second);
					if (tapped != null) { // the date a tap looks up, on the cells of the page's year
						assertEquals(date, tapped[3]);
					}
					// Compared in the raw, unpadded item form.
					lastDayShown |= cells.getItem(i).equals(inMonth[0] + "-" + inMonth[1] + "-" + last);
				}
				assertTrue(lastDayShown);
			}
		}
	}

	@Test
	public void longOrCancelledDragsOnTheListFoldTheCalendarOnlyWhenPushedUp() throws Exception {
		XuankeActivity tab = Robolectric.buildActivity(XuankeActivity.class).setup().get();
		ListView rows = shown(tab, LIST);
		View calendar = tab.findViewById(R.id.dimiss);
		long t = SystemClock.uptimeMillis();
		// 1200 moves with no change in y, then a cancel: this long, cancelled drag must not fold
		// the calendar.
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2000, 0));
		for (int k = 0; k < 1200; k++) {
			rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 2000, 0));
		}
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 10, 2000, 0));
		// A new gesture moving down 10 px keeps the calendar visible; moving up to y 1700 folds it
		// to GONE.
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1800, 0));
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 1810, 0));
		assertEquals(View.VISIBLE, calendar.getVisibility());
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 1700, 0));
		assertEquals(View.GONE, calendar.getVisibility());
	}
}
