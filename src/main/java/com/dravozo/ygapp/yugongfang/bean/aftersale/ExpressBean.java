/*
 * Carries ten plain fields, four ints and six strings, and copies them through an Android Parcel.
 * The write method and the protected Parcel constructor walk the fields in one fixed order, and
 * that order is the only thing tying each stored value to its field. CREATOR wires the constructor
 * into the framework. A bean made with the no-argument constructor starts with every int at 0 and
 * every string null until the setters are called.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpressBean implements Parcelable {

    private int ygfExpressId;
    private String senderName;
    private int order;
    private String letter;
    private String name;
    private int state;
    private int ztState;
    private String senderPhone;
    private String code;
    private String url;

    public int getYgfExpressId() {
        return ygfExpressId;
    }

    public void setYgfExpressId(int ygfExpressId) {
        this.ygfExpressId = ygfExpressId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getZtState() {
        return ztState;
    }

    public void setZtState(int ztState) {
        this.ztState = ztState;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 0 since none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: int, string, int, string, string, int, int, then
        // three strings. The constructor below must read the same sequence, and a new field has to
        // be added at the same position in both methods.
        dest.writeInt(this.ygfExpressId);
        dest.writeString(this.senderName);
        dest.writeInt(this.order);
        dest.writeString(this.letter);
        dest.writeString(this.name);
        dest.writeInt(this.state);
        dest.writeInt(this.ztState);
        dest.writeString(this.senderPhone);
        dest.writeString(this.code);
        dest.writeString(this.url);
    }

    public ExpressBean() {
    }

    /**
     * Reads values in the sequence writeToParcel wrote them. Each read consumes the next value, so
     * swapping the reads for order and letter would make readInt consume the bytes of the letter
     * string. readString returns null where a null string was written, so null fields survive the
     * copy.
     */
    protected ExpressBean(Parcel in) {
        this.ygfExpressId = in.readInt();
        this.senderName = in.readString();
        this.order = in.readInt();
        this.letter = in.readString();
        this.name = in.readString();
        this.state = in.readInt();
        this.ztState = in.readInt();
        this.senderPhone = in.readString();
        this.code = in.readString();
        this.url = in.readString();
    }

    /**
     * The framework looks up this public static field by the exact name CREATOR when it unparcels
     * an ExpressBean. newArray lets it allocate typed arrays when an array of these beans is
     * parceled.
     */
    public static final Creator<ExpressBean> CREATOR = new Creator<ExpressBean>() {
        @Override
        public ExpressBean createFromParcel(Parcel source) {
            return new ExpressBean(source);
        }

        @Override
        public ExpressBean[] newArray(int size) {
            return new ExpressBean[size];
        }
    };
}
