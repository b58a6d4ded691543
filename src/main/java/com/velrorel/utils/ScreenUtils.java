package com.velrorel.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen width in pixels. init fills it from the context's display metrics; before any init it
 * holds the system display's width.
 */
public class ScreenUtils {
	private static ScreenUtils instance;
	public int width;

	private ScreenUtils(DisplayMetrics metrics) {
		width = metrics.widthPixels;
	}

	/**
	 * Replaces any earlier instance, including one built from the system metrics.
	 */
	public static void init(Context context) {
		instance = new ScreenUtils(context.getResources().getDisplayMetrics());
	}

	public static ScreenUtils getInstance() {
		if (instance == null) {
			// Only until init runs. A caller holding this object keeps its width after a later
			// init.
			instance = new ScreenUtils(Resources.getSystem().getDisplayMetrics());
		}
		return instance;
	}
}
