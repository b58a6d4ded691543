package com.velrorel.utils;

import java.text.DecimalFormat;

/**
 * Shows an amount in yuan with two decimals, e.g. 12.5 as "12.50".
 */
public class AmountFormat {

	/**
	 * DecimalFormat rounds half-even, so 0.125 gives "0.12"; the decimal separator follows the
	 * default locale.
	 */
	public static String format(double amount) {
		return new DecimalFormat("0.00").format(amount);
	}
}
