package com.velrorel.bean;

/**
 * One goods type of a day's orders and how many were ordered.
 */
public class OrderDetailBean {
	private String typeName;
	/**
	 * The count is a string; parse it before adding counts up.
	 */
	private String typeNum;

	public String getTypeName() {
		return typeName;
	}

	public String getTypeNum() {
		return typeNum;
	}
}
