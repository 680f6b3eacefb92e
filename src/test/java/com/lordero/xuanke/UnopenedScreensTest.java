/*
 * Smoke tests for screens and stores that the other test classes do not reach. These are the older
 * detail screen, the CommentActivity lists, push settings, the notification centre, the top-right
 * popup and the DbUtils database. open() builds a screen with no intent extras. rows() waits until
 * the list either has an adapter or shows its no-result image, because an empty reply may produce
 * only the image.
 */
package com.lordero.xuanke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.lordero.xuanke.activity.ClockActivity;
import com.lordero.xuanke.activity.CommentActivity;
import com.lordero.xuanke.activity.DatilsActivity;
import com.lordero.xuanke.activity.NotifActivity;
import com.lordero.xuanke.activity.PushSetupActivity;
import com.lordero.xuanke.activity.TencentActivity;
import com.lordero.xuanke.activity.TopRightDialog;
import com.lordero.xuanke.activity.Xin_DatilsActivity;
import com.lordero.xuanke.db.XuankeDatabaseHelper;
import com.lordero.xuanke.entity.XuankeEntity;
import com.lordero.xuanke.utils.DbUtils;
import com.lordero.xuanke.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		AppRun.backend();
		app = RuntimeEnvironment.getApplication();
	}

	private static <T extends Activity> T open(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	private static ListView rows(CommentActivity list) throws Exception {
		ListView view = list.findViewById(R.id.activity_search_result_listview);
		// Either condition ends the wait; waiting for the adapter alone would not end if a reply
		// shows only the no-result image.
		AppRun.waitFor(() -> view.getAdapter() != null || list.findViewById(R.id.activity_search_result_noimgview).getVisibility() == View.VISIBLE);
		return view;
	}

	@Test
	public void oldDetailCollectsLocallyAndOpensTheCompanyList() throws Exception {
		DatilsActivity detail = open(DatilsActivity.class);
		detail.findViewById(R.id.activity_datils_add).performClick();
		// After the local collect, the add button's text reads 取消收藏.
		assertTrue(AppRun.texts(detail).contains("取消收藏"));

		detail.findViewById(R.id.activity_datils_tab1).performClick();
		CommentActivity list = AppRun.next(detail);
		rows(list);
		// The company list shows 新东方 and the no_data text.
		assertTrue(AppRun.texts(list).containsAll(Arrays.asList("新东方", list.getString(R.string.no_data))));
	}

	@Test
	public void commentListsLessonsByWordTeacherAndCompanyAndOpensThem() throws Exception {
		// Each case is: list item 0, list item 1 (also the assert message), an optional item 2,
		// the first row's lesson id, and the row count. For { "2", "王静", "31", "103", "6" }, the
		// list is ["2", "王静", "31"], issearch is false, 6 rows are expected, and row 0 opens
		// lesson 103.
		String[][] cases = { { "雅思", "雅思", null, "103", "4" }, { "2", "王静", "31", "103", "6" }, { "1", "青禾教育", "qinghe", "107", "5" } };
		for (String[] c : cases) {
			ArrayList<String> args = new ArrayList<String>(Arrays.asList(c[0], c[1]));
			if (c[2] != null) {
				args.add(c[2]);
			}
			CommentActivity list = Robolectric.buildActivity(CommentActivity.class,
					new Intent().putExtra("issearch", c[2] == null).putStringArrayListExtra("list", args)).setup().get();
			ListView view = rows(list);
			// Footer views are subtracted so only lesson rows are counted.
			assertEquals(c[1], Integer.parseInt(c[4]), view.getAdapter().getCount() - view.getFooterViewsCount());
			view.performItemClick(null, 0, 0);
			Intent detail = shadowOf(list).getNextStartedActivity();
			assertEquals(Xin_DatilsActivity.class.getName(), detail.getComponent().getClassName());
			assertEquals(c[1], c[3], detail.getStringExtra("type"));
		}
	}

	@Test
	public void pushSetupSendsTheLeadTimeAndKeepsRingAndVibration() throws Exception {
		// The saved login carries uid "2", so the push settings are sent for a known user.
		Utils.saveUserLoginInfo(app, "13800000000", "123456", "2", "");
		PushSetupActivity setup = open(PushSetupActivity.class);
		assertTrue(((ToggleButton) setup.findViewById(R.id.setup_toggle2)).isChecked());
		setup.findViewById(R.id.rb1).performClick();
		AppRun.waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
		// Clicking rb1 stores a lead time of 1 once the server has confirmed the change.
		assertEquals(1, Utils.readCollLessonAlertTime(app));

		setup.findViewById(R.id.setup_toggle3).performClick();
		setup.findViewById(R.id.setup_toggle4).performClick();
		// A fresh screen reads toggle 3 off and toggle 4 on, so both clicks were stored and
		// reloaded.
		PushSetupActivity again = open(PushSetupActivity.class);
		assertFalse(((ToggleButton) again.findViewById(R.id.setup_toggle3)).isChecked());
		assertTrue(((ToggleButton) again.findViewById(R.id.setup_toggle4)).isChecked());
	}

	@Test
	public void pushSetupOfAnUnknownUserFails() throws Exception {
		// No login is saved here, so the change is refused and 修改失败！ is shown.
		PushSetupActivity setup = open(PushSetupActivity.class);
		setup.findViewById(R.id.rb1).performClick();
		AppRun.waitFor(() -> "修改失败！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void notificationCentreTencentAndClockOpen() throws Exception {
		NotifActivity notif = open(NotifActivity.class);
		// The notification items arrive after loading, so the check waits for one of their texts.
		AppRun.waitFor(() -> AppRun.texts(notif).contains("'雅思听力靠前必考重点串讲'"));
		assertTrue(AppRun.texts(notif).containsAll(Arrays.asList("通知中心", "由20：00改为22:00", "2015.2.3")));
		assertTrue(AppRun.texts(open(TencentActivity.class)).contains("腾讯课堂"));
		assertFalse(open(ClockActivity.class).isFinishing());
	}

	@Test
	public void topRightPopupMarksOnlyThePickedOptionAndClosesOnTouch() throws Exception {
		TopRightDialog pop = open(TopRightDialog.class);
		pop.findViewById(R.id.activity_top_pop_max).performClick();
		pop.findViewById(R.id.activity_top_pop_work).performClick();
		// Two options were clicked in turn; only the last one, work (img5), stays marked and max's
		// mark (img2) is hidden.
		assertEquals(View.INVISIBLE, pop.findViewById(R.id.activity_top_pop_img2).getVisibility());
		assertEquals(View.VISIBLE, pop.findViewById(R.id.activity_top_pop_img5).getVisibility());
		// A touch-down at (0, 0) closes the popup.
		pop.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(pop.isFinishing());
	}

	@Test
	public void olderStoreKeepsHistoryBrowsedAndLessons() throws Exception {
		DbUtils store = new DbUtils(app);
		DbUtils.intohisData(app, "雅思");
		// The repeated "雅思" is stored once; history keeps the order in which words were first
		// added.
		DbUtils.intohisData(app, "雅思");
		DbUtils.intohisData(app, "托福");
		assertEquals(Arrays.asList("雅思", "托福"), DbUtils.ReadHistory(app));

		DbUtils.intoLiuLan(app, "托福阅读长难句", "104", "2099-01-02 20:00", "2099-01-02 22:00", "启明外语", "2", "0", "王静", "4");
		assertEquals("托福阅读长难句", DbUtils.ReadBrowse(app).get(0).getLessonTitle());

		XuankeEntity lesson = new XuankeEntity("301", "旧库课", "2099-01-02", "2099-01-02 20:00", "", "", "", "0", "0", "1", "2");
		store.intoOneLession(lesson);
		// updateOneLession with true sets the lesson's isWarn to "1", read back through the day
		// query.
		store.updateOneLession(lesson, true);
		assertEquals("1", store.getDayLession("2099-01-02").get(0).getIsWarn());
		store.removeOneLession(lesson);
		// After removal, that day has no lessons.
		assertTrue(store.getDayLession("2099-01-02").isEmpty());

		DbUtils.delAllData();
		assertTrue(DbUtils.ReadHistory(app).isEmpty());
	}

	@Test
	public void olderStoreOfTheVersionBeforeKeepsItsHistoryTableWhenUpgraded() throws Exception {
		// made as onCreate makes it, at version 2
		SQLiteDatabase old = app.openOrCreateDatabase(XuankeDatabaseHelper.DATABASE_NAME, 0, null);
		// The helper's onCreate builds the tables at version 2. Closing the database makes DbUtils
		// open it afresh, and the history written afterwards must land in the kept table.
		new XuankeDatabaseHelper(app).onCreate(old);
		old.setVersion(2);
		old.close();
		DbUtils.intohisData(app, "雅思");
		assertEquals(Arrays.asList("雅思"), DbUtils.ReadHistory(app));
	}
}
