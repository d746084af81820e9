/*
 * Holds a shopping-cart payload as plain data beans and lets the whole tree be passed between
 * Android components through a Parcel. The top-level bean carries a count, a double amount and two
 * lists: ListBean entries, each with its own list of GoodsListBean spec entries, and
 * ReduceListBean entries, each with a list of GoodsBean. Each Parcelable type writes its fields in
 * a fixed order in writeToParcel and reads them back in the same order in its Parcel constructor,
 * which its CREATOR calls. Nested lists go through writeList and readList, so each element is
 * tagged with its class and rebuilt with the class loader given on read. GoodsBean is not
 * Parcelable and travels inside the parcel through Java serialization.
 */
package com.dravozo.ygapp.yugongfang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the bean tree: the four fields below are the only state that crosses a Parcel, and the
 * getters and setters hand out and store the same objects with no checks or copies.
 */
public class CartListBean implements Parcelable {

    /**
     * Stored and parceled as given; nothing in this class derives it from the size of list, so the
     * two can differ.
     */
    private int goodsSize;
    /**
     * Parceled as a raw double, so the exact bit value is kept across writeToParcel and the Parcel
     * constructor.
     */
    private double originalCartMoney2;
    /**
     * Null after the no-argument constructor until setList is called; after unparceling it is
     * always a non-null ArrayList.
     */
    private List<ListBean> list;
    /**
     * Like list, null on a freshly built bean but never null on one rebuilt from a Parcel.
     */
    private List<ReduceListBean> reduceList;

    public int getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(int goodsSize) {
        this.goodsSize = goodsSize;
    }

    public double getOriginalCartMoney2() {
        return originalCartMoney2;
    }

