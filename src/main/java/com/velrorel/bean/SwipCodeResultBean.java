/*
 * Holds a scanned code's result: buy count, goods name, a special field and a transaction amount,
 * all strings with plain getters and setters.
 */
package com.velrorel.bean;

public class SwipCodeResultBean {
    private String buyNum;
    private String goodName;
    private String special;
    /**
     * The amount is text, so a caller that needs numbers must parse it and guard against null.
     */
    private String transAmt;

    public String getBuyNum() {
        return buyNum;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getSpecial() {
        return special;
    }

    public String getTransAmt() {
        return transAmt;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public void setTransAmt(String transAmt) {
        this.transAmt = transAmt;
    }
}
