package com.velrorel.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts typed by the user, in yuan. formatAmount gives the text shown with "元", toTransAmount
 * the transAmt sent to the server; both are yuan with two decimals, e.g. "5" gives "5.00".
 */
public class AmountUtils {

	public static String formatAmount(String amount) {
		// Rounds half-up, so "1.005" gives "1.01". Null text throws on trim, and empty or
		// non-numeric text throws NumberFormatException.
		return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toString();
	}

	public static String toTransAmount(String amount) {
		return formatAmount(amount);
	}
}
