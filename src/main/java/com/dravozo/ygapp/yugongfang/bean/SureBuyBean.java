/*
 * Order-status update result carrying the order's goods as an ArrayList of the api GoodsBean.
 */
package com.dravozo.ygapp.yugongfang.bean;

import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;

import java.util.ArrayList;

/**
 * 更新订单状态的结果，spuList 为该订单的商品
 */
public class SureBuyBean {
    private int errorCode;
    private ArrayList<GoodsBean> spuList;

    public int getErrorCode() {
        return errorCode;
    }

    public ArrayList<GoodsBean> getSpuList() {
        return spuList;
    }
}
