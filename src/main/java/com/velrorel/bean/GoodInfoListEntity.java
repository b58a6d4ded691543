/*
 * Holds one goods record as twenty-seven text fields, a string array of detail images and two int
 * counters, and carries it across Android Parcels. writeToParcel writes every field in one fixed
 * order, and the Parcel constructor reads them back in that same order. CREATOR, backed by
 * GoodInfoListEntityCreator, is the entry the platform uses to rebuild instances, and it calls
 * that constructor. The only constructor takes a Parcel, so every instance starts from parcel
 * data. The getters and setters only read or replace single fields, with no checks.
 */
package com.velrorel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodInfoListEntity implements Parcelable{
	/**
	 * All fields are held as text, including count- and price-like ones such as saleNum, goodPrice
	 * and stockNum, so any arithmetic needs a parse by the caller. Each field is null until it is
	 * set, or read from a Parcel that carried null.
	 */
	private String snCode;
	private String isValid;
	private String shelfTime;
	private String receiveDate;
	private String strReceiveDate;
	private String memo;
	private String isDiscount;
	private String cmpsGoodLimit;
	private String goodId;
	private String saleNum;
	private String priority;
	private String orgId;
	private String orgGoodId;
	private String imageUrl1;
	private String createTime;
	private String imageUrl2;
	private String goodPrice;
	private String merId;
	
	private String goodTypeIoc;
	private String goodsCode;
	private String goodsDeadline;
	private String goodTypeName;
	private String goodName;
	private String goodTypeCode;
	private String goodsDetail;
	private String mealType;
	private String stockNum;
	/**
	 * May be null. writeToParcel passes it to writeStringArray, which records the null, and
	 * createStringArray then gives null back rather than an empty array.
	 */
	private String[] detailImgList;
	
	/**
	 * num and cart_num are public and also have accessors. Both start at 0 and are the last two
	 * values in the parcel layout.
	 */
	public int num;
	public int cart_num;
	
	 /**
	  * Reads in exactly the order writeToParcel writes: 27 strings, then the image array, then num
	  * and cart_num. A Parcel keeps values by position only, so changing one side alone shifts
	  * every later read. For example, leaving out the memo read would put the memo text into
	  * isDiscount and slide each later field by one.
	  */
	 protected GoodInfoListEntity(Parcel in) {
		 snCode = in.readString();
		 isValid = in.readString();
		 shelfTime = in.readString();
		 receiveDate = in.readString();
		 strReceiveDate = in.readString();
		 memo = in.readString();
		 isDiscount = in.readString();
		 cmpsGoodLimit = in.readString();
		 goodId = in.readString();
		 saleNum = in.readString();
		 priority = in.readString();
		 orgId = in.readString();
		 orgGoodId = in.readString();
		 imageUrl1 = in.readString();
		 createTime = in.readString();
		 imageUrl2 = in.readString();
		 goodPrice = in.readString();
		 merId = in.readString();
		 goodTypeIoc = in.readString();
		 goodsCode = in.readString();
		 goodsDeadline = in.readString();
		 goodTypeName = in.readString();
		 goodName = in.readString();
		 goodTypeCode = in.readString();
		 goodsDetail = in.readString();
		 mealType = in.readString();
		 stockNum = in.readString();
		 // Must stay between stockNum and num to match the write side.
		 detailImgList = in.createStringArray();
		 num = in.readInt();
		 cart_num = in.readInt();
	}
	  
	/**
	 * Android looks this field up by the name CREATOR when unparcelling, so it must stay public,
	 * static and named as is. The creator just forwards to the protected constructor.
	 */
	public static final Creator<GoodInfoListEntity> CREATOR = new GoodInfoListEntityCreator();

	@Override
	public int describeContents() {
		// 0 states that the written contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(snCode);
		dest.writeString(isValid);
		dest.writeString(shelfTime);
		dest.writeString(receiveDate);
		dest.writeString(strReceiveDate);
		dest.writeString(memo);
		dest.writeString(isDiscount);
		dest.writeString(cmpsGoodLimit);
		dest.writeString(goodId);
		dest.writeString(saleNum);
		dest.writeString(priority);
		dest.writeString(orgId);
		dest.writeString(orgGoodId);
		dest.writeString(imageUrl1);
		dest.writeString(createTime);
		dest.writeString(imageUrl2);
		dest.writeString(goodPrice);
		dest.writeString(merId);
		dest.writeString(goodTypeIoc);
		dest.writeString(goodsCode);
		dest.writeString(goodsDeadline);
		dest.writeString(goodTypeName);
		dest.writeString(goodName);
		dest.writeString(goodTypeCode);
		dest.writeString(goodsDetail);
		dest.writeString(mealType);
		dest.writeString(stockNum);
		dest.writeStringArray(detailImgList);
		dest.writeInt(num);
		dest.writeInt(cart_num);
	}
	
	public int getCart_num() {
		return cart_num;
	}
	public String getCmpsGoodLimit() {
		return cmpsGoodLimit;
	}
	public String getCreateTime() {
		return createTime;
	}
	/**
	 * Returns the held array itself, so changes to its elements show in this object.
	 */
	public String[] getDetailImgList() {
		return detailImgList;
	}
	public String getGoodId() {
		return goodId;
	}
	public String getGoodName() {
		return goodName;
	}
	public String getGoodPrice() {
		return goodPrice;
	}
	public String getGoodTypeCode() {
		return goodTypeCode;
	}
	public String getGoodTypeIoc() {
		return goodTypeIoc;
	}
	public String getGoodTypeName() {
		return goodTypeName;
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
	public String getImageUrl1() {
		return imageUrl1;
	}
	public String getImageUrl2() {
		return imageUrl2;
	}
	public String getIsDiscount() {
		return isDiscount;
	}
	public String getIsValid() {
		return isValid;
	}
	public String getMealType() {
		return mealType;
	}
	public String getMemo() {
		return memo;
	}
	public String getMerId() {
		return merId;
	}
	public int getNum() {
		return num;
	}
	public String getOrgGoodId() {
		return orgGoodId;
	}
	public String getOrgId() {
		return orgId;
	}
	public String getPriority() {
		return priority;
	}
	public String getReceiveDate() {
		return receiveDate;
	}
	public String getSaleNum() {
		return saleNum;
	}
	public String getShelfTime() {
		return shelfTime;
	}
	public String getSnCode() {
		return snCode;
	}
	public String getStockNum() {
		return stockNum;
	}
	public String getStrReceiveDate() {
		return strReceiveDate;
	}
	/**
	 * Writes the same public field that callers can also assign directly; a Parcel sees the new
	 * value only when writeToParcel runs again.
	 */
	public void setCart_num(int cart_num) {
		this.cart_num = cart_num;
	}
	public void setCmpsGoodLimit(String cmpsGoodLimit) {
		this.cmpsGoodLimit = cmpsGoodLimit;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setDetailImgList(String[] detailImgList) {
		this.detailImgList = detailImgList;
	}
	public void setGoodId(String goodId) {
		this.goodId = goodId;
	}
	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}
	public void setGoodPrice(String goodPrice) {
		this.goodPrice = goodPrice;
	}
	public void setGoodTypeCode(String goodTypeCode) {
		this.goodTypeCode = goodTypeCode;
	}
	public void setGoodTypeIoc(String goodTypeIoc) {
		this.goodTypeIoc = goodTypeIoc;
	}
	public void setGoodTypeName(String goodTypeName) {
		this.goodTypeName = goodTypeName;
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
	public void setImageUrl1(String imageUrl1) {
		this.imageUrl1 = imageUrl1;
	}
	public void setImageUrl2(String imageUrl2) {
		this.imageUrl2 = imageUrl2;
	}
	public void setIsDiscount(String isDiscount) {
		this.isDiscount = isDiscount;
	}
	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}
	public void setMealType(String mealType) {
		this.mealType = mealType;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setMerId(String merId) {
		this.merId = merId;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public void setOrgGoodId(String orgGoodId) {
		this.orgGoodId = orgGoodId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public void setPriority(String priority) {
		this.priority = priority;
	}
	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}
	public void setSaleNum(String saleNum) {
		this.saleNum = saleNum;
	}
	public void setShelfTime(String shelfTime) {
		this.shelfTime = shelfTime;
	}
	public void setSnCode(String snCode) {
		this.snCode = snCode;
	}
	public void setStockNum(String stockNum) {
		this.stockNum = stockNum;
	}
	public void setStrReceiveDate(String strReceiveDate) {
		this.strReceiveDate = strReceiveDate;
	}
	
}
