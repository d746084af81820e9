/*
 * Holds the goods list from an order-details reply, read only.
 */
package com.dravozo.ygapp.api.responseVo.order.bean;

import java.util.List;

/**
 * 订单详情中的订单与商品（JSON 的 orderAndGoods）
 */
public class GoodsBean {

    private List<OrderGoodsBean> goodsList;

    public List<OrderGoodsBean> getGoodsList() {
        return goodsList;
    }
}
