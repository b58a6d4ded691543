/*
 * Holds one invoice record and passes it between Android components as a Parcelable. The record is
 * sixteen text fields, such as amount, title, bank details, contact data, status and error
 * message. writeToParcel and the Parcel constructor handle the fields in one fixed order, and
 * CREATOR, backed by InvoceBeanCreator, rebuilds instances through that constructor. Getters and
 * setters only read and replace single fields.
 */
package com.velrorel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoceBean implements Parcelable {
	/**
	 * The amount is text, not a number, so any sum or comparison needs a parse by the caller.
	 */
	private String billAmt;
	private String billTime;
	private String bankNum;
	private String address;
	private String userMp;
	private String phone;
	private String tin;
	private String billTitle;
	private String bankName;
	private String userName;
	private String billNum;
	private String email;
	private String billStat;
	// 失败说明
	private String errorMsg;
	private String billStatName;
	/**
	 * The last value in the parcel; a new field must be added at the same position in both the
	 * constructor and writeToParcel.
	 */
	private String orderBillId;

	/**
	 * Reads all sixteen strings in the exact order writeToParcel writes them. A Parcel stores no
	 * names, so leaving out the phone read here would put the phone text into tin and shift every
	 * later field by one.
	 */
	protected InvoceBean(Parcel in) {
		billAmt = in.readString();
		billTime = in.readString();
		bankNum = in.readString();
		address = in.readString();
		userMp = in.readString();
		phone = in.readString();
		tin = in.readString();
		billTitle = in.readString();
		bankName = in.readString();
		userName = in.readString();
		billNum = in.readString();
		email = in.readString();
		billStat = in.readString();
		errorMsg = in.readString();
		billStatName = in.readString();
		orderBillId = in.readString();
	}

	/**
	 * Android finds this field by the name CREATOR, so it must stay public and static with that
	 * name.
	 */
	public static final Creator<InvoceBean> CREATOR = new InvoceBeanCreator();

	@Override
	public int describeContents() {
		// 0 states that no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(billAmt);
		dest.writeString(billTime);
		dest.writeString(bankNum);
		dest.writeString(address);
		dest.writeString(userMp);
		dest.writeString(phone);
		dest.writeString(tin);
		dest.writeString(billTitle);
		dest.writeString(bankName);
		dest.writeString(userName);
		dest.writeString(billNum);
		dest.writeString(email);
		dest.writeString(billStat);
		dest.writeString(errorMsg);
		dest.writeString(billStatName);
		dest.writeString(orderBillId);
	}
	
	public String getAddress() {
		return address;
	}
	public String getBankName() {
		return bankName;
	}
	public String getBankNum() {
		return bankNum;
	}
	public String getBillAmt() {
		return billAmt;
	}
	public String getBillNum() {
		return billNum;
	}

	public String getBillStat() {
		return billStat;
	}
	public String getBillStatName() {
		return billStatName;
	}
	public String getBillTime() {
		return billTime;
	}
	public String getBillTitle() {
		return billTitle;
	}

	public String getEmail() {
		return email;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
	
	public String getOrderBillId() {
		return orderBillId;
	}
	
	public String getPhone() {
		return phone;
	}
	public String getTin() {
		return tin;
	}
	public String getUserMp() {
		return userMp;
	}
	public String getUserName() {
		return userName;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setBankNum(String bankNum) {
		this.bankNum = bankNum;
	}
	public void setBillAmt(String billAmt) {
		this.billAmt = billAmt;
	}
	public void setBillNum(String billNum) {
		this.billNum = billNum;
	}

	public void setBillStat(String billStat) {
		this.billStat = billStat;
	}
	
	public void setBillStatName(String billStatName) {
		this.billStatName = billStatName;
	}
	public void setBillTime(String billTime) {
		this.billTime = billTime;
	}
	public void setBillTitle(String billTitle) {
		this.billTitle = billTitle;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public void setOrderBillId(String orderBillId) {
		this.orderBillId = orderBillId;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setTin(String tin) {
		this.tin = tin;
	}
	public void setUserMp(String userMp) {
		this.userMp = userMp;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
}
