/*
 * Holds one flash-sale activity's details (code, start and end times, hour, min and sec strings,
 * activityMillions and a list of SecKillGoodsBean) and lets Android pass it between components as
 * a Parcelable. writeToParcel flattens every field in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR is the entry point Android calls to rebuild
 * instances. The nested goods list goes through SecKillGoodsBean's own Parcelable code. The no-arg
 * constructor plus setters is the other way to fill an instance.
 */
package com.dravozo.ygapp.yugongfang.bean.seckill;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 秒杀活动数据bean
 */

public class ActivityMsData implements Parcelable{

    private String code;
    private int startHour;
    private String picUrl;
    private String startTime;
    private String endTime;
    private String shareDesc;
    private String title;
    private String timeTitle;
    private int orderSecond;

    public long getActivityMillions() {
        return activityMillions;
    }

    public void setActivityMillions(long activityMillions) {
        this.activityMillions = activityMillions;
    }

    /**
     * Declared after its accessors but still part of the Parcel format: it is written as a long
     * right after title and read back at the same position.
     */
    private long activityMillions;

    private int nowTime;
    private String min;
    private String hour;
    private String sec;

    private List<SecKillGoodsBean> goodsList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public int getNowTime() {
        return nowTime;
    }

    public void setNowTime(int nowTime) {
        this.nowTime = nowTime;
    }

    public int getOrderSecond() {
        return orderSecond;
    }

    public void setOrderSecond(int orderSecond) {
        this.orderSecond = orderSecond;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTimeTitle() {
        return timeTitle;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SecKillGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<SecKillGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Leaves strings and the list null and numbers zero until setters fill them.
     */
    public ActivityMsData() {
    }

    /**
     * Write order here differs from declaration order and must stay identical to the read order in
     * the Parcel constructor. A Parcel carries no field names, so any mismatch shifts every later
     * value. A new field has to be added to both methods at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.endTime);
        dest.writeString(this.hour);
        dest.writeString(this.min);
        dest.writeInt(this.nowTime);
        dest.writeInt(this.orderSecond);
        dest.writeString(this.picUrl);
        dest.writeString(this.sec);
        dest.writeString(this.shareDesc);
        dest.writeInt(this.startHour);
        dest.writeString(this.startTime);
        dest.writeString(this.timeTitle);
        dest.writeString(this.title);
        dest.writeLong(this.activityMillions);
        // writeTypedList writes a length (-1 for null) and then each element through its
        // writeToParcel, so a null list comes back null and an empty list comes back empty.
        dest.writeTypedList(this.goodsList);
    }

    /**
     * Called from CREATOR; reads each value in exactly the order writeToParcel wrote it.
     */
    protected ActivityMsData(Parcel in) {
        this.code = in.readString();
        this.endTime = in.readString();
        this.hour = in.readString();
        this.min = in.readString();
        this.nowTime = in.readInt();
        this.orderSecond = in.readInt();
        this.picUrl = in.readString();
        this.sec = in.readString();
        this.shareDesc = in.readString();
        this.startHour = in.readInt();
        this.startTime = in.readString();
        this.timeTitle = in.readString();
        this.title = in.readString();
        this.activityMillions = in.readLong();
        // Rebuilds each element with SecKillGoodsBean.CREATOR, so that class must keep a read
        // order matching its own write order.
        this.goodsList = in.createTypedArrayList(SecKillGoodsBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // Zero means no special objects such as file descriptors are written.
        return 0;
    }

    /**
     * Android finds this public static field by name to unmarshal the class; newArray only
     * allocates an empty typed array.
     */
    public static final Creator<ActivityMsData> CREATOR = new Creator<ActivityMsData>() {
        @Override
        public ActivityMsData createFromParcel(Parcel source) {
            return new ActivityMsData(source);
        }

        @Override
        public ActivityMsData[] newArray(int size) {
            return new ActivityMsData[size];
        }
    };
}
