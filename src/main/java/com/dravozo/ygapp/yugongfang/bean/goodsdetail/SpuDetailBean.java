/*
 * Carries the detail of one product SKU, covering identity, prices, activity countdown, limits and
 * stock, share text, description and specification data, and moves it across a Parcel. The
 * selected spec values sit in goodsSpecValue as SpecBean items, while goodsSpecs lists every spec
 * name with all its options through the nested GoodsSpecsBean and SpecValuesBeanX. Parcelling is
 * recursive: writeTypedList hands each element to its own writeToParcel, and the parcel
 * constructor rebuilds the elements through the nested CREATOR fields. The write and read order is
 * the wire format and must stay identical in both methods.
 */
package com.dravozo.ygapp.yugongfang.bean.goodsdetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品（当前 sku）的详细信息
 */
public class SpuDetailBean implements Parcelable {

    private int ygfGoodsSpuId;
    private int ygfGoodsSkuId;
    private String goodsName;
    private String subhead;
    private String goodsSkuImage;
    /**
     * Three prices as doubles; which one applies is decided outside this bean, since nothing here
     * compares them.
     */
    private double goodsAppPrice;
    private double goodsMarketPrice;
    private double activityPrice;
    /**
     * Status, activity type and start flag are int codes passed through unchanged.
     */
    private int goodsStatus;
    private int activityType;
    private int isStart;
    /**
     * Countdown parts are kept and parcelled as strings, so any arithmetic on them needs parsing
     * first.
     */
    private String day;
    private String hour;
    private String min;
    private String sec;
    /**
     * Limit and stock counters as ints; this bean never checks one against another.
     */
    private int perNumLimit;
    private int remainderNum;
    private int numMax;
    private int storeNum;
    private int shoppingCount;
    /**
     * Attention state as an int flag, the same form AttentionBean returns.
     */
    private int isAttention;
    private String shareTitle;
    private String shareDesc;
    private String shareLogo;
    /**
     * Long text such as this counts toward the Binder transaction size whenever the bean is
     * parcelled.
     */
    private String mobileDetail;
    private String goodsReason;
    /**
     * Chosen value for each spec of this SKU, as SpecBean items.
     */
    private List<SpecBean> goodsSpecValue;
    /**
     * Full option list for each spec; its SpecValuesBeanX entries and the SpecBean items in
     * goodsSpecValue both carry a specValueId.
     */
    private List<GoodsSpecsBean> goodsSpecs;

    public int getYgfGoodsSpuId() {
        return ygfGoodsSpuId;
    }

