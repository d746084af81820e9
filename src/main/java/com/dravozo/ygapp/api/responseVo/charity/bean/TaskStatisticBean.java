/*
 * Holds a user's task and invite statistics as plain fields with getters and setters, and nothing
 * else. No method combines the values, so any figure such as the tasks still left this month must
 * be worked out by the caller, for example inviteNumMonth 5 minus finishNumMonth 3 gives 2. Counts
 * default to 0 and strings to null when the data omits them.
 */
package com.dravozo.ygapp.api.responseVo.charity.bean;

/**
 * 任务统计
 */
public class TaskStatisticBean {
    //公益基金认证多少人
    private int applyInvteNum;
    //申请的月任务数
    private int curMonthNum;
    //本月完成的任务数
    private int finishNumMonth;
    //用户的邀请码
    private String inviteCode;
    //本月应该完成的任务数
    private int inviteNumMonth;
    //用户昵称
    private String nickName;
    //用户头像
    private String picUrl;
    //申请的总任务数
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

    /**
     * Returns the stored code unchanged, which may be null.
     */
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

    /**
     * Returns the stored avatar string as is, with no check that it is a well-formed address.
     */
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
