package com.dravozo.ygapp.yugongfang.bean.aftersale;

/**
 * 售后记录的分页信息
 */
public class SalePageBean {

    private int currentPage;
    private int totalPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
