/*
 * Carries four double amounts that can cross an Android Parcel. writeToParcel writes coupon, cut,
 * discount and redpacket in that order. CREATOR rebuilds an instance through the Parcel
 * constructor, which reads them back in the same order.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemCutInfo implements Parcelable{

    private double coupon;
    private double cut;
    private double discount;
    private double redpacket;

    /**
     * A Parcel holds no field names, so swapping two reads here would silently swap two amounts
     * instead of failing.
     */
    protected ItemCutInfo(Parcel in) {
        coupon = in.readDouble();
        cut = in.readDouble();
        discount = in.readDouble();
        redpacket = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(coupon);
        dest.writeDouble(cut);
        dest.writeDouble(discount);
        dest.writeDouble(redpacket);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name. newArray only allocates, leaving every
     * slot null.
     */
    public static final Creator<ItemCutInfo> CREATOR = new Creator<ItemCutInfo>() {
        @Override
        public ItemCutInfo createFromParcel(Parcel in) {
            return new ItemCutInfo(in);
        }

        @Override
        public ItemCutInfo[] newArray(int size) {
            return new ItemCutInfo[size];
        }
    };

    public double getCoupon() {
        return coupon;
    }

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public double getCut() {
        return cut;
    }

    public void setCut(double cut) {
        this.cut = cut;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getRedpacket() {
        return redpacket;
    }

    public void setRedpacket(double redpacket) {
        this.redpacket = redpacket;
    }

}
