/*
 * Holds two monthly counts with getters and setters; both read 0 when the incoming data omits
 * them.
 */
package com.dravozo.ygapp.api.responseVo.charity.bean;

/**
 * 本月需要完成的任务
 *
 */
public class MustTaskBean {
    private int curMonthNum;
    private int inviteNumMonth;

    public int getCurMonthNum() {
        return curMonthNum;
    }

    public void setCurMonthNum(int curMonthNum) {
        this.curMonthNum = curMonthNum;
    }

    public int getInviteNumMonth() {
        return inviteNumMonth;
    }

    public void setInviteNumMonth(int inviteNumMonth) {
        this.inviteNumMonth = inviteNumMonth;
    }
}
