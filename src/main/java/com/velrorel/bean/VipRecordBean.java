/*
 * Holds one VIP purchase record: due date, payment type, amount, transaction time, start time, VIP
 * type name and usage status. Each is a string, and nothing here parses or checks the dates or
 * codes.
 */
package com.velrorel.bean;

public class VipRecordBean {

	/**
	 * The dates are kept as formatted text, so comparing or doing date arithmetic on them needs a
	 * parse with a matching pattern.
	 */
	private String dueDate;// 2014-08-24 23:59:59.0
											// 过期时间
	private String payTypeName;// 银联支付
	/**
	 * The amount is a string, so it is not guaranteed to be purely numeric.
	 */
	private String transAmt;// 48元--充值金额
	private String transTime;// 2014-05-25 23:59:59.0
	private String validTime;// 2014-05-26 00:00:00.0生效时间
	private String vipTypeName;// vip名称
	/**
	 * The status is a string code, so compare it with equals, and an unset status is null.
	 */
	private String vipUseStat;// 0 会员状态 3 待启用 0 启用

	public String getDueDate() {
		return dueDate;
	}

	public String getPayTypeName() {
		return payTypeName;
	}

	public String getTransAmt() {
		return transAmt;
	}

	public String getTransTime() {
		return transTime;
	}

	public String getValidTime() {
		return validTime;
	}

	public String getVipTypeName() {
		return vipTypeName;
	}

	public String getVipUseStat() {
		return vipUseStat;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}

	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

	public void setVipTypeName(String vipTypeName) {
		this.vipTypeName = vipTypeName;
	}

	public void setVipUseStat(String vipUseStat) {
		this.vipUseStat = vipUseStat;
	}

}
