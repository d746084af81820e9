/*
 * Packs the gift choices for one discount (gift list, message, selected position, max value and
 * cut id) plus an isSee flag. It is Parcelable so that it can be handed between Android
 * components. Fields are written and read back in one fixed order, and the gifts are parcelled as
 * a typed list of ShopGiftBean.
 */
package com.dravozo.ygapp.yugongfang.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SeeOrChangeGiftBean implements Parcelable {
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean isSee;
    private List<ShopGiftBean> mGiftBeanList;
    private String message;
    /**
     * Index into mGiftBeanList; it starts at 0 and no bounds check is made here.
     */
    private int giftPosition;
    private double max;
    private int cutId;

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public int getCutId() {
        return cutId;
    }

    public void setCutId(int cutId) {
        this.cutId = cutId;
    }

    public int getGiftPosition() {
        return giftPosition;
    }

    public void setGiftPosition(int giftPosition) {
        this.giftPosition = giftPosition;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ShopGiftBean> getGiftBeanList() {
        return mGiftBeanList;
    }

    public void setGiftBeanList(List<ShopGiftBean> giftBeanList) {
        this.mGiftBeanList = giftBeanList;
    }

    public boolean isSee() {
        return isSee;
    }

    public void setSee(boolean see) {
        this.isSee = see;
    }

    public SeeOrChangeGiftBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean write here, so a byte is used; the reader treats any nonzero byte
        // as true.
        dest.writeByte(this.isSee ? (byte) 1 : (byte) 0);
        // writeTypedList writes each ShopGiftBean through its own writeToParcel without class
        // names. The reader therefore has to supply ShopGiftBean.CREATOR. A null list reads back
        // as null.
        dest.writeTypedList(this.mGiftBeanList);
        dest.writeString(this.message);
        dest.writeInt(this.giftPosition);
        dest.writeDouble(this.max);
        dest.writeInt(this.cutId);
    }

    protected SeeOrChangeGiftBean(Parcel in) {
        this.isSee = in.readByte() != 0;
        // Must use the same CREATOR type that writeTypedList wrote, or the element data is read in
        // the wrong shape.
        this.mGiftBeanList = in.createTypedArrayList(ShopGiftBean.CREATOR);
        this.message = in.readString();
        this.giftPosition = in.readInt();
        // Read as a double right after the int position, matching the writeDouble order above.
        this.max = in.readDouble();
        this.cutId = in.readInt();
    }

    public static final Parcelable.Creator<SeeOrChangeGiftBean> CREATOR = new Parcelable.Creator<SeeOrChangeGiftBean>() {
        @Override
        public SeeOrChangeGiftBean createFromParcel(Parcel source) {
            return new SeeOrChangeGiftBean(source);
        }

        @Override
        public SeeOrChangeGiftBean[] newArray(int size) {
            return new SeeOrChangeGiftBean[size];
        }
    };
}
