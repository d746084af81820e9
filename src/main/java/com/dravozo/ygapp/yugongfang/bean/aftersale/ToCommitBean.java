/*
 * Bundles what the after-sale submit step needs: return code, message, total price, goods, refund
 * reasons, and an AddressMessageBean with order id, receiver details and its own goods list. The
 * whole bundle is Parcelable. The outer writeToParcel writes its scalars, then both typed lists,
 * then the address object. The Parcel constructor reads them back in that exact order, handing the
 * lists to GoodsBean.CREATOR and ReasonBean.CREATOR.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 提交售后申请前的商品、退款原因与订单收货信息
 */
public class ToCommitBean implements Parcelable {

    private int errorCode;
    private String message;
    private double totalPrice;
    private List<GoodsBean> goodsList;
    private List<ReasonBean> reasonList;
    private AddressMessageBean addressMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public List<ReasonBean> getReasonList() {
        return reasonList;
    }

    public AddressMessageBean getAddressMessage() {
        return addressMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lists go through writeTypedList, which records no class name, so the reader must supply the
     * element type. The address uses writeParcelable, which records its class name first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errorCode);
        dest.writeString(this.message);
        dest.writeDouble(this.totalPrice);
        dest.writeTypedList(this.goodsList);
        dest.writeTypedList(this.reasonList);
        dest.writeParcelable(this.addressMessage, flags);
    }

    /**
     * A no-argument constructor, needed because the Parcel constructor is declared.
     */
    public ToCommitBean() {
    }

    protected ToCommitBean(Parcel in) {
        this.errorCode = in.readInt();
        this.message = in.readString();
        this.totalPrice = in.readDouble();
        this.goodsList = in.createTypedArrayList(GoodsBean.CREATOR);
        this.reasonList = in.createTypedArrayList(ReasonBean.CREATOR);
        // readParcelable needs a class loader to resolve the class name written by
        // writeParcelable; a null address comes back as null.
        this.addressMessage = in.readParcelable(AddressMessageBean.class.getClassLoader());
    }

    public static final Creator<ToCommitBean> CREATOR = new Creator<ToCommitBean>() {
        @Override
        public ToCommitBean createFromParcel(Parcel source) {
            return new ToCommitBean(source);
        }

        @Override
        public ToCommitBean[] newArray(int size) {
            return new ToCommitBean[size];
        }
    };

    /**
     * Receiver details of the order being handled, with its goods list, which it parcels through
     * writeTypedList.
     */
    public static class AddressMessageBean implements Parcelable {

        private int ygfOrderId;
        private String receiverName;
        private String receiverPhone;
        private String address;
        private List<GoodsBean> goodsList;

        public int getYgfOrderId() {
            return ygfOrderId;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public String getAddress() {
            return address;
        }

        public List<GoodsBean> getGoodsList() {
            return goodsList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, name, phone, address, then goods, and the constructor below reads in the same
         * order. A new field must be added at the same spot on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ygfOrderId);
            dest.writeString(this.receiverName);
            dest.writeString(this.receiverPhone);
            dest.writeString(this.address);
            dest.writeTypedList(this.goodsList);
        }

        public AddressMessageBean() {
        }

        protected AddressMessageBean(Parcel in) {
            this.ygfOrderId = in.readInt();
            this.receiverName = in.readString();
            this.receiverPhone = in.readString();
            this.address = in.readString();
            this.goodsList = in.createTypedArrayList(GoodsBean.CREATOR);
        }

        public static final Creator<AddressMessageBean> CREATOR = new Creator<AddressMessageBean>() {
            @Override
            public AddressMessageBean createFromParcel(Parcel source) {
                return new AddressMessageBean(source);
            }

            @Override
            public AddressMessageBean[] newArray(int size) {
                return new AddressMessageBean[size];
            }
        };
    }
}
