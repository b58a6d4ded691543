package com.velrorel.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The wait after an SMS code is sent: start begins a 59-second wait, finished turns true when it
 * ends or when stop is called. A new start begins the wait again.
 */
public class SmsTimer {
	private static final long WAIT_MILLIS = 59 * 1000L;
	/**
	 * Tied to the main looper, so end always runs on the main thread.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());
	private static Runnable end = new Runnable() {
		@Override
		public void run() {
			finished = true;
		}
	};
	public static boolean finished = true;

	public static void start() {
		// Drops a pending end first, so an earlier start's timer cannot cut the new wait short.
		handler.removeCallbacks(end);
		finished = false;
		handler.postDelayed(end, WAIT_MILLIS);
	}

	public static void stop() {
		handler.removeCallbacks(end);
		finished = true;
	}
}
