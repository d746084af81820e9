/*
 * One page of favourites: the items plus a PageBean giving the current and total page.
 */
package com.dravozo.ygapp.yugongfang.bean;

import java.util.List;

/**
 * 收藏列表的一页
 */
public class CollectionBean {
    private List<CollectionItemBean> list;
    private PageBean page;

    public List<CollectionItemBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }
}
