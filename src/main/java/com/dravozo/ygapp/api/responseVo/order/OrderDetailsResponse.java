/*
 * Adds one order-and-goods bean to the raw base response; the accessors pass that reference
 * through without copying, so changes made through the getter change the response.
 */
package com.dravozo.ygapp.api.responseVo.order;

import com.dravozo.ygapp.api.okhttp.BaseResponseVo;
import com.dravozo.ygapp.api.responseVo.order.bean.GoodsBean;

/**
 * 订单详情
 */
public class OrderDetailsResponse extends BaseResponseVo {

    private GoodsBean orderAndGoods;

    public GoodsBean getOrderAndGoods() {
        return orderAndGoods;
    }

    public void setOrderAndGoods(GoodsBean orderAndGoods) {
        this.orderAndGoods = orderAndGoods;
    }

}
