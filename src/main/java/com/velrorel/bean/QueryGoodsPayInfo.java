/*
 * Carries a query result: a transaction status, a response message and one nested goods payment
 * record, all as public fields with no accessors. Both classes override toString to print every
 * field.
 */
package com.velrorel.bean;

public class QueryGoodsPayInfo {

	@Override
	public String toString() {
		// String concatenation calls the nested record's toString, and a null goodsPayInfo prints
		// as "null".
		return "QueryGoodsPayInfo [tranStat=" + tranStat + ", respMsg=" + respMsg + ", goodsPayInfo=" + goodsPayInfo
				+ "]";
	}

	public String tranStat;
	public String respMsg;
	public GoodsPayInfo goodsPayInfo;

	/**
	 * This is a non-static inner class, so creating an instance needs an enclosing
	 * QueryGoodsPayInfo object.
	 */
	public class GoodsPayInfo {
		public String buyCount;
		public String getGoodsCode;
		public String goodsName;
		public String goodsPrice;
		public String receiveDateDesc;
		public String transDateDesc;
		public String transStat;
		public String transStatDesc;

		@Override
		public String toString() {
			return "GoodsPayInfo [buyCount=" + buyCount + ", getGoodsCode=" + getGoodsCode + ", goodsName=" + goodsName
					+ ", goodsPrice=" + goodsPrice + ", receiveDateDesc=" + receiveDateDesc + ", transDateDesc="
					+ transDateDesc + ", transStat=" + transStat + ", transStatDesc=" + transStatDesc + "]";
		}
	}
}
