/*
 * Holds one product review (author fields, score, an optional nested user and a picture list) and
 * lets it travel inside an Android Parcel. writeToParcel writes every field in one fixed sequence,
 * and the protected Parcel constructor reads them back in that same sequence. CREATOR is the entry
 * point the platform uses to call that constructor. The two sequences must stay aligned, because a
 * Parcel carries no field names and a mismatch shifts every later value. Setters store values as
 * given, with no checks.
 */
package com.dravozo.ygapp.yugongfang.bean.goodsdetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 类描述：评论信息
 */

public class CommentBean implements Parcelable {

    private String userHeadPic;//用户头像
    private String cpmmentContent;//评论内容
    private String commentTime;//评论时间
    private String nickName;//昵称
    private int orderRefGoodsId;
    private int score;//商品评分
    /**
     * Deprecated, yet still written and read in the parcel, so dropping it means editing
     * writeToParcel and the Parcel constructor together.
     */
    @Deprecated
    private int ygfUserLevelId;//就内部的等级Id
    @Deprecated
    private int isCustom;//是否纯在用户
    @Deprecated
    private CustomPreson customPerson;//创建的用户

    public CustomPreson getCustomPerson() {
        return customPerson;
    }

    public void setCustomPerson(CustomPreson customPerson) {
        this.customPerson = customPerson;
    }

    public CommentBean() {
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public void setUserHeadPic(String userHeadPic) {
        this.userHeadPic = userHeadPic;
    }

    public String getCpmmentContent() {
        return cpmmentContent;
    }

    public void setCpmmentContent(String cpmmentContent) {
        this.cpmmentContent = cpmmentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getOrderRefGoodsId() {
        return orderRefGoodsId;
    }

    public void setOrderRefGoodsId(int orderRefGoodsId) {
        this.orderRefGoodsId = orderRefGoodsId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getYgfUserLevelId() {
        return ygfUserLevelId;
    }

    public void setYgfUserLevelId(int ygfUserLevelId) {
        this.ygfUserLevelId = ygfUserLevelId;
    }

    public int getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(int isCustom) {
        this.isCustom = isCustom;
    }

    public List<CommentPicBean> getCommentPicList() {
        return commentPicList;
    }

    public void setCommentPicList(List<CommentPicBean> commentPicList) {
        this.commentPicList = commentPicList;
    }

    /**
     * Declared after its accessors, this list is the last value in the parcel. A null list is
     * written as a length of -1 and comes back as null rather than empty.
     */
    private List<CommentPicBean> commentPicList;//评论图片

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userHeadPic);
        dest.writeString(this.cpmmentContent);
        dest.writeString(this.commentTime);
        dest.writeString(this.nickName);
        dest.writeInt(this.orderRefGoodsId);
        dest.writeInt(this.score);
        dest.writeInt(this.ygfUserLevelId);
        dest.writeInt(this.isCustom);
        dest.writeParcelable(this.customPerson, flags);
        dest.writeTypedList(this.commentPicList);
    }

    protected CommentBean(Parcel in) {
        this.userHeadPic = in.readString();
        this.cpmmentContent = in.readString();
        this.commentTime = in.readString();
        this.nickName = in.readString();
        this.orderRefGoodsId = in.readInt();
        this.score = in.readInt();
        this.ygfUserLevelId = in.readInt();
        this.isCustom = in.readInt();
        // The loader lets readParcelable find CustomPreson's CREATOR from the class name that
        // writeParcelable wrote.
        this.customPerson = in.readParcelable(CustomPreson.class.getClassLoader());
        // This pairs with writeTypedList, so elements are rebuilt through CommentPicBean.CREATOR
        // without a class name per item.
        this.commentPicList = in.createTypedArrayList(CommentPicBean.CREATOR);
    }

    public static final Parcelable.Creator<CommentBean> CREATOR = new Parcelable.Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };
}
