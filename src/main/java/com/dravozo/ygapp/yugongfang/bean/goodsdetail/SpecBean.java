/*
 * One chosen specification for the current SKU, pairing a spec with the selected value's id and
 * name. The spec id and name have no setters, while the value id and name do, so a caller can
 * switch the selection in place without building a new bean.
 */
package com.dravozo.ygapp.yugongfang.bean.goodsdetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 当前 sku 选中的一项规格
 */
public class SpecBean implements Parcelable {

    private int specId;
    private String specName;
    private int specValueId;
    private String specValueName;

    public int getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public int getSpecValueId() {
        return specValueId;
    }

    /**
     * The two value setters are independent and nothing keeps id and name in step, so change
     * specValueId and specValueName together.
     */
    public void setSpecValueId(int specValueId) {
        this.specValueId = specValueId;
    }

    public String getSpecValueName() {
        return specValueName;
    }

    public void setSpecValueName(String specValueName) {
        this.specValueName = specValueName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, string, int, string must mirror the parcel constructor exactly.
        dest.writeInt(this.specId);
        dest.writeString(this.specName);
        dest.writeInt(this.specValueId);
        dest.writeString(this.specValueName);
    }

    public SpecBean() {
    }

    protected SpecBean(Parcel in) {
        this.specId = in.readInt();
        this.specName = in.readString();
        this.specValueId = in.readInt();
        this.specValueName = in.readString();
    }

    /**
     * SpuDetailBean passes this to createTypedArrayList to rebuild its goodsSpecValue list.
     */
    public static final Creator<SpecBean> CREATOR = new Creator<SpecBean>() {
        @Override
        public SpecBean createFromParcel(Parcel source) {
            return new SpecBean(source);
        }

        @Override
        public SpecBean[] newArray(int size) {
            return new SpecBean[size];
        }
    };
}
