package com.velrorel.utils;

/**
 * Checks mainland mobile numbers: 11 digits starting with 1.
 */
public class PhoneUtils {

	public static boolean isMobileNumber(String number) {
		// matches must cover the whole string, so spaces or a leading country code fail.
		return number != null && number.matches("1\\d{10}");
	}
}
