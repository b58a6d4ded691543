/*
 * Models orders in three nested levels: a receive date, the orders listed under it, and the goods
 * lines inside each order. Every level is only fields with getters and setters, so callers walk
 * getOrderDetailList and then each entry's getOrderGoodList. Nothing keeps the levels in step, so
 * the date or meal type of a nested entry is not checked against its parent's.
 */
package com.velrorel.bean;

import java.util.List;

public class FoodRecieveOrderListBean {
    /**
     * Kept by reference and may be null if never set, so callers iterating it need a null check
     * first.
     */
    private List<OrderDetailListEntity> orderDetailList;
    private String receiveDate;

    public List<OrderDetailListEntity> getOrderDetailList() {
        return orderDetailList;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setOrderDetailList(List<OrderDetailListEntity> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    /**
     * Repeats receiveDate from the outer class as its own independent field, so the two values can
     * differ.
     */
    public static class OrderDetailListEntity {
        private String buyNum;
        private String getCode;
        private String mealType;
        /**
         * Goods lines of this order, typed as the nested class below and not as
         * FoodOrderListBean.OrderGoodListEntity; both are stored by reference.
         */
        private List<OrderGoodListEntity> orderGoodList;
        private String orderInfoId;
        private String orderTime;
        private String receiveDate;
        /**
         * Only text forms of the discount and the price exist at this level, and no numeric
         * fields, so any arithmetic means parsing these strings, with null and malformed text
         * possible.
         */
        private String strDiscount;
        private String strTransPrice;
        private String transStatName;

        public String getBuyNum() {
            return buyNum;
        }

        public String getGetCode() {
            return getCode;
        }

        public String getMealType() {
            return mealType;
        }

        public List<OrderGoodListEntity> getOrderGoodList() {
            return orderGoodList;
        }

        public String getOrderInfoId() {
            return orderInfoId;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getReceiveDate() {
            return receiveDate;
        }

        public String getStrDiscount() {
            return strDiscount;
        }

        public String getStrTransPrice() {
            return strTransPrice;
        }

        public String getTransStatName() {
            return transStatName;
        }

        public void setBuyNum(String buyNum) {
            this.buyNum = buyNum;
        }

        public void setGetCode(String getCode) {
            this.getCode = getCode;
        }

        public void setMealType(String mealType) {
            this.mealType = mealType;
        }

        public void setOrderGoodList(List<OrderGoodListEntity> orderGoodList) {
            this.orderGoodList = orderGoodList;
        }

        public void setOrderInfoId(String orderInfoId) {
            this.orderInfoId = orderInfoId;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setReceiveDate(String receiveDate) {
            this.receiveDate = receiveDate;
        }

        public void setStrDiscount(String strDiscount) {
            this.strDiscount = strDiscount;
        }

        public void setStrTransPrice(String strTransPrice) {
            this.strTransPrice = strTransPrice;
        }

        public void setTransStatName(String transStatName) {
            this.transStatName = transStatName;
        }

        /**
         * Each goods line repeats many order fields, such as getCode, mealType, orderTime and
         * receiveDate, as its own values, and nothing here copies them from or checks them against
         * the enclosing order.
         */
        public static class OrderGoodListEntity {
            /**
             * Boxed and possibly null; strDiscount holds a separate text value, and neither setter
             * updates the other.
             */
            private Double discount;
            private String getCode;
            private String goodName;
            private String mealType;
            private String orderTime;
            private String receiveDate;
            private String strDiscount;
            private String strTransPrice;
            /**
             * Like discount, kept apart from its text form strTransPrice, so the number and the
             * string can disagree unless both are filled.
             */
            private Double transPrice;
            /**
             * transStat and transStatName are separate strings with no mapping between them here,
             * so a caller that sets one should also set the other.
             */
            private String transStat;
            private String transStatName;

            public Double getDiscount() {
                return discount;
            }

            public String getGetCode() {
                return getCode;
            }

            public String getGoodName() {
                return goodName;
            }

            public String getMealType() {
                return mealType;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public String getReceiveDate() {
                return receiveDate;
            }

            public String getStrDiscount() {
                return strDiscount;
            }

            public String getStrTransPrice() {
                return strTransPrice;
            }

            public Double getTransPrice() {
                return transPrice;
            }

            public String getTransStat() {
                return transStat;
            }

            public String getTransStatName() {
                return transStatName;
            }

            public void setDiscount(Double discount) {
                this.discount = discount;
            }

            public void setGetCode(String getCode) {
                this.getCode = getCode;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public void setMealType(String mealType) {
                this.mealType = mealType;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            public void setReceiveDate(String receiveDate) {
                this.receiveDate = receiveDate;
            }

            public void setStrDiscount(String strDiscount) {
                this.strDiscount = strDiscount;
            }

            public void setStrTransPrice(String strTransPrice) {
                this.strTransPrice = strTransPrice;
            }

            public void setTransPrice(Double transPrice) {
                this.transPrice = transPrice;
            }

            public void setTransStat(String transStat) {
                this.transStat = transStat;
            }

            public void setTransStatName(String transStatName) {
                this.transStatName = transStatName;
            }
        }
    }
}
