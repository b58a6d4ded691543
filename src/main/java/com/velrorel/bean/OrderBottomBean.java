/*
 * Holds transPrice as a string and refundAmt, deliveryAmt and couponAmt as boxed Double values;
 * each amount starts null, so a null check is needed before unboxing one into a double.
 */
package com.velrorel.bean;

public class OrderBottomBean {
	private String transPrice;
	private Double refundAmt;
	private Double deliveryAmt;
	private Double couponAmt;

	public Double getCouponAmt() {
		return couponAmt;
	}

	public Double getDeliveryAmt() {
		return deliveryAmt;
	}

	public Double getRefundAmt() {
		return refundAmt;
	}

	public String getTransPrice() {
		return transPrice;
	}

	public void setCouponAmt(Double couponAmt) {
		this.couponAmt = couponAmt;
	}

	public void setDeliveryAmt(Double deliveryAmt) {
		this.deliveryAmt = deliveryAmt;
	}

	public void setRefundAmt(Double refundAmt) {
		this.refundAmt = refundAmt;
	}

	public void setTransPrice(String transPrice) {
		this.transPrice = transPrice;
	}
}
