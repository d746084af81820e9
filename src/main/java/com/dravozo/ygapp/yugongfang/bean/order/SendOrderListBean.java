/*
 * Carries an order's last send time as text together with a list of SendListBean, and implements
 * Parcelable so the whole object can be put into an Intent or Bundle and rebuilt through CREATOR.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单的发货信息：最后发货时间（毫秒，文本）与物流列表
 */
public class SendOrderListBean implements Parcelable {

    private String lastSendTime;
    private List<SendListBean> sendList;

    public String getLastSendTime() {
        return lastSendTime;
    }

    public List<SendListBean> getSendList() {
        return sendList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, string first and then the typed list;
        // swapping either side breaks the read.
        dest.writeString(this.lastSendTime);
        dest.writeTypedList(this.sendList);
    }

    public SendOrderListBean() {
    }

    protected SendOrderListBean(Parcel in) {
        this.lastSendTime = in.readString();
        // createTypedArrayList rebuilds each element through SendListBean.CREATOR, so SendListBean
        // must itself be Parcelable; a null list written by writeTypedList comes back as null.
        this.sendList = in.createTypedArrayList(SendListBean.CREATOR);
    }

    public static final Creator<SendOrderListBean> CREATOR = new Creator<SendOrderListBean>() {
        @Override
        public SendOrderListBean createFromParcel(Parcel source) {
            return new SendOrderListBean(source);
        }

        @Override
        public SendOrderListBean[] newArray(int size) {
            return new SendOrderListBean[size];
        }
    };
}
