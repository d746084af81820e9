/*
 * Mutable holder filled field by field while one cart item is edited: a checked flag kept as an
 * int, a quantity and a price.
 */
package com.dravozo.ygapp.yugongfang.bean.cart;

/**
 * 编辑购物车时一件商品的状态
 */
public class CartEditBean {

    private int isChecked;
    private int num;
    private double price;

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
