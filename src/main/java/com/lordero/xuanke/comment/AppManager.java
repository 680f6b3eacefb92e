/*
 * A process-wide singleton that records activities as they are added. It can finish one activity
 * or all of them. appExit finishes every recorded activity and then kills the process.
 */
package com.lordero.xuanke.comment;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open activities, used to leave the app from anywhere.
 */
public class AppManager {
	private static AppManager instance;
	/**
	 * Activities are held until finishActivity removes them. The same activity added twice is held
	 * twice.
	 */
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	/**
	 * synchronized stops two threads from each creating an instance on first use.
	 */
	public static synchronized AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			// Stack.remove drops only the first matching entry.
			activityStack.remove(activity);
			// Skipping finish() on an activity that is already finishing avoids finishing it a
			// second time.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/** Finishes every activity and ends the process (no System.exit, which would end a test JVM too). */
	public void appExit() {
		// Iterates over a copy, because finishActivity removes entries from the stack during the
		// loop. Iterating the stack itself would throw ConcurrentModificationException.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			finishActivity(activity);
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
