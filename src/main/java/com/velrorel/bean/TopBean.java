/*
 * Holds a single receive date string behind a getter and a setter.
 */
package com.velrorel.bean;

public class TopBean {
	private String receiveDate;// 20140415

	public String getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}

}
