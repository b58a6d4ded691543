/*
 * Holds one coupon's eight fields as strings and implements Parcelable so it can travel through a
 * Parcel: writeToParcel writes the fields and CREATOR rebuilds a bean through the protected Parcel
 * constructor, which reads them back in the same order.
 */
package com.velrorel.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable coupon.
 */
public class MyCouponBean implements Parcelable {
	private String activName;
	private String canUse;
	private String couponStat; // 优惠券类型id

	private String couponType; // 优惠券名称
	private String discountPrice; // 优惠价格
	private String startPrice; // 达到启用标准
	private String userCouponId;
	private String validityPeriod; // 有效期
	
	

	/**
	 * The read order must match writeToParcel exactly: startPrice, validityPeriod, discountPrice,
	 * userCouponId, canUse, activName, couponStat, couponType. Changing only one side shifts every
	 * value.
	 */
	protected MyCouponBean(Parcel in) {
		startPrice = in.readString();
		validityPeriod = in.readString();
		discountPrice = in.readString();
		userCouponId = in.readString();
		canUse = in.readString();
		activName = in.readString();
		couponStat = in.readString();
		couponType = in.readString();
	}

	/**
	 * CREATOR is the static field the Parcelable mechanism looks up to rebuild beans;
	 * createFromParcel hands the Parcel to the constructor, and newArray returns an array of the
	 * given size with every slot null.
	 */
	public static final Creator<MyCouponBean> CREATOR = new Creator<MyCouponBean>() {
		@Override
		public MyCouponBean createFromParcel(Parcel in) {
			return new MyCouponBean(in);
		}

		@Override
		public MyCouponBean[] newArray(int size) {
			return new MyCouponBean[size];
		}
	};

	public String getActivName() {
		return activName;
	}

	public String getCanUse() {
		return canUse;
	}

	public String getCouponStat() {
		return couponStat;
	}

	public String getCouponType() {
		return couponType;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public String getStartPrice() {
		return startPrice;
	}

	public String getUserCouponId() {
		return userCouponId;
	}

	public String getValidityPeriod() {
		return validityPeriod;
	}

	public void setActivName(String activName) {
		this.activName = activName;
	}

	public void setCanUse(String canUse) {
		this.canUse = canUse;
	}

	public void setCouponStat(String couponStat) {
		this.couponStat = couponStat;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setStartPrice(String startPrice) {
		this.startPrice = startPrice;
	}

	public void setUserCouponId(String userCouponId) {
		this.userCouponId = userCouponId;
	}

	public void setValidityPeriod(String validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor; all eight are strings.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes startPrice first and couponType last; flags is not consulted, and a null field is
		// written as a null string and read back as null.
		dest.writeString(startPrice);
		dest.writeString(validityPeriod);
		dest.writeString(discountPrice);
		dest.writeString(userCouponId);
		dest.writeString(canUse);
		dest.writeString(activName);
		dest.writeString(couponStat);
		dest.writeString(couponType);
	}
}
