/*
 * Holds a confirmed goods line: order mode, name, id, image, and a due and a real charge. It
 * implements Android's Parcelable so an instance can travel inside a Parcel, for example through
 * an Intent or a Bundle. writeToParcel and the Parcel constructor must handle the same six strings
 * in the same order, and CREATOR rebuilds an object on the receiving side.
 */
package com.velrorel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SureGoodsBean implements Parcelable {
	private String orderMode; // 0（平台）
	private String goodName; // 农夫果园混合果蔬汁(单一规格) 890.00
	private String goodId; // 12470
	private String dueCharge;
	private String realCharge; // 2
	private String goodImg;

	/**
	 * Reads fields in exactly the order writeToParcel wrote them. Adding, removing or reordering a
	 * field on only one side shifts every later value into the wrong field. With no public
	 * constructor, code outside the package and its subclasses gets instances only from CREATOR.
	 */
	protected SureGoodsBean(Parcel in) {
		orderMode = in.readString();
		goodName = in.readString();
		goodId = in.readString();
		dueCharge = in.readString();
		realCharge = in.readString();
		goodImg = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the wire format the constructor reads back, and writeString accepts
		// null, so unset fields survive the round trip as null.
		dest.writeString(orderMode);
		dest.writeString(goodName);
		dest.writeString(goodId);
		dest.writeString(dueCharge);
		dest.writeString(realCharge);
		dest.writeString(goodImg);
	}

	/**
	 * Android locates this object by reflection through a public static final field named CREATOR,
	 * so renaming it breaks unparceling.
	 */
	public static final Parcelable.Creator<SureGoodsBean> CREATOR = new Parcelable.Creator<SureGoodsBean>() {
		@Override
		public SureGoodsBean createFromParcel(Parcel in) {
			return new SureGoodsBean(in);
		}

		@Override
		public SureGoodsBean[] newArray(int size) {
			// Returns an array of the given size whose slots are all null.
			return new SureGoodsBean[size];
		}
	};

	public String getDueCharge() {
		return dueCharge;
	}

	public String getGoodId() {
		return goodId;
	}

	public String getGoodImg() {
		return goodImg;
	}

	public String getGoodName() {
		return goodName;
	}

	public String getOrderMode() {
		return orderMode;
	}

	public String getRealCharge() {
		return realCharge;
	}

	public void setDueCharge(String dueCharge) {
		this.dueCharge = dueCharge;
	}

	public void setGoodId(String goodId) {
		this.goodId = goodId;
	}

	public void setGoodImg(String goodImg) {
		this.goodImg = goodImg;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public void setOrderMode(String orderMode) {
		this.orderMode = orderMode;
	}

	public void setRealCharge(String realCharge) {
		this.realCharge = realCharge;
	}

}
