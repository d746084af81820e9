/*
 * A single selected flag for an after-sale item, false until setSelect is called.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

/**
 * 售后商品的选中状态
 */
public class GoodsSelectBean {

    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
