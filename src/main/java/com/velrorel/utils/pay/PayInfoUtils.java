/*
 * Turns a Model's payment fields into one KEY=value string joined with '&' and computes an MD5
 * signature over it. Both public methods go through join, which writes the fields in one fixed
 * order; sign leaves SIGN out, so a signature it returns can be set as SIGN before buildPayInfo
 * without changing its own input.
 */
package com.velrorel.utils.pay;

import com.velrorel.bean.Model;

import java.security.MessageDigest;

/**
 * Builds the Bestpay order-info string "KEY=value&..." from a Model, with the keys in the order
 * Model declares them (a null value is written as empty), and signs it.
 */
public class PayInfoUtils {

	/**
	 * All fields, SIGN included.
	 */
	public static String buildPayInfo(Model model) {
		return join(model, true);
	}

	/**
	 * Upper-case hex MD5 of the order-info string without SIGN, followed by key.
	 */
	public static String sign(Model model, String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// The key is appended right after the last value with no separator, as in
			// "...&USERIP=" followed directly by the key.
			byte[] digest = md.digest((join(model, false) + key).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0..255, so -1 gives "FF"; %02X pads 10 to
				// "0A", so the 16 digest bytes give 32 characters.
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			// Wraps the checked exceptions of getInstance and getBytes so callers need no try
			// block.
			throw new RuntimeException(e);
		}
	}

	private static String join(Model model, boolean withSign) {
		// This order sets the order of the output, so reordering it changes every signature.
		String[][] fields = {
				{"ACCOUNTID", model.getACCOUNTID()},
				{"ATTACHAMOUNT", model.getATTACHAMOUNT()},
				{"BACKMERCHANTURL", model.getBACKMERCHANTURL()},
				{"BUSITYPE", model.getBUSITYPE()},
				{"CURTYPE", model.getCURTYPE()},
				{"CUSTOMERID", model.getCUSTOMERID()},
				{"INSTITUTIONCODE", model.getINSTITUTIONCODE()},
				{"INSTITUTIONTYPE", model.getINSTITUTIONTYPE()},
				{"MERCHANTID", model.getMERCHANTID()},
				{"ORDERAMOUNT", model.getORDERAMOUNT()},
				{"ORDERREQTRANSEQ", model.getORDERREQTRANSEQ()},
				{"ORDERSEQ", model.getORDERSEQ()},
				{"ORDERTIME", model.getORDERTIME()},
				{"ORDERVALIDITYTIME", model.getORDERVALIDITYTIME()},
				{"OTHERFLOW", model.getOTHERFLOW()},
				{"PRODUCTAMOUNT", model.getPRODUCTAMOUNT()},
				{"PRODUCTDESC", model.getPRODUCTDESC()},
				{"PRODUCTID", model.getPRODUCTID()},
				{"SERVICE", model.getSERVICE()},
				{"SIGN", model.getSIGN()},
				{"SIGNTYPE", model.getSIGNTYPE()},
				{"SUBJECT", model.getSUBJECT()},
				{"SUBMERCHANTID", model.getSUBMERCHANTID()},
				{"SWTICHACC", model.getSWTICHACC()},
				{"TRADENO", model.getTRADENO()},
				{"USERIP", model.getUSERIP()}};
		StringBuilder sb = new StringBuilder();
		for (String[] field : fields) {
			if (!withSign && field[0].equals("SIGN")) {
				continue;
			}
			// An '&' goes only between fields, never before the first one.
			if (sb.length() > 0) {
				sb.append('&');
			}
			// A null value still writes its key, as in "SUBJECT=".
			sb.append(field[0]).append('=').append(field[1] == null ? "" : field[1]);
		}
		return sb.toString();
	}
}
