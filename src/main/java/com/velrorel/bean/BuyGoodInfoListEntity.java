package com.velrorel.bean;

/**
 * One bought goods line sent with an order's limit info: goods id, number, discount flag, price
 * and goods type code.
 */
public class BuyGoodInfoListEntity {
	/**
	 * Every field is a string, numbers and flags included; the class has setters only and is
	 * filled field by field.
	 */
	private String cmpsGoodId;
	private String buyNum;
	private String isDiscount;
	private String goodPrice;
	private String goodTypeCode;

	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}

	public void setCmpsGoodId(String cmpsGoodId) {
		this.cmpsGoodId = cmpsGoodId;
	}

	public void setGoodPrice(String goodPrice) {
		this.goodPrice = goodPrice;
	}

	public void setGoodTypeCode(String goodTypeCode) {
		this.goodTypeCode = goodTypeCode;
	}

	public void setIsDiscount(String isDiscount) {
		this.isDiscount = isDiscount;
	}
}
