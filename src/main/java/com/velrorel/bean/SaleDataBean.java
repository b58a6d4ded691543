/*
 * Holds a sales summary for one receive date: a total count and a total amount.
 */
package com.velrorel.bean;

/**
 * 销售数据
 */
public class SaleDataBean {
	/**
	 * Count and amount are strings, so a caller that does arithmetic must parse them and handle
	 * malformed text.
	 */
	private String totalNum;// 25
	private String receiveDate;// 20140602
	private String totalAmt;// 125.00

	public String getReceiveDate() {
		return receiveDate;
	}

	public String getTotalAmt() {
		return totalAmt;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}

	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

}
