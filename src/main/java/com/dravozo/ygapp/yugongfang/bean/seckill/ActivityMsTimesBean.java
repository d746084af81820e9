/*
 * Holds one time slot of an activity: start and end times, hour, min and sec strings, a start
 * state, an id and the ActivityMsGoodsBean entries for that slot. ActivityMsBean holds one of
 * these on its own plus a list of them. It is not Parcelable.
 */
package com.dravozo.ygapp.yugongfang.bean.seckill;

import java.util.List;

public class ActivityMsTimesBean {

    /**
     * A boxed Long, so it can be null; unboxing a null from getCurrentTime into a long throws
     * NullPointerException.
     */
    private Long currentTime;
    private String startTime;
    private String min;
    private int isSmail;
    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    private long ygfMsTimeId;
    private String sec;
    private int startState;
    private String hour;
    private String endTime;
    /**
     * The stored reference is returned as is; it is null until set.
     */
    private List<ActivityMsGoodsBean> goodsList;

    public Long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public int getIsSmail() {
        return isSmail;
    }

    public void setIsSmail(int isSmail) {
        this.isSmail = isSmail;
    }

    public long getYgfMsTimeId() {
        return ygfMsTimeId;
    }

    public void setYgfMsTimeId(long ygfMsTimeId) {
        this.ygfMsTimeId = ygfMsTimeId;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public int getStartState() {
        return startState;
    }

    public void setStartState(int startState) {
        this.startState = startState;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<ActivityMsGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ActivityMsGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

}
