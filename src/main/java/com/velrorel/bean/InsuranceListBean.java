/*
 * Plain holder for one goods listing: fifteen private fields, each with a getter and setter, and
 * no other logic. It implements neither Serializable nor Parcelable, so, unlike the Parcelable
 * beans beside it, it cannot go into an Intent extra or Bundle as is. Price, purchase limit, sold
 * count and stock are ints that start at 0; the text fields start as null.
 */
package com.velrorel.bean;

public class InsuranceListBean {
	private String goodsCode;// 商品编码
	private String goodsDeadline;// 商品使用期限
	private String goodsDetail;// 商品基础信息
	private String goodsName;// 商品名称
	/**
	 * A plain int with no unit or scale applied here; the setter stores any value, negatives
	 * included.
	 */
	private int goodsPrice;// 商品价格
	private String goodsStat;// 商品状态
	/**
	 * Like snCode, it has no comment of its own and is passed through untouched by its accessors.
	 */
	private String guuid;
	private String imageUrl1;// 商品图片1
	private String imageUrl2;// 商品图片2
	/**
	 * limitBuyNum, saleNum and stockNum are stored independently; nothing here checks that sales
	 * or limits stay within stock.
	 */
	private int limitBuyNum;// 限购数量
	private String merId;// 商家ID
	private String receiveDate;// 商品可售日期
	private int saleNum;// 商品已售数量
	private String snCode;
	private int stockNum;// 库存数量

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsDeadline() {
		return goodsDeadline;
	}

	public String getGoodsDetail() {
		return goodsDetail;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public int getGoodsPrice() {
		return goodsPrice;
	}

	public String getGoodsStat() {
		return goodsStat;
	}

	public String getGuuid() {
		return guuid;
	}

	public String getImageUrl1() {
		return imageUrl1;
	}

	public String getImageUrl2() {
		return imageUrl2;
	}

	public int getLimitBuyNum() {
		return limitBuyNum;
	}

	public String getMerId() {
		return merId;
	}

	public String getReceiveDate() {
		return receiveDate;
	}

	public int getSaleNum() {
		return saleNum;
	}

	public String getSnCode() {
		return snCode;
	}

	public int getStockNum() {
		return stockNum;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public void setGoodsDeadline(String goodsDeadline) {
		this.goodsDeadline = goodsDeadline;
	}

	public void setGoodsDetail(String goodsDetail) {
		this.goodsDetail = goodsDetail;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsPrice(int goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public void setGoodsStat(String goodsStat) {
		this.goodsStat = goodsStat;
	}

	public void setGuuid(String guuid) {
		this.guuid = guuid;
	}

	public void setImageUrl1(String imageUrl1) {
		this.imageUrl1 = imageUrl1;
	}

	public void setImageUrl2(String imageUrl2) {
		this.imageUrl2 = imageUrl2;
	}

	public void setLimitBuyNum(int limitBuyNum) {
		this.limitBuyNum = limitBuyNum;
	}

	public void setMerId(String merId) {
		this.merId = merId;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}

	public void setSaleNum(int saleNum) {
		this.saleNum = saleNum;
	}

	public void setSnCode(String snCode) {
		this.snCode = snCode;
	}

	public void setStockNum(int stockNum) {
		this.stockNum = stockNum;
	}

}
