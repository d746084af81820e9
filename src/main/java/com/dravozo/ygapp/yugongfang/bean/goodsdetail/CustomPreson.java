/*
 * Holds a nested user's level id, level name, head picture and nickname, all strings, and parcels
 * them in a fixed order. CommentBean embeds it with writeParcelable and restores it through
 * readParcelable, which reaches the protected constructor here via CREATOR.
 */
package com.dravozo.ygapp.yugongfang.bean.goodsdetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：等级内部
 */

public class CustomPreson implements Parcelable {
    /**
     * An id kept as a string, unlike the int level id in CommentBean; the two are parcelled
     * independently.
     */
    private String levelId;//等级Id
    private String userLevel;//用户级别名称
    private String headerPic;//头像
    private String nickName;//名字

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getHeaderPic() {
        return headerPic;
    }

    public void setHeaderPic(String headerPic) {
        this.headerPic = headerPic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.levelId);
        dest.writeString(this.userLevel);
        dest.writeString(this.headerPic);
        dest.writeString(this.nickName);
    }

    public CustomPreson() {
    }

    /**
     * Reads the four strings in writeToParcel's order. Swapping two lines would silently swap
     * values rather than fail, since all four share one type.
     */
    protected CustomPreson(Parcel in) {
        this.levelId = in.readString();
        this.userLevel = in.readString();
        this.headerPic = in.readString();
        this.nickName = in.readString();
    }

    public static final Parcelable.Creator<CustomPreson> CREATOR = new Parcelable.Creator<CustomPreson>() {
        @Override
        public CustomPreson createFromParcel(Parcel source) {
            return new CustomPreson(source);
        }

        @Override
        public CustomPreson[] newArray(int size) {
            return new CustomPreson[size];
        }
    };
}
