package com.velrorel.bean;

/**
 * One line of the card balance bill: order number, type, amount ("-" when none), time and
 * the balance after it.
 */
public class BalanceBillListBean {
	/**
	 * Every field is a string, amounts included, so nothing is parsed or summed here.
	 */
	private String transNo;
	private String transType;
	private String transPrice;
	private String transTime;
	private String balance;

	public String getBalance() {
		return balance;
	}

	public String getTransNo() {
		return transNo;
	}

	public String getTransPrice() {
		return transPrice;
	}

	public String getTransTime() {
		return transTime;
	}

	public String getTransType() {
		return transType;
	}
}
