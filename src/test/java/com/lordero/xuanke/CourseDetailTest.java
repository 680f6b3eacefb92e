/*
 * Exercises the lesson detail screen under Robolectric, with the backend from AppRun.backend() in
 * place before each test. Every test opens the screen by lesson id through open, which waits until
 * the collect button has a click listener before any assertion runs. Tests cover the shown fields
 * and loaded page, collecting through a login, the class and platform links, sharing to each
 * platform, a reply with no start time served by a local HttpServer, and collecting for a user
 * restored only from saved login info. Static state the tests change (the ShareUtils listener,
 * http.proxyPort, saved login, Utils.userId) is put back in finally blocks so later tests start
 * from the same point.
 */
package com.lordero.xuanke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lordero.xuanke.AppRun.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lordero.xuanke.activity.ShareDialog;
import com.lordero.xuanke.activity.WebViewActivity;
import com.lordero.xuanke.activity.Xin_DatilsActivity;
import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.entity.NewDataEntity;
import com.lordero.xuanke.entity.NewListedEntity;
import com.lordero.xuanke.entity.RegMdDatatEntity;
import com.lordero.xuanke.entity.UpPassDataEntity;
import com.lordero.xuanke.http.HttpAdress;
import com.lordero.xuanke.login.LoginActivity;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.providers.XuankeProvider;
import com.lordero.xuanke.utils.ShareUtils;
import com.lordero.xuanke.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {
	/**
	 * Base address that the loaded, browsed and shared URLs asserted below are expected to start
	 * with.
	 */
	private static final String HOST = "http://api.service.example/";

	@Before
	public void setUp() throws Exception {
		// Runs before every test so the backend is ready before any activity sends a request; the
		// returned object is not needed in this class.
		AppRun.backend();
	}

	/**
	 * The lesson id travels as the "type" extra, and setup() takes the activity through create,
	 * start and resume.
	 */
	private static Xin_DatilsActivity open(String id) throws Exception {
		Xin_DatilsActivity detail = Robolectric.buildActivity(Xin_DatilsActivity.class,
				new Intent().putExtra("type", id)).setup().get();
		// Assertions wait until the collect button has a listener, which is the sign used here
		// that the screen has bound its data.
		AppRun.waitFor(() -> detail.findViewById(R.id.activity_datils_add).hasOnClickListeners());
		return detail;
	}

	@Test
	public void detailShowsLessonItsPageAndRecordsTheVisit() throws Exception {
		Xin_DatilsActivity detail = open("118");
		List<String> texts = AppRun.texts(detail);
		// The text list is the failure message, so a failing run shows what the screen really
		// displayed.
		assertTrue(texts.toString(), texts.containsAll(List.of("Python 数据分析", "8课时", "259", "数据", "用 pandas 处理真实数据")));
		// The time is a four-digit year with dotted month and day, then start and end clock times
		// joined by a dash.
		assertTrue(text(detail, R.id.activity_datils_xin_time).matches("\\d{4}\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d-\\d\\d:\\d\\d"));
		assertEquals(HOST + "course/118.html", shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
		boolean visited = false;
		// The loop ORs the result over every stored visit, so the test passes if any row has
		// lesson id 118, and duplicate rows don't matter.
		for (NewDataEntity e : XuankeDaoImpl.getInstance(detail).readVisiteds()) {
			visited |= "118".equals(e.getLessonId());
		}
		assertTrue(visited);

		Xin_DatilsActivity free = open("124");
		assertEquals("免费", text(free, R.id.activity_datils_price));
		// The price item is hidden with INVISIBLE rather than GONE, so the check fails if it is
		// removed from the layout instead.
		assertEquals(View.INVISIBLE, free.findViewById(R.id.activity_datils_price_priceitem).getVisibility());
	}

	@Test
	public void collectLoggedOutOpensLoginThenCollectsAndUncollects() throws Exception {
		Xin_DatilsActivity detail = open("118");
		View add = detail.findViewById(R.id.activity_datils_add);
		// While logged out, the click collects nothing; it starts login for a result with the
		// "xin" extra set to true.
		add.performClick();
		Intent toLogin = shadowOf(detail).peekNextStartedActivityForResult().intent;
		assertTrue(toLogin.getBooleanExtra("xin", false));
		LoginActivity login = AppRun.next(detail);
		((EditText) login.findViewById(R.id.etuser)).setText("13800000000");
		((EditText) login.findViewById(R.id.etpassword)).setText("123456");
		login.findViewById(R.id.submit).performClick();
		// The second click must wait until login has finished, or it would still see the
		// logged-out state.
		AppRun.waitFor(login::isFinishing);
		try {
			Uri lessons = Uri.parse(XuankeProvider.LESSION_URI);
			add.performClick();
			AppRun.waitFor(() -> text(detail, R.id.activity_datils_add).equals("取消收藏"));
			// The new row must carry both the lesson id and user id "2" for the account logged in
			// above.
			assertTrue(XuankeDaoImpl.getInstance(detail).isExist(lessons, new String[] {"L_lessid", "L_userid"}, new String[] {"118", "2"}));
			add.performClick();
			AppRun.waitFor(() -> text(detail, R.id.activity_datils_add).equals("收藏至课表"));
			// After uncollecting, no row for lesson 118 may remain under any user.
			assertFalse(XuankeDaoImpl.getInstance(detail).isExist(lessons, "L_lessid", "118"));
		} finally {
			// Clearing both the saved login and the static userId keeps later tests logged out.
			Utils.clearUserLoginInfo(detail);
			Utils.userId = null;
		}
	}

	@Test
	public void classLinkOpensBrowserAndPlatformOpensItsPage() throws Exception {
		Xin_DatilsActivity detail = open("118");
		// The shop view opens an outside browser with ACTION_VIEW on the platform page, with the
		// lesson id as a query parameter.
		detail.findViewById(R.id.activity_datils_shop).performClick();
		Intent browse = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals(HOST + "platform/1.html?lesson=118", browse.getDataString());

		// The third tab opens the same platform page in the app's own WebViewActivity, without the
		// lesson query.
		detail.findViewById(R.id.activity_datils_tab3).performClick();
		WebViewActivity page = AppRun.next(detail);
		assertEquals("云课堂", text(page, R.id.activity_webview_textview));
		assertEquals(HOST + "platform/1.html", shadowOf((WebView) page.findViewById(R.id.activity_webview)).getLastLoadedUrl());
	}

	@Test
	public void shareSendsTheLessonToEachPlatformAndCopiesTheAppLink() throws Exception {
		Map<String, HashMap<String, Object>> shared = new HashMap<>();
		// Reflection swaps the private static paListener so that share results are recorded here.
		// The app's listener is kept in `app` and restored in finally.
		Field f = ShareUtils.class.getDeclaredField("paListener");
		f.setAccessible(true);
		PlatformActionListener app = (PlatformActionListener) f.get(null);
		f.set(null, new PlatformActionListener() {
			public void onComplete(Platform p, int action, HashMap<String, Object> res) {
				// Results are keyed by platform name, so all six clicks must report distinct
				// platforms to reach a size of 6.
				shared.put(p.getName(), res);
			}

			public void onError(Platform p, int action, Throwable t) {
			}

			public void onCancel(Platform p, int action) {
			}
		});
		try {
			Xin_DatilsActivity detail = open("118");
			detail.findViewById(R.id.comment_freament_right).performClick();
			ShareDialog dialog = AppRun.next(detail);
			for (int id : new int[] {R.id.logo_share_sina, R.id.logo_share_wechat, R.id.logo_share_feis, R.id.logo_share_qq,
					R.id.logo_share_qqm, R.id.logo_share_douban}) {
				dialog.findViewById(id).performClick();
			}
			String url = HOST + "course/118.html", pic = HOST + "img/teacher/35.png";
			// The count is checked straight after the clicks with no wait, so each share has to
			// report onComplete during its own click.
			assertEquals(6, shared.size());
			for (Map<String, Object> res : shared.values()) {
				assertEquals(pic, res.get("imageUrl"));
				// Some platforms carry the link under "url" and others under "titleUrl", so either
				// key is accepted.
				assertEquals(url, res.containsKey("url") ? res.get("url") : res.get("titleUrl"));
				assertTrue(String.valueOf(res.get("text")).contains("Python 数据分析"));
			}
			// The copy row must put ShareUtils.titleurl on the clipboard as its first item.
			dialog.findViewById(R.id.bottom_pop_copy).performClick();
			ClipboardManager cm = (ClipboardManager) dialog.getSystemService(Context.CLIPBOARD_SERVICE);
			assertEquals(ShareUtils.titleurl, cm.getPrimaryClip().getItemAt(0).getText().toString());
		} finally {
			f.set(null, app);
		}
	}

	// A lesson whose start time the service leaves out still shows its detail, without a time.
	@Test
	public void detailWithoutStartTimeShowsTheRest() throws Exception {
		// The reply has timeEnd but no timeStart; its other fields match lesson 118 so the
		// remaining checks still hold.
		byte[] reply = ("{\"results\":{\"id\":\"118\",\"lessonId\":\"118\",\"lessonTitle\":\"Python 数据分析\","
				+ "\"timeEnd\":\"2099-01-02 22:00\",\"timesNum\":\"8\",\"isFree\":\"1\",\"price\":\"259\"}}").getBytes(StandardCharsets.UTF_8);
		// Port 0 lets the OS pick a free port. The handler gives the same reply for every path.
		HttpServer service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		service.createContext("/", ex -> {
			ex.sendResponseHeaders(200, reply.length);
			ex.getResponseBody().write(reply);
			ex.close();
		});
		service.start();
		// The old proxy port is saved, then requests sent through the HTTP proxy setting are
		// pointed at this server; finally restores the port and stops the server.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(service.getAddress().getPort()));
		try {
			Xin_DatilsActivity detail = open("118");
			assertTrue(AppRun.texts(detail).containsAll(List.of("Python 数据分析", "8课时", "259")));
			// With no start time, the time view is left empty rather than showing only an end
			// time.
			assertEquals("", text(detail, R.id.activity_datils_xin_time));
		} finally {
			System.setProperty("http.proxyPort", port);
			service.stop(0);
		}
	}

	// Logged in on an earlier run, and this run's start did not log in again (no network then): a
	// collected lesson goes to the stored user.
	@Test
	public void collectGoesToTheStoredUserWhenTheStartDidNotLogIn() throws Exception {
		String phone = "13900000147";
		// A code is requested first so that regin can use the code the backend last issued for
		// this phone.
		Parse.Service(null, HttpAdress.getcode(phone), null, UpPassDataEntity.class);
		RegMdDatatEntity user = Parse.Service(null, HttpAdress.regin(phone, "pw", "pw", AppRun.backend().lastCode(phone)), null,
				RegMdDatatEntity.class);
		Xin_DatilsActivity detail = open("118");
		// Login is saved only after the screen is open, and userId is nulled. This copies a start
		// that never logged in, so the collect click has to fall back to the stored uid.
		Utils.saveUserLoginInfo(detail, phone, "pw", "" + user.getUid(), user.getToken());
		Utils.userId = null;
		try {
			detail.findViewById(R.id.activity_datils_add).performClick();
			AppRun.waitFor(() -> text(detail, R.id.activity_datils_add).equals("取消收藏"));
			// The backend's own collected list for that uid must hold exactly one lesson across
			// list and listed.
			NewListedEntity mine = Parse.Service(null, HttpAdress.getcollected("" + user.getUid()), null, NewListedEntity.class);
			assertEquals(1, mine.getList().size() + mine.getListed().size());
		} finally {
			Utils.clearUserLoginInfo(detail);
		}
	}
}