    public void setOriginalCartMoney2(double originalCartMoney2) {
        this.originalCartMoney2 = originalCartMoney2;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * bean's cart contents.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to it show up here and
     * in any later parceling.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ReduceListBean> getReduceList() {
        return reduceList;
    }

    public void setReduceList(List<ReduceListBean> reduceList) {
        this.reduceList = reduceList;
    }

    /**
     * Zero tells the framework that no field holds a file descriptor, which holds for this bean
     * and its nested types.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the wire format: int, double, list, list. The Parcel constructor must read
     * the same types in the same order, or every later value is read from the wrong offset. For
     * example, goodsSize 2, originalCartMoney2 15.5 and two ListBean items give int 2, double
     * 15.5, then the list size 2 and each item, then reduceList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.goodsSize);
        dest.writeDouble(this.originalCartMoney2);
        // writeList records the size and then each element through writeValue, which for a
        // Parcelable writes its class name before calling the element's own writeToParcel. A null
        // list is written as size -1.
        dest.writeList(this.list);
        dest.writeList(this.reduceList);
    }

    /**
     * Leaves both lists null and the numbers at zero; callers fill the bean through the setters
     * before using or parceling it.
     */
    public CartListBean() {
    }

    /**
     * Mirror of writeToParcel. Both lists are created here before readList because readList adds
     * into an existing list rather than returning one; a list written as null (size -1) therefore
     * comes back empty rather than null.
     */
    protected CartListBean(Parcel in) {
        this.goodsSize = in.readInt();
        this.originalCartMoney2 = in.readDouble();
        this.list = new ArrayList<ListBean>();
        // The class loader is needed to find ListBean by the class name writeList stored, and
        // through it that class's CREATOR.
        in.readList(this.list, ListBean.class.getClassLoader());
        this.reduceList = new ArrayList<ReduceListBean>();
        in.readList(this.reduceList, ReduceListBean.class.getClassLoader());
    }

    /**
     * The framework looks up this static field, which must be named CREATOR, to rebuild
     * CartListBean instances from a Parcel.
     */
    public static final Parcelable.Creator<CartListBean> CREATOR = new Parcelable.Creator<CartListBean>() {
        @Override
        public CartListBean createFromParcel(Parcel source) {
            return new CartListBean(source);
        }

        // Used when a Parcel holds an array of this type; it only allocates, and the framework
        // fills the slots.
        @Override
        public CartListBean[] newArray(int size) {
            return new CartListBean[size];
        }
    };

    /**
     * One cart entry, parceled field by field in declaration order, ending with its list of
     * GoodsListBean spec entries.
     */
    public static class ListBean implements Parcelable {
        /**
         * Double here, while ReduceListBean declares a cutMoney and minMoney of type int; the two
         * types are parceled with different calls and cannot be swapped.
         */
        private double cutMoney;
        private double freight;
        private String goodsCode;
        private String goodsName;
        private String goodsNo;
        private int goodsNum;
        private double goodsSellPrice;
        private String goodsSkuImage;
        /**
         * Kept as a plain int with no limits; any value set is parceled and restored unchanged.
         */
        private int isCheck;
        private double minMoney;
        /**
         * A plain int, stored and parceled without checks.
         */
        private int shoppingStatus;
        private String subhead;
        private int ygGoodsSkuId;
        private int ygGoodsSpuId;
        /**
         * Same field name as ReduceListBean's ygReduceId; this class only stores and parcels it,
         * and matches nothing against it.
         */
        private int ygReduceId;
        private int ygShoppingId;
        private int ygShoppingItemId;
        /**
         * Null until setGoodsList is called on a bean built with the no-argument constructor;
         * non-null after unparceling.
         */
        private List<GoodsListBean> goodsList;

        /**
         * Empty bean for callers that fill it through the setters; goodsList stays null until set.
         */
        public ListBean() {
        }

        public double getCutMoney() {
            return cutMoney;
        }

        public void setCutMoney(double cutMoney) {
            this.cutMoney = cutMoney;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public double getGoodsSellPrice() {
            return goodsSellPrice;
        }

        public void setGoodsSellPrice(double goodsSellPrice) {
            this.goodsSellPrice = goodsSellPrice;
        }

        public String getGoodsSkuImage() {
            return goodsSkuImage;
        }

        public void setGoodsSkuImage(String goodsSkuImage) {
            this.goodsSkuImage = goodsSkuImage;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public double getMinMoney() {
            return minMoney;
        }

        public void setMinMoney(double minMoney) {
            this.minMoney = minMoney;
        }

        public int getShoppingStatus() {
            return shoppingStatus;
        }

        public void setShoppingStatus(int shoppingStatus) {
            this.shoppingStatus = shoppingStatus;
        }

        public String getSubhead() {
            return subhead;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public int getYgGoodsSkuId() {
            return ygGoodsSkuId;
        }

        public void setYgGoodsSkuId(int ygGoodsSkuId) {
            this.ygGoodsSkuId = ygGoodsSkuId;
        }

        public int getYgGoodsSpuId() {
            return ygGoodsSpuId;
        }

        public void setYgGoodsSpuId(int ygGoodsSpuId) {
            this.ygGoodsSpuId = ygGoodsSpuId;
        }

        public int getYgReduceId() {
            return ygReduceId;
        }

        public void setYgReduceId(int ygReduceId) {
            this.ygReduceId = ygReduceId;
        }

        public int getYgShoppingId() {
            return ygShoppingId;
        }

        public void setYgShoppingId(int ygShoppingId) {
            this.ygShoppingId = ygShoppingId;
        }

        public int getYgShoppingItemId() {
            return ygShoppingItemId;
        }

        public void setYgShoppingItemId(int ygShoppingItemId) {
            this.ygShoppingItemId = ygShoppingItemId;
        }

        /**
         * Returns the live list; changes through it alter this entry.
         */
        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Zero, since no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Sequence on the wire: two doubles, three strings, an int, a double, a string, an int, a
         * double, an int, a string, five ints, then the list. The Parcel constructor below repeats
         * this sequence exactly, so adding, removing or reordering a field must be done in both
         * places together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.cutMoney);
            dest.writeDouble(this.freight);
            // writeString accepts null and readString returns it as null, so unset text fields
            // survive the round trip as null.
            dest.writeString(this.goodsCode);
            dest.writeString(this.goodsName);
            dest.writeString(this.goodsNo);
            dest.writeInt(this.goodsNum);
            dest.writeDouble(this.goodsSellPrice);
            dest.writeString(this.goodsSkuImage);
            dest.writeInt(this.isCheck);
            dest.writeDouble(this.minMoney);
            dest.writeInt(this.shoppingStatus);
            dest.writeString(this.subhead);
            dest.writeInt(this.ygGoodsSkuId);
            dest.writeInt(this.ygGoodsSpuId);
            dest.writeInt(this.ygReduceId);
            dest.writeInt(this.ygShoppingId);
            dest.writeInt(this.ygShoppingItemId);
            // Each GoodsListBean is written with its class name and then its own writeToParcel,
            // inside this entry's bytes.
            dest.writeList(this.goodsList);
        }

        /**
         * Reads in the same order writeToParcel wrote, so each value lands in the field it came
         * from; a mismatch would shift every value that follows.
         */
        protected ListBean(Parcel in) {
            this.cutMoney = in.readDouble();
            this.freight = in.readDouble();
            this.goodsCode = in.readString();
            this.goodsName = in.readString();
            this.goodsNo = in.readString();
            this.goodsNum = in.readInt();
            this.goodsSellPrice = in.readDouble();
            this.goodsSkuImage = in.readString();
            this.isCheck = in.readInt();
            this.minMoney = in.readDouble();
            this.shoppingStatus = in.readInt();
            this.subhead = in.readString();
            this.ygGoodsSkuId = in.readInt();
            this.ygGoodsSpuId = in.readInt();
            this.ygReduceId = in.readInt();
            this.ygShoppingId = in.readInt();
            this.ygShoppingItemId = in.readInt();
            // Created before readList because readList only appends; a goodsList written as null
            // comes back as this empty list.
            this.goodsList = new ArrayList<GoodsListBean>();
            in.readList(this.goodsList, GoodsListBean.class.getClassLoader());
        }

        /**
         * Looked up by the framework when readList meets a ListBean, and when a ListBean is read
         * directly from a Parcel.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * One spec entry of a cart entry, made of two strings and seven ints, and parceled as a
         * single unit inside its ListBean.
         */
        public static class GoodsListBean implements Parcelable {
            private String specName;
            private String specValueName;
            private int ygGoodsClassId;
            private int ygGoodsRefSpecValueId;
            private int ygGoodsSkuId;
            private int ygGoodsSpecId;
            private int ygGoodsSpecValueId;
            private int ygGoodsSpuId;
            private int ygGoodsTypeId;

            public String getSpecName() {
                return specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public String getSpecValueName() {
                return specValueName;
            }

            public void setSpecValueName(String specValueName) {
                this.specValueName = specValueName;
            }

            public int getYgGoodsClassId() {
                return ygGoodsClassId;
            }

            public void setYgGoodsClassId(int ygGoodsClassId) {
                this.ygGoodsClassId = ygGoodsClassId;
            }

            public int getYgGoodsRefSpecValueId() {
                return ygGoodsRefSpecValueId;
            }

            public void setYgGoodsRefSpecValueId(int ygGoodsRefSpecValueId) {
                this.ygGoodsRefSpecValueId = ygGoodsRefSpecValueId;
            }

            public int getYgGoodsSkuId() {
                return ygGoodsSkuId;
            }

            public void setYgGoodsSkuId(int ygGoodsSkuId) {
                this.ygGoodsSkuId = ygGoodsSkuId;
            }

            public int getYgGoodsSpecId() {
                return ygGoodsSpecId;
            }

            public void setYgGoodsSpecId(int ygGoodsSpecId) {
                this.ygGoodsSpecId = ygGoodsSpecId;
            }

            public int getYgGoodsSpecValueId() {
                return ygGoodsSpecValueId;
            }

            public void setYgGoodsSpecValueId(int ygGoodsSpecValueId) {
                this.ygGoodsSpecValueId = ygGoodsSpecValueId;
            }

            public int getYgGoodsSpuId() {
                return ygGoodsSpuId;
            }

            public void setYgGoodsSpuId(int ygGoodsSpuId) {
                this.ygGoodsSpuId = ygGoodsSpuId;
            }

            public int getYgGoodsTypeId() {
                return ygGoodsTypeId;
            }

            public void setYgGoodsTypeId(int ygGoodsTypeId) {
                this.ygGoodsTypeId = ygGoodsTypeId;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the two strings first and then the seven ints in declaration order; the
             * Parcel constructor reads them back in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.specName);
                dest.writeString(this.specValueName);
                dest.writeInt(this.ygGoodsClassId);
                dest.writeInt(this.ygGoodsRefSpecValueId);
                dest.writeInt(this.ygGoodsSkuId);
                dest.writeInt(this.ygGoodsSpecId);
                dest.writeInt(this.ygGoodsSpecValueId);
                dest.writeInt(this.ygGoodsSpuId);
                dest.writeInt(this.ygGoodsTypeId);
            }

            /**
             * Empty bean with null strings and zero ids until the setters are used.
             */
            public GoodsListBean() {
            }

            /**
             * Mirrors writeToParcel one value at a time; there is no list here, so nothing nested
             * needs a class loader.
             */
            protected GoodsListBean(Parcel in) {
                this.specName = in.readString();
                this.specValueName = in.readString();
                this.ygGoodsClassId = in.readInt();
                this.ygGoodsRefSpecValueId = in.readInt();
                this.ygGoodsSkuId = in.readInt();
                this.ygGoodsSpecId = in.readInt();
                this.ygGoodsSpecValueId = in.readInt();
                this.ygGoodsSpuId = in.readInt();
                this.ygGoodsTypeId = in.readInt();
            }

            /**
             * Reached when ListBean's readList rebuilds each goodsList element from the class name
             * writeList stored.
             */
            public static final Parcelable.Creator<GoodsListBean> CREATOR = new Parcelable.Creator<GoodsListBean>() {
                @Override
                public GoodsListBean createFromParcel(Parcel source) {
                    return new GoodsListBean(source);
                }

                @Override
                public GoodsListBean[] newArray(int size) {
                    return new GoodsListBean[size];
                }
            };
        }
    }

    /**
     * One ReduceListBean entry: six ints and a list of GoodsBean. Unlike the other list types, its
     * list elements are Serializable rather than Parcelable.
     */
    public static class ReduceListBean implements Parcelable {
        /**
         * Int here, so only whole numbers are stored and parceled, unlike the double cutMoney in
         * ListBean.
         */
        private int cutMoney;
        private int isAllJoin;
        private int isFreePost;
        private int minMoney;
        private int ygReduceGoodsId;
        private int ygReduceId;
        /**
         * Elements are written by writeList through Java serialization, not field by field like
         * the Parcelable types.
         */
        private List<GoodsBean> goods;

        public int getCutMoney() {
            return cutMoney;
        }

        public void setCutMoney(int cutMoney) {
            this.cutMoney = cutMoney;
        }

        public int getIsAllJoin() {
            return isAllJoin;
        }

        public void setIsAllJoin(int isAllJoin) {
            this.isAllJoin = isAllJoin;
        }

        public int getIsFreePost() {
            return isFreePost;
        }

        public void setIsFreePost(int isFreePost) {
            this.isFreePost = isFreePost;
        }

        public int getMinMoney() {
            return minMoney;
        }

        public void setMinMoney(int minMoney) {
            this.minMoney = minMoney;
        }

        public int getYgReduceGoodsId() {
            return ygReduceGoodsId;
        }

        public void setYgReduceGoodsId(int ygReduceGoodsId) {
            this.ygReduceGoodsId = ygReduceGoodsId;
        }

        public int getYgReduceId() {
            return ygReduceId;
        }

        public void setYgReduceId(int ygReduceId) {
            this.ygReduceId = ygReduceId;
        }

        /**
         * Returns the live list; callers that change it change what this bean will parcel.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        // Serializable so that writeList can marshal the goods list
        public static class GoodsBean implements Serializable {
            /**
             * Every field of this class is carried by default Java serialization when the goods
             * list is parceled, so a newly added field is included without any change to
             * writeToParcel. Any new field type must also be Serializable, or writing the list
             * fails.
             */
            private int brandId;
            private int classId1;
            private int classId2;
            private int classId3;
            private String className;
            private int clickNum;
            private int confirmPersonId;
            private String detail;
            private int freight;
            private String goodsCode;
            private int goodsIsPass;
            private int goodsMarketPrice;
            private String goodsName;
            private String goodsNo;
            private String goodsReason;
            private int goodsScore;
            private int goodsSellPrice;
            private String goodsSkuImage;
            private int goodsStatus;
            private int integrationNum;
            private int isExcellent;
            private int isGift;
            private int isHot;
            private int isLimit;
            private int isNew;
            private int isPresell;
            private int isShowhome;
            private int isVirtual;
            private String mobileDetail;
            private String passReason;
            private String recommendReason1;
            private String recommendReason2;
            private String recommendReason3;
            private int skuSellNum;
            private int spuSellNum;
            private int storeNum;
            private String subhead;
            private int totalScore;
            private int warnNum;
            private int ygGoodsSkuId;
            private int ygGoodsSpuId;

            public int getBrandId() {
                return brandId;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public int getClassId1() {
                return classId1;
            }

            public void setClassId1(int classId1) {
                this.classId1 = classId1;
            }

            public int getClassId2() {
                return classId2;
            }

            public void setClassId2(int classId2) {
                this.classId2 = classId2;
            }

            public int getClassId3() {
                return classId3;
            }

            public void setClassId3(int classId3) {
                this.classId3 = classId3;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public int getClickNum() {
                return clickNum;
            }

            public void setClickNum(int clickNum) {
                this.clickNum = clickNum;
            }

            public int getConfirmPersonId() {
                return confirmPersonId;
            }

            public void setConfirmPersonId(int confirmPersonId) {
                this.confirmPersonId = confirmPersonId;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public int getFreight() {
                return freight;
            }

            public void setFreight(int freight) {
                this.freight = freight;
            }

            public String getGoodsCode() {
                return goodsCode;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
            }

            public int getGoodsIsPass() {
                return goodsIsPass;
            }

            public void setGoodsIsPass(int goodsIsPass) {
                this.goodsIsPass = goodsIsPass;
            }

            public int getGoodsMarketPrice() {
                return goodsMarketPrice;
            }

            public void setGoodsMarketPrice(int goodsMarketPrice) {
                this.goodsMarketPrice = goodsMarketPrice;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsNo() {
                return goodsNo;
            }

            public void setGoodsNo(String goodsNo) {
                this.goodsNo = goodsNo;
            }

            public String getGoodsReason() {
                return goodsReason;
            }

            public void setGoodsReason(String goodsReason) {
                this.goodsReason = goodsReason;
            }

            public int getGoodsScore() {
                return goodsScore;
            }

            public void setGoodsScore(int goodsScore) {
                this.goodsScore = goodsScore;
            }

            public int getGoodsSellPrice() {
                return goodsSellPrice;
            }

            public void setGoodsSellPrice(int goodsSellPrice) {
                this.goodsSellPrice = goodsSellPrice;
            }

            public String getGoodsSkuImage() {
                return goodsSkuImage;
            }

            public void setGoodsSkuImage(String goodsSkuImage) {
                this.goodsSkuImage = goodsSkuImage;
            }

            public int getGoodsStatus() {
                return goodsStatus;
            }

            public void setGoodsStatus(int goodsStatus) {
                this.goodsStatus = goodsStatus;
            }

            public int getIntegrationNum() {
                return integrationNum;
            }

            public void setIntegrationNum(int integrationNum) {
                this.integrationNum = integrationNum;
            }

            public int getIsExcellent() {
                return isExcellent;
            }

            public void setIsExcellent(int isExcellent) {
                this.isExcellent = isExcellent;
            }

            public int getIsGift() {
                return isGift;
            }

            public void setIsGift(int isGift) {
                this.isGift = isGift;
            }

            public int getIsHot() {
                return isHot;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }

            public int getIsLimit() {
                return isLimit;
            }

            public void setIsLimit(int isLimit) {
                this.isLimit = isLimit;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

            public int getIsPresell() {
                return isPresell;
            }

            public void setIsPresell(int isPresell) {
                this.isPresell = isPresell;
            }

            public int getIsShowhome() {
                return isShowhome;
            }

            public void setIsShowhome(int isShowhome) {
                this.isShowhome = isShowhome;
            }

            public int getIsVirtual() {
                return isVirtual;
            }

            public void setIsVirtual(int isVirtual) {
                this.isVirtual = isVirtual;
            }

            public String getMobileDetail() {
                return mobileDetail;
            }

            public void setMobileDetail(String mobileDetail) {
                this.mobileDetail = mobileDetail;
            }

            public String getPassReason() {
                return passReason;
            }

            public void setPassReason(String passReason) {
                this.passReason = passReason;
            }

            public String getRecommendReason1() {
                return recommendReason1;
            }

            public void setRecommendReason1(String recommendReason1) {
                this.recommendReason1 = recommendReason1;
            }

            public String getRecommendReason2() {
                return recommendReason2;
            }

            public void setRecommendReason2(String recommendReason2) {
                this.recommendReason2 = recommendReason2;
            }

            public String getRecommendReason3() {
                return recommendReason3;
            }

            public void setRecommendReason3(String recommendReason3) {
                this.recommendReason3 = recommendReason3;
            }

            public int getSkuSellNum() {
                return skuSellNum;
            }

            public void setSkuSellNum(int skuSellNum) {
                this.skuSellNum = skuSellNum;
            }

            public int getSpuSellNum() {
                return spuSellNum;
            }

            public void setSpuSellNum(int spuSellNum) {
                this.spuSellNum = spuSellNum;
            }

            public int getStoreNum() {
                return storeNum;
            }

            public void setStoreNum(int storeNum) {
                this.storeNum = storeNum;
            }

            public String getSubhead() {
                return subhead;
            }

            public void setSubhead(String subhead) {
                this.subhead = subhead;
            }

            public int getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(int totalScore) {
                this.totalScore = totalScore;
            }

            public int getWarnNum() {
                return warnNum;
            }

            public void setWarnNum(int warnNum) {
                this.warnNum = warnNum;
            }

            public int getYgGoodsSkuId() {
                return ygGoodsSkuId;
            }

            public void setYgGoodsSkuId(int ygGoodsSkuId) {
                this.ygGoodsSkuId = ygGoodsSkuId;
            }

            public int getYgGoodsSpuId() {
                return ygGoodsSpuId;
            }

            public void setYgGoodsSpuId(int ygGoodsSpuId) {
                this.ygGoodsSpuId = ygGoodsSpuId;
            }
        }

        /**
         * Zero, since neither the ints nor the serialized goods carry file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Wire format: six ints in declaration order, then the goods list. The Parcel constructor
         * reads the same sequence, so the two must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.cutMoney);
            dest.writeInt(this.isAllJoin);
            dest.writeInt(this.isFreePost);
            dest.writeInt(this.minMoney);
            dest.writeInt(this.ygReduceGoodsId);
            dest.writeInt(this.ygReduceId);
            // For each GoodsBean, writeValue sees a Serializable rather than a Parcelable and
            // writes it as serialized bytes. A null list is written as size -1.
            dest.writeList(this.goods);
        }

        /**
         * Leaves goods null and all ints zero until the setters are used.
         */
        public ReduceListBean() {
        }

        /**
         * Reads the six ints back in the order writeToParcel wrote them, then the goods list.
         */
        protected ReduceListBean(Parcel in) {
            this.cutMoney = in.readInt();
            this.isAllJoin = in.readInt();
            this.isFreePost = in.readInt();
            this.minMoney = in.readInt();
            this.ygReduceGoodsId = in.readInt();
            this.ygReduceId = in.readInt();
            // Created before readList because readList fills a given list; a goods list written as
            // null comes back as this empty list.
            this.goods = new ArrayList<GoodsBean>();
            // The class loader lets the serialized GoodsBean objects be resolved and rebuilt by
            // class name.
            in.readList(this.goods, GoodsBean.class.getClassLoader());
        }

        /**
         * The framework finds this field by name when CartListBean's readList meets a
         * ReduceListBean element, and calls it to rebuild the entry.
         */
        public static final Parcelable.Creator<ReduceListBean> CREATOR = new Parcelable.Creator<ReduceListBean>() {
            @Override
            public ReduceListBean createFromParcel(Parcel source) {
                return new ReduceListBean(source);
            }

            @Override
            public ReduceListBean[] newArray(int size) {
                return new ReduceListBean[size];
            }
        };
    }
}
