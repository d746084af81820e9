package com.dravozo.ygapp.yugongfang.bean.aftersale;

/**
 * 取消订单商品的信息。GoodsBean 从 Parcel 读回 goodsInfo 时借用本类的类加载器。
 */
public class CancelGoodsInfo {
}
