/*
 * One page of goods: return code, paging info and a list of the api goods GoodsBean.
 */
package com.dravozo.ygapp.yugongfang.bean;

import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;

import java.util.List;

/**
 * 商品列表的一页
 */
public class NewAddBean {
    private int errorCode;
    private PageBean page;
    private List<GoodsBean> spuList;

    public int getErrorCode() {
        return errorCode;
    }

    public PageBean getPage() {
        return page;
    }

    public List<GoodsBean> getSpuList() {
        return spuList;
    }
}
