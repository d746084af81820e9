/*
 * Holds the data for an order. A top-level WriteOrderBean carries an invoice flag, an address id
 * and an invoice id beside a nested OrderDataBean. That nested bean holds the address and the
 * goods, freight, cut, coupon and result lists, along with the order's money figures and flags.
 * Every member is plain storage behind a getter and setter pair. No method computes, checks or
 * links one value to another, so any figure, such as needPay, is exactly what a caller last set.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

import com.dravozo.ygapp.yugongfang.bean.address.AddressItemBean;

import java.util.ArrayList;
import java.util.List;

public class WriteOrderBean {


    /**
     * Null until setOrderData is called. The getter then returns that same instance, so edits made
     * through it change the data this bean holds.
     */
    private OrderDataBean orderData;
    /**
     * Kept apart from OrderDataBean.isUseInvoice: setting one never changes the other, so code
     * reading both must set both. An unset value reads as 0.
     */
    private int isUseInvoice;
    private int ygfAddressId;
    /**
     * Held as a String while ygfAddressId is an int, so ids on this bean do not share one type and
     * need converting when moved between kinds.
     */
    private String ygfUserInvoiceId;

    public int getIsUseInvoice() {
        return isUseInvoice;
    }

    public void setIsUseInvoice(int isUseInvoice) {
        this.isUseInvoice = isUseInvoice;
    }

    public OrderDataBean getOrderData() {
        return orderData;
    }

    public void setOrderData(OrderDataBean orderData) {
        this.orderData = orderData;
    }

    public int getYgfAddressId() {
        return ygfAddressId;
    }

    public void setYgfAddressId(int ygfAddressId) {
        this.ygfAddressId = ygfAddressId;
    }

    public String getYgfUserInvoiceId() {
        return ygfUserInvoiceId;
    }

    public void setYgfUserInvoiceId(String ygfUserInvoiceId) {
        this.ygfUserInvoiceId = ygfUserInvoiceId;
    }

    /**
     * Static nested, so it can be created without a WriteOrderBean instance and keeps no link back
     * to one. The outer bean reaches it only through orderData.
     */
    public static class OrderDataBean {

        private AddressItemBean address;
        /**
         * Every list here starts as null, not empty, and each getter hands back the stored list
         * itself. Callers that iterate need a null check, and any add or remove on a returned list
         * edits this bean's content.
         */
        private List<FreightBean> freightList;
        private List<WriteOrderGoodsBean> goods;
        private List<CutBean> cutList;
        // 优惠券列表
        private ArrayList<WriteCouponBean> couponList;
        private List<OrderResultBean> orderResult;

        /**
         * Amounts are doubles, so sums built from them carry binary rounding. For example, 0.1 +
         * 0.2 yields 0.30000000000000004, so an equality test on a total can miss by a tiny
         * margin.
         */
        private double totalPrice;
        private double freightPrice;
        private double cutPrice;
        private double redPrice;
        private double ygMoney;

        private int ygfCouponRefUserId;

        private double ygMoneyPay;
        /**
         * Flags are ints with no range check. Any int is stored as given, and a flag that was
         * never set reads as 0, so 0 cannot tell an explicit zero from a missing value.
         */
        private int isUseYgMoney;
        private int isPayPassWord;

        private String timeRule;

        private int isUseInvoice;

        /**
         * Stored, not derived: changing totalPrice, freightPrice, cutPrice, redPrice, couponPrice
         * or disCountMoney leaves needPay as it was until setNeedPay is called.
         */
        private double needPay;

        private int cardOn;

        private double couponPrice;

        private double couponCount;
        private double disCountMoney;
        private OrderInvoiceBean invoice;


        /**
         * Null until set, like the other object fields in this bean.
         */
        private DisCountDataBean disCountData;

        private double cardDiscountMoney;

        public double getCardDiscountMoney() {
            return cardDiscountMoney;
        }

        public void setCardDiscountMoney(double cardDiscountMoney) {
            this.cardDiscountMoney = cardDiscountMoney;
        }

        public int getCardOn() {
            return cardOn;
        }

        public void setCardOn(int cardOn) {
            this.cardOn = cardOn;
        }

        public double getDisCountMoney() {
            return disCountMoney;
        }

        public void setDisCountMoney(double disCountMoney) {
            this.disCountMoney = disCountMoney;
        }

        public double getYgMoneyPay() {
            return ygMoneyPay;
        }

        public void setYgMoneyPay(double ygMoneyPay) {
            this.ygMoneyPay = ygMoneyPay;
        }

        public int getIsPayPassWord() {
            return isPayPassWord;
        }

        public void setIsPayPassWord(int isPayPassWord) {
            this.isPayPassWord = isPayPassWord;
        }

        public OrderInvoiceBean getInvoice() {
            return invoice;
        }

        public void setInvoice(OrderInvoiceBean invoice) {
            this.invoice = invoice;
        }

        public double getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(double couponPrice) {
            this.couponPrice = couponPrice;
        }

        public double getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(double couponCount) {
            this.couponCount = couponCount;
        }

        public DisCountDataBean getDisCountData() {
            return disCountData;
        }

        public void setDisCountData(DisCountDataBean disCountData) {
            this.disCountData = disCountData;
        }

        public double getNeedPay() {
            return needPay;
        }

        public void setNeedPay(double needPay) {
            this.needPay = needPay;
        }

        public int getIsUseInvoice() {
            return isUseInvoice;
        }

        public void setIsUseInvoice(int isUseInvoice) {
            this.isUseInvoice = isUseInvoice;
        }

        public String getTimeRule() {
            return timeRule;
        }

        public void setTimeRule(String timeRule) {
            this.timeRule = timeRule;
        }

        public double getCutPrice() {
            return cutPrice;
        }

        public void setCutPrice(double cutPrice) {
            this.cutPrice = cutPrice;
        }

        public double getRedPrice() {
            return redPrice;
        }

        public void setRedPrice(double redPrice) {
            this.redPrice = redPrice;
        }

        public double getYgMoney() {
            return ygMoney;
        }

        public void setYgMoney(double ygMoney) {
            this.ygMoney = ygMoney;
        }

        public int getYgfCouponRefUserId() {
            return ygfCouponRefUserId;
        }

        public void setYgfCouponRefUserId(int ygfCouponRefUserId) {
            this.ygfCouponRefUserId = ygfCouponRefUserId;
        }


        public AddressItemBean getAddress() {
            return address;
        }

        public void setAddress(AddressItemBean address) {
            this.address = address;
        }

        public double getFreightPrice() {
            return freightPrice;
        }

        public void setFreightPrice(double freightPrice) {
            this.freightPrice = freightPrice;
        }

        public int getIsUseYgMoney() {
            return isUseYgMoney;
        }

        public void setIsUseYgMoney(int isUseYgMoney) {
            this.isUseYgMoney = isUseYgMoney;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public List<FreightBean> getFreightList() {
            return freightList;
        }

        public void setFreightList(List<FreightBean> freightList) {
            this.freightList = freightList;
        }

        public List<WriteOrderGoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<WriteOrderGoodsBean> goods) {
            this.goods = goods;
        }

        public List<CutBean> getCutList() {
            return cutList;
        }

        public void setCutList(List<CutBean> cutList) {
            this.cutList = cutList;
        }

        public ArrayList<WriteCouponBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(ArrayList<WriteCouponBean> couponList) {
            this.couponList = couponList;
        }

        public List<OrderResultBean> getOrderResult() {
            return orderResult;
        }

        public void setOrderResult(List<OrderResultBean> orderResult) {
            this.orderResult = orderResult;
        }


        /**
         * Declares no members, so an instance holds no values of its own. The only thing the
         * disCountData field can tell a caller is whether an instance was set, that is, whether it
         * is non-null.
         */
        public static class DisCountDataBean {

        }
    }
}
