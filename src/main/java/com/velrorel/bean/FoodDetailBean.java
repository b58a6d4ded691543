/*
 * Holds one goods line of an order detail as a plain getter and setter bean, with no behaviour
 * and, unlike FoodBillListManagerBean, no Parcelable support.
 */
package com.velrorel.bean;

public class FoodDetailBean {

    private String buyNum;
    private String goodImg;
    private String goodName;
    private String refundStat;
    /**
     * Every field, quantities and prices included, is a String kept exactly as set, so callers
     * that turn buyNum or a price into a number must handle null and malformed text themselves.
     */
    private String goodOrigPrice;
    private String special;
    private String transAmt;
    private String goodPrice;

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public void setGoodImg(String goodImg) {
        this.goodImg = goodImg;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getRefundStat() {
        return refundStat;
    }

    public void setRefundStat(String refundStat) {
        this.refundStat = refundStat;
    }

    public String getGoodOrigPrice() {
        return goodOrigPrice;
    }

    public void setGoodOrigPrice(String goodOrigPrice) {
        this.goodOrigPrice = goodOrigPrice;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getTransAmt() {
        return transAmt;
    }

    public void setTransAmt(String transAmt) {
        this.transAmt = transAmt;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }
}
