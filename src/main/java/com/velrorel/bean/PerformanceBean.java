/*
 * Holds one record's orderNum, receiveDate and transAmt as strings, passed through plain getters
 * and setters with no parsing, so amounts and dates stay as text.
 */
package com.velrorel.bean;

public class PerformanceBean {
	private String orderNum;
	private String receiveDate;
	private String transAmt;

	public String getOrderNum() {
		return orderNum;
	}

	public String getReceiveDate() {
		return receiveDate;
	}

	public String getTransAmt() {
		return transAmt;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}

	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}
}
