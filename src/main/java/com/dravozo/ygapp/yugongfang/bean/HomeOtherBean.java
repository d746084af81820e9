/*
 * Models a nested payload as plain mutable holders: a flat list of channel items, and a list of
 * channel details whose entries each hold a list of classes, each of which holds a list of
 * GoodsBean goods records. Every level is reached only through getter and setter pairs, with no
 * validation, defaults or copying, so a list passed to a setter is the same list a later get
 * returns. Prices are a String on channel items but doubles on the nested SpuListBean record. No
 * method calls another, so calls may come in any order.
 */
package com.dravozo.ygapp.yugongfang.bean;

import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;

import java.util.List;

/**
 * Has no logic beyond field access. Both list fields start as null, so code reading a freshly
 * constructed instance must check for null before iterating.
 */
public class HomeOtherBean {

    /**
     * Null until setChannelItemUrlList is called; passing null to the setter also stores null,
     * since it does no check.
     */
    private List<ChannelItemUrlListBean> channelItemUrlList;
    /**
     * Each element carries its own nested list of classes, giving a three-level tree of detail,
     * class and goods.
     */
    private List<ChannelDetailListBean> channelDetailList;

    /**
     * Returns the stored reference itself, so adding to or clearing the returned list changes this
     * object's contents too.
     */
    public List<ChannelItemUrlListBean> getChannelItemUrlList() {
        return channelItemUrlList;
    }

    /**
     * Keeps the caller's list rather than a copy; later changes the caller makes to that list show
     * up through the getter.
     */
    public void setChannelItemUrlList(List<ChannelItemUrlListBean> channelItemUrlList) {
        this.channelItemUrlList = channelItemUrlList;
    }

    /**
     * No defensive copy here either, and the result is null if the setter was never called.
     */
    public List<ChannelDetailListBean> getChannelDetailList() {
        return channelDetailList;
    }

    /**
     * Replaces the whole list in one step; there is no method to add or remove a single detail
     * entry.
     */
    public void setChannelDetailList(List<ChannelDetailListBean> channelDetailList) {
        this.channelDetailList = channelDetailList;
    }

    /**
     * One entry of the flat item list; every field is an independent String or int, none nested.
     */
    public static class ChannelItemUrlListBean {

        /**
         * Stored as given with no format check on the text.
         */
        private String channelItemUrl;
        /**
         * Kept as text here, unlike the double goodsSellPrice in SpuListBean. Turning it into a
         * number needs parsing: Double.parseDouble throws NumberFormatException on text that is
         * not a number and NullPointerException while this field is still null.
         */
        private String goodsSellPrice;
        /**
         * An int with no range check; nothing in this class sorts by it, so any ordering of the
         * list is up to the code that reads it.
         */
        private int itemSortCode;
        /**
         * Held as an int rather than a boolean, so any integer is accepted; the class gives no
         * meaning to particular values.
         */
        private int itemIsUse;
        /**
         * This id and the one below default to 0 when never set, which cannot be told apart from a
         * stored 0.
         */
        private int ygfChannelItemId;
        private int ygfChannelId;
        /**
         * Null until set; no length or content rule applies.
         */
        private String reason;
        /**
         * An int selector with no enumeration or range in this class, so any value the setter
         * receives is kept.
         */
        private int showType;
        private String itemPicUrl;
        private String goodsName;

        public String getChannelItemUrl() {
            return channelItemUrl;
        }

        public void setChannelItemUrl(String channelItemUrl) {
            this.channelItemUrl = channelItemUrl;
        }

        /**
         * Returns the raw text; a stored value of "12.50" comes back as that same string, not as
         * the number 12.5.
         */
        public String getGoodsSellPrice() {
            return goodsSellPrice;
        }

        public void setGoodsSellPrice(String goodsSellPrice) {
            this.goodsSellPrice = goodsSellPrice;
        }

        public int getItemSortCode() {
            return itemSortCode;
        }

        /**
         * Accepts negative values, and several items may hold the same sort code, since nothing
         * compares entries.
         */
        public void setItemSortCode(int itemSortCode) {
            this.itemSortCode = itemSortCode;
        }

        public int getItemIsUse() {
            return itemIsUse;
        }

        /**
         * Stores the value unchanged; values other than the ones callers expect are not rejected.
         */
        public void setItemIsUse(int itemIsUse) {
            this.itemIsUse = itemIsUse;
        }

