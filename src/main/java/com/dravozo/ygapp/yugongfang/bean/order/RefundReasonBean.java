/*
 * Pairs one refund reason text with a boolean click flag; both can be changed through setters, and
 * the flag starts as false.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

/**
 * 退款原因选项
 */
public class RefundReasonBean {

    private String reason;
    private boolean click;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
