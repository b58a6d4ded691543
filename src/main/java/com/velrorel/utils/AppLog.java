package com.velrorel.utils;

import android.util.Log;

/**
 * Debug log of the app.
 */
public class AppLog {
	private static final String TAG = "velrorel";

	public static void log(String msg) {
		// Every message goes out at debug level under the single tag.
		Log.d(TAG, msg);
	}
}
