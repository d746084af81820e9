/*
 * Wraps a single comment picture address and flattens it to a Parcel as one string. The protected
 * constructor that CREATOR calls reads it back, and CommentBean carries a list of these through
 * writeTypedList.
 */
package com.dravozo.ygapp.yugongfang.bean.goodsdetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：评论图片Bean
 */

public class CommentPicBean implements Parcelable {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picUrl);
    }

    public CommentPicBean() {
    }

    /**
     * Reads exactly one string, matching writeToParcel, so a null picUrl round-trips as null.
     */
    protected CommentPicBean(Parcel in) {
        this.picUrl = in.readString();
    }

    public static final Parcelable.Creator<CommentPicBean> CREATOR = new Parcelable.Creator<CommentPicBean>() {
        @Override
        public CommentPicBean createFromParcel(Parcel source) {
            return new CommentPicBean(source);
        }

        @Override
        public CommentPicBean[] newArray(int size) {
            return new CommentPicBean[size];
        }
    };
}
