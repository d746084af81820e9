/*
 * Aggregates the whole goods detail reply: the spu detail, cash-back info, an error code and
 * message, lists of comments, pictures, properties, recommended goods, coupons and cash-back
 * rules, the comment summary, and four link strings. writeToParcel flattens each part in one fixed
 * order, handing nested objects to their own writeToParcel through writeParcelable or
 * writeTypedList. The protected Parcel constructor reads them back in that order. Each nested type
 * therefore needs its own CREATOR, including GoodsBean from another package. Setters replace
 * references directly and accept null.
 */
package com.dravozo.ygapp.yugongfang.bean.goodsdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;

import java.util.List;

/**
 * 类描述：商品详细信息
 */

public class GoodsDetailBean implements Parcelable {

    private SpuDetailBean spuDatail;//商品的信息详情
    private CutBean cut;//返现信息
    /**
     * errorCode and message travel with the data fields in the same object, and nothing here
     * checks them before the other fields are read.
     */
    private int errorCode;//错误Code
    private String message;//错误Msg
    private List<CommentBean> commentList;//评论列表
    private List<GoodsPicBean> pictureList;//商品展示图片列表
    private List<GoodsPropertyBean> goodsProperty;//商品加入和立即购买界面属性列表
    /**
     * GoodsBean lives in the api response package but is parcelled here the same way as the local
     * list types.
     */
    private List<GoodsBean> hotSpuList;//推荐商品信息列表
    private CommetData commentData;//评论信息
    private List<CouponBean> coupon;//优惠券信息
    private List<CutListBean> cutList;//返现金额集合
    private String requestUrl;//下单接口
    private String shareUrl;//微信分享
    private String share;//点击分享接口
    private String qqWeiboUrl;//微博信息分享

    public String getQqWeiboUrl() {
        return qqWeiboUrl;
    }

    public void setQqWeiboUrl(String qqWeiboUrl) {
        this.qqWeiboUrl = qqWeiboUrl;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public List<CutListBean> getCutList() {
        return cutList;
    }

    public void setCutList(List<CutListBean> cutList) {
        this.cutList = cutList;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<CouponBean> coupon) {
        this.coupon = coupon;
    }

    public CommetData getCommentData() {
        return commentData;
    }

    public void setCommentData(CommetData commentData) {
        this.commentData = commentData;
    }


    public CutBean getCut() {
        return cut;
    }

    public void setCut(CutBean cut) {
        this.cut = cut;
    }

    public SpuDetailBean getSpuDatail() {
        return spuDatail;
    }

    public void setSpuDatail(SpuDetailBean spuDatail) {
        this.spuDatail = spuDatail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    public List<GoodsPicBean> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<GoodsPicBean> pictureList) {
        this.pictureList = pictureList;
    }

    public List<GoodsPropertyBean> getGoodsProperty() {
        return goodsProperty;
    }

    public void setGoodsProperty(List<GoodsPropertyBean> goodsProperty) {
        this.goodsProperty = goodsProperty;
    }

    public List<GoodsBean> getHotSpuList() {
        return hotSpuList;
    }

    public void setHotSpuList(List<GoodsBean> hotSpuList) {
        this.hotSpuList = hotSpuList;
    }

    public GoodsDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing flags on lets the nested write see the same flags as this call.
        dest.writeParcelable(this.spuDatail, flags);
        dest.writeParcelable(this.cut, flags);
        dest.writeInt(this.errorCode);
        dest.writeString(this.message);
        dest.writeTypedList(this.commentList);
        dest.writeTypedList(this.pictureList);
        dest.writeTypedList(this.goodsProperty);
        dest.writeTypedList(this.hotSpuList);
        dest.writeParcelable(this.commentData, flags);
        dest.writeTypedList(this.coupon);
        dest.writeTypedList(this.cutList);
        dest.writeString(this.requestUrl);
        dest.writeString(this.shareUrl);
        dest.writeString(this.share);
        dest.writeString(this.qqWeiboUrl);
    }

    /**
     * Reads each part in the writeToParcel order. Single nested objects use readParcelable with
     * their class loader, and lists use createTypedArrayList with the matching CREATOR.
     */
    protected GoodsDetailBean(Parcel in) {
        this.spuDatail = in.readParcelable(SpuDetailBean.class.getClassLoader());
        this.cut = in.readParcelable(CutBean.class.getClassLoader());
        this.errorCode = in.readInt();
        this.message = in.readString();
        this.commentList = in.createTypedArrayList(CommentBean.CREATOR);
        this.pictureList = in.createTypedArrayList(GoodsPicBean.CREATOR);
        this.goodsProperty = in.createTypedArrayList(GoodsPropertyBean.CREATOR);
        // GoodsBean.CREATOR must read exactly what GoodsBean writes through writeTypedList, or
        // every field after hotSpuList shifts.
        this.hotSpuList = in.createTypedArrayList(GoodsBean.CREATOR);
        // Null if writeParcelable was given a null comment summary.
        this.commentData = in.readParcelable(CommetData.class.getClassLoader());
        this.coupon = in.createTypedArrayList(CouponBean.CREATOR);
        this.cutList = in.createTypedArrayList(CutListBean.CREATOR);
        this.requestUrl = in.readString();
        this.shareUrl = in.readString();
        this.share = in.readString();
        this.qqWeiboUrl = in.readString();
    }

    /**
     * The platform finds this public static field by name when unparcelling a GoodsDetailBean, for
     * example from Intent extras.
     */
    public static final Parcelable.Creator<GoodsDetailBean> CREATOR = new Parcelable.Creator<GoodsDetailBean>() {
        @Override
        public GoodsDetailBean createFromParcel(Parcel source) {
            return new GoodsDetailBean(source);
        }

        @Override
        public GoodsDetailBean[] newArray(int size) {
            return new GoodsDetailBean[size];
        }
    };
}
