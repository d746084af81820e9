package com.dravozo.ygapp.yugongfang.bean.order;

/**
 * 确认订单中的满减信息
 */
public class CutBean {
}
