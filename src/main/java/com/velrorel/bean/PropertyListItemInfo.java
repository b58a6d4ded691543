/*
 * Holds one property bill as plain strings: bill and house identifiers, fee type, merchant name
 * and address, state, date, amount and management details. Callers fill it through setters and
 * read it back through getters, and no method here validates, formats or links one field to
 * another.
 */
package com.velrorel.bean;

/**
 * 物业账单
 *
 */
public class PropertyListItemInfo {

	/**
	 * The six fields from here to state have no initializer, so their getters return null until
	 * the matching setter runs.
	 */
	private String billId;
	private String houseId;
	private String merAddr;
	private String feeType;
	private String merName;
	private String state;

	/**
	 * Every field from here down starts as an empty string, so its getter returns "" rather than
	 * null if its setter was never called. A setter can still store null, because none of them
	 * checks its argument.
	 */
	private String date = "";
	private String amount = "";

	private String productName = "";
	private String houseHolder = "";
	private String address = "";
	private String manageCompany = "";
	private String companyAddress = "";

	public String getAddress() {
		return address;
	}

	public String getAmount() {
		return amount;
	}

	public String getBillId() {
		return billId;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public String getDate() {
		return date;
	}

	public String getFeeType() {
		return feeType;
	}

	public String getHouseHolder() {
		return houseHolder;
	}

	public String getHouseId() {
		return houseId;
	}

	public String getManageCompany() {
		return manageCompany;
	}

	public String getMerAddr() {
		return merAddr;
	}

	public String getMerName() {
		return merName;
	}

	public String getProductName() {
		return productName;
	}

	public String getState() {
		return state;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public void setHouseHolder(String houseHolder) {
		this.houseHolder = houseHolder;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public void setManageCompany(String manageCompany) {
		this.manageCompany = manageCompany;
	}

	public void setMerAddr(String merAddr) {
		this.merAddr = merAddr;
	}

	public void setMerName(String merName) {
		this.merName = merName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setState(String state) {
		this.state = state;
	}
}
