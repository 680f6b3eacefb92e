/*
 * Drives the new-course tab (NewActivity) under Robolectric and checks which lesson ids each of
 * its three top tabs lists. It also covers the sort and filter popup, pull-to-refresh and
 * load-more toasts, the new-course badge, row clicks and the category picker, plus Requestor's
 * paging on its own. Every UI test goes through open(), which builds the activity and waits for
 * its first adapter, and most later steps go through click(), which waits for the list's adapter
 * to be replaced. setUp stores two saved categories before any activity is built, so the lists
 * start filtered by them.
 */
package com.lordero.xuanke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.lordero.xuanke.activity.PlaybackDetailActivity;
import com.lordero.xuanke.activity.Xin_DatilsActivity;
import com.lordero.xuanke.entity.NewLessionEntity;
import com.lordero.xuanke.entity.PageEntity;
import com.lordero.xuanke.entity.PlaybackLessionEntity;
import com.lordero.xuanke.http.Requestor;
import com.lordero.xuanke.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class NewListTest {
	private Context app;
	/**
	 * Set by open(); every helper below reads tab and list, so open() must run first in each UI
	 * test.
	 */
	private NewActivity tab;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		AppRun.backend().setVersion(1, 0);
		app = RuntimeEnvironment.getApplication();
		// Names and ids are stored space- and comma-terminated; the picker test reads stored ids
		// back in the same trailing-comma form, e.g. "15,24,".
		Utils.saveLessonCategory(app, "托福 雅思 ", "14,10,");
	}

	@After
	public void seedVersion() throws Exception {
		AppRun.backend().setVersion(2, 1);
	}

	private void open() throws Exception {
		// setup() takes the activity through create, start and resume, so its first load has begun
		// before the list is looked up.
		tab = Robolectric.buildActivity(NewActivity.class).setup().get();
		list = tab.findViewById(R.id.activity_tab_new_listview);
		// The condition handed to AppRun.waitFor is only that an adapter has been set, which marks
		// the first load as bound.
		AppRun.waitFor(() -> list.getAdapter() != null);
	}

	private void click(View v) throws Exception {
		// Keeping the old adapter and waiting for a different instance requires the screen to
		// install a new adapter on each reload; a click that reloads nothing would leave the
		// condition false.
		ListAdapter before = list.getAdapter();
		v.performClick();
		AppRun.waitFor(() -> list.getAdapter() != before);
	}

	private void sort(int item) throws Exception {
		// The icon opens a popup window, and the item is then looked up in the latest popup's
		// content view, so the icon click must come first.
		tab.findViewById(R.id.img_tab_new_pop).performClick();
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
	}

	private List<String> shown() {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			// Course rows give getLessonId and replay rows getId; any other row type fails the
			// cast, which pins the adapter's item types.
			out.add(row instanceof NewLessionEntity.ResultsEntity ? ((NewLessionEntity.ResultsEntity) row).getLessonId()
					: ((PlaybackLessionEntity.ResultsEntity) row).getId());
		}
		return out;
	}

	private String text(int row, int id) {
		View v = list.getAdapter().getView(row, null, list).findViewById(id);
		// A header that is GONE or INVISIBLE reads as null, so assertEquals(null, ...) checks that
		// the header is not shown.
		return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
	}

	private void pull(float from, float to) {
		View layout = tab.findViewById(R.id.refresh_view);
		long t = SystemClock.uptimeMillis();
		// All events share the same time t and only y changes; for pull(50, 450) the moves step by
		// (450 - 50) / 10 = 40 px: 90, 130, ... 450.
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
		for (int k = 1; k <= 10; k++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, from + (to - from) * k / 10, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, to, 0));
		// Runs the main-looper tasks posted by the release, such as starting the refresh.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void pullUpAtEnd() {
		// Lets delayed main-looper work left from the earlier refresh run before the list is
		// scrolled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Scrolls to the last row, so the upward drag from y 350 to 10 (340 px) happens at the
		// list's end.
		list.setSelection(list.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		pull(350, 10);
	}

	@Test
	public void listsOfTheThreeTabsWithHeaders() throws Exception {
		open();
		assertEquals(Arrays.asList("101", "104", "102", "106"), shown());
		assertEquals(null, text(0, R.id.title));
		click(tab.findViewById(R.id.comment_top_tab_two));
		// The second tab adds 124 and 105, shows a title header on row 0, and shows section
		// headers only where a section begins: row 4 starts the running courses and row 5 the
		// expired ones.
		assertEquals(Arrays.asList("101", "104", "124", "105", "102", "106"), shown());
		assertTrue(text(0, R.id.title) != null);
		assertEquals(null, text(1, R.id.titlesubject));
		assertEquals("以下是已开课但还未结束的课程", text(4, R.id.titlesubject));
		assertEquals("以下是已过期的课程", text(5, R.id.titlesubject));
		click(tab.findViewById(R.id.comment_top_tab_three));
		// Under the saved categories the replay tab keeps 501 and 502; the next test lists five
		// rows once the categories are cleared.
		assertEquals(Arrays.asList("501", "502"), shown());
	}

	@Test
	public void replayTabWithoutSavedCategoriesShowsAll() throws Exception {
		Utils.saveLessonCategory(app, "", "");
		open();
		click(tab.findViewById(R.id.comment_top_tab_three));
		assertEquals(Arrays.asList("501", "502", "503", "504", "505"), shown());
	}

	@Test
	public void sortAndFilterAsEachTabOffers() throws Exception {
		open();
		sort(R.id.pop_item_charge);
		assertEquals(Arrays.asList("101"), shown());
		click(tab.findViewById(R.id.comment_top_tab_two));
		tab.findViewById(R.id.img_tab_new_pop).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// On the second tab the charge item is GONE, so only the free filter and the sorts are
		// offered.
		assertEquals(View.GONE, popup.findViewById(R.id.pop_item_charge).getVisibility());
		click(popup.findViewById(R.id.pop_item_free));
		assertEquals(Arrays.asList("104", "124", "102", "106"), shown());
		sort(R.id.pop_item_price_desc);
		// All six rows return, so choosing a sort replaces the free filter; 105 and 101 come
		// first.
		assertEquals(Arrays.asList("105", "101", "104", "124", "102", "106"), shown());
	}

	@Test
	public void pullToRefreshAndLoadMore() throws Exception {
		// Utils.ismy is a static field and survives between tests, so it is set before the screen
		// opens.
		Utils.ismy = false;
		open();
		ListAdapter before = list.getAdapter();
		// A 400 px downward drag from y 50 is the refresh gesture; its reload installs a new
		// adapter with the same four rows.
		pull(50, 450);
		AppRun.waitFor(() -> list.getAdapter() != before);
		assertEquals(Arrays.asList("101", "104", "102", "106"), shown());
		pullUpAtEnd();
		// Every row is already shown, so the load-more gesture only raises the all-shown toast;
		// with no active network, the same gesture below raises the network-error toast instead.
		assertEquals("已显示所有课程", ShadowToast.getTextOfLatestToast());
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		pullUpAtEnd();
		assertEquals("网络请求异常，检查网络", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void requestorPagesThenMovesToTheNextProgress() {
		Requestor r = new Requestor();
		r.setCourseType(NewActivity.COURSE_TAB_TYPE_BEGIN);
		r.pageNum = 1;
		// Traced: on page 1 of 2 the first setPageInfo returns false and nextPage() returns true;
		// further infos return true while the progress moves to "2" with pageNum back at 1, then
		// to "3"; an empty page (0 pages, 0 rows) returns false and nextPage() then refuses.
		assertFalse(r.setPageInfo(page(2, 25)));
		assertTrue(r.nextPage());
		assertTrue(r.setPageInfo(page(2, 25)));
		assertEquals("2", r.getProgress());
		assertEquals(1, r.getPageNum());
		assertTrue(r.setPageInfo(page(1, 20)));
		assertEquals("3", r.getProgress());
		assertFalse(r.setPageInfo(page(0, 0)));
		assertFalse(r.nextPage());
	}

	/**
	 * Fills only the page count and the total row count; every other field keeps its default.
	 */
	private static PageEntity page(int pageCount, int totalCount) {
		PageEntity page = new PageEntity();
		page.setPageCount(pageCount);
		page.setTotalCount(totalCount);
		return page;
	}

	@Test
	public void newCoursesBadgeClearedWhenOpened() throws Exception {
		// Three stored new courses make the tab-two badge read 3; opening that tab hides the badge
		// and stores 0.
		Utils.saveNewLessonNumb(app, 3);
		open();
		assertEquals("3", ((TextView) tab.findViewById(R.id.tvshuzi_on_tab_two)).getText().toString());
		click(tab.findViewById(R.id.comment_top_tab_two));
		assertEquals(View.GONE, tab.findViewById(R.id.shuzi_on_tab_two).getVisibility());
		assertEquals(0, Utils.readNewLessonNumb(app));
	}

	@Test
	public void rowsOpenDetailOrReplay() throws Exception {
		open();
		// The row view, position and id are passed; the detail screen receives lesson id 101 in
		// its "type" extra.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent detail = shadowOf(tab).getNextStartedActivity();
		assertEquals(Xin_DatilsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("type"));
		click(tab.findViewById(R.id.comment_top_tab_three));
		// On the replay tab, row 1 opens PlaybackDetailActivity carrying the whole row as the
		// Serializable "entity" extra.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent replay = shadowOf(tab).getNextStartedActivity();
		assertEquals(PlaybackDetailActivity.class.getName(), replay.getComponent().getClassName());
		assertEquals("502", ((PlaybackLessionEntity.ResultsEntity) replay.getSerializableExtra("entity")).getId());
	}

	@Test
	public void categoryPickerFromMenuAndFromMine() throws Exception {
		open();
		tab.findViewById(R.id.img_tab_new_meun).performClick();
		ChoiceActivity picker = AppRun.next(tab);
		picker.findViewById(R.id.choice_lag_a1).performClick();
		picker.findViewById(R.id.choice_lag_a2).performClick();
		// After a1 and a2 are tapped, no category is selected, so confirming is refused with the
		// pick-at-least-one toast.
		picker.findViewById(R.id.choice_sure).performClick();
		assertEquals("请至少选择一个类别", ShadowToast.getTextOfLatestToast());
		picker.findViewById(R.id.choice_b3).performClick();
		picker.findViewById(R.id.choice_c2).performClick();
		picker.findViewById(R.id.choice_sure).performClick();
		// The chosen ids are passed without the trailing comma, "15,24", while the store keeps
		// "15,24,".
		assertEquals("15,24", shadowOf(picker).getNextStartedActivity().getStringExtra("type"));
		assertEquals("15,24,", Utils.readLessonCategoryKeyType(app));
		MyselfActivity mine = Robolectric.buildActivity(MyselfActivity.class).setup().get();
		// Opened from MyselfActivity's ling_dingyue row, the picker's confirm passes "aa" as
		// "type" instead of the ids.
		mine.findViewById(R.id.ling_dingyue).performClick();
		ChoiceActivity fromMine = AppRun.next(mine);
		fromMine.findViewById(R.id.choice_sure).performClick();
		Utils.ismy = false;
		assertEquals("aa", shadowOf(fromMine).getNextStartedActivity().getStringExtra("type"));
	}
}
