package com.velrorel.bean;

/**
 * Header row of one order in an invoice's order list: the order number.
 */
public class OrderTopBean {
	private String orderNum;

	public String getOrderNum() {
		return orderNum;
	}

	/**
	 * Unlike the other row beans, a header can be filled in code through this setter.
	 */
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
}
