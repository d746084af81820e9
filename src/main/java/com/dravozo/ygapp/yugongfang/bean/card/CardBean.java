/*
 * Describes one card type for display: its CardEnum type, its name, its description and,
 * optionally, the application details as an ApplyBean. It is Parcelable so that it can move
 * between Android components. The nested ApplyBean is parcelled inside this bean's own parcel.
 */
package com.dravozo.ygapp.yugongfang.bean.card;

import android.os.Parcel;
import android.os.Parcelable;

public class CardBean implements Parcelable {

    public CardBean() {

    }

    /**
     * Leaves applyBean null; it is attached later through setApplyBean.
     */
    public CardBean(String name, CardEnum icon, String description) {
        this.name = name;
        this.icon = icon;
        this.description = description;
    }

    CardEnum icon;              // 卡的类型
    String name;                // 卡的类型中文名
    String description;         // 描述
    ApplyBean applyBean;        // 会有申请的详细信息

    public CardEnum getIcon() {
        return icon;
    }

    public void setIcon(CardEnum icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ApplyBean getApplyBean() {
        return applyBean;
    }

    public void setApplyBean(ApplyBean applyBean) {
        this.applyBean = applyBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Enum parcelled as its ordinal, with -1 for null, and decoded in the Parcel constructor
        // through CardEnum.values().
        dest.writeInt(this.icon == null ? -1 : this.icon.ordinal());
        dest.writeString(this.description);
        // writeParcelable records the class name and then calls ApplyBean.writeToParcel. A null
        // applyBean is allowed and reads back as null.
        dest.writeParcelable(this.applyBean, flags);
    }

    protected CardBean(Parcel in) {
        this.name = in.readString();
        int tmpIcon = in.readInt();
        this.icon = tmpIcon == -1 ? null : CardEnum.values()[tmpIcon];
        this.description = in.readString();
        // ApplyBean's class loader is needed to resolve the class name that writeParcelable
        // stored.
        this.applyBean = in.readParcelable(ApplyBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CardBean> CREATOR = new Parcelable.Creator<CardBean>() {
        @Override
        public CardBean createFromParcel(Parcel source) {
            return new CardBean(source);
        }

        @Override
        public CardBean[] newArray(int size) {
            return new CardBean[size];
        }
    };
}
