/*
 * Holds one recharge option: a day count, an identifier, a display name, an old and a current
 * price, a type id and a validity value. It offers only getters and setters.
 */
package com.velrorel.bean;

public class RechargeAmountBean {
	/**
	 * days is a primitive int, so it reads 0 when unset.
	 */
	private int days;// 90
	private String guuid;// 82d7eece1f354a7989d44a430942c465
	/**
	 * isValid, oldPrice and price are boxed Double values that stay null until set, and assigning
	 * a null one to a double variable throws NullPointerException.
	 */
	private Double isValid;
	private String name;// 年卡
	private Double oldPrice;
	private Double price;
	private String vipTypeId;// 001

	public int getDays() {
		return days;
	}

	public String getGuuid() {
		return guuid;
	}

	public Double getIsValid() {
		return isValid;
	}

	public String getName() {
		return name;
	}

	public Double getOldPrice() {
		return oldPrice;
	}

	public Double getPrice() {
		return price;
	}

	public String getVipTypeId() {
		return vipTypeId;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public void setGuuid(String guuid) {
		this.guuid = guuid;
	}

	public void setIsValid(Double isValid) {
		this.isValid = isValid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOldPrice(Double oldPrice) {
		this.oldPrice = oldPrice;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public void setVipTypeId(String vipTypeId) {
		this.vipTypeId = vipTypeId;
	}

}
