package com.dravozo.ygapp.yugongfang.bean.order;

/**
 * 确认订单中的下单结果
 */
public class OrderResultBean {
}
