/*
 * Holds one row of the after-sale list. It has the same request fields as AfterSaleDateBean, but
 * its goods are nested AfterSaleRefBean objects and it does not implement Parcelable. Inside
 * AfterSaleRefBean, Gson @SerializedName annotations take goods data from two JSON keys, one into
 * a raw string and one into a GoodsInfo object. Every member is a plain getter or setter with no
 * checks.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import com.google.gson.annotations.SerializedName;
import com.dravozo.ygapp.yugongfang.bean.order.GoodsInfo;

import java.util.List;

/**
 * 售后列表
 */

public class AfterSaleListBean {

    private int isAbandon;
    private String backDesc;
    /**
     * applyTime is a nullable Long, so unboxing it without a null check throws
     * NullPointerException when no time was supplied.
     */
    private Long applyTime;
    private String backReason;
    private int returnOrExchange;
    private int serviceType;
    private int ygfAfterSaleId;
    private double returnMoney;
    private int returnType;
    private int serviceStatus;
    private int ygfBackReasonId;
    private String serviceCode;
    /**
     * When the JSON holds no value for this key, the field stays null rather than empty, so code
     * that loops over it has to check for null.
     */
    private List<AfterSaleRefBean> afterSaleRef;
    public int getIsAbandon() {
        return isAbandon;
    }

    public void setIsAbandon(int isAbandon) {
        this.isAbandon = isAbandon;
    }

    public String getBackDesc() {
        return backDesc;
    }

    public void setBackDesc(String backDesc) {
        this.backDesc = backDesc;
    }

    public Long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Long applyTime) {
        this.applyTime = applyTime;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public int getReturnOrExchange() {
        return returnOrExchange;
    }

    public void setReturnOrExchange(int returnOrExchange) {
        this.returnOrExchange = returnOrExchange;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getYgfAfterSaleId() {
        return ygfAfterSaleId;
    }

    public void setYgfAfterSaleId(int ygfAfterSaleId) {
        this.ygfAfterSaleId = ygfAfterSaleId;
    }

    public double getReturnMoney() {
        return returnMoney;
    }

    public void setReturnMoney(double returnMoney) {
        this.returnMoney = returnMoney;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public int getYgfBackReasonId() {
        return ygfBackReasonId;
    }

    public void setYgfBackReasonId(int ygfBackReasonId) {
        this.ygfBackReasonId = ygfBackReasonId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public List<AfterSaleRefBean> getAfterSaleRef() {
        return afterSaleRef;
    }

    public void setAfterSaleRef(List<AfterSaleRefBean> afterSaleRef) {
        this.afterSaleRef = afterSaleRef;
    }

    /**
     * Describes one goods line of an after-sale row: name, price, quantity, image, a ref id, and
     * goods info in two forms.
     */
    public static class AfterSaleRefBean {
        @Deprecated
        @SerializedName(value = "goodsInfo")
        private String goodsInfoStr;
        /**
         * The JSON key "goodsInfoList" fills this single GoodsInfo object, so that key must hold a
         * JSON object for Gson to parse it into this field.
         */
        @SerializedName(value = "goodsInfoList")
        private GoodsInfo goodsInfo;
        /**
         * JsonGoodsInfoBean declares no fields, so Gson builds an empty instance and keeps none of
         * the values found under "jsonGoodsInfo".
         */
        private AfterSaleRefBean.JsonGoodsInfoBean jsonGoodsInfo;

        private String orderGoodsName;
        private double orderGoodsPrice;
        private int ygfAfterSaleRefId;
        /**
         * orderGoodsNum is a String, so it has to be parsed before any arithmetic, and a value
         * that is not a number is kept unchanged.
         */
        private String orderGoodsNum;
        private String orderGoodsImg;

        public String getGoodsInfoStr() {
            return goodsInfoStr;
        }

        public void setGoodsInfoStr(String goodsInfoStr) {
            this.goodsInfoStr = goodsInfoStr;
        }

        public GoodsInfo getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(GoodsInfo goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public AfterSaleRefBean.JsonGoodsInfoBean getJsonGoodsInfo() {
            return jsonGoodsInfo;
        }

        public void setJsonGoodsInfo(AfterSaleRefBean.JsonGoodsInfoBean jsonGoodsInfo) {
            this.jsonGoodsInfo = jsonGoodsInfo;
        }

        public String getOrderGoodsName() {
            return orderGoodsName;
        }

        public void setOrderGoodsName(String orderGoodsName) {
            this.orderGoodsName = orderGoodsName;
        }

        public double getOrderGoodsPrice() {
            return orderGoodsPrice;
        }

        public void setOrderGoodsPrice(double orderGoodsPrice) {
            this.orderGoodsPrice = orderGoodsPrice;
        }

        public int getYgfAfterSaleRefId() {
            return ygfAfterSaleRefId;
        }

        public void setYgfAfterSaleRefId(int ygfAfterSaleRefId) {
            this.ygfAfterSaleRefId = ygfAfterSaleRefId;
        }

        public String getOrderGoodsNum() {
            return orderGoodsNum;
        }

        public void setOrderGoodsNum(String orderGoodsNum) {
            this.orderGoodsNum = orderGoodsNum;
        }

        public String getOrderGoodsImg() {
            return orderGoodsImg;
        }

        public void setOrderGoodsImg(String orderGoodsImg) {
            this.orderGoodsImg = orderGoodsImg;
        }

        /**
         * Declares no members, so an instance carries no data.
         */
        public static class JsonGoodsInfoBean {
        }
    }
}
