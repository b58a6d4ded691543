package com.velrorel.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast; duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 */
public class ToastUtils {

	public static void showToast(Context context, String msg, int duration) {
		// Toast needs a thread with a looper, normally the main thread.
		Toast.makeText(context, msg, duration).show();
	}
}
