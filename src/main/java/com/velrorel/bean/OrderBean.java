/*
 * Holds a goodName and goodSn string, each passed through its getter and setter unchanged.
 */
package com.velrorel.bean;

public class OrderBean {
	private String goodName;
	private String goodSn;

	public String getGoodName() {
		return goodName;
	}

	public String getGoodSn() {
		return goodSn;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public void setGoodSn(String goodSn) {
		this.goodSn = goodSn;
	}
}
