package com.velrorel.bean;

/**
 * One order to deliver or pick up: customer name and phone, amount, get type ("1" pick-up),
 * receive date, pick-up code (sfSeq) and order time.
 */
public class DeliveryBean {
	/**
	 * All fields are strings and read-only; the amount and dates are not parsed here.
	 */
	private String userName;
	private String userMp;
	private String transAmt;
	/**
	 * A string code, so compare it with "1" using equals.
	 */
	private String getType;
	private String receiveDate;
	private String sfSeq;
	private String orderTime;

	public String getGetType() {
		return getType;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getReceiveDate() {
		return receiveDate;
	}

	public String getSfSeq() {
		return sfSeq;
	}

	public String getTransAmt() {
		return transAmt;
	}

	public String getUserMp() {
		return userMp;
	}

	public String getUserName() {
		return userName;
	}
}
