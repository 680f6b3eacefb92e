/*
 * Shared helpers for the Robolectric tests and AppStart. backend() starts one backend per JVM and
 * routes the app's plain HTTP through it as a proxy, so tests call it before building any
 * activity. waitFor and toast pump the main looper until a result handed back from worker threads
 * shows up. click, type and text drive views by id; next and tab build the activity a screen
 * started, so a test can walk from screen to screen; texts collects what is visibly written on a
 * screen.
 */
package com.lordero.xuanke;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** What the tests and the start share: the backend stand-in behind the http proxy, waiting, and screens. */
public final class AppRun {
	/**
	 * Started once and kept for the whole JVM, so accounts made by one test are still there for
	 * later ones.
	 */
	private static Backend backend;

	/**
	 * Call at the start of each test: besides the backend, it drops the app's singletons that keep the first
	 * context they were given, since Robolectric gives each test a new application in the same JVM, as a new
	 * process would.
	 */
	public static synchronized Backend backend() throws Exception {
		// These class and field names must match the app's static fields; a renamed field makes
		// getDeclaredField throw NoSuchFieldException, and every test then fails at its start.
		for (String[] single : new String[][] { { "dao.impl.XuankeDaoImpl", "instance" },
				{ "utils.PollingManager", "instance" }, { "providers.XuankeDatabaseHelper", "mInstance" } }) {
			java.lang.reflect.Field field = Class.forName("com.lordero.xuanke." + single[0]).getDeclaredField(single[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
		if (backend == null) {
			// The proxy port below is read back from port() rather than taken from the argument 0.
			backend = Backend.start(0);
		}
		// The http.proxyHost and http.proxyPort properties make HttpURLConnection send plain http
		// requests to the backend whatever host the URL names; https requests are not covered by
		// them.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.port()));
		return backend;
	}

	/** Runs the main looper until the condition holds, as worker threads hand their results to it. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Ten seconds of wall-clock time. Each round idles the looper so posted results run,
		// checks the condition, then sleeps 20 ms to give worker threads time.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Waits for the given toast to be the latest. */
	public static void toast(String text) throws InterruptedException {
		// Only the newest toast is compared, so waiting for the same text as the previous toast
		// returns at once.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	public static void click(Activity screen, int id) {
		// performClick runs the listener on the test thread straight away; anything it posts needs
		// waitFor afterwards.
		screen.findViewById(id).performClick();
	}

	public static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Starts the screen that the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		// The screen's own started intents are checked first, then the application's, which catch
		// screens started with the application context.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			intent = shadowOf(from.getApplication()).getNextStartedActivity();
		}
		// setup() takes the activity through create, start, resume and becoming visible; null is
		// returned when nothing was started.
		return intent == null ? null : (T) Robolectric.buildActivity(
				(Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/** Starts the current tab's screen of a tab shell itself, with the intent the shell gave that tab. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T tab(TabActivity shell) throws Exception {
		// The intent the shell set as the current tab's content, including its extras.
		Intent intent = shadowOf(shadowOf(shell.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup().get();
	}

	/** The texts of the shown TextViews (buttons and inputs included) of a screen. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// A hidden or gone view skips its whole subtree, children included.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			// Depth first in child order, so the texts come in the order the views are nested.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
