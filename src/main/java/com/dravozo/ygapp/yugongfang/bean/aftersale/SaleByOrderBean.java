/*
 * After-sale record list: code, message, AfterSaleListBean entries and a SalePageBean for paging
 * rather than the general PageBean.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import java.util.List;

/**
 * 售后记录列表
 */
public class SaleByOrderBean {

    private int errorCode;
    private String message;
    private List<AfterSaleListBean> afterSaleList;
    /**
     * SalePageBean has the same two fields as PageBean but is a separate type.
     */
    private SalePageBean page;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public List<AfterSaleListBean> getAfterSaleList() {
        return afterSaleList;
    }

    public SalePageBean getPage() {
        return page;
    }
}
