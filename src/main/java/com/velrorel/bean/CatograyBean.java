package com.velrorel.bean;

import java.util.List;

/**
 * One goods category of a day's menu: its goods, code, name, icon url (goodTypeIoc), note, the
 * category's daily limit ("0" = none) and the number of its goods in the cart (count, set by the
 * screen).
 */
public class CatograyBean {
	private List<GoodInfoListEntity> goodInfoList;
	private String goodTypeCode;
	private String goodTypeName;
	private String goodTypeIoc;
	private String typeGoodLimit;
	private String memo;
	/**
	 * count starts at 0 and is the only writable field; the menu fields are read-only.
	 */
	private int count;

	public int getCount() {
		return count;
	}

	public List<GoodInfoListEntity> getGoodInfoList() {
		return goodInfoList;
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

	public String getMemo() {
		return memo;
	}

	/**
	 * The limit is a string; parse it before comparing it with count.
	 */
	public String getTypeGoodLimit() {
		return typeGoodLimit;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
