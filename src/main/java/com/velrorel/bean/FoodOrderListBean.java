/*
 * Describes one order in a list of orders: its status, times, price and a short list of its goods.
 * The class is only fields with getters and setters, and it does no conversion or validation.
 */
package com.velrorel.bean;

import java.util.List;

public class FoodOrderListBean {

    private String orderTime;
    private String cancalFlg;
    private String orderInfoId;
    private String buyNum;
    private String getCode;
    private String mealType;
    /**
     * Boxed Doubles here and in transPrice may be null, so unboxing them without a check throws a
     * NullPointerException.
     */
    private Double discount;
    private String receiveTime;
    /**
     * Sits beside transPrice, and neither setter updates the other, so the text and the number can
     * disagree unless whoever fills the bean sets both.
     */
    private String strTransPrice;
    private Double transPrice;
    private String receiveDate;
    private String transStat;
    private String transStatName;
    /**
     * Stored and returned by reference, with no copy made, and may be null if it was never set.
     */
    private List<OrderGoodListEntity> orderGoodList;

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCancalFlg() {
        return cancalFlg;
    }

    public void setCancalFlg(String cancalFlg) {
        this.cancalFlg = cancalFlg;
    }

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getGetCode() {
        return getCode;
    }

    public void setGetCode(String getCode) {
        this.getCode = getCode;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getStrTransPrice() {
        return strTransPrice;
    }

    public void setStrTransPrice(String strTransPrice) {
        this.strTransPrice = strTransPrice;
    }

    public Double getTransPrice() {
        return transPrice;
    }

    public void setTransPrice(Double transPrice) {
        this.transPrice = transPrice;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getTransStat() {
        return transStat;
    }

    public void setTransStat(String transStat) {
        this.transStat = transStat;
    }

    public String getTransStatName() {
        return transStatName;
    }

    public void setTransStatName(String transStatName) {
        this.transStatName = transStatName;
    }

    public List<OrderGoodListEntity> getOrderGoodList() {
        return orderGoodList;
    }

    public void setOrderGoodList(List<OrderGoodListEntity> orderGoodList) {
        this.orderGoodList = orderGoodList;
    }

    /**
     * A separate type from FoodBillListManagerBean.OrderGoodListEntity despite the same simple
     * name, with only two fields and no Parcelable support, so the two classes cannot be used in
     * place of each other.
     */
    public static class OrderGoodListEntity {

        private String goodName;
        private String orderInfoId;

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getOrderInfoId() {
            return orderInfoId;
        }

        public void setOrderInfoId(String orderInfoId) {
            this.orderInfoId = orderInfoId;
        }
    }
}
