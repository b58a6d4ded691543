package com.velrorel.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that registered themselves, so that leaving the app can close them all, and
 * passes log lines on to AppLog.
 */
public class ActivityCollector {
	private static ActivityCollector instance;
	private List<Activity> activities = new ArrayList<Activity>();

	/**
	 * Created on first call and kept for the whole process, so every screen shares one list.
	 */
	public static ActivityCollector getInstance() {
		if (instance == null) {
			instance = new ActivityCollector();
		}
		return instance;
	}

	/**
	 * A screen that is already registered is not added twice.
	 */
	public void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void finishAll() {
		for (Activity activity : activities) {
			// Screens that are already finishing are skipped, so finish is not called on them a
			// second time.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Cleared only after every screen has been asked to finish, since nothing else here
		// removes entries.
		activities.clear();
	}

	public void log(String msg) {
		AppLog.log(msg);
	}
}
