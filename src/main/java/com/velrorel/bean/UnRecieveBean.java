/*
 * Holds one unreceived goods item: id, name, first image URL and a sale count.
 */
package com.velrorel.bean;

public class UnRecieveBean {
	private String goodId;// 6440cdb0fd284c7c8adfaa1f29deec41
	private String goodName;// 测试促销的商品
	private String imageUrl1;

	/**
	 * saleNum is a primitive int that defaults to 0, while the string fields default to null.
	 */
	private int saleNum;// 1

	public String getGoodId() {
		return goodId;
	}

	public String getGoodName() {
		return goodName;
	}

	public String getImageUrl1() {
		return imageUrl1;
	}

	public int getSaleNum() {
		return saleNum;
	}

	public void setGoodId(String goodId) {
		this.goodId = goodId;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public void setImageUrl1(String imageUrl1) {
		this.imageUrl1 = imageUrl1;
	}

	public void setSaleNum(int saleNum) {
		this.saleNum = saleNum;
	}

}
