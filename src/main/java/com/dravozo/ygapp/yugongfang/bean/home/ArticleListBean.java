/*
 * Both the write and read sides are empty, so the parcel position is left untouched and any values
 * read after it by a containing object stay aligned.
 */
package com.dravozo.ygapp.yugongfang.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页文章。App 不读取其中任何字段，所以没有字段，写入 Parcel 时也不写内容
 */
public class ArticleListBean implements Parcelable {

    public ArticleListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ArticleListBean(Parcel in) {
    }

    /**
     * Required by Parcelable; newArray only allocates, and every slot starts null.
     */
    public static final Creator<ArticleListBean> CREATOR = new Creator<ArticleListBean>() {
        @Override
        public ArticleListBean createFromParcel(Parcel source) {
            return new ArticleListBean(source);
        }

        @Override
        public ArticleListBean[] newArray(int size) {
            return new ArticleListBean[size];
        }
    };
}
