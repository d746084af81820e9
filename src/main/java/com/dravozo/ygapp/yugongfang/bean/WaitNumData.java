/*
 * Holds five counts as plain ints with getters and setters: shoppingCount plus the orders waiting
 * for comment, payment, receipt and sending. Each count is 0 until set, so an unset count cannot
 * be told apart from a real zero.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 各种待处理订单数量
 */

public class WaitNumData {
    private int shoppingCount;
    private int waitComment;
    private int waitPay;
    private int waitReceive;
    private int waitSend;

    public int getShoppingCount() {
        return shoppingCount;
    }

    public void setShoppingCount(int shoppingCount) {
        this.shoppingCount = shoppingCount;
    }

    public int getWaitComment() {
        return waitComment;
    }

    public void setWaitComment(int waitComment) {
        this.waitComment = waitComment;
    }

    public int getWaitPay() {
        return waitPay;
    }

    public void setWaitPay(int waitPay) {
        this.waitPay = waitPay;
    }

    public int getWaitReceive() {
        return waitReceive;
    }

    public void setWaitReceive(int waitReceive) {
        this.waitReceive = waitReceive;
    }

    public int getWaitSend() {
        return waitSend;
    }

    public void setWaitSend(int waitSend) {
        this.waitSend = waitSend;
    }
}
