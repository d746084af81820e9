/*
 * One order row in the order list, made Parcelable so it can be passed on together with its goods
 * and delivery data. Unlike OrderAndGoodsBean, which uses numbers, only ygfAfterSaleId is an int
 * here. writeToParcel and the parcel constructor share a fixed order: eight strings, an int, a
 * typed list of OrderGoodsBean, then a nested Parcelable.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单列表中的一个订单。服务器以文本下发编号、状态和金额，使用前自行解析。
 */
public class OrderItemBean implements Parcelable {

    private String ygfOrderId;
    private String orderCode;
    private String state;
    private String isSend;
    private String payTotalMoney;
    private String ygfMoney;
    private String orderTime;
    private String goodsNum;
    private int ygfAfterSaleId;
    private List<OrderGoodsBean> goodsList;
    private SendOrderListBean orderSendGoodsData;

    public String getYgfOrderId() {
        return ygfOrderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getState() {
        return state;
    }

    public String getIsSend() {
        return isSend;
    }

    public String getPayTotalMoney() {
        return payTotalMoney;
    }

    public String getYgfMoney() {
        return ygfMoney;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public int getYgfAfterSaleId() {
        return ygfAfterSaleId;
    }

    public List<OrderGoodsBean> getGoodsList() {
        return goodsList;
    }

    public SendOrderListBean getOrderSendGoodsData() {
        return orderSendGoodsData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor below item for item.
        dest.writeString(this.ygfOrderId);
        dest.writeString(this.orderCode);
        dest.writeString(this.state);
        dest.writeString(this.isSend);
        dest.writeString(this.payTotalMoney);
        dest.writeString(this.ygfMoney);
        dest.writeString(this.orderTime);
        dest.writeString(this.goodsNum);
        dest.writeInt(this.ygfAfterSaleId);
        // A null goodsList is written as -1 and read back as null rather than as an empty list.
        dest.writeTypedList(this.goodsList);
        // writeParcelable records the class name before the object, so a null orderSendGoodsData
        // is written as null and readParcelable returns null for it.
        dest.writeParcelable(this.orderSendGoodsData, flags);
    }

    public OrderItemBean() {
    }

    protected OrderItemBean(Parcel in) {
        this.ygfOrderId = in.readString();
        this.orderCode = in.readString();
        this.state = in.readString();
        this.isSend = in.readString();
        this.payTotalMoney = in.readString();
        this.ygfMoney = in.readString();
        this.orderTime = in.readString();
        this.goodsNum = in.readString();
        this.ygfAfterSaleId = in.readInt();
        this.goodsList = in.createTypedArrayList(OrderGoodsBean.CREATOR);
        // The class loader from SendOrderListBean lets readParcelable find that class when it
        // unmarshals the named type.
        this.orderSendGoodsData = in.readParcelable(SendOrderListBean.class.getClassLoader());
    }

    /**
     * Lets Android rebuild OrderItemBean objects and arrays from a Parcel.
     */
    public static final Creator<OrderItemBean> CREATOR = new Creator<OrderItemBean>() {
        @Override
        public OrderItemBean createFromParcel(Parcel source) {
            return new OrderItemBean(source);
        }

        @Override
        public OrderItemBean[] newArray(int size) {
            return new OrderItemBean[size];
        }
    };
}
