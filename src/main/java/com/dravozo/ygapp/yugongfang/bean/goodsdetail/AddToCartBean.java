/*
 * Read-only server reply to an add-to-cart request: an error code, a message and a shopping count.
 */
package com.dravozo.ygapp.yugongfang.bean.goodsdetail;

/**
 * 加入购物车的结果
 */
public class AddToCartBean {

    private int errorCode;
    private String message;
    private int shoppingCount;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getShoppingCount() {
        return shoppingCount;
    }
}
