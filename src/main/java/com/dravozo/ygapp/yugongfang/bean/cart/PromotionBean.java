package com.dravozo.ygapp.yugongfang.bean.cart;

/**
 * 确认订单中的促销信息
 */
public class PromotionBean {
}
