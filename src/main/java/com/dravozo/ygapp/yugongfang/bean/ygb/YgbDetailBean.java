/*
 * Read-only model of one coin transaction: the outer object holds a DetailBean, which carries the
 * money amounts, order code, times, an op state and a list of goods with their counts.
 */
package com.dravozo.ygapp.yugongfang.bean.ygb;

import java.util.List;

/**
 * 一笔愚公币交易的详情
 */
public class YgbDetailBean {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        /**
         * opState is an int whose values are not interpreted here; the money and price fields are
         * doubles, while times and dates stay plain strings with no parsing.
         */
        private int opState;
        private double dealMoney;
        private String orderCode;
        private String orderTime;
        private String dealDate;
        private double orderPrice;
        private List<GoodsListBean> goodsList;

        public int getOpState() {
            return opState;
        }

        public double getDealMoney() {
            return dealMoney;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getDealDate() {
            return dealDate;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * One goods line of the order, a name with its quantity as an int.
         */
        public static class GoodsListBean {

            private String goodsName;
            private int goodsNum;

            public String getGoodsName() {
                return goodsName;
            }

            public int getGoodsNum() {
                return goodsNum;
            }
        }
    }
}
