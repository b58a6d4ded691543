/*
 * Carries three text values, buyStat, week and receiveDate, between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor use the same order, and CREATOR rebuilds
 * instances through GoodTopdataBeanCreator.
 */
package com.velrorel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodTopdataBean implements Parcelable{
	private String buyStat;
	private String week;
	private String receiveDate;
	
	/**
	 * The order must match writeToParcel, since a Parcel holds values by position only.
	 */
	protected GoodTopdataBean(Parcel in) {
		buyStat = in.readString();
		week = in.readString();
		receiveDate = in.readString();
	}

	public static final Creator<GoodTopdataBean> CREATOR = new GoodTopdataBeanCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(buyStat);
		dest.writeString(week);
		dest.writeString(receiveDate);
	}
	
	public String getBuyStat() {
		return buyStat;
	}
	public String getReceiveDate() {
		return receiveDate;
	}
	public String getWeek() {
		return week;
	}
	public void setBuyStat(String buyStat) {
		this.buyStat = buyStat;
	}
	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	
}
