/*
 * Holds one order record and its goods lines, and lets Android components pass it along by
 * flattening it into a Parcel and rebuilding it. writeToParcel writes every field in a fixed
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The nested goods entity follows the same scheme and travels as a typed list inside
 * the outer record. The remaining methods are plain getters and setters.
 */
package com.velrorel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FoodBillListManagerBean implements Parcelable {

    private String custId;
    /**
     * Boxed rather than primitive so a missing price can stay null; writeValue carries it through
     * the parcel, and unboxing a null into a double elsewhere would throw.
     */
    private Double transPrice;
    private String refundTime;
    private String orgName;
    private String receiveDate;
    private String transStat;
    private String merId;
    private String orderInfoId;
    private String refundId;
    private String userName;
    private String getCode;
    private String userMp;
    private String transStatName;
    private String saleNum;
    private String getTime;
    private String preGetTime;
    private String mealType;
    private String orderTime;
    /**
     * The setter keeps the caller's list and the getter returns that same instance, so a change
     * made through either one is seen by the other.
     */
    private List<OrderGoodListEntity> orderGoodList;

    /**
     * Android finds this field by the name CREATOR when unparcelling; createFromParcel only
     * delegates to the protected constructor.
     */
    public static final Creator<FoodBillListManagerBean> CREATOR = new Creator<FoodBillListManagerBean>() {
        @Override
        public FoodBillListManagerBean createFromParcel(Parcel in) {
            return new FoodBillListManagerBean(in);
        }

        @Override
        public FoodBillListManagerBean[] newArray(int size) {
            return new FoodBillListManagerBean[size];
        }
    };

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public Double getTransPrice() {
        return transPrice;
    }

    public void setTransPrice(Double transPrice) {
        this.transPrice = transPrice;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    /**
     * The lowercase u in this pair and in the userMp pair is the real spelling, so code that looks
     * these methods up by name must match it exactly.
     */
    public String getuserName() {
        return userName;
    }

    public void setuserName(String userName) {
        this.userName = userName;
    }

    public String getGetCode() {
        return getCode;
    }

    public void setGetCode(String getCode) {
        this.getCode = getCode;
    }

    public String getuserMp() {
        return userMp;
    }

    public void setuserMp(String userMp) {
        this.userMp = userMp;
    }

    public String getTransStatName() {
        return transStatName;
    }

    public void setTransStatName(String transStatName) {
        this.transStatName = transStatName;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getPreGetTime() {
        return preGetTime;
    }

    public void setPreGetTime(String preGetTime) {
        this.preGetTime = preGetTime;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public List<OrderGoodListEntity> getOrderGoodList() {
        return orderGoodList;
    }

    public void setOrderGoodList(List<OrderGoodListEntity> orderGoodList) {
        this.orderGoodList = orderGoodList;
    }

    /**
     * Carries its own CREATOR so the outer class can write the whole list with writeTypedList. Its
     * simple name matches a nested class in FoodOrderListBean, so imports must pick the right one.
     */
    public static class OrderGoodListEntity implements Parcelable {

        private String mealType;
        private String buyCount;
        private String orderInfoId;
        private String goodName;

        public static final Creator<OrderGoodListEntity> CREATOR = new Creator<OrderGoodListEntity>() {
            @Override
            public OrderGoodListEntity createFromParcel(Parcel in) {
                return new OrderGoodListEntity(in);
            }

            @Override
            public OrderGoodListEntity[] newArray(int size) {
                return new OrderGoodListEntity[size];
            }
        };

        public String getMealType() {
            return mealType;
        }

        public void setMealType(String mealType) {
            this.mealType = mealType;
        }

        public String getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(String buyCount) {
            this.buyCount = buyCount;
        }

        public String getOrderInfoId() {
            return orderInfoId;
        }

        public void setOrderInfoId(String orderInfoId) {
            this.orderInfoId = orderInfoId;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orderInfoId);
            dest.writeString(this.goodName);
            dest.writeString(this.buyCount);
            dest.writeString(this.mealType);
        }

        protected OrderGoodListEntity(Parcel in) {
            this.orderInfoId = in.readString();
            this.goodName = in.readString();
            this.buyCount = in.readString();
            this.mealType = in.readString();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orgName);
        // A null list is written as a -1 length, and each entity is written without its class
        // name, which is why the reader must supply OrderGoodListEntity.CREATOR.
        dest.writeTypedList(this.orderGoodList);
        dest.writeString(this.refundTime);
        dest.writeString(this.receiveDate);
        dest.writeString(this.transStat);
        dest.writeString(this.orderInfoId);
        dest.writeString(this.userMp);
        dest.writeString(this.orderTime);
        dest.writeString(this.custId);
        dest.writeString(this.merId);
        dest.writeString(this.getCode);
        dest.writeString(this.refundId);
        dest.writeString(this.userName);
        dest.writeString(this.transStatName);
        dest.writeString(this.mealType);
        dest.writeString(this.getTime);
        dest.writeString(this.preGetTime);
        dest.writeString(this.saleNum);
        // writeValue tags the value with its type, so a null price comes back as null; it is
        // written last and read last.
        dest.writeValue(this.transPrice);
    }

    /**
     * For a bean with two goods lines, this reads orgName, then the length 2 and two entities
     * through their constructor, then sixteen more strings, and finally the tagged price.
     */
    protected FoodBillListManagerBean(Parcel in) {
        this.orgName = in.readString();
        // Yields null when a null list was written, so getOrderGoodList still needs a null check
        // after unparcelling.
        this.orderGoodList = in.createTypedArrayList(OrderGoodListEntity.CREATOR);
        this.refundTime = in.readString();
        this.receiveDate = in.readString();
        this.transStat = in.readString();
        this.orderInfoId = in.readString();
        this.userMp = in.readString();
        this.orderTime = in.readString();
        this.custId = in.readString();
        this.merId = in.readString();
        this.getCode = in.readString();
        this.refundId = in.readString();
        this.userName = in.readString();
        this.transStatName = in.readString();
        this.mealType=in.readString();
        this.getTime = in.readString();
        this.preGetTime = in.readString();
        this.saleNum = in.readString();
        // For a Double tag readValue returns a Double, and for a null tag it returns null, so the
        // cast holds in both cases.
        this.transPrice = (Double) in.readValue(Double.class.getClassLoader());
    }

}
