/*
 * Holds a record made of three counters, a status string, an error code and seven lists of nested
 * item types, and lets the whole tree move between Android components as a Parcelable. Instances
 * are filled either through the public no-argument constructors and setters, or rebuilt from a
 * Parcel by each type's CREATOR, which calls that type's protected Parcel constructor. Every
 * writeToParcel has a matching Parcel constructor that reads the same values in the same order.
 * The parent writes its lists with writeList, so each nested element is flattened by its own
 * writeToParcel and restored by its own CREATOR. No type validates or copies what it is given;
 * setters and getters pass the same references in and out.
 */
package com.dravozo.ygapp.yugongfang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level container whose seven list fields hold the nested types declared below; both its
 * scalar fields and its lists take part in the parcel layout. A bean built with the no-argument
 * constructor keeps every int at 0 and every string and list at null until a setter runs.
 */
public class BannersBean implements Parcelable {

    private int shoppingCount;
    private int totalPage;
    private int noticeCount;
    /**
     * Kept as a String rather than a boolean and parceled with writeString, so a null value
     * round-trips as null.
     */
    private String success;
    private int errorCode;
    /**
     * The seven list fields are the only nested data. After a bean is rebuilt from a parcel, each
     * one is a new ArrayList and so is never null. A bean filled by setters may hold null or any
     * List implementation.
     */
    private List<NewGoodsEntity> newGoods;
    private List<OursellGoodsEntity> oursellGoods;
    private List<ExcellentGoodsEntity> excellentGoods;
    private List<ChannelEntity> channel;
    private List<IconsEntity> icons;
    private List<HotWordlistEntity> hotWordlist;
    private List<BannersEntity> banners;

    /**
     * Stores the caller's list reference as is, with no null check and no copy, so later changes
     * to that list show through this bean.
     */
    public void setNewGoods(List<NewGoodsEntity> newGoods) {
        this.newGoods = newGoods;
    }

    public void setShoppingCount(int shoppingCount) {
        this.shoppingCount = shoppingCount;
    }

    public void setOursellGoods(List<OursellGoodsEntity> oursellGoods) {
        this.oursellGoods = oursellGoods;
    }

