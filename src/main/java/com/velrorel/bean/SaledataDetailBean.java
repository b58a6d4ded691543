/*
 * Holds one sales detail row: a goods name, an image URL, a sale count and a total amount, all as
 * strings.
 */
package com.velrorel.bean;

public class SaledataDetailBean {
	// [saleNum] => 10
	// [goodName] => *测试会联卖100的商品
	// [totalAmt] => 400.00
	private String goodName;
	private String imageUrl;
	/**
	 * saleNum and totalAmt are text, not numbers, so sums or sorting need an explicit parse first.
	 */
	private String saleNum;
	private String totalAmt;

	public String getGoodName() {
		return goodName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getSaleNum() {
		return saleNum;
	}

	public String getTotalAmt() {
		return totalAmt;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setSaleNum(String saleNum) {
		this.saleNum = saleNum;
	}

	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}

}
