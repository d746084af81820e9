/*
 * Refund detail: the return code, the order base record and the after-sale record.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

/**
 * 退款详情
 */
public class QueryOrderAfterSaleBean {

    private int errorCode;
    private YgfOrderBaseEntityBean ygfOrderBaseEntity;
    private YgfAfterSaleEntityBean ygfAfterSaleEntity;

    public int getErrorCode() {
        return errorCode;
    }

    public YgfOrderBaseEntityBean getYgfOrderBaseEntity() {
        return ygfOrderBaseEntity;
    }

    public YgfAfterSaleEntityBean getYgfAfterSaleEntity() {
        return ygfAfterSaleEntity;
    }

    /**
     * Order part of the refund detail: order id, payStatus code, and the total paid and coin
     * amount, both as doubles.
     */
    public static class YgfOrderBaseEntityBean {

        private int ygfOrderId;
        private int payStatus;
        private double payTotalMoney;
        private double ygfMoney;

        public int getYgfOrderId() {
            return ygfOrderId;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public double getPayTotalMoney() {
            return payTotalMoney;
        }

        public double getYgfMoney() {
            return ygfMoney;
        }
    }
}