    public int getYgfGoodsSkuId() {
        return ygfGoodsSkuId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSubhead() {
        return subhead;
    }

    public String getGoodsSkuImage() {
        return goodsSkuImage;
    }

    public double getGoodsAppPrice() {
        return goodsAppPrice;
    }

    public double getGoodsMarketPrice() {
        return goodsMarketPrice;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getIsStart() {
        return isStart;
    }

    public String getDay() {
        return day;
    }

    public String getHour() {
        return hour;
    }

    public String getMin() {
        return min;
    }

    public String getSec() {
        return sec;
    }

    public int getPerNumLimit() {
        return perNumLimit;
    }

    public int getRemainderNum() {
        return remainderNum;
    }

    public int getNumMax() {
        return numMax;
    }

    public int getStoreNum() {
        return storeNum;
    }

    public int getShoppingCount() {
        return shoppingCount;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public String getMobileDetail() {
        return mobileDetail;
    }

    public String getGoodsReason() {
        return goodsReason;
    }

    public List<SpecBean> getGoodsSpecValue() {
        return goodsSpecValue;
    }

    public List<GoodsSpecsBean> getGoodsSpecs() {
        return goodsSpecs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 26 scalar fields and then two typed lists, 28 items in all; the constructor reads
        // the same 28 in the same order, so a new field must be inserted at the matching spot in
        // both.
        dest.writeInt(this.ygfGoodsSpuId);
        dest.writeInt(this.ygfGoodsSkuId);
        dest.writeString(this.goodsName);
        dest.writeString(this.subhead);
        dest.writeString(this.goodsSkuImage);
        dest.writeDouble(this.goodsAppPrice);
        dest.writeDouble(this.goodsMarketPrice);
        dest.writeDouble(this.activityPrice);
        dest.writeInt(this.goodsStatus);
        dest.writeInt(this.activityType);
        dest.writeInt(this.isStart);
        dest.writeString(this.day);
        dest.writeString(this.hour);
        dest.writeString(this.min);
        dest.writeString(this.sec);
        dest.writeInt(this.perNumLimit);
        dest.writeInt(this.remainderNum);
        dest.writeInt(this.numMax);
        dest.writeInt(this.storeNum);
        dest.writeInt(this.shoppingCount);
        dest.writeInt(this.isAttention);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareDesc);
        dest.writeString(this.shareLogo);
        dest.writeString(this.mobileDetail);
        dest.writeString(this.goodsReason);
        // A null list is written as a -1 length marker and read back as null, not as an empty
        // list, so the list getters may return null after a round trip.
        dest.writeTypedList(this.goodsSpecValue);
        dest.writeTypedList(this.goodsSpecs);
    }

    public SpuDetailBean() {
    }

    protected SpuDetailBean(Parcel in) {
        this.ygfGoodsSpuId = in.readInt();
        this.ygfGoodsSkuId = in.readInt();
        this.goodsName = in.readString();
        this.subhead = in.readString();
        this.goodsSkuImage = in.readString();
        this.goodsAppPrice = in.readDouble();
        this.goodsMarketPrice = in.readDouble();
        this.activityPrice = in.readDouble();
        this.goodsStatus = in.readInt();
        this.activityType = in.readInt();
        this.isStart = in.readInt();
        this.day = in.readString();
        this.hour = in.readString();
        this.min = in.readString();
        this.sec = in.readString();
        this.perNumLimit = in.readInt();
        this.remainderNum = in.readInt();
        this.numMax = in.readInt();
        this.storeNum = in.readInt();
        this.shoppingCount = in.readInt();
        this.isAttention = in.readInt();
        this.shareTitle = in.readString();
        this.shareDesc = in.readString();
        this.shareLogo = in.readString();
        this.mobileDetail = in.readString();
        this.goodsReason = in.readString();
        // Each CREATOR must match the element type written above; using the wrong one misreads
        // every following value.
        this.goodsSpecValue = in.createTypedArrayList(SpecBean.CREATOR);
        this.goodsSpecs = in.createTypedArrayList(GoodsSpecsBean.CREATOR);
    }

    /**
     * Lets Android rebuild SpuDetailBean objects and arrays from a Parcel.
     */
    public static final Creator<SpuDetailBean> CREATOR = new Creator<SpuDetailBean>() {
        @Override
        public SpuDetailBean createFromParcel(Parcel source) {
            return new SpuDetailBean(source);
        }

        @Override
        public SpuDetailBean[] newArray(int size) {
            return new SpuDetailBean[size];
        }
    };

    /**
     * 一种规格及其全部可选值
     */
    public static class GoodsSpecsBean implements Parcelable {

        /**
         * Display name of this spec, parcelled before its values.
         */
        private String specName;
        private List<SpecValuesBeanX> specValues;

        public String getSpecName() {
            return specName;
        }

        public List<SpecValuesBeanX> getSpecValues() {
            return specValues;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Name first, then the typed list, matching the constructor below.
            dest.writeString(this.specName);
            dest.writeTypedList(this.specValues);
        }

        public GoodsSpecsBean() {
        }

        protected GoodsSpecsBean(Parcel in) {
            this.specName = in.readString();
            // Each option is rebuilt through SpecValuesBeanX.CREATOR; a null list written above
            // comes back as null.
            this.specValues = in.createTypedArrayList(SpecValuesBeanX.CREATOR);
        }

        /**
         * Used by the outer constructor's createTypedArrayList to rebuild goodsSpecs.
         */
        public static final Creator<GoodsSpecsBean> CREATOR = new Creator<GoodsSpecsBean>() {
            @Override
            public GoodsSpecsBean createFromParcel(Parcel source) {
                return new GoodsSpecsBean(source);
            }

            @Override
            public GoodsSpecsBean[] newArray(int size) {
                return new GoodsSpecsBean[size];
            }
        };

        /**
         * One selectable value of a spec, parcelled as its int id and then its string name; in the
         * shown code only the parcel constructor assigns its fields, so options stay as received.
         */
        public static class SpecValuesBeanX implements Parcelable {

            private int specValueId;
            private String specValueName;

            public int getSpecValueId() {
                return specValueId;
            }

            public String getSpecValueName() {
                return specValueName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Must mirror the order the constructor reads: id, then name.
                dest.writeInt(this.specValueId);
                dest.writeString(this.specValueName);
            }

            public SpecValuesBeanX() {
            }

            protected SpecValuesBeanX(Parcel in) {
                this.specValueId = in.readInt();
                this.specValueName = in.readString();
            }

            /**
             * Rebuilds the options in GoodsSpecsBean.specValues.
             */
            public static final Creator<SpecValuesBeanX> CREATOR = new Creator<SpecValuesBeanX>() {
                @Override
                public SpecValuesBeanX createFromParcel(Parcel source) {
                    return new SpecValuesBeanX(source);
                }

                @Override
                public SpecValuesBeanX[] newArray(int size) {
                    return new SpecValuesBeanX[size];
                }
            };
        }
    }
}
