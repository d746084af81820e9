/*
 * Holds one message category: its unread count, icon, name, id and latest message. It is
 * Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must handle the six fields in the same order. Unread count, latest content and send
 * time have setters, so the same object can be updated in place after a read or a new message.
 */
package com.dravozo.ygapp.api.responseVo.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息分类，带未读数和最新一条消息
 */
public class MessageTemplateBean implements Parcelable {

    private int notReadNum;
    private String typeIcon;
    private String typeName;
    private int ygfMsgTemplateTypeId;
    private String msgContent;
    /**
     * 秒
     */
    private long sendTime;

    /**
     * The parameter order here also sets the read order in the Parcel constructor, so changing it
     * means changing writeToParcel too.
     */
    public MessageTemplateBean(int notReadNum, String typeIcon, String typeName, int ygfMsgTemplateTypeId, String msgContent, long sendTime) {
        this.notReadNum = notReadNum;
        this.typeIcon = typeIcon;
        this.typeName = typeName;
        this.ygfMsgTemplateTypeId = ygfMsgTemplateTypeId;
        this.msgContent = msgContent;
        this.sendTime = sendTime;
    }

    public int getNotReadNum() {
        return notReadNum;
    }

    /**
     * Lets a caller reset or change the count, for example to 0 after the category is marked read,
     * without reloading the list.
     */
    public void setNotReadNum(int notReadNum) {
        this.notReadNum = notReadNum;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getYgfMsgTemplateTypeId() {
        return ygfMsgTemplateTypeId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, String, String, int, String, long. The Parcel constructor reads
        // back in exactly this order.
        dest.writeInt(this.notReadNum);
        dest.writeString(this.typeIcon);
        dest.writeString(this.typeName);
        dest.writeInt(this.ygfMsgTemplateTypeId);
        dest.writeString(this.msgContent);
        dest.writeLong(this.sendTime);
    }

    protected MessageTemplateBean(Parcel in) {
        // Java evaluates arguments left to right, so the six reads run in the order writeToParcel
        // used.
        this(in.readInt(), in.readString(), in.readString(), in.readInt(), in.readString(), in.readLong());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild objects from a Parcel, so it
     * must stay public static final.
     */
    public static final Creator<MessageTemplateBean> CREATOR = new Creator<MessageTemplateBean>() {
        @Override
        public MessageTemplateBean createFromParcel(Parcel source) {
            return new MessageTemplateBean(source);
        }

        @Override
        public MessageTemplateBean[] newArray(int size) {
            // Returns an array of nulls that the caller fills.
            return new MessageTemplateBean[size];
        }
    };
}
