/*
 * Aggregates the home-screen payload: one ActivityMsData plus four lists of channels, articles,
 * goods items and the GoodsBean entries held in isNew. As a Parcelable it serializes the whole
 * tree in one pass, each nested element writing itself through its own writeToParcel. The Parcel
 * constructor reads the five parts back in the same order.
 */
package com.dravozo.ygapp.yugongfang.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.yugongfang.bean.seckill.ActivityMsData;

import java.util.List;

/**
 * 首页数据 Bean
 */
public class HomeDataBean implements Parcelable {

    private ActivityMsData activityMsData;
    private List<ChannelAndItemsAndSpusBean> channelAndItemsAndSpus;
    private List<ArticleListBean> articleList;
    private List<YgfGoodsBean> ygfGoodsList;
    private List<GoodsBean> isNew;

    public ActivityMsData getActivityMsData() {
        return activityMsData;
    }

    public void setActivityMsData(ActivityMsData activityMsData) {
        this.activityMsData = activityMsData;
    }

    public List<ChannelAndItemsAndSpusBean> getChannelAndItemsAndSpus() {
        return channelAndItemsAndSpus;
    }

    public void setChannelAndItemsAndSpus(List<ChannelAndItemsAndSpusBean> channelAndItemsAndSpus) {
        this.channelAndItemsAndSpus = channelAndItemsAndSpus;
    }

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleListBean> articleList) {
        this.articleList = articleList;
    }

    public List<YgfGoodsBean> getYgfGoodsList() {
        return ygfGoodsList;
    }

    public void setYgfGoodsList(List<YgfGoodsBean> ygfGoodsList) {
        this.ygfGoodsList = ygfGoodsList;
    }

    public List<GoodsBean> getIsNew() {
        return isNew;
    }

    public void setIsNew(List<GoodsBean> isNew) {
        this.isNew = isNew;
    }

    public HomeDataBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the concrete class name, and when activityMsData is null it
        // writes a null marker so that readParcelable returns null.
        dest.writeParcelable(this.activityMsData, flags);
        dest.writeTypedList(this.channelAndItemsAndSpus);
        dest.writeTypedList(this.articleList);
        dest.writeTypedList(this.ygfGoodsList);
        dest.writeTypedList(this.isNew);
    }

    protected HomeDataBean(Parcel in) {
        // The class loader of ActivityMsData is passed so the recorded class name can be resolved
        // when unparceling. The four lists need no loader because their CREATOR fields are named
        // directly.
        this.activityMsData = in.readParcelable(ActivityMsData.class.getClassLoader());
        this.channelAndItemsAndSpus = in.createTypedArrayList(ChannelAndItemsAndSpusBean.CREATOR);
        this.articleList = in.createTypedArrayList(ArticleListBean.CREATOR);
        this.ygfGoodsList = in.createTypedArrayList(YgfGoodsBean.CREATOR);
        // isNew is a list, so it is rebuilt with GoodsBean.CREATOR like the other typed lists, and
        // a null list written above comes back as null.
        this.isNew = in.createTypedArrayList(GoodsBean.CREATOR);
    }

    public static final Creator<HomeDataBean> CREATOR = new Creator<HomeDataBean>() {
        @Override
        public HomeDataBean createFromParcel(Parcel source) {
            return new HomeDataBean(source);
        }

        @Override
        public HomeDataBean[] newArray(int size) {
            return new HomeDataBean[size];
        }
    };
}
