/*
 * Holds one receive entry: a due charge, a receive date with its display text, and a status
 * string.
 */
package com.velrorel.bean;

public class RecieveBean {
	/**
	 * dueCharge is an int that defaults to 0, so an unset charge cannot be told apart from a zero
	 * charge.
	 */
	private int dueCharge;
	/**
	 * The date is kept as raw text, and nothing here parses or checks it.
	 */
	private String receiveDate;// 20140415
	private String receiveDateShow;// (明天)
	private String stat;

	public int getDueCharge() {
		return dueCharge;
	}

	public String getReceiveDate() {
		return receiveDate;
	}

	public String getReceiveDateShow() {
		return receiveDateShow;
	}

	public String getStat() {
		return stat;
	}

	public void setDueCharge(int dueCharge) {
		this.dueCharge = dueCharge;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}

	public void setReceiveDateShow(String receiveDateShow) {
		this.receiveDateShow = receiveDateShow;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}

}