        public int getYgfChannelItemId() {
            return ygfChannelItemId;
        }

        /**
         * Overwrites the id with no uniqueness check across items in the list.
         */
        public void setYgfChannelItemId(int ygfChannelItemId) {
            this.ygfChannelItemId = ygfChannelItemId;
        }

        public int getYgfChannelId() {
            return ygfChannelId;
        }

        /**
         * This id is set independently of ygfChannelId in ChannelDetailListBean; nothing here
         * keeps them in step.
         */
        public void setYgfChannelId(int ygfChannelId) {
            this.ygfChannelId = ygfChannelId;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getShowType() {
            return showType;
        }

        /**
         * No validation; whatever int arrives replaces the previous value.
         */
        public void setShowType(int showType) {
            this.showType = showType;
        }

        public String getItemPicUrl() {
            return itemPicUrl;
        }

        public void setItemPicUrl(String itemPicUrl) {
            this.itemPicUrl = itemPicUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }

    /**
     * Groups classes under one channel. Its ygfChannelId has the same name and type as the one in
     * ChannelItemUrlListBean, but nothing in this class ties the two lists together.
     */
    public static class ChannelDetailListBean {

        private int ygfChannelId;
        /**
         * Each ClassListBean also carries its own ygfGoodsClassId; the two are stored separately
         * and nothing checks that they agree.
         */
        private int ygfGoodsClassId;
        /**
         * Null until set; each element holds its own goods list, so walking every goods record
         * takes two nested loops with a null check at each level.
         */
        private List<ClassListBean> classList;

        public int getYgfChannelId() {
            return ygfChannelId;
        }

        public void setYgfChannelId(int ygfChannelId) {
            this.ygfChannelId = ygfChannelId;
        }

        public int getYgfGoodsClassId() {
            return ygfGoodsClassId;
        }

        public void setYgfGoodsClassId(int ygfGoodsClassId) {
            this.ygfGoodsClassId = ygfGoodsClassId;
        }

        /**
         * Returns the stored list itself, not a copy, or null if never set.
         */
        public List<ClassListBean> getClassList() {
            return classList;
        }

        /**
         * Stores the reference; mutating the passed list afterwards changes what this entry
         * reports.
         */
        public void setClassList(List<ClassListBean> classList) {
            this.classList = classList;
        }

        /**
         * One class entry: a display name, a picture address, an id and the goods that belong to
         * it.
         */
        public static class ClassListBean {
            private String className;
            private String appPicUrl;
            private int ygfGoodsClassId;
            /**
             * Typed to GoodsBean from the goods response package, not to the SpuListBean declared
             * below, so code reading this list gets GoodsBean objects.
             */
            private List<GoodsBean> spuList;

            public String getAppPicUrl() {
                return appPicUrl;
            }

            /**
             * Stores the text as given; no check that it is a well-formed address.
             */
            public void setAppPicUrl(String appPicUrl) {
                this.appPicUrl = appPicUrl;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public int getYgfGoodsClassId() {
                return ygfGoodsClassId;
            }

            /**
             * Replaces the id without comparing it to the parent entry's ygfGoodsClassId.
             */
            public void setYgfGoodsClassId(int ygfGoodsClassId) {
                this.ygfGoodsClassId = ygfGoodsClassId;
            }

            /**
             * Returns the stored list itself. With the outer getters a caller reaches goods as
             * getChannelDetailList().get(i).getClassList().get(j).getSpuList(), and each step can
             * return null.
             */
            public List<GoodsBean> getSpuList() {
                return spuList;
            }

            /**
             * Keeps the caller's list; the same list object may be shared between several class
             * entries if the caller passes it more than once.
             */
            public void setSpuList(List<GoodsBean> spuList) {
                this.spuList = spuList;
            }

            /**
             * A flat goods record of prices, counts, flags, text and six time fields. Every member
             * is a plain field with a getter and setter, and no method reads any other field.
             */
            public static class SpuListBean {

                private int ygfGoodsSpuId;
                private int autoReceiveDays;
                private int brandId;
                private String browseResource;
                private int browseUserGroup;
                private int browseUserLevel;
                private String buyNumAuth;
                private String buyResource;
                private int buyUserGroup;
                private int buyUserLevel;
                private int confirmPersonId;
                private String detail;
                private String freightType;
                /**
                 * The five price fields are doubles and so carry binary rounding: 0.1 plus 0.2
                 * gives 0.30000000000000004, so a sum of prices may need rounding before it is
                 * shown.
                 */
                private double goodsAppPrice;
                private double goodsCostPrice;
                /**
                 * Area ids are Strings here while other ids in this record are ints; the class
                 * does no parsing or splitting of the text.
                 */
                private String goodsFreightAreaId;
                /**
                 * An int flag, not a boolean; defaults to 0 and accepts any integer.
                 */
                private int goodsIsPass;
                private String goodsKinds;
                private double goodsMarketPrice;
                private String goodsModels;
                private String goodsName;
                private String goodsNo;
                private String goodsReason;
                private String goodsSaleAreaId;
                /**
                 * An int with no range, so negative and very large values are stored as given.
                 */
                private int goodsScore;
                private double goodsSellPrice;
                /**
                 * Another int flag with no meaning fixed in this class for any value.
                 */
                private int goodsShelf;
                private String goodsSpuImage;
                private int goodsStatus;
                private String goodsTags;
                /**
                 * Volume and weight are doubles with no unit recorded and no check against
                 * negative values.
                 */
                private double goodsVolume;
                private double goodsWeight;
                private double goodsWxPrice;
                private String invoiceKinds;
                /**
                 * This and the other is-prefixed fields are ints, not booleans; each reads 0 until
                 * set and accepts any integer.
                 */
                private int isCashOnDeliver;
                private int isDel;
                private int isExcellent;
                // 是否礼品
                private int isGift;
                private int isHot;
                private int isInvoice;
                private int isNew;
                private int isShowhome;
                private int isTimeLimit;
                private int isYgf;
                private String keyWord;
                private int offShelfPerson;
                private String offShelfReason;
                private String passReason;
                /**
                 * Three fixed fields rather than a list, so a fourth reason has no place without a
                 * new field.
                 */
                private String recommendReason1;
                private String recommendReason2;
                private String recommendReason3;
                /**
                 * The three share fields are independent Strings; setting one does not fill the
                 * others.
                 */
                private String shareDesc;
                private String shareLogo;
                private String shareTitle;
                /**
                 * Counts held in int can store negative values and cannot exceed 2147483647; no
                 * check keeps them at or above zero.
                 */
                private int spuSellNum;
                private int storeNum;
                private String subhead;
                private int updateUserId;
                private int useActive;
                /**
                 * Stored separately from storeNum; nothing in this class compares the two.
                 */
                private int warnNum;
                private int ygfBuyAuthId;
                private int ygfGoods;
                private String noFreightType;
                private String mobileDetail;

                /**
                 * Each time value is typed to one of the nested classes declared at the end of
                 * SpuListBean, so it stays null until set with an instance of that exact type.
                 */
                private GoodsAddTimeBean goodsAddTime;
                private ProduceDateBean produceDate;
                private LimitTimeEndBean limitTimeEnd;
                private GoodsUpdateTimeBean goodsUpdateTime;
                private GoodsPassTimeBean goodsPassTime;
                private LimitTimeStartBean limitTimeStart;

                public String getSubhead() {
                    return subhead;
                }

                public void setSubhead(String subhead) {
                    this.subhead = subhead;
                }

                /**
                 * Returns 0.0 when no value was set, which cannot be told apart from a real zero
                 * price.
                 */
                public double getGoodsSellPrice() {
                    return goodsSellPrice;
                }

                /**
                 * Accepts any double, including negative values and NaN; no check runs.
                 */
                public void setGoodsSellPrice(double goodsSellPrice) {
                    this.goodsSellPrice = goodsSellPrice;
                }

                /**
                 * Independent of goodsSellPrice; setting one price never updates another.
                 */
                public double getGoodsAppPrice() {
                    return goodsAppPrice;
                }

                public void setGoodsAppPrice(double goodsAppPrice) {
                    this.goodsAppPrice = goodsAppPrice;
                }

                public double getGoodsCostPrice() {
                    return goodsCostPrice;
                }

                public void setGoodsCostPrice(double goodsCostPrice) {
                    this.goodsCostPrice = goodsCostPrice;
                }

                public double getGoodsMarketPrice() {
                    return goodsMarketPrice;
                }

                public void setGoodsMarketPrice(double goodsMarketPrice) {
                    this.goodsMarketPrice = goodsMarketPrice;
                }

                public double getGoodsWxPrice() {
                    return goodsWxPrice;
                }

                public void setGoodsWxPrice(double goodsWxPrice) {
                    this.goodsWxPrice = goodsWxPrice;
                }

                /**
                 * Null until set; held apart from detail, and nothing copies one into the other.
                 */
                public String getMobileDetail() {
                    return mobileDetail;
                }

                public void setMobileDetail(String mobileDetail) {
                    this.mobileDetail = mobileDetail;
                }

                /**
                 * Reads 0.0 when unset, like the other double fields.
                 */
                public double getGoodsVolume() {
                    return goodsVolume;
                }

                public void setGoodsVolume(double goodsVolume) {
                    this.goodsVolume = goodsVolume;
                }

                public String getNoFreightType() {
                    return noFreightType;
                }

                public void setNoFreightType(String noFreightType) {
                    this.noFreightType = noFreightType;
                }

                public String getShareTitle() {
                    return shareTitle;
                }

                public void setShareTitle(String shareTitle) {
                    this.shareTitle = shareTitle;
                }

                public String getShareDesc() {
                    return shareDesc;
                }

                public void setShareDesc(String shareDesc) {
                    this.shareDesc = shareDesc;
                }

                public String getShareLogo() {
                    return shareLogo;
                }

                public void setShareLogo(String shareLogo) {
                    this.shareLogo = shareLogo;
                }

                /**
                 * Reads 0 until set, so a record built without this id reports 0.
                 */
                public int getYgfGoodsSpuId() {
                    return ygfGoodsSpuId;
                }

                public void setYgfGoodsSpuId(int ygfGoodsSpuId) {
                    this.ygfGoodsSpuId = ygfGoodsSpuId;
                }

                public String getGoodsKinds() {
                    return goodsKinds;
                }

                public void setGoodsKinds(String goodsKinds) {
                    this.goodsKinds = goodsKinds;
                }

                public int getYgfBuyAuthId() {
                    return ygfBuyAuthId;
                }

                public void setYgfBuyAuthId(int ygfBuyAuthId) {
                    this.ygfBuyAuthId = ygfBuyAuthId;
                }

                public String getDetail() {
                    return detail;
                }

                public void setDetail(String detail) {
                    this.detail = detail;
                }

                public int getIsTimeLimit() {
                    return isTimeLimit;
                }

                public void setIsTimeLimit(int isTimeLimit) {
                    this.isTimeLimit = isTimeLimit;
                }

                public int getIsCashOnDeliver() {
                    return isCashOnDeliver;
                }

                public void setIsCashOnDeliver(int isCashOnDeliver) {
                    this.isCashOnDeliver = isCashOnDeliver;
                }

                public int getBrowseUserGroup() {
                    return browseUserGroup;
                }

                public void setBrowseUserGroup(int browseUserGroup) {
                    this.browseUserGroup = browseUserGroup;
                }

                public int getBrandId() {
                    return brandId;
                }

                public void setBrandId(int brandId) {
                    this.brandId = brandId;
                }

                /**
                 * Returns the stored int with no conversion to a boolean.
                 */
                public int getIsYgf() {
                    return isYgf;
                }

                public void setIsYgf(int isYgf) {
                    this.isYgf = isYgf;
                }

                public int getGoodsScore() {
                    return goodsScore;
                }

                public void setGoodsScore(int goodsScore) {
                    this.goodsScore = goodsScore;
                }

                public int getIsInvoice() {
                    return isInvoice;
                }

                public void setIsInvoice(int isInvoice) {
                    this.isInvoice = isInvoice;
                }

                public int getGoodsShelf() {
                    return goodsShelf;
                }

                public void setGoodsShelf(int goodsShelf) {
                    this.goodsShelf = goodsShelf;
                }

                /**
                 * The three recommend-reason accessors appear in the order 2, 3, 1; order has no
                 * effect on behaviour.
                 */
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

                public String getRecommendReason1() {
                    return recommendReason1;
                }

                public void setRecommendReason1(String recommendReason1) {
                    this.recommendReason1 = recommendReason1;
                }

                public String getGoodsSpuImage() {
                    return goodsSpuImage;
                }

                public void setGoodsSpuImage(String goodsSpuImage) {
                    this.goodsSpuImage = goodsSpuImage;
                }

                public String getGoodsSaleAreaId() {
                    return goodsSaleAreaId;
                }

                public void setGoodsSaleAreaId(String goodsSaleAreaId) {
                    this.goodsSaleAreaId = goodsSaleAreaId;
                }

                public int getAutoReceiveDays() {
                    return autoReceiveDays;
                }

                public void setAutoReceiveDays(int autoReceiveDays) {
                    this.autoReceiveDays = autoReceiveDays;
                }

                public String getBrowseResource() {
                    return browseResource;
                }

                public void setBrowseResource(String browseResource) {
                    this.browseResource = browseResource;
                }

                public int getIsNew() {
                    return isNew;
                }

                public void setIsNew(int isNew) {
                    this.isNew = isNew;
                }

                public int getUseActive() {
                    return useActive;
                }

                public void setUseActive(int useActive) {
                    this.useActive = useActive;
                }

                public int getBuyUserLevel() {
                    return buyUserLevel;
                }

                public void setBuyUserLevel(int buyUserLevel) {
                    this.buyUserLevel = buyUserLevel;
                }

                public String getGoodsNo() {
                    return goodsNo;
                }

                public void setGoodsNo(String goodsNo) {
                    this.goodsNo = goodsNo;
                }

                public String getOffShelfReason() {
                    return offShelfReason;
                }

                public void setOffShelfReason(String offShelfReason) {
                    this.offShelfReason = offShelfReason;
                }

                /**
                 * Returns whatever int was stored, not limited to 0 and 1.
                 */
                public int getIsGift() {
                    return isGift;
                }

                public void setIsGift(int isGift) {
                    this.isGift = isGift;
                }

                public int getUpdateUserId() {
                    return updateUserId;
                }

                public void setUpdateUserId(int updateUserId) {
                    this.updateUserId = updateUserId;
                }

                public String getFreightType() {
                    return freightType;
                }

                public void setFreightType(String freightType) {
                    this.freightType = freightType;
                }

                /**
                 * Returns null until setLimitTimeStart is called.
                 */
                public LimitTimeStartBean getLimitTimeStart() {
                    return limitTimeStart;
                }

                public void setLimitTimeStart(LimitTimeStartBean limitTimeStart) {
                    this.limitTimeStart = limitTimeStart;
                }

                public LimitTimeEndBean getLimitTimeEnd() {
                    return limitTimeEnd;
                }

                public void setLimitTimeEnd(LimitTimeEndBean limitTimeEnd) {
                    this.limitTimeEnd = limitTimeEnd;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public int getBrowseUserLevel() {
                    return browseUserLevel;
                }

                public void setBrowseUserLevel(int browseUserLevel) {
                    this.browseUserLevel = browseUserLevel;
                }

                public ProduceDateBean getProduceDate() {
                    return produceDate;
                }

                public void setProduceDate(ProduceDateBean produceDate) {
                    this.produceDate = produceDate;
                }

                public int getBuyUserGroup() {
                    return buyUserGroup;
                }

                public void setBuyUserGroup(int buyUserGroup) {
                    this.buyUserGroup = buyUserGroup;
                }

                public int getGoodsIsPass() {
                    return goodsIsPass;
                }

                public void setGoodsIsPass(int goodsIsPass) {
                    this.goodsIsPass = goodsIsPass;
                }

                /**
                 * Returns the stored count as is; a negative value set earlier comes back
                 * unchanged.
                 */
                public int getStoreNum() {
                    return storeNum;
                }

                /**
                 * No lower bound and no relation to warnNum is enforced.
                 */
                public void setStoreNum(int storeNum) {
                    this.storeNum = storeNum;
                }

                public int getWarnNum() {
                    return warnNum;
                }

                /**
                 * Stores the threshold without comparing it to storeNum.
                 */
                public void setWarnNum(int warnNum) {
                    this.warnNum = warnNum;
                }

                public String getKeyWord() {
                    return keyWord;
                }

                public void setKeyWord(String keyWord) {
                    this.keyWord = keyWord;
                }

                public int getOffShelfPerson() {
                    return offShelfPerson;
                }

                public void setOffShelfPerson(int offShelfPerson) {
                    this.offShelfPerson = offShelfPerson;
                }

                public GoodsUpdateTimeBean getGoodsUpdateTime() {
                    return goodsUpdateTime;
                }

                public void setGoodsUpdateTime(GoodsUpdateTimeBean goodsUpdateTime) {
                    this.goodsUpdateTime = goodsUpdateTime;
                }

                public int getIsDel() {
                    return isDel;
                }

                public void setIsDel(int isDel) {
                    this.isDel = isDel;
                }

                public String getBuyResource() {
                    return buyResource;
                }

                public void setBuyResource(String buyResource) {
                    this.buyResource = buyResource;
                }

                public String getGoodsFreightAreaId() {
                    return goodsFreightAreaId;
                }

                public void setGoodsFreightAreaId(String goodsFreightAreaId) {
                    this.goodsFreightAreaId = goodsFreightAreaId;
                }

                public int getGoodsStatus() {
                    return goodsStatus;
                }

                public void setGoodsStatus(int goodsStatus) {
                    this.goodsStatus = goodsStatus;
                }

                public int getIsShowhome() {
                    return isShowhome;
                }

                public void setIsShowhome(int isShowhome) {
                    this.isShowhome = isShowhome;
                }

                public int getConfirmPersonId() {
                    return confirmPersonId;
                }

                public void setConfirmPersonId(int confirmPersonId) {
                    this.confirmPersonId = confirmPersonId;
                }

                public double getGoodsWeight() {
                    return goodsWeight;
                }

                /**
                 * Stores the double as given; NaN and negative values pass through.
                 */
                public void setGoodsWeight(double goodsWeight) {
                    this.goodsWeight = goodsWeight;
                }

                public String getGoodsTags() {
                    return goodsTags;
                }

                public void setGoodsTags(String goodsTags) {
                    this.goodsTags = goodsTags;
                }

                public GoodsPassTimeBean getGoodsPassTime() {
                    return goodsPassTime;
                }

                public void setGoodsPassTime(GoodsPassTimeBean goodsPassTime) {
                    this.goodsPassTime = goodsPassTime;
                }

                public int getIsExcellent() {
                    return isExcellent;
                }

                public void setIsExcellent(int isExcellent) {
                    this.isExcellent = isExcellent;
                }

                public String getBuyNumAuth() {
                    return buyNumAuth;
                }

                public void setBuyNumAuth(String buyNumAuth) {
                    this.buyNumAuth = buyNumAuth;
                }

                public String getInvoiceKinds() {
                    return invoiceKinds;
                }

                public void setInvoiceKinds(String invoiceKinds) {
                    this.invoiceKinds = invoiceKinds;
                }

                public int getIsHot() {
                    return isHot;
                }

                public void setIsHot(int isHot) {
                    this.isHot = isHot;
                }

                public String getPassReason() {
                    return passReason;
                }

                public void setPassReason(String passReason) {
                    this.passReason = passReason;
                }

                public int getSpuSellNum() {
                    return spuSellNum;
                }

                /**
                 * Replaces the sold count; there is no increment method, so adding to it means a
                 * get followed by a set.
                 */
                public void setSpuSellNum(int spuSellNum) {
                    this.spuSellNum = spuSellNum;
                }

                public int getYgfGoods() {
                    return ygfGoods;
                }

                public void setYgfGoods(int ygfGoods) {
                    this.ygfGoods = ygfGoods;
                }

                public String getGoodsReason() {
                    return goodsReason;
                }

                public void setGoodsReason(String goodsReason) {
                    this.goodsReason = goodsReason;
                }

                public String getGoodsModels() {
                    return goodsModels;
                }

                public void setGoodsModels(String goodsModels) {
                    this.goodsModels = goodsModels;
                }

                public GoodsAddTimeBean getGoodsAddTime() {
                    return goodsAddTime;
                }

                public void setGoodsAddTime(GoodsAddTimeBean goodsAddTime) {
                    this.goodsAddTime = goodsAddTime;
                }

                public static class ProduceDateBean {
                }

                public static class LimitTimeEndBean {
                }

                public static class GoodsUpdateTimeBean {
                }

                public static class GoodsPassTimeBean {
                }

                public static class LimitTimeStartBean {
                }

                public static class GoodsAddTimeBean {
                }
            }
        }
    }
}
