/*
 * Goods in an order that can go to after-sale, reached through getOrderAndGoods().getGoodsList().
 * Either step is null when that part of the data is absent.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import java.util.List;

/**
 * 订单中可申请售后的商品
 */
public class ReturnGoodsBean {

    private int errorCode;
    private String message;
    private OrderAndGoods orderAndGoods;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public OrderAndGoods getOrderAndGoods() {
        return orderAndGoods;
    }

    /**
     * Wrapper holding only the SaleGoodsBean list.
     */
    public static class OrderAndGoods {

        private List<SaleGoodsBean> goodsList;

        public List<SaleGoodsBean> getGoodsList() {
            return goodsList;
        }
    }
}
