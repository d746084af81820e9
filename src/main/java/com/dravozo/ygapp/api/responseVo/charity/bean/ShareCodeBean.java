/*
 * Holds invite and task counts together with the user's invite code, nickname and avatar link,
 * using only plain getters and setters. It declares the same eight field names and types as
 * TaskStatisticBean, so the same JSON object fills either class; the field comments there give
 * each count's meaning. Int counts read 0 and strings read null when the data leaves them out.
 */
package com.dravozo.ygapp.api.responseVo.charity.bean;

public class ShareCodeBean {
    /**
     * Carries the same JSON key that InviteUserNumberBean maps to its inviteNumber field.
     */
    private int applyInvteNum;
    private int curMonthNum;
    private int finishNumMonth;
    /**
     * Left null when absent, so callers displaying or sharing it must handle null themselves.
     */
    private String inviteCode;
    private int inviteNumMonth;
    private String nickName;
    private String picUrl;
    private int taskNum;

    public int getApplyInvteNum() {
        return applyInvteNum;
    }

    public void setApplyInvteNum(int applyInvteNum) {
        this.applyInvteNum = applyInvteNum;
    }

    public int getCurMonthNum() {
        return curMonthNum;
    }

    public void setCurMonthNum(int curMonthNum) {
        this.curMonthNum = curMonthNum;
    }

    public int getFinishNumMonth() {
        return finishNumMonth;
    }

    public void setFinishNumMonth(int finishNumMonth) {
        this.finishNumMonth = finishNumMonth;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getInviteNumMonth() {
        return inviteNumMonth;
    }

    public void setInviteNumMonth(int inviteNumMonth) {
        this.inviteNumMonth = inviteNumMonth;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }
}
