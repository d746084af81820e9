/*
 * Wraps a list of red packet records so the whole list can travel in a Parcel between Android
 * components. The outer writeToParcel hands the list to Parcel.writeList, which writes each
 * RedpacketData through its own writeToParcel. The outer Parcel constructor rebuilds the list with
 * readList, which uses each element's CREATOR. The nested RedpacketData holds one packet's ids,
 * name, money, limit, status, text and time strings, all as nullable types. Both classes rely on
 * reads happening in exactly the order of the writes.
 */
package com.dravozo.ygapp.yugongfang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserRedPacketBean implements Parcelable {

    /**
     * The field is capitalised RedpacketList, and the setter assigns it without a this prefix
     * because the parameter is spelled redpacketList.
     */
    private List<RedpacketData> RedpacketList;

    public UserRedPacketBean() {
    }

    public List<RedpacketData> getRedpacketList() {
        return RedpacketList;
    }

    public void setRedpacketList(List<RedpacketData> redpacketList) {
        RedpacketList = redpacketList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records the list size and then each element tagged by its type, which lets
        // readList rebuild the elements on the other side.
        dest.writeList(this.RedpacketList);
    }

    protected UserRedPacketBean(Parcel in) {
        // readList appends into the list it is given rather than creating one, so a new ArrayList
        // is allocated first. The field is therefore a fresh list after unparceling, not the
        // sender's object.
        this.RedpacketList = new ArrayList<>();
        // The class loader passed is the one that loaded RedpacketData, so readList can resolve
        // that class when it restores each element.
        in.readList(this.RedpacketList, RedpacketData.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserRedPacketBean> CREATOR = new Parcelable.Creator<UserRedPacketBean>() {
        @Override
        public UserRedPacketBean createFromParcel(Parcel source) {
            return new UserRedPacketBean(source);
        }

        @Override
        public UserRedPacketBean[] newArray(int size) {
            return new UserRedPacketBean[size];
        }
    };


    public static class RedpacketData implements Parcelable {

        /**
         * Every number here is boxed (Long, Double, Integer), so any of them can be null, and the
         * Parcel code uses writeValue and readValue to keep that null.
         */
        private Long ygRedpacketId;
        private Long ygUserId;
        private String redpacketName;
        private Double redpacketMoney;
        private String activeStartTime;
        private String activeEndTime;
        private Integer redpacketStatus;
        private String createTime;
        private String activeTime;
        private String redpacketDesc;
        private Double redpacketLimit;
        private Integer redpacket;

        public RedpacketData() {
        }

        public Long getYgRedpacketId() {
            return ygRedpacketId;
        }

        public void setYgRedpacketId(Long ygRedpacketId) {
            this.ygRedpacketId = ygRedpacketId;
        }

        public Long getYgUserId() {
            return ygUserId;
        }

        public void setYgUserId(Long ygUserId) {
            this.ygUserId = ygUserId;
        }

        public String getRedpacketName() {
            return redpacketName;
        }

        public void setRedpacketName(String redpacketName) {
            this.redpacketName = redpacketName;
        }

        public Double getRedpacketMoney() {
            return redpacketMoney;
        }

        public void setRedpacketMoney(Double redpacketMoney) {
            this.redpacketMoney = redpacketMoney;
        }

        public String getActiveStartTime() {
            return activeStartTime;
        }

        public void setActiveStartTime(String activeStartTime) {
            this.activeStartTime = activeStartTime;
        }

        public String getActiveEndTime() {
            return activeEndTime;
        }

        public void setActiveEndTime(String activeEndTime) {
            this.activeEndTime = activeEndTime;
        }

        public Integer getRedpacketStatus() {
            return redpacketStatus;
        }

        public void setRedpacketStatus(Integer redpacketStatus) {
            this.redpacketStatus = redpacketStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        public String getRedpacketDesc() {
            return redpacketDesc;
        }

        public void setRedpacketDesc(String redpacketDesc) {
            this.redpacketDesc = redpacketDesc;
        }

        public Double getRedpacketLimit() {
            return redpacketLimit;
        }

        public void setRedpacketLimit(Double redpacketLimit) {
            this.redpacketLimit = redpacketLimit;
        }

        public Integer getRedpacket() {
            return redpacket;
        }

        public void setRedpacket(Integer redpacket) {
            this.redpacket = redpacket;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue puts a type tag before each boxed value, which is how a null Long or
            // Double is written and later restored as null instead of 0.
            dest.writeValue(this.ygRedpacketId);
            dest.writeValue(this.ygUserId);
            dest.writeString(this.redpacketName);
            dest.writeValue(this.redpacketMoney);
            dest.writeString(this.activeStartTime);
            dest.writeString(this.activeEndTime);
            dest.writeValue(this.redpacketStatus);
            dest.writeString(this.createTime);
            dest.writeString(this.activeTime);
            dest.writeString(this.redpacketDesc);
            dest.writeValue(this.redpacketLimit);
            dest.writeValue(this.redpacket);
        }

        protected RedpacketData(Parcel in) {
            // Each readValue result is cast to the type written at the same position, so reads
            // must follow writeToParcel exactly. An out-of-order read fails with
            // ClassCastException or returns another field's data.
            this.ygRedpacketId = (Long) in.readValue(Long.class.getClassLoader());
            this.ygUserId = (Long) in.readValue(Long.class.getClassLoader());
            // Strings go through readString, matching writeString, and come back null when they
            // were written as null.
            this.redpacketName = in.readString();
            this.redpacketMoney = (Double) in.readValue(Double.class.getClassLoader());
            this.activeStartTime = in.readString();
            this.activeEndTime = in.readString();
            this.redpacketStatus = (Integer) in.readValue(Integer.class.getClassLoader());
            this.createTime = in.readString();
            this.activeTime = in.readString();
            this.redpacketDesc = in.readString();
            this.redpacketLimit = (Double) in.readValue(Double.class.getClassLoader());
            this.redpacket = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * The outer readList finds this CREATOR when it restores each element.
         */
        public static final Creator<RedpacketData> CREATOR = new Creator<RedpacketData>() {
            @Override
            public RedpacketData createFromParcel(Parcel source) {
                return new RedpacketData(source);
            }

            @Override
            public RedpacketData[] newArray(int size) {
                return new RedpacketData[size];
            }
        };
    }
}
