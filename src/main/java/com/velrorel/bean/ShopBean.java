/*
 * Holds one shop entry: address, business hours, id, full and short names, distance, a default
 * flag and coordinates. Every field is a string that stays null until its setter runs.
 */
package com.velrorel.bean;

public class ShopBean {
	private String address;
	/**
	 * Business hours are one unparsed string, so any split into open and close times happens in
	 * the caller.
	 */
	private String busTime;// 09:00-18:00
	private String cmpsId;// 00000506
	private String cmpsName;
	/**
	 * Distance is text, so comparing or sorting shops by it needs a numeric parse.
	 */
	private String distance;// 3500
	/**
	 * isDefault is a string flag, so compare it with equals rather than ==.
	 */
	private String isDefault;// 0
	/**
	 * Latitude and longitude are strings. Double.parseDouble throws NullPointerException on null
	 * and NumberFormatException on malformed text.
	 */
	private String latitude;
	private String longitude;
	private String shortName;

	public String getAddress() {
		return address;
	}

	public String getBusTime() {
		return busTime;
	}

	public String getCmpsId() {
		return cmpsId;
	}

	public String getCmpsName() {
		return cmpsName;
	}

	public String getDistance() {
		return distance;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getShortName() {
		return shortName;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBusTime(String busTime) {
		this.busTime = busTime;
	}

	public void setCmpsId(String cmpsId) {
		this.cmpsId = cmpsId;
	}

	public void setCmpsName(String cmpsName) {
		this.cmpsName = cmpsName;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

}
