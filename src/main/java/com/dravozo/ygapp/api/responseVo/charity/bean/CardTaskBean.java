/*
 * Holds one card task as read from JSON by Gson: the required and current browse counts, share
 * link, task text, task and card time fields, a finish flag and ids. Gson matches JSON keys to
 * these field names, so renaming a field changes which key fills it unless an annotation keeps the
 * old name.
 */
package com.dravozo.ygapp.api.responseVo.charity.bean;

import com.google.gson.annotations.JsonAdapter;
import com.dravozo.ygapp.api.okhttp.BooleanTypeAdapter;

/**
 * 卡任务
 */

public class CardTaskBean {
    private int browseNum;      //浏览次数
    private int curBrownNum;    //当前完成浏览文件 次数
    /**
     * The card validity times are long while the task times below are int, so only the card fields
     * can hold values beyond int range.
     */
    private long endTime;         //卡有效期结束时间
    /**
     * isDel is converted through BooleanTypeAdapter instead of Gson's default boolean handling.
     */
    @JsonAdapter(BooleanTypeAdapter.class)
    private boolean isDel;      //是否删除
    private String shareUrl;    //分享链接
    private long startTime;   //卡有效期开始时间
    private String taskDesc;    //任务描述
    private int taskEndTime;    //任务有效期结束时间
    /**
     * taskIsFinish keeps the raw int from JSON rather than a boolean, so callers compare it
     * against numbers.
     */
    private int taskIsFinish;   //任务是否完成
    private int time;           //领取任务时间

    private int ygfCardTaskId;  //公益卡任务id


    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public int getCurBrownNum() {
        return curBrownNum;
    }

    public void setCurBrownNum(int curBrownNum) {
        this.curBrownNum = curBrownNum;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public int getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(int taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public int getTaskIsFinish() {
        return taskIsFinish;
    }

    public void setTaskIsFinish(int taskIsFinish) {
        this.taskIsFinish = taskIsFinish;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getYgfCardTaskId() {
        return ygfCardTaskId;
    }

    public void setYgfCardTaskId(int ygfCardTaskId) {
        this.ygfCardTaskId = ygfCardTaskId;
    }
}
