/*
 * Carries the same four price fields as OrderBottomBean, plus an orderNum and a list of
 * OrdrGoodListEntity rows, each row giving one good's name, price and buy count as strings.
 */
package com.velrorel.bean;

import java.util.List;

public class OrderFoodBean {
	private List<OrdrGoodListEntity> ordrGoodList;
	private String transPrice;
	/**
	 * The Double amounts start null, and unboxing a null one throws NullPointerException, so a
	 * missing amount needs a null check before arithmetic.
	 */
	private Double refundAmt;
	private Double deliveryAmt;
	private Double couponAmt;
	private String orderNum;

	public Double getCouponAmt() {
		return couponAmt;
	}

	public Double getDeliveryAmt() {
		return deliveryAmt;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public List<OrdrGoodListEntity> getOrdrGoodList() {
		return ordrGoodList;
	}

	public Double getRefundAmt() {
		return refundAmt;
	}

	public String getTransPrice() {
		return transPrice;
	}

	public void setCouponAmt(Double couponAmt) {
		this.couponAmt = couponAmt;
	}

	public void setDeliveryAmt(Double deliveryAmt) {
		this.deliveryAmt = deliveryAmt;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public void setOrdrGoodList(List<OrdrGoodListEntity> ordrGoodList) {
		this.ordrGoodList = ordrGoodList;
	}

	public void setRefundAmt(Double refundAmt) {
		this.refundAmt = refundAmt;
	}

	public void setTransPrice(String transPrice) {
		this.transPrice = transPrice;
	}

	/**
	 * OrdrGoodListEntity is a non-static inner class, so each row needs an enclosing
	 * OrderFoodBean; price and buyCount are strings, so a line total such as price 2.5 times
	 * buyCount 4 giving 10.0 needs both parsed first.
	 */
	public class OrdrGoodListEntity {
		private String buyCount;
		private String goodsName;
		private String price;

		public String getBuyCount() {
			return buyCount;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public String getPrice() {
			return price;
		}

		public void setBuyCount(String buyCount) {
			this.buyCount = buyCount;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public void setPrice(String price) {
			this.price = price;
		}
	}
}
