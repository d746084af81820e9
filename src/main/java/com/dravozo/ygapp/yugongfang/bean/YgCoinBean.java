/*
 * Return code and the user's coin balance, held as a double.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 用户的商城币余额
 */
public class YgCoinBean {
    private int errorCode;
    private double ygMoney;

    public int getErrorCode() {
        return errorCode;
    }

    public double getYgMoney() {
        return ygMoney;
    }
}