    public void setExcellentGoods(List<ExcellentGoodsEntity> excellentGoods) {
        this.excellentGoods = excellentGoods;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setChannel(List<ChannelEntity> channel) {
        this.channel = channel;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setIcons(List<IconsEntity> icons) {
        this.icons = icons;
    }

    public void setHotWordlist(List<HotWordlistEntity> hotWordlist) {
        this.hotWordlist = hotWordlist;
    }

    public void setBanners(List<BannersEntity> banners) {
        this.banners = banners;
    }

    /**
     * Returns the stored reference, not a copy; mutating the returned list changes the bean. A
     * field that was never set comes back null.
     */
    public List<NewGoodsEntity> getNewGoods() {
        return newGoods;
    }

    public int getShoppingCount() {
        return shoppingCount;
    }

    public List<OursellGoodsEntity> getOursellGoods() {
        return oursellGoods;
    }

    public List<ExcellentGoodsEntity> getExcellentGoods() {
        return excellentGoods;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public String getSuccess() {
        return success;
    }

    public List<ChannelEntity> getChannel() {
        return channel;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public List<IconsEntity> getIcons() {
        return icons;
    }

    public List<HotWordlistEntity> getHotWordlist() {
        return hotWordlist;
    }

    public List<BannersEntity> getBanners() {
        return banners;
    }

    /**
     * Returns 0 because no written value is a file descriptor. The nested types answer the same
     * way, since their fields are only ints, a double and strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serializes in a fixed order that differs from the field declaration order: newGoods,
     * shoppingCount, oursellGoods, excellentGoods, totalPage, noticeCount, success, channel,
     * errorCode, icons, hotWordlist, banners. A Parcel keeps no field names, so the Parcel
     * constructor must read exactly this sequence. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records the list size and then each element together with its class name. The
        // element's own fields come from that element's writeToParcel.
        dest.writeList(this.newGoods);
        dest.writeInt(this.shoppingCount);
        dest.writeList(this.oursellGoods);
        dest.writeList(this.excellentGoods);
        // totalPage and noticeCount are adjacent ints. If they were swapped here but not in the
        // reader, the bean would come back with their values exchanged and no error. Swapping an
        // int with a list or string instead shifts every later read.
        dest.writeInt(this.totalPage);
        dest.writeInt(this.noticeCount);
        // This is the only String written by the parent; writeString accepts null, so success may
        // be left unset.
        dest.writeString(this.success);
        dest.writeList(this.channel);
        dest.writeInt(this.errorCode);
        dest.writeList(this.icons);
        dest.writeList(this.hotWordlist);
        // banners is the final value. Any new field must be written and read at the same position
        // in both methods, and adding it after banners on both sides leaves every existing
        // position unchanged.
        dest.writeList(this.banners);
    }

    /**
     * Used when the bean is filled through setters. Nothing is initialized here, so all seven
     * lists start null and all counters start at 0.
     */
    public BannersBean() {
    }

    /**
     * Rebuilds a bean from a Parcel produced by writeToParcel, taking each value from the position
     * it was written to; CREATOR is its only caller in the code here. An order mismatch between
     * the two methods is not detected by this code.
     */
    protected BannersBean(Parcel in) {
        // readList appends into the list it is given rather than returning one, so each ArrayList
        // is created just before its read.
        this.newGoods = new ArrayList<NewGoodsEntity>();
        // The element type's class loader lets the parcel load the class recorded for each
        // element, whose CREATOR then rebuilds it. For example, a newGoods list of two items
        // written by writeList comes back here as an ArrayList of size 2 holding two
        // NewGoodsEntity objects.
        in.readList(this.newGoods, NewGoodsEntity.class.getClassLoader());
        // Read between newGoods and oursellGoods, matching the second write in writeToParcel.
        this.shoppingCount = in.readInt();
        this.oursellGoods = new ArrayList<OursellGoodsEntity>();
        in.readList(this.oursellGoods, OursellGoodsEntity.class.getClassLoader());
        this.excellentGoods = new ArrayList<ExcellentGoodsEntity>();
        in.readList(this.excellentGoods, ExcellentGoodsEntity.class.getClassLoader());
        this.totalPage = in.readInt();
        this.noticeCount = in.readInt();
        // Read between noticeCount and channel, mirroring the writer; readString returns null when
        // null was written.
        this.success = in.readString();
        this.channel = new ArrayList<ChannelEntity>();
        in.readList(this.channel, ChannelEntity.class.getClassLoader());
        // errorCode sits between the channel and icons lists on both sides, so it can only be
        // moved together with the matching writeInt.
        this.errorCode = in.readInt();
        this.icons = new ArrayList<IconsEntity>();
        in.readList(this.icons, IconsEntity.class.getClassLoader());
        this.hotWordlist = new ArrayList<HotWordlistEntity>();
        in.readList(this.hotWordlist, HotWordlistEntity.class.getClassLoader());
        this.banners = new ArrayList<BannersEntity>();
        // Last read, matching the last write; nothing follows it in the parent's layout.
        in.readList(this.banners, BannersEntity.class.getClassLoader());
    }

    /**
     * The Android framework looks up this static field by the exact name CREATOR to rebuild
     * BannersBean instances from a Parcel, for example when one is taken out of an Intent or
     * Bundle.
     */
    public static final Creator<BannersBean> CREATOR = new Creator<BannersBean>() {
        @Override
        public BannersBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes the values in write order
            // from the parcel's current position.
            return new BannersBean(source);
        }

        @Override
        public BannersBean[] newArray(int size) {
            // Returns an array of the requested size whose slots start null; the caller fills them
            // when reading a typed array.
            return new BannersBean[size];
        }
    };

    /**
     * Item record with nineteen fields: nine ints, nine strings and one double price.
     * OursellGoodsEntity and ExcellentGoodsEntity declare the same fields and parcel them in the
     * same order, but each is a separate class with its own CREATOR. An edit to this layout does
     * not carry over to them.
     */
    public static class NewGoodsEntity implements Parcelable {

        private String brandName;
        /**
         * The fields with an "is" prefix are ints rather than booleans and are parceled with
         * writeInt, so any int value, not just 0 or 1, round-trips unchanged.
         */
        private int isReduce;
        private String goodsSkuImage;
        private String recommendReason2;
        private int ygGoodsSkuId;
        private String subhead;
        private String recommendReason3;
        private int isNew;
        private String recommendReason1;
        private String goodsReason;
        private int ygGoodsSpuId;
        private int skuSellNum;
        /**
         * The only double in the record. It is written with writeDouble and read with readDouble,
         * so its exact binary value survives the parcel.
         */
        private double goodsSellPrice;
        private int brandId;
        private String property;
        private int classId2;
        private int isExcellent;
        private String goodsName;
        private int isHot;

        /**
         * Setters assign without checks; they accept null strings and any int, including negative
         * ones.
         */
        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setIsReduce(int isReduce) {
            this.isReduce = isReduce;
        }

        public void setGoodsSkuImage(String goodsSkuImage) {
            this.goodsSkuImage = goodsSkuImage;
        }

        public void setRecommendReason2(String recommendReason2) {
            this.recommendReason2 = recommendReason2;
        }

        public void setYgGoodsSkuId(int ygGoodsSkuId) {
            this.ygGoodsSkuId = ygGoodsSkuId;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public void setRecommendReason3(String recommendReason3) {
            this.recommendReason3 = recommendReason3;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setRecommendReason1(String recommendReason1) {
            this.recommendReason1 = recommendReason1;
        }

        public void setGoodsReason(String goodsReason) {
            this.goodsReason = goodsReason;
        }

        public void setYgGoodsSpuId(int ygGoodsSpuId) {
            this.ygGoodsSpuId = ygGoodsSpuId;
        }

        public void setSkuSellNum(int skuSellNum) {
            this.skuSellNum = skuSellNum;
        }

        public void setGoodsSellPrice(double goodsSellPrice) {
            this.goodsSellPrice = goodsSellPrice;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public void setClassId2(int classId2) {
            this.classId2 = classId2;
        }

        public void setIsExcellent(int isExcellent) {
            this.isExcellent = isExcellent;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        /**
         * Getters return the stored values directly. A string that was never set, or that was
         * unparceled from null, comes back null.
         */
        public String getBrandName() {
            return brandName;
        }

        public int getIsReduce() {
            return isReduce;
        }

        public String getGoodsSkuImage() {
            return goodsSkuImage;
        }

        public String getRecommendReason2() {
            return recommendReason2;
        }

        public int getYgGoodsSkuId() {
            return ygGoodsSkuId;
        }

        public String getSubhead() {
            return subhead;
        }

        public String getRecommendReason3() {
            return recommendReason3;
        }

        public int getIsNew() {
            return isNew;
        }

        public String getRecommendReason1() {
            return recommendReason1;
        }

        public String getGoodsReason() {
            return goodsReason;
        }

        public int getYgGoodsSpuId() {
            return ygGoodsSpuId;
        }

        public int getSkuSellNum() {
            return skuSellNum;
        }

        public double getGoodsSellPrice() {
            return goodsSellPrice;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getProperty() {
            return property;
        }

        public int getClassId2() {
            return classId2;
        }

        public int getIsExcellent() {
            return isExcellent;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getIsHot() {
            return isHot;
        }

        /**
         * Returns 0 because only ints, strings and a double are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all nineteen fields in declaration order. The Parcel constructor reads them in
         * the same order, so changing one side alone misaligns every value after the change.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.brandName);
            dest.writeInt(this.isReduce);
            dest.writeString(this.goodsSkuImage);
            dest.writeString(this.recommendReason2);
            dest.writeInt(this.ygGoodsSkuId);
            dest.writeString(this.subhead);
            dest.writeString(this.recommendReason3);
            dest.writeInt(this.isNew);
            dest.writeString(this.recommendReason1);
            dest.writeString(this.goodsReason);
            dest.writeInt(this.ygGoodsSpuId);
            dest.writeInt(this.skuSellNum);
            // If the price were moved before skuSellNum on this side only, the reader would take
            // the wrong bytes for skuSellNum, for the price and for every field after them.
            dest.writeDouble(this.goodsSellPrice);
            dest.writeInt(this.brandId);
            dest.writeString(this.property);
            dest.writeInt(this.classId2);
            dest.writeInt(this.isExcellent);
            dest.writeString(this.goodsName);
            dest.writeInt(this.isHot);
        }

        /**
         * No-argument constructor for filling through setters. Ints and the price start at 0 and
         * strings at null.
         */
        public NewGoodsEntity() {
        }

        /**
         * Reads the nineteen values back in the same order that writeToParcel writes them; CREATOR
         * below calls it.
         */
        protected NewGoodsEntity(Parcel in) {
            this.brandName = in.readString();
            this.isReduce = in.readInt();
            this.goodsSkuImage = in.readString();
            this.recommendReason2 = in.readString();
            this.ygGoodsSkuId = in.readInt();
            this.subhead = in.readString();
            this.recommendReason3 = in.readString();
            this.isNew = in.readInt();
            this.recommendReason1 = in.readString();
            this.goodsReason = in.readString();
            this.ygGoodsSpuId = in.readInt();
            this.skuSellNum = in.readInt();
            // readDouble pairs with writeDouble. Reading an int here instead would shift every
            // later field.
            this.goodsSellPrice = in.readDouble();
            this.brandId = in.readInt();
            this.property = in.readString();
            this.classId2 = in.readInt();
            this.isExcellent = in.readInt();
            this.goodsName = in.readString();
            this.isHot = in.readInt();
        }

        /**
         * Found by name when the parent's readList rebuilds each newGoods element, and by any
         * other code that unparcels a NewGoodsEntity.
         */
        public static final Creator<NewGoodsEntity> CREATOR = new Creator<NewGoodsEntity>() {
            @Override
            public NewGoodsEntity createFromParcel(Parcel source) {
                return new NewGoodsEntity(source);
            }

            @Override
            public NewGoodsEntity[] newArray(int size) {
                return new NewGoodsEntity[size];
            }
        };
    }

    /**
     * Has the same nineteen fields, types and parcel order as NewGoodsEntity. It is a distinct
     * class, so oursellGoods elements are written with their own class name and rebuilt by their
     * own CREATOR.
     */
    public static class OursellGoodsEntity implements Parcelable {

        private String brandName;
        private int isReduce;
        private String goodsSkuImage;
        private String recommendReason2;
        private int ygGoodsSkuId;
        private String subhead;
        private String recommendReason3;
        private int isNew;
        private String recommendReason1;
        private String goodsReason;
        private int ygGoodsSpuId;
        private int skuSellNum;
        private double goodsSellPrice;
        private int brandId;
        private String property;
        private int classId2;
        private int isExcellent;
        private String goodsName;
        private int isHot;

        /**
         * Plain assignment with no validation or copying; the parcel methods below write whatever
         * was last set.
         */
        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setIsReduce(int isReduce) {
            this.isReduce = isReduce;
        }

        public void setGoodsSkuImage(String goodsSkuImage) {
            this.goodsSkuImage = goodsSkuImage;
        }

        public void setRecommendReason2(String recommendReason2) {
            this.recommendReason2 = recommendReason2;
        }

        public void setYgGoodsSkuId(int ygGoodsSkuId) {
            this.ygGoodsSkuId = ygGoodsSkuId;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public void setRecommendReason3(String recommendReason3) {
            this.recommendReason3 = recommendReason3;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setRecommendReason1(String recommendReason1) {
            this.recommendReason1 = recommendReason1;
        }

        public void setGoodsReason(String goodsReason) {
            this.goodsReason = goodsReason;
        }

        public void setYgGoodsSpuId(int ygGoodsSpuId) {
            this.ygGoodsSpuId = ygGoodsSpuId;
        }

        public void setSkuSellNum(int skuSellNum) {
            this.skuSellNum = skuSellNum;
        }

        public void setGoodsSellPrice(double goodsSellPrice) {
            this.goodsSellPrice = goodsSellPrice;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public void setClassId2(int classId2) {
            this.classId2 = classId2;
        }

        public void setIsExcellent(int isExcellent) {
            this.isExcellent = isExcellent;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        /**
         * Getters hand back the stored values; strings may be null and ints default to 0 when
         * never set.
         */
        public String getBrandName() {
            return brandName;
        }

        public int getIsReduce() {
            return isReduce;
        }

        public String getGoodsSkuImage() {
            return goodsSkuImage;
        }

        public String getRecommendReason2() {
            return recommendReason2;
        }

        public int getYgGoodsSkuId() {
            return ygGoodsSkuId;
        }

        public String getSubhead() {
            return subhead;
        }

        public String getRecommendReason3() {
            return recommendReason3;
        }

        public int getIsNew() {
            return isNew;
        }

        public String getRecommendReason1() {
            return recommendReason1;
        }

        public String getGoodsReason() {
            return goodsReason;
        }

        public int getYgGoodsSpuId() {
            return ygGoodsSpuId;
        }

        public int getSkuSellNum() {
            return skuSellNum;
        }

        public double getGoodsSellPrice() {
            return goodsSellPrice;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getProperty() {
            return property;
        }

        public int getClassId2() {
            return classId2;
        }

        public int getIsExcellent() {
            return isExcellent;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getIsHot() {
            return isHot;
        }

        /**
         * Returns 0 because no file descriptors are among the written values.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same nineteen-value sequence as NewGoodsEntity's writer. It must stay aligned with the
         * Parcel constructor of this class, not with the other item classes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.brandName);
            dest.writeInt(this.isReduce);
            dest.writeString(this.goodsSkuImage);
            dest.writeString(this.recommendReason2);
            dest.writeInt(this.ygGoodsSkuId);
            dest.writeString(this.subhead);
            dest.writeString(this.recommendReason3);
            dest.writeInt(this.isNew);
            dest.writeString(this.recommendReason1);
            dest.writeString(this.goodsReason);
            dest.writeInt(this.ygGoodsSpuId);
            dest.writeInt(this.skuSellNum);
            // The price is the thirteenth value written and the only eight-byte one, between
            // skuSellNum and brandId on both sides.
            dest.writeDouble(this.goodsSellPrice);
            dest.writeInt(this.brandId);
            dest.writeString(this.property);
            dest.writeInt(this.classId2);
            dest.writeInt(this.isExcellent);
            dest.writeString(this.goodsName);
            dest.writeInt(this.isHot);
        }

        /**
         * Leaves every field at its default until setters run.
         */
        public OursellGoodsEntity() {
        }

        /**
         * Consumes the values in the writer's order; a reordered line here would hand one field's
         * value to another without any error for same-typed neighbours.
         */
        protected OursellGoodsEntity(Parcel in) {
            this.brandName = in.readString();
            this.isReduce = in.readInt();
            this.goodsSkuImage = in.readString();
            this.recommendReason2 = in.readString();
            this.ygGoodsSkuId = in.readInt();
            this.subhead = in.readString();
            this.recommendReason3 = in.readString();
            this.isNew = in.readInt();
            this.recommendReason1 = in.readString();
            this.goodsReason = in.readString();
            this.ygGoodsSpuId = in.readInt();
            this.skuSellNum = in.readInt();
            this.goodsSellPrice = in.readDouble();
            this.brandId = in.readInt();
            this.property = in.readString();
            this.classId2 = in.readInt();
            this.isExcellent = in.readInt();
            this.goodsName = in.readString();
            this.isHot = in.readInt();
        }

        /**
         * Used when the parent's readList meets an element recorded as OursellGoodsEntity.
         */
        public static final Creator<OursellGoodsEntity> CREATOR = new Creator<OursellGoodsEntity>() {
            @Override
            public OursellGoodsEntity createFromParcel(Parcel source) {
                return new OursellGoodsEntity(source);
            }

            @Override
            public OursellGoodsEntity[] newArray(int size) {
                return new OursellGoodsEntity[size];
            }
        };
    }

    /**
     * Third class with the nineteen-field item layout, used as the element type of excellentGoods.
     * Its isExcellent field is stored and parceled like any other int, and no code here sets or
     * reads it on its own.
     */
    public static class ExcellentGoodsEntity implements Parcelable {

        private String brandName;
        private int isReduce;
        private String goodsSkuImage;
        private String recommendReason2;
        private int ygGoodsSkuId;
        private String subhead;
        private String recommendReason3;
        private int isNew;
        private String recommendReason1;
        private String goodsReason;
        private int ygGoodsSpuId;
        private int skuSellNum;
        private double goodsSellPrice;
        private int brandId;
        private String property;
        private int classId2;
        private int isExcellent;
        private String goodsName;
        private int isHot;

        /**
         * Setters here accept any value as is, the same as in the other two item classes.
         */
        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setIsReduce(int isReduce) {
            this.isReduce = isReduce;
        }

        public void setGoodsSkuImage(String goodsSkuImage) {
            this.goodsSkuImage = goodsSkuImage;
        }

        public void setRecommendReason2(String recommendReason2) {
            this.recommendReason2 = recommendReason2;
        }

        public void setYgGoodsSkuId(int ygGoodsSkuId) {
            this.ygGoodsSkuId = ygGoodsSkuId;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public void setRecommendReason3(String recommendReason3) {
            this.recommendReason3 = recommendReason3;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setRecommendReason1(String recommendReason1) {
            this.recommendReason1 = recommendReason1;
        }

        public void setGoodsReason(String goodsReason) {
            this.goodsReason = goodsReason;
        }

        public void setYgGoodsSpuId(int ygGoodsSpuId) {
            this.ygGoodsSpuId = ygGoodsSpuId;
        }

        public void setSkuSellNum(int skuSellNum) {
            this.skuSellNum = skuSellNum;
        }

        public void setGoodsSellPrice(double goodsSellPrice) {
            this.goodsSellPrice = goodsSellPrice;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public void setClassId2(int classId2) {
            this.classId2 = classId2;
        }

        public void setIsExcellent(int isExcellent) {
            this.isExcellent = isExcellent;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        /**
         * Getters return exactly what was set or read from the parcel.
         */
        public String getBrandName() {
            return brandName;
        }

        public int getIsReduce() {
            return isReduce;
        }

        public String getGoodsSkuImage() {
            return goodsSkuImage;
        }

        public String getRecommendReason2() {
            return recommendReason2;
        }

        public int getYgGoodsSkuId() {
            return ygGoodsSkuId;
        }

        public String getSubhead() {
            return subhead;
        }

        public String getRecommendReason3() {
            return recommendReason3;
        }

        public int getIsNew() {
            return isNew;
        }

        public String getRecommendReason1() {
            return recommendReason1;
        }

        public String getGoodsReason() {
            return goodsReason;
        }

        public int getYgGoodsSpuId() {
            return ygGoodsSpuId;
        }

        public int getSkuSellNum() {
            return skuSellNum;
        }

        public double getGoodsSellPrice() {
            return goodsSellPrice;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getProperty() {
            return property;
        }

        public int getClassId2() {
            return classId2;
        }

        public int getIsExcellent() {
            return isExcellent;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getIsHot() {
            return isHot;
        }

        /**
         * Returns 0 because only ints, strings and a double are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the nineteen values in declaration order; the constructor below must read them in
         * that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.brandName);
            dest.writeInt(this.isReduce);
            dest.writeString(this.goodsSkuImage);
            dest.writeString(this.recommendReason2);
            dest.writeInt(this.ygGoodsSkuId);
            dest.writeString(this.subhead);
            dest.writeString(this.recommendReason3);
            dest.writeInt(this.isNew);
            dest.writeString(this.recommendReason1);
            dest.writeString(this.goodsReason);
            dest.writeInt(this.ygGoodsSpuId);
            dest.writeInt(this.skuSellNum);
            dest.writeDouble(this.goodsSellPrice);
            dest.writeInt(this.brandId);
            dest.writeString(this.property);
            dest.writeInt(this.classId2);
            dest.writeInt(this.isExcellent);
            dest.writeString(this.goodsName);
            dest.writeInt(this.isHot);
        }

        /**
         * Default constructor for setter-based filling; strings stay null until set.
         */
        public ExcellentGoodsEntity() {
        }

        /**
         * Mirrors the writer field by field. Example: if isExcellent were read before classId2
         * here only, the two ints would come back exchanged.
         */
        protected ExcellentGoodsEntity(Parcel in) {
            this.brandName = in.readString();
            this.isReduce = in.readInt();
            this.goodsSkuImage = in.readString();
            this.recommendReason2 = in.readString();
            this.ygGoodsSkuId = in.readInt();
            this.subhead = in.readString();
            this.recommendReason3 = in.readString();
            this.isNew = in.readInt();
            this.recommendReason1 = in.readString();
            this.goodsReason = in.readString();
            this.ygGoodsSpuId = in.readInt();
            this.skuSellNum = in.readInt();
            this.goodsSellPrice = in.readDouble();
            this.brandId = in.readInt();
            this.property = in.readString();
            this.classId2 = in.readInt();
            this.isExcellent = in.readInt();
            this.goodsName = in.readString();
            this.isHot = in.readInt();
        }

        /**
         * Lets the framework rebuild excellentGoods elements from their recorded class.
         */
        public static final Creator<ExcellentGoodsEntity> CREATOR = new Creator<ExcellentGoodsEntity>() {
            @Override
            public ExcellentGoodsEntity createFromParcel(Parcel source) {
                return new ExcellentGoodsEntity(source);
            }

            @Override
            public ExcellentGoodsEntity[] newArray(int size) {
                return new ExcellentGoodsEntity[size];
            }
        };
    }

    /**
     * Record with nine fields: six ints, including ids, a show type and a sort code, and three
     * strings for a name, a picture URL and a target URL. Nothing here sorts by sortCode or checks
     * the URLs; values are stored and parceled as given.
     */
    public static class ChannelEntity implements Parcelable {

        private int isUse;
        private int isRefGoods;
        private String picUrl;
        private int ygGoodsClassId;
        private int ygChannelId;
        private int showType;
        private String channelName;
        private int sortCode;
        private String targetUrl;

        /**
         * Setters store values directly and perform no range or null checks.
         */
        public void setIsUse(int isUse) {
            this.isUse = isUse;
        }

        public void setIsRefGoods(int isRefGoods) {
            this.isRefGoods = isRefGoods;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setYgGoodsClassId(int ygGoodsClassId) {
            this.ygGoodsClassId = ygGoodsClassId;
        }

        public void setYgChannelId(int ygChannelId) {
            this.ygChannelId = ygChannelId;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setSortCode(int sortCode) {
            this.sortCode = sortCode;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        /**
         * Getters return stored values; strings may be null.
         */
        public int getIsUse() {
            return isUse;
        }

        public int getIsRefGoods() {
            return isRefGoods;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getYgGoodsClassId() {
            return ygGoodsClassId;
        }

        public int getYgChannelId() {
            return ygChannelId;
        }

        public int getShowType() {
            return showType;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getSortCode() {
            return sortCode;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        /**
         * Returns 0 because only ints and strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order is isUse, isRefGoods, picUrl, ygGoodsClassId, ygChannelId, showType, channelName,
         * sortCode, targetUrl. Ints and strings alternate, so reading in a different order would
         * misread values instead of just swapping them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.isUse);
            dest.writeInt(this.isRefGoods);
            dest.writeString(this.picUrl);
            dest.writeInt(this.ygGoodsClassId);
            dest.writeInt(this.ygChannelId);
            dest.writeInt(this.showType);
            dest.writeString(this.channelName);
            dest.writeInt(this.sortCode);
            dest.writeString(this.targetUrl);
        }

        /**
         * Leaves the six ints at 0 and the three strings at null.
         */
        public ChannelEntity() {
        }

        /**
         * Reads the nine values in the writer's order; picUrl, channelName and targetUrl are read
         * at the third, seventh and ninth positions.
         */
        protected ChannelEntity(Parcel in) {
            this.isUse = in.readInt();
            this.isRefGoods = in.readInt();
            this.picUrl = in.readString();
            this.ygGoodsClassId = in.readInt();
            this.ygChannelId = in.readInt();
            this.showType = in.readInt();
            this.channelName = in.readString();
            this.sortCode = in.readInt();
            this.targetUrl = in.readString();
        }

        /**
         * Rebuilds each channel element when the parent's readList reaches it.
         */
        public static final Creator<ChannelEntity> CREATOR = new Creator<ChannelEntity>() {
            @Override
            public ChannelEntity createFromParcel(Parcel source) {
                return new ChannelEntity(source);
            }

            @Override
            public ChannelEntity[] newArray(int size) {
                return new ChannelEntity[size];
            }
        };
    }

    /**
     * Four-field record made of three ints and one string, parceled as classCode, iconName,
     * ygIconId, sortCode.
     */
    public static class IconsEntity implements Parcelable {

        private int classCode;
        private String iconName;
        private int ygIconId;
        private int sortCode;

        /**
         * Setters here accept any value without checks.
         */
        public void setClassCode(int classCode) {
            this.classCode = classCode;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public void setYgIconId(int ygIconId) {
            this.ygIconId = ygIconId;
        }

        public void setSortCode(int sortCode) {
            this.sortCode = sortCode;
        }

        /**
         * Getters return stored values; iconName may be null.
         */
        public int getClassCode() {
            return classCode;
        }

        public String getIconName() {
            return iconName;
        }

        public int getYgIconId() {
            return ygIconId;
        }

        public int getSortCode() {
            return sortCode;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The single string sits second, between classCode and ygIconId; the reader must match
         * this position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.classCode);
            dest.writeString(this.iconName);
            dest.writeInt(this.ygIconId);
            dest.writeInt(this.sortCode);
        }

        /**
         * Ints start at 0 and iconName at null.
         */
        public IconsEntity() {
        }

        /**
         * Reads the four values back in the same order the writer uses.
         */
        protected IconsEntity(Parcel in) {
            this.classCode = in.readInt();
            this.iconName = in.readString();
            this.ygIconId = in.readInt();
            this.sortCode = in.readInt();
        }

        /**
         * Rebuilds each icons element when the parent's readList reaches it.
         */
        public static final Creator<IconsEntity> CREATOR = new Creator<IconsEntity>() {
            @Override
            public IconsEntity createFromParcel(Parcel source) {
                return new IconsEntity(source);
            }

            @Override
            public IconsEntity[] newArray(int size) {
                return new IconsEntity[size];
            }
        };
    }

    /**
     * Four fields, with two strings between two ints. showWord and wordName are both strings, so
     * swapping them on one side only would not fail and would just exchange their values.
     */
    public static class HotWordlistEntity implements Parcelable {

        private int ygSearchWordId;
        private String showWord;
        private String wordName;
        private int sortCode;

        /**
         * Setters here store values without checks.
         */
        public void setYgSearchWordId(int ygSearchWordId) {
            this.ygSearchWordId = ygSearchWordId;
        }

        public void setShowWord(String showWord) {
            this.showWord = showWord;
        }

        public void setWordName(String wordName) {
            this.wordName = wordName;
        }

        public void setSortCode(int sortCode) {
            this.sortCode = sortCode;
        }

        /**
         * Getters return stored values; either string may be null.
         */
        public int getYgSearchWordId() {
            return ygSearchWordId;
        }

        public String getShowWord() {
            return showWord;
        }

        public String getWordName() {
            return wordName;
        }

        public int getSortCode() {
            return sortCode;
        }

        /**
         * Returns 0 because only ints and strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order is ygSearchWordId, showWord, wordName, sortCode.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ygSearchWordId);
            dest.writeString(this.showWord);
            dest.writeString(this.wordName);
            dest.writeInt(this.sortCode);
        }

        /**
         * Ints start at 0 and both strings at null.
         */
        public HotWordlistEntity() {
        }

        /**
         * Reads the four values back in the same order the writer uses.
         */
        protected HotWordlistEntity(Parcel in) {
            this.ygSearchWordId = in.readInt();
            this.showWord = in.readString();
            this.wordName = in.readString();
            this.sortCode = in.readInt();
        }

        /**
         * Rebuilds each hotWordlist element when the parent's readList reaches it.
         */
        public static final Creator<HotWordlistEntity> CREATOR = new Creator<HotWordlistEntity>() {
            @Override
            public HotWordlistEntity createFromParcel(Parcel source) {
                return new HotWordlistEntity(source);
            }

            @Override
            public HotWordlistEntity[] newArray(int size) {
                return new HotWordlistEntity[size];
            }
        };
    }

    /**
     * Seven fields: five ints and two strings. It shares the names isUse, picUrl, ygChannelId,
     * showType and sortCode with ChannelEntity but has its own parcel layout and CREATOR, so the
     * two are not interchangeable in a parcel.
     */
    public static class BannersEntity implements Parcelable {

        private int isUse;
        private String picUrl;
        private int ygChannelId;
        private String bannerUrl;
        private int showType;
        private int sortCode;
        private int ygBannerId;

        /**
         * Setters here assign values as given without checks.
         */
        public void setIsUse(int isUse) {
            this.isUse = isUse;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setYgChannelId(int ygChannelId) {
            this.ygChannelId = ygChannelId;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public void setSortCode(int sortCode) {
            this.sortCode = sortCode;
        }

        public void setYgBannerId(int ygBannerId) {
            this.ygBannerId = ygBannerId;
        }

        /**
         * Getters return stored values; picUrl and bannerUrl may be null.
         */
        public int getIsUse() {
            return isUse;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getYgChannelId() {
            return ygChannelId;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public int getShowType() {
            return showType;
        }

        public int getSortCode() {
            return sortCode;
        }

        public int getYgBannerId() {
            return ygBannerId;
        }

        /**
         * Returns 0 because only ints and strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order is isUse, picUrl, ygChannelId, bannerUrl, showType, sortCode, ygBannerId. The
         * constructor below depends on this sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.isUse);
            dest.writeString(this.picUrl);
            dest.writeInt(this.ygChannelId);
            dest.writeString(this.bannerUrl);
            dest.writeInt(this.showType);
            dest.writeInt(this.sortCode);
            dest.writeInt(this.ygBannerId);
        }

        /**
         * Ints start at 0 and both URL strings at null.
         */
        public BannersEntity() {
        }

        /**
         * Reads the seven values in the writer's order; the two strings come second and fourth.
         */
        protected BannersEntity(Parcel in) {
            this.isUse = in.readInt();
            this.picUrl = in.readString();
            this.ygChannelId = in.readInt();
            this.bannerUrl = in.readString();
            this.showType = in.readInt();
            this.sortCode = in.readInt();
            this.ygBannerId = in.readInt();
        }

        /**
         * Rebuilds each banners element when the parent's readList reaches it, the last list the
         * parent reads.
         */
        public static final Creator<BannersEntity> CREATOR = new Creator<BannersEntity>() {
            @Override
            public BannersEntity createFromParcel(Parcel source) {
                return new BannersEntity(source);
            }

            @Override
            public BannersEntity[] newArray(int size) {
                return new BannersEntity[size];
            }
        };
    }
}
