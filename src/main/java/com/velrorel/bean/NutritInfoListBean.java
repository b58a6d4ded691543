/*
 * Holds one receiveDate string with int totals for calcium, energy and protein; the ints start at
 * 0, so an unset total reads as zero, and every value passes through unchanged.
 */
package com.velrorel.bean;

public class NutritInfoListBean {
	private int calcium;
	private int energy;
	private int protein;
	private String receiveDate;

	public int getCalcium() {
		return calcium;
	}

	public int getEnergy() {
		return energy;
	}

	public int getProtein() {
		return protein;
	}

	public String getReceiveDate() {
		return receiveDate;
	}

	public void setCalcium(int calcium) {
		this.calcium = calcium;
	}

	public void setEnergy(int energy) {
		this.energy = energy;
	}

	public void setProtein(int protein) {
		this.protein = protein;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}
}
