/*
 * Holds one receive time slot: a bank code and name, a begin time string and a display index.
 */
package com.velrorel.bean;

public class RecieveTimeBean {
	private String bankCode;// 03060348
	private String bankName;// 中国光大银行
	private String begTime;// 20140415120000
	/**
	 * showIndex is a primitive int that defaults to 0, while the string fields default to null.
	 */
	private int showIndex;// 1

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBegTime() {
		return begTime;
	}

	public int getShowIndex() {
		return showIndex;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBegTime(String begTime) {
		this.begTime = begTime;
	}

	public void setShowIndex(int showIndex) {
		this.showIndex = showIndex;
	}

}
