/*
 * Paging state: the page just returned and the total page count.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 分页信息
 */
public class PageBean {
    private int currentPage;
    private int totalPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
