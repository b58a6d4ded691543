/*
 * Models purchase limits as a tree: an overall good limit and order limit, a list of per-type
 * groups each with its own limit, and under each group pairs of an id and its limit. All limits
 * are text. The types only store values; nothing here checks or combines the limits.
 */
package com.velrorel.bean;

import java.util.List;

public class GoodLimitInfo {
	private String goodLimit;
	private String orderLimit;
	private List<CustomGoodInfoListEntity> customGoodInfoList;
	
	/**
	 * This list has no setter; the getter hands back the stored list itself, so edits by callers
	 * change this object.
	 */
	public List<CustomGoodInfoListEntity> getCustomGoodInfoList() {
		return customGoodInfoList;
	}
	public String getGoodLimit() {
		return goodLimit;
	}
	public String getOrderLimit() {
		return orderLimit;
	}

	public void setGoodLimit(String goodLimit) {
		this.goodLimit = goodLimit;
	}
	public void setOrderLimit(String orderLimit) {
		this.orderLimit = orderLimit;
	}

	public static class CustomGoodInfoListEntity {
		private String goodTypeCode;
		private String typeGoodLimit;
		/**
		 * Inside this class the name resolves to the nested type below, not the package-level
		 * Parcelable one.
		 */
		private List<GoodInfoListEntity> goodInfoList;
		
		public List<GoodInfoListEntity> getGoodInfoList() {
			return goodInfoList;
		}
		public String getGoodTypeCode() {
			return goodTypeCode;
		}
		public String getTypeGoodLimit() {
			return typeGoodLimit;
		}
		public void setGoodInfoList(List<GoodInfoListEntity> goodInfoList) {
			this.goodInfoList = goodInfoList;
		}
		public void setGoodTypeCode(String goodTypeCode) {
			this.goodTypeCode = goodTypeCode;
		}
		public void setTypeGoodLimit(String typeGoodLimit) {
			this.typeGoodLimit = typeGoodLimit;
		}

		/**
		 * This nested type is separate from com.velrorel.bean.GoodInfoListEntity. It holds only
		 * the id and limit pair, so imports must pick the right one.
		 */
		public static class GoodInfoListEntity {
			private String orgGoodId;
			private String cmpsGoodLimit;
			
			public String getCmpsGoodLimit() {
				return cmpsGoodLimit;
			}
			public String getOrgGoodId() {
				return orgGoodId;
			}
			public void setCmpsGoodLimit(String cmpsGoodLimit) {
				this.cmpsGoodLimit = cmpsGoodLimit;
			}
			public void setOrgGoodId(String orgGoodId) {
				this.orgGoodId = orgGoodId;
			}
		}
	}
}
