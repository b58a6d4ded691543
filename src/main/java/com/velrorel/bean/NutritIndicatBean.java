/*
 * Holds one nutrient's name, type, unit and orderStat as strings, plus four double measures:
 * indicat, maxIndicat, totalIndicat and weekMaxIndicat; nothing here relates or bounds them.
 */
package com.velrorel.bean;

public class NutritIndicatBean {
	/**
	 * The double fields start at 0.0, so an unset measure reads as zero rather than as missing.
	 */
	private double indicat;
	private double maxIndicat;
	private String nutritName;
	private String nutritType;

	/**
	 * orderStat is a plain string; the class gives it no fixed set of values.
	 */
	private String orderStat;
	private double totalIndicat;
	private String unit;
	private double weekMaxIndicat;

	public double getIndicat() {
		return indicat;
	}

	public double getMaxIndicat() {
		return maxIndicat;
	}

	public String getNutritName() {
		return nutritName;
	}

	public String getNutritType() {
		return nutritType;
	}

	public String getOrderStat() {
		return orderStat;
	}

	public double getTotalIndicat() {
		return totalIndicat;
	}

	public String getUnit() {
		return unit;
	}

	public double getWeekMaxIndicat() {
		return weekMaxIndicat;
	}

	public void setIndicat(double indicat) {
		this.indicat = indicat;
	}

	public void setMaxIndicat(double maxIndicat) {
		this.maxIndicat = maxIndicat;
	}

	public void setNutritName(String nutritName) {
		this.nutritName = nutritName;
	}

	public void setNutritType(String nutritType) {
		this.nutritType = nutritType;
	}

	public void setOrderStat(String orderStat) {
		this.orderStat = orderStat;
	}

	public void setTotalIndicat(double totalIndicat) {
		this.totalIndicat = totalIndicat;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setWeekMaxIndicat(double weekMaxIndicat) {
		this.weekMaxIndicat = weekMaxIndicat;
	}
}
