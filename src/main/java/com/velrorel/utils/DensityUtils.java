package com.velrorel.utils;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the system display density.
 */
public class DensityUtils {

	public static int dp2px(int dp) {
		float density = Resources.getSystem().getDisplayMetrics().density;
		// Adding 0.5 rounds a positive result to the nearest pixel: 3 dp at density 1.5 gives 5
		// px.
		return (int) (dp * density + 0.5f);
	}
}
