package com.velrorel.utils;

import java.text.DecimalFormat;

/**
 * Shows a number with two decimals, e.g. a distance of 2.5 (km) as "2.50"; the caller adds the
 * unit.
 */
public class DistanceFormatter {

	public static String format(double value) {
		// Rounds half-even like any default DecimalFormat, so 0.125 gives "0.12".
		return new DecimalFormat("0.00").format(value);
	}
}
