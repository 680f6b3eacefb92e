/*
 * Exercises PlaybackDetailActivity, the replay screen, against the backend from AppRun. The tests
 * cover episode playback and fullscreen, the teacher introduction and company lessons, search
 * links, commenting and favourites behind login, the version command, and a failing detail
 * request. row() takes the first replay row of a category from the lesson list and passes it
 * through Utils.getIntent to get the Intent the list would start. open() launches the screen with
 * that Intent and waits until the introduction and the company lessons are filled. The controller
 * field keeps that launch, so back() can apply a configuration change to the same activity.
 */
package com.lordero.xuanke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lordero.xuanke.AppRun.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.lordero.xuanke.activity.PlaybackDetailActivity;
import com.lordero.xuanke.entity.NewLessionEntity;
import com.lordero.xuanke.entity.PlaybackCommentEntity;
import com.lordero.xuanke.entity.PlaybackLessionEntity;
import com.lordero.xuanke.http.Requestor;
import com.lordero.xuanke.http.XuankeUrl;
import com.lordero.xuanke.login.LoginActivity;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.polyvsdk.XuankePreviewIjkVideoView;
import com.lordero.xuanke.utils.UpDataUtils;
import com.lordero.xuanke.utils.Utils;

/** The replay screen, opened as the 精品回放 list opens a row of api/playback/list. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
	/**
	 * Set by open(), and back() uses it, so back() only works after open().
	 */
	private ActivityController<PlaybackDetailActivity> controller;

	private static Intent row(String category) throws Exception {
		// Runs first, so the backend is in place before the list request below.
		AppRun.backend();
		Requestor r = new Requestor();
		r.setCourseType((short) 0x30);
		// Category ids are comma-terminated, as in the stored categories.
		r.categoryId = category + ",";
		// A bare Activity, built but never set up, acts as the caller, so the Intent it starts can
		// be read from its shadow.
		Activity list = Robolectric.buildActivity(Activity.class).get();
		Utils.getIntent(list, Parse.pase(XuankeUrl.getLessionList(r), PlaybackLessionEntity.class).getResults().get(0), PlaybackDetailActivity.class);
		return shadowOf(list).getNextStartedActivity();
	}

	private PlaybackDetailActivity open(String category) throws Exception {
		controller = Robolectric.buildActivity(PlaybackDetailActivity.class, row(category)).setup();
		PlaybackDetailActivity a = controller.get();
		// Both the introduction text and the company lesson list must be filled, since the tests
		// read both.
		AppRun.waitFor(() -> text(a, R.id.activity_playback_details_introduction).length() > 0
				&& ((ListView) a.findViewById(R.id.activity_playback_details_livelesson_lv)).getCount() > 0);
		return a;
	}

	private void back(String orientation) {
		// The new qualifiers are applied before the configuration change, so the back key is
		// handled by an activity in the new orientation.
		RuntimeEnvironment.setQualifiers(orientation);
		controller.configurationChange();
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static void say(PlaybackDetailActivity a, String comment) {
		// The comment entry opens the input; the text is then set on it and confirmed.
		a.findViewById(R.id.activity_playback_details_comment_sea).performClick();
		((EditText) a.findViewById(R.id.activity_playback_detail_comment_say_text)).setText(comment);
		a.findViewById(R.id.activity_playback_detail_comment_say_confirm).performClick();
	}

	// Not logged in, 我要评论 opens the login screen, where the seeded user logs in.
	private static void logIn(PlaybackDetailActivity a) throws Exception {
		a.findViewById(R.id.activity_playback_details_comment_sea).performClick();
		assertEquals("还未登陆！", ShadowToast.getTextOfLatestToast());
		LoginActivity login = AppRun.next(a);
		((EditText) login.findViewById(R.id.etuser)).setText("13800000000");
		((EditText) login.findViewById(R.id.etpassword)).setText("123456");
		login.findViewById(R.id.submit).performClick();
		// Done once the login screen is finishing, that is, once the login reply was accepted.
		AppRun.waitFor(login::isFinishing);
	}

	@Test
	public void playsEpisodesAndLeavesFullscreenWithBack() throws Exception {
		PlaybackDetailActivity a = open("14");
		XuankePreviewIjkVideoView video = a.findViewById(R.id.videoview);
		AppRun.waitFor(video::isPlaying);
		assertEquals("第1集 审题与结构", text(a, R.id.activity_playback_details_title));
		GridView sets = a.findViewById(R.id.activity_playback_details_sets_gv);
		// The sets grid holds three episodes, and item 1 switches playback to episode 2.
		assertEquals(3, sets.getCount());
		sets.performItemClick(sets.getChildAt(1), 1, 1);
		AppRun.waitFor(() -> text(a, R.id.activity_playback_details_title).equals("第2集 论证展开") && video.isPlaying());

		View details = a.findViewById(R.id.activity_playback_details_sv);
		// Fullscreen requests landscape and hides the details scroll view. The first back, in
		// landscape, returns to portrait, shows the details again and restores the button text
		// without finishing. Only the second back, in portrait, finishes the screen.
		a.findViewById(R.id.landscape).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
		assertEquals(View.GONE, details.getVisibility());
		back("+land");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
		assertEquals(View.VISIBLE, details.getVisibility());
		assertEquals("全屏", text(a, R.id.landscape));
		assertFalse(a.isFinishing());
		back("+port");
		assertTrue(a.isFinishing());
	}

	@Test
	public void showsTeacherAndThreeCompanyLessonsWithLinks() throws Exception {
		PlaybackDetailActivity a = open("14");
		assertEquals("十年雅思托福教学经验，擅长听力与写作。", text(a, R.id.activity_playback_details_introduction));
		ListView lessons = a.findViewById(R.id.activity_playback_details_livelesson_lv);
		assertEquals(3, lessons.getCount());
		lessons.performItemClick(lessons.getChildAt(2), 2, 2);
		Intent detail = shadowOf(a).getNextStartedActivity();
		// Row 2 opens Xin_DatilsActivity with that row's lesson id as "type".
		assertEquals(((NewLessionEntity.ResultsEntity) lessons.getItemAtPosition(2)).getLessonId(), detail.getStringExtra("type"));
		assertTrue(detail.getComponent().getClassName().endsWith("Xin_DatilsActivity"));
		int[] links = { R.id.activity_playback_details_title_company, R.id.activity_playback_details_livelesson_more,
				R.id.activity_playback_details_title_teacher };
		String[] names = { "启明外语", "启明外语", "王静" };
		// The company name, the more link and the teacher name each open SearchResultActivity with
		// a two-item list: the name, then the name wrapped as "#name#直播课".
		for (int i = 0; i < links.length; i++) {
			a.findViewById(links[i]).performClick();
			Intent search = shadowOf(a).getNextStartedActivity();
			assertTrue(search.getComponent().getClassName().endsWith("SearchResultActivity"));
			assertEquals(Arrays.asList(names[i], "#" + names[i] + "#直播课"), search.getStringArrayListExtra("list"));
		}
	}

	@Test
	public void commentNeedsLoginRefusesEmptyAndIsPosted() throws Exception {
		PlaybackDetailActivity a = open("15");
		logIn(a);
		// logIn must come first, since the comment entry needs a login; an empty comment is
		// refused with a toast, and a comment containing an ampersand is posted and shows up among
		// the screen's texts.
		say(a, "");
		assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
		say(a, "集合讲得清楚 & 实用");
		AppRun.waitFor(() -> AppRun.texts(a).contains("集合讲得清楚 & 实用"));
	}

	@Test
	public void appInfoCommandShowsTheVersionInsteadOfPosting() throws Exception {
		PlaybackDetailActivity a = open("19");
		AppRun.waitFor(() -> AppRun.texts(a).contains("听力技巧很实用"));
		logIn(a);
		// Typing UpDataUtils.COMMANDS as a comment shows a dialog whose message holds the version
		// name, and the server's comment list for replay 503 has no comment with that text, so it
		// was not posted.
		say(a, UpDataUtils.COMMANDS);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString().contains("[VersionName : "));
		for (PlaybackCommentEntity.ResultsEntity c : Parse.pase(XuankeUrl.getPlaybackCommentList("503"), PlaybackCommentEntity.class).getResults()) {
			assertFalse(c.getMessage().equals(UpDataUtils.COMMANDS));
		}
		// Replacing the stored login with one whose last value is "expired" makes the next post
		// fail with the add-comment-failed toast.
		Utils.saveUserLoginInfo(a, "13800000000", "123456", "2", "expired");
		say(a, "好");
		AppRun.waitFor(() -> "添加评论失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void favouriteAsksForLoginThenOnlyToasts() throws Exception {
		PlaybackDetailActivity a = open("24");
		a.findViewById(R.id.activity_playback_details_favorite).performClick();
		assertEquals("还未登陆！", ShadowToast.getTextOfLatestToast());
		// Without a login, the favourite button toasts and starts an activity for result with
		// request code 100; once login info is stored, it only toasts "add favorite".
		assertEquals(100, shadowOf(a).getNextStartedActivityForResult().requestCode);
		Utils.saveUserLoginInfo(a, "13800000000", "123456", "2", "");
		a.findViewById(R.id.activity_playback_details_favorite).performClick();
		assertEquals("add favorite", ShadowToast.getTextOfLatestToast());
	}

	// An episode without a video hides the player; the next episode with one shows it again.
	@Test
	public void episodeWithoutVideoHidesThePlayerUntilOneWithVideo() throws Exception {
		PlaybackDetailActivity a = open("24");
		XuankePreviewIjkVideoView video = a.findViewById(R.id.videoview);
		GridView sets = a.findViewById(R.id.activity_playback_details_sets_gv);
		sets.performItemClick(sets.getChildAt(2), 2, 2);
		AppRun.waitFor(() -> text(a, R.id.activity_playback_details_title).equals("第3集 概率统计"));
		// INVISIBLE, not GONE, so the player keeps its place in the layout while hidden.
		assertEquals(View.INVISIBLE, video.getVisibility());
		sets.performItemClick(sets.getChildAt(0), 0, 0);
		AppRun.waitFor(() -> text(a, R.id.activity_playback_details_title).equals("第1集 高等数学") && video.isPlaying());
		assertEquals(View.VISIBLE, video.getVisibility());
	}

	// The detail request fails: the requests that need it are not started, and the company, more and
	// teacher links open nothing, without a crash on the screen or on a worker.
	@Test
	public void failedDetailLeavesTheLinksInert() throws Exception {
		// The row is fetched before the proxy setting is changed, so only the screen's own
		// requests meet the closed port.
		Intent row = row("14");
		List<Throwable> crashes = new CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Collects uncaught exceptions from any thread, workers included, so the assertion below
		// can check that there were none; the previous handler is restored in finally.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
		String port = System.getProperty("http.proxyPort");
		// Port 0 picks a free port, and closing the socket right away leaves a port that refuses
		// connections; requests that follow http.proxyPort are sent there.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			PlaybackDetailActivity a = Robolectric.buildActivity(PlaybackDetailActivity.class, row).setup().get();
			// The network-error toast marks the failed detail request.
			AppRun.toast("网络请求异常，检查网络");
			for (int id : new int[] { R.id.activity_playback_details_title_company, R.id.activity_playback_details_livelesson_more,
					R.id.activity_playback_details_title_teacher }) {
				a.findViewById(id).performClick();
				assertNull(shadowOf(a).getNextStartedActivity());
			}
			assertEquals(List.of(), crashes);
		} finally {
			// The earlier proxy port and handler are put back, so later tests reach the backend
			// again.
			System.setProperty("http.proxyPort", port);
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
