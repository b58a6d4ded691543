/*
 * Holds three values with no checks: a list of BuyGoodInfoListEntity, a GoodLimitInfo and a
 * receiveDate string, each read and written through its own getter and setter.
 */
package com.velrorel.bean;

import java.util.List;

public class LimiInfoBean {
	public List<BuyGoodInfoListEntity> getBuyGoodList() {
		return buyGoodList;
	}
	public GoodLimitInfo getBuyLimitInfo() {
		return buyLimitInfo;
	}
	public String getReceiveDate() {
		return receiveDate;
	}
	public void setBuyGoodList(List<BuyGoodInfoListEntity> buyGoodList) {
		this.buyGoodList = buyGoodList;
	}
	public void setBuyLimitInfo(GoodLimitInfo buyLimitInfo) {
		this.buyLimitInfo = buyLimitInfo;
	}
	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}
	private List<BuyGoodInfoListEntity> buyGoodList;
	private GoodLimitInfo buyLimitInfo;
	private String receiveDate;
}
