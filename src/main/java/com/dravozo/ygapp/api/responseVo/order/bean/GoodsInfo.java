package com.dravozo.ygapp.api.responseVo.order.bean;

/**
 * 订单商品的 goodsInfoObject；这一层不读取其中的字段
 */
public class GoodsInfo {
}
