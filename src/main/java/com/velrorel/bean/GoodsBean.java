/*
 * Holds one goods record with text and int fields plus per-item counters, and can travel through
 * Java serialization. category_id, product_id, num, is_package_status, cart_num and specification
 * are public and also have a getter and setter, so they can be changed either way; the rest are
 * private. Accessors only read or replace fields, with no checks.
 */
package com.velrorel.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape.
 * Adding, removing or retyping a field changes that value, and forms serialized before the change
 * no longer read back.
 */
public class GoodsBean implements Serializable {
	public int category_id;

	/**
	 * Unlike GoodInfoListEntity, the counts and price here are ints, so an unset value reads as 0
	 * rather than null.
	 */
	private String goodsName;
	private String goodsCode;
	private String goodsDetail;
	private int stockNum;
	private String goodsStat;
	private String receiveDate;
	private String goodsDeadline;
	// 商品图片1地址
	private String imageUrl1;
	// 商品图片2地址
	private String imageUrl2;
	private String snCode;
	private String guuid;
	public int product_id;
	private int saleNum;
	private int goodsPrice;
	
	private int limitBuyNum;
	private String merId;

	/**
	 * num and cart_num are public counters that start at 0; nothing in this class ties them to
	 * stockNum or limitBuyNum.
	 */
	public int num;

	public int is_package_status;
	public int cart_num;
	public int getProduct_id() {
		return product_id;
	}

	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}
	
	public int getCategory_id() {
		return category_id;
	}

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

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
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

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

    /**
     * Declared among the accessors but serialized like any other field; it starts as null.
     */
    public String specification;

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

	public int getIs_package_status() {
		return is_package_status;
	}

	public void setIs_package_status(int is_package_status) {
		this.is_package_status = is_package_status;
	}
	
	public int getCart_num() {
		return cart_num;
	}

	public void setCart_num(int cart_num) {
		this.cart_num = cart_num;
	}
	
	
}
