/*
 * Holds goods after a brand is picked: spuListOne and spuListTwo are separate lists of the api
 * GoodsBean that share one PageBean and return code.
 */
package com.dravozo.ygapp.yugongfang.bean;

import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;

import java.util.List;

/**
 * 选定品牌后的商品：spuListOne 为品牌推荐商品，spuListTwo 为商品列表
 */
public class FangBrandBean {
    private int errorCode;
    private PageBean page;
    private List<GoodsBean> spuListOne;
    private List<GoodsBean> spuListTwo;

    public int getErrorCode() {
        return errorCode;
    }

    public PageBean getPage() {
        return page;
    }

    public List<GoodsBean> getSpuListOne() {
        return spuListOne;
    }

    public List<GoodsBean> getSpuListTwo() {
        return spuListTwo;
    }
}
