package com.dravozo.ygapp.api.responseVo.message;

import com.google.gson.annotations.SerializedName;

/**
 * The constructor drops each label, so no field or getter exposes it; only the Javadoc keeps it.
 * Renaming a constant changes what name() and valueOf() return, while the annotation strings stay
 * as written.
 */
public enum ActionEnum {
    /**
     * label:不跳转
     */
    @SerializedName("index")
    INDEX_NULL("不跳转"),
    /**
     * label:商城首页
     */
    @SerializedName("index_shopping")
    INDEX_SHOPPING("商城首页"),
    /**
     * label:砍价首页
     */
    @SerializedName("index_bargain")
    INDEX_BARGAIN("砍价首页"),
    /**
     * label:拼团首页
     */
    @SerializedName("index_group")
    INDEX_GROUP("拼团首页"),
    /**
     * label:领券首页
     */
    @SerializedName("index_coupon")
    INDEX_COUPON("领券首页"),
    /**
     * label:视频坊首页
     */
    @SerializedName("index_spf")
    INDEX_SPF("视频坊首页"),
    /**
     * label:美妆坊首页
     */
    @SerializedName("index_mzf")
    INDEX_MZF("美妆坊首页"),

    /**
     * label:数码坊首页
     */
    @SerializedName("index_smf")
    INDEX_SMF("数码坊首页"),

    /**
     * label:家居坊首页
     */
    @SerializedName("index_jjf")
    INDEX_JJF("家居坊首页"),

    /**
     * label:餐厨坊首页
     */
    @SerializedName("index_ccf")
    INDEX_CCF("餐厨坊首页"),

    /**
     * label:家电坊首页
     */
    @SerializedName("index_jdf")
    INDEX_JDF("家电坊首页"),

    /**
     * label:商品详情页首页
     */
    @SerializedName("index_goods_detail")
    INDEX_GOODS_DETAIL("商品详情页首页"),
    /**
     * label:h5页面
     */
    @SerializedName("index_h5")
    INDEX_H5("h5页面"),

    /**
     * label:订单详情页面
     */
    @SerializedName("order_detail")
    ORDER("订单详情页面"),
    /**
     * label:订单退款页面
     */
    @SerializedName("order_afterSale_detail")
    ORDER_RETURNPAY("订单退款页面"),
    /**
     * label:订单评价
     */
    @SerializedName("order_evaluate")
    ORDER_EVALUATE("订单评价"),
    /**
     * label:开票界面
     */
    @SerializedName("order_invoice")
    ORDER_INVOICE("开票界面"),
    /**
     * label:砍价详情界面
     */
    @SerializedName("bargain")
    BARGAIN("砍价详情界面"),
    /**
     * label:普通拼团
     */
    @SerializedName("group_rder_detail")
    GROUP_COM("普通拼团"),
    /**
     * label:拼团
     */
    @SerializedName("group_teg_user_detail")
    GROUP_TEG_LEADER("拼团"),
    /**
     * label:拼团订单详情
     */
    @SerializedName("group_teg_order_detail")
    GROUP_TEG_PAY_PARTNER("拼团订单详情");

    // The label only describes the constant; it is not stored.
    ActionEnum(String label) {
    }

}
