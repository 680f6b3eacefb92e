/*
 * Robolectric tests that drive the search screen, its result list and the course detail's company
 * and teacher links over HTTP, checking what each screen passes to the next. Screens pass a "list"
 * string-array extra whose first item is the word and whose second is the title, as result()
 * builds it. twoPerPage() puts a Requestor with a page size of 2 into the result screen before its
 * first load, so scrollToEnd() can drive paging. The tests that cut the network point
 * http.proxyPort at a closed port and always restore it in a finally block.
 */
package com.lordero.xuanke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.lordero.xuanke.activity.SearchActivity;
import com.lordero.xuanke.activity.SearchResultActivity;
import com.lordero.xuanke.activity.Xin_DatilsActivity;
import com.lordero.xuanke.http.Requestor;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	@Before
	public void backend() throws Exception {
		AppRun.backend();
	}

	// A hot word, the keyboard's action and a history row each search; a long word is cut in the title;
	// back on the screen, the history shows the last three words, newest first.
	@Test
	public void searchScreen() throws Exception {
		// setup() runs create, start, postCreate, resume and visible, so the views exist before
		// they are looked up.
		ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
		SearchActivity s = c.get();
		ListView hot = s.findViewById(R.id.activity_search_listview);
		// The hot-word list fills after its request returns, so the click waits for at least one
		// row.
		AppRun.waitFor(() -> hot.getChildCount() > 0);
		hot.performItemClick(hot.getChildAt(0), 0, 0);
		// The started intent's word, item 0 of "list", must equal the text of the clicked hot row.
		assertEquals(((TextView) hot.getChildAt(0).findViewById(R.id.activity_search_listview_item_text)).getText(), searched(s).get(0));
		// For each typed word, the result screen gets exactly [word, "#word#搜索结果"].
		for (String word : new String[] { "托福", "考研", "口语" }) {
			type(s, word);
			assertEquals(Arrays.asList(word, "#" + word + "#搜索结果"), searched(s));
		}
		// "Python 数据分析" is 11 characters, so the title keeps the first 8 ("Python 数") and adds
		// "...". The stored word stays whole, as the history check below shows.
		type(s, "Python 数据分析");
		assertEquals("#Python 数...#搜索结果", searched(s).get(1));
		// Going through pause, stop, restart and resume makes the screen show its history again,
		// as it would when the user comes back.
		c.pause().stop().restart().resume();
		ListView history = s.findViewById(R.id.activity_search_hot_listview);
		// Four words were typed, but only three history rows appear: the newest three, in reverse
		// order of typing.
		AppRun.waitFor(() -> history.getChildCount() == 3);
		assertEquals(Arrays.asList("Python 数据分析", "口语", "考研"), AppRun.texts(s).subList(3, 6));
		// Clicking position 1, the second history row ("口语"), searches that word again.
		history.performItemClick(history.getChildAt(1), 1, 1);
		assertEquals("口语", searched(s).get(0));
	}

	// An empty word starts nothing; 清除 empties the history, and says there is none when it is empty.
	@Test
	public void emptyWordAndClearHistory() throws Exception {
		ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
		SearchActivity s = c.get();
		type(s, "");
		// getNextStartedActivity is null because an empty word starts no screen.
		assertNull(shadowOf(s).getNextStartedActivity());
		type(s, "雅思");
		// The restart makes the stored "雅思" appear in the history before 清除 is clicked.
		c.pause().stop().restart().resume();
		s.findViewById(R.id.activity_search_del).performClick();
		assertEquals("历史搜索已删除！", ShadowToast.getTextOfLatestToast());
		// After the history is deleted, the serach_hot view is shown.
		assertEquals(View.VISIBLE, s.findViewById(R.id.serach_hot).getVisibility());
		// A second click on the now empty history gives the other toast instead of deleting again.
		s.findViewById(R.id.activity_search_del).performClick();
		assertEquals("还没有历史搜索哦！", ShadowToast.getTextOfLatestToast());
	}

	// A searched word lists its lessons, upcoming, running and ended; a row opens that course's detail.
	@Test
	public void resultsOpenCourse() throws Exception {
		SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
		type(s, "雅思");
		SearchResultActivity r = AppRun.next(s);
		ListView list = loaded(r);
		assertEquals("#雅思#搜索结果", ((TextView) r.findViewById(R.id.comment_freament_text)).getText());
		// The adapter counts one item more than there are lessons, so 4 lessons give a count of 5.
		// Every count in this class subtracts that one.
		assertEquals(4, list.getAdapter().getCount() - 1);
		// A null view is enough for performItemClick. Row 0 is the first lesson, whose id reaches
		// the detail screen as the "type" extra.
		list.performItemClick(null, 0, 0);
		assertEquals("101", shadowOf(r).getNextStartedActivity().getStringExtra("type"));
	}

	// The course detail's company and teacher open their lessons, searched by name.
	@Test
	public void companyAndTeacherLessons() throws Exception {
		// The detail screen reads the lesson id from the "type" extra; here it is "117".
		Xin_DatilsActivity d = Robolectric.buildActivity(Xin_DatilsActivity.class, new Intent().putExtra("type", "117")).setup().get();
		TextView teacher = d.findViewById(R.id.activity_datils_tab2);
		// The teacher tab shows the teacher's name only once the detail has loaded, so the clicks
		// below wait for it.
		AppRun.waitFor(() -> "周航".equals(teacher.getText().toString()));
		d.findViewById(R.id.activity_datils_tab1).performClick();
		SearchResultActivity r = AppRun.next(d);
		assertEquals("#远山职业培训#直播课", ((TextView) r.findViewById(R.id.comment_freament_text)).getText());
		// The company's lessons number 6 (count 7 minus the extra item).
		assertEquals(6, loaded(r).getAdapter().getCount() - 1);
		teacher.performClick();
		// r now holds the second result screen, the one the teacher tab started.
		r = AppRun.next(d);
		assertEquals(2, loaded(r).getAdapter().getCount() - 1);
	}

	// The results of 启明外语, two to a page, with the first page shown.
	private static ListView twoPerPage() throws Exception {
		// Only create() runs here, so mRequestor can be replaced before start and resume send the
		// first request.
		ActivityController<SearchResultActivity> c = Robolectric.buildActivity(SearchResultActivity.class, result("启明外语")).create();
		Requestor small = new Requestor();
		small.setCourseType((short) 64);
		small.pageNum = 1;
		small.kw = "启明外语";
		small.pageSize = 2;
		// mRequestor is private, so it is set through reflection. A rename of that field breaks
		// this helper with NoSuchFieldException.
		Field f = SearchResultActivity.class.getDeclaredField("mRequestor");
		f.setAccessible(true);
		f.set(c.get(), small);
		ListView list = loaded(c.start().postCreate(null).resume().visible().get());
		// A first page of exactly 2 rows shows the injected page size was used.
		assertEquals(2, list.getAdapter().getCount() - 1);
		return list;
	}

	private static void scrollToEnd(ListView list) {
		// The drag starts at the list's centre and moves 200 px up over 100 ms, then lifts at 1000
		// ms. Moving the content up scrolls toward the end of the list.
		float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x, y - 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y - 200, 0));
	}

	// Scrolled to its end, the list loads the next page under the same progress dialog and keeps the rows it had.
	@Test
	public void nextPageOnScroll() throws Exception {
		ListView list = twoPerPage();
		// first is kept so the wait can tell when a new adapter has replaced it.
		ListAdapter first = list.getAdapter();
		scrollToEnd(list);
		AppRun.waitFor(() -> list.getAdapter() != first);
		// 4 rows are the 2 of page 1 plus the 2 of page 2, so the rows loaded earlier are kept.
		assertEquals(4, list.getAdapter().getCount() - 1);
		// The progress dialog shown for the page load must be closed once the page arrives.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	// No lesson matches: the no-result view; the server unreachable: 检查网络, not the no-result view.
	@Test
	public void noResultAndNetworkFailure() throws Exception {
		SearchResultActivity r = Robolectric.buildActivity(SearchResultActivity.class, result("没有这门课")).setup().get();
		// A word with no lessons shows the no-result image and hides the list.
		AppRun.waitFor(() -> r.findViewById(R.id.activity_search_result_noimgview).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, r.findViewById(R.id.activity_search_result_listview).getVisibility());
		// The current proxy port is saved so the finally block can restore it for later tests.
		String port = System.getProperty("http.proxyPort");
		// A free port is bound and closed at once. Nothing listens there afterwards, so requests
		// sent through it are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			SearchResultActivity off = Robolectric.buildActivity(SearchResultActivity.class, result("雅思")).setup().get();
			AppRun.waitFor(() -> "检查网络".equals(ShadowToast.getTextOfLatestToast()));
			// A network failure toasts 检查网络 but must not show the no-result view.
			assertEquals(View.GONE, off.findViewById(R.id.activity_search_result_noimgview).getVisibility());
		} finally {
			// The port is restored even when the wait or the assert fails, so later tests can
			// reach the server again.
			System.setProperty("http.proxyPort", port);
		}
	}

	/**
	 * Fires IME_ACTION_SEARCH on the EditText, as the keyboard's search key would, so the screen's
	 * editor-action listener runs.
	 */
	private static void type(SearchActivity s, String word) {
		EditText edit = s.findViewById(R.id.activity_search_edit);
		edit.setText(word);
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	private static List<String> searched(SearchActivity s) {
		// Each call takes the next started intent off Robolectric's queue, so two calls after one
		// search read two different intents.
		return shadowOf(s).getNextStartedActivity().getStringArrayListExtra("list");
	}

	/**
	 * Builds the same extra that SearchActivity sends, so a result screen can be opened directly.
	 */
	private static Intent result(String word) {
		return new Intent().putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(word, "#" + word + "#搜索结果")));
	}

	private static ListView loaded(SearchResultActivity r) throws InterruptedException {
		ListView list = r.findViewById(R.id.activity_search_result_listview);
		// The adapter is set only when the first page has arrived, so a non-null adapter marks the
		// end of loading.
		AppRun.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	// The next page fails to load: 检查网络; scrolled to the end again, the list asks for that page again.
	@Test
	public void failedNextPageIsAskedForAgain() throws Exception {
		ListView list = twoPerPage();
		ListAdapter first = list.getAdapter();
		String port = System.getProperty("http.proxyPort");
		// Only the scroll below runs with the closed port; the page it asks for fails.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			scrollToEnd(list);
			AppRun.waitFor(() -> "检查网络".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// With the port restored, a second scroll to the end must ask for page 2 again. A count of
		// 4 means page 2 arrived and joined the first two rows.
		scrollToEnd(list);
		AppRun.waitFor(() -> list.getAdapter() != first);
		assertEquals(4, list.getAdapter().getCount() - 1);
	}
}
