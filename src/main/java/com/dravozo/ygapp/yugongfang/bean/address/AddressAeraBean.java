/*
 * Holds a result made of an error code, a message and a list of ProvinceBean entries, and flattens
 * it into an Android Parcel so the whole tree can be passed between components. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, because a Parcel stores values
 * without names.
 */
package com.dravozo.ygapp.yugongfang.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddressAeraBean implements Parcelable {

    private int errorCode;
    private String message;
    private List<ProvinceBean> allPcc;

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

    public List<ProvinceBean> getAllPcc() {
        return allPcc;
    }

    public void setAllPcc(List<ProvinceBean> allPcc) {
        this.allPcc = allPcc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errorCode);
        dest.writeString(this.message);
        // writeTypedList writes a count and then each ProvinceBean in turn; a null list is written
        // as a marker rather than a count.
        dest.writeTypedList(this.allPcc);
    }

    public AddressAeraBean() {
    }

    protected AddressAeraBean(Parcel in) {
        this.errorCode = in.readInt();
        this.message = in.readString();
        // Rebuilds the list with ProvinceBean.CREATOR in the same position it was written; a list
        // that was null when written comes back as null, not as an empty list.
        this.allPcc = in.createTypedArrayList(ProvinceBean.CREATOR);
    }

    public static final Creator<AddressAeraBean> CREATOR = new Creator<AddressAeraBean>() {
        @Override
        public AddressAeraBean createFromParcel(Parcel source) {
            return new AddressAeraBean(source);
        }

        @Override
        public AddressAeraBean[] newArray(int size) {
            return new AddressAeraBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
