/*
 * Wraps a list of address entries and lets the whole list travel through an Android Parcel. Each
 * ListBean holds one address with the receiver's name and contact numbers, several ids, a county
 * id and three int flags. The outer bean writes the list with writeTypedList and reads it back
 * with createTypedArrayList, which use ListBean's writeToParcel and CREATOR for each entry.
 */
package com.dravozo.ygapp.yugongfang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AllAddressBean implements Parcelable {

    /**
     * May be null; a null list is written as a length of -1 and comes back as null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    /**
     * The no-arg constructor leaves the list null until it is set.
     */
    public AllAddressBean() {
    }

    protected AllAddressBean(Parcel in) {
        // Rebuilds the list as an ArrayList of ListBean, or null if null was written, using
        // ListBean.CREATOR for each entry.
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public static final Parcelable.Creator<AllAddressBean> CREATOR = new Parcelable.Creator<AllAddressBean>() {
        @Override public AllAddressBean createFromParcel(Parcel source) {
            return new AllAddressBean(source);
        }

        @Override public AllAddressBean[] newArray(int size) {
            return new AllAddressBean[size];
        }
    };

    /**
     * One address entry; its fields are flat ints and Strings, so it parcels field by field.
     */
    public static class ListBean implements Parcelable {

        /**
         * These three flags are plain ints, and nothing in this class limits their values.
         */
        private int isOneKeyBuy;
        private int isDel;
        private int isDefault;
        private String address;
        private String receiverTel;
        private String receiverEmail;
        private int ygAddressId;
        private String addressAnotherName;
        private String receiverName;
        private int ygUserId;
        private int countyId;
        private String receiverPhone;

        public int getIsOneKeyBuy() {
            return isOneKeyBuy;
        }

        public void setIsOneKeyBuy(int isOneKeyBuy) {
            this.isOneKeyBuy = isOneKeyBuy;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getReceiverTel() {
            return receiverTel;
        }

        public void setReceiverTel(String receiverTel) {
            this.receiverTel = receiverTel;
        }

        public String getReceiverEmail() {
            return receiverEmail;
        }

        public void setReceiverEmail(String receiverEmail) {
            this.receiverEmail = receiverEmail;
        }

        public int getYgAddressId() {
            return ygAddressId;
        }

        public void setYgAddressId(int ygAddressId) {
            this.ygAddressId = ygAddressId;
        }

        public String getAddressAnotherName() {
            return addressAnotherName;
        }

        public void setAddressAnotherName(String addressAnotherName) {
            this.addressAnotherName = addressAnotherName;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public int getYgUserId() {
            return ygUserId;
        }

        public void setYgUserId(int ygUserId) {
            this.ygUserId = ygUserId;
        }

        public int getCountyId() {
            return countyId;
        }

        public void setCountyId(int countyId) {
            this.countyId = countyId;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override public int describeContents() {
            return 0;
        }

        /**
         * Writes all 12 fields in declaration order, mixing ints and Strings, and the Parcel
         * constructor reads them back in the same order. A Parcel carries no field names, so
         * adding or moving a field means changing both methods at the same spot.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.isOneKeyBuy);
            dest.writeInt(this.isDel);
            dest.writeInt(this.isDefault);
            dest.writeString(this.address);
            dest.writeString(this.receiverTel);
            dest.writeString(this.receiverEmail);
            dest.writeInt(this.ygAddressId);
            dest.writeString(this.addressAnotherName);
            dest.writeString(this.receiverName);
            dest.writeInt(this.ygUserId);
            dest.writeInt(this.countyId);
            dest.writeString(this.receiverPhone);
        }

        /**
         * Leaves the ints at 0 and the Strings null until they are set.
         */
        public ListBean() {
        }

        /**
         * Mirrors writeToParcel; a String field written as null reads back as null.
         */
        protected ListBean(Parcel in) {
            this.isOneKeyBuy = in.readInt();
            this.isDel = in.readInt();
            this.isDefault = in.readInt();
            this.address = in.readString();
            this.receiverTel = in.readString();
            this.receiverEmail = in.readString();
            this.ygAddressId = in.readInt();
            this.addressAnotherName = in.readString();
            this.receiverName = in.readString();
            this.ygUserId = in.readInt();
            this.countyId = in.readInt();
            this.receiverPhone = in.readString();
        }

        /**
         * Lets the outer bean's createTypedArrayList rebuild each entry.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
