/*
 * Walks the app from the launcher screen. Each round prints the current screen and lets two
 * seconds of main-looper time pass, so timers and posted work run. It then follows the activity
 * that screen started or, for a tab shell, the current tab's activity. The walk stops at the first
 * screen that started nothing, and that screen is drawn into a bitmap of its decor view's size.
 */
package com.lordero.xuanke;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.lordero.xuanke.loading.LoadingActivity;

/**
 * The start: runs the app under Robolectric against the backend stand-in, from the launcher screen on,
 * following each screen it opens; prints each screen's class and texts and saves the last one as target/start.png.
 * Run with: mvn -q test -Dtest=AppStart -Drobolectric.graphicsMode=NATIVE (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppRun.backend();
		Activity screen = Robolectric.buildActivity(LoadingActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		while (screen != null) {
			show(screen);
			// A screen that starts the next one after a delay needs this looper time before next()
			// looks for it.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Activity next = AppRun.next(screen);
			// A tab shell hosts its tabs instead of starting them, so the current tab's activity
			// is built directly from its intent.
			if (next == null && screen instanceof TabActivity) {
				next = AppRun.tab((TabActivity) screen);
			}
			if (next == null) {
				break;
			}
			screen = next;
		}
		View decor = screen.getWindow().getDecorView();
		// The decor view must have a width and a height above zero, since createBitmap throws
		// otherwise.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// A relative path, so a target directory must exist under the working directory or the
		// stream cannot be opened.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void show(Activity screen) {
		System.out.println("== " + screen.getClass().getName());
		System.out.println("   " + AppRun.texts(screen));
	}
}
