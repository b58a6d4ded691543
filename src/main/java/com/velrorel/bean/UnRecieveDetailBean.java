/*
 * Holds detail for an unreceived goods item: goods name, organization name and short name, and a
 * user phone and user name.
 */
package com.velrorel.bean;

public class UnRecieveDetailBean {

	private String goodName;// 测试购买的商品
	private String orgName;// 运营公司
	private String orgShortName;// 运营公司短称
	private String userMp;
	private String userName;

	public String getGoodName() {
		return goodName;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getOrgShortName() {
		return orgShortName;
	}

	/**
	 * The user accessors are spelled getuserMp, getuserName, setuserMp and setuserName with a
	 * lowercase letter after get or set, so callers and any name-based mapping must use that exact
	 * casing.
	 */
	public String getuserMp() {
		return userMp;
	}

	public String getuserName() {
		return userName;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setOrgShortName(String orgShortName) {
		this.orgShortName = orgShortName;
	}

	public void setuserMp(String userMp) {
		this.userMp = userMp;
	}

	public void setuserName(String userName) {
		this.userName = userName;
	}

}
