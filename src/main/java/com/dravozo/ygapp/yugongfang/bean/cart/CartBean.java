/*
 * Holds a shopping cart summary: totals, item count, freight text, a list of recommended goods and
 * the cart's goods grouped by discount activity. ShopGoodsCutListBean holds one discount group
 * with its goods and its tiered rules. Each CutRuleEntityBean tier can list gift items as
 * ShopGiftBean. All three types are plain holders with getters and setters and no logic of their
 * own, so any totals or flags are exactly what the caller or deserializer stored.
 */
package com.dravozo.ygapp.yugongfang.bean.cart;

import com.dravozo.ygapp.yugongfang.bean.RecommendBean;

import java.util.List;

public class CartBean {

    private int tab;
    private int isAll;
    /**
     * Kept as text rather than a number, so it is passed through for display as given.
     */
    private String freight;
    /**
     * A double, so sums carry binary rounding: for example, 0.1 + 0.2 gives 0.30000000000000004.
     * Format the value before showing it as money.
     */
    private double totalPrice;
    private int shoppingCount;
    private double totalCut;
    /**
     * The field is named recommendList, but its accessors are getGoodsList and setGoodsList. A
     * serializer that binds by field name uses "recommendList".
     */
    private List<RecommendBean> recommendList;
    private List<ShopGoodsCutListBean> shopGoodsCutList;

    public double getTotalCut() {
        return totalCut;
    }

    public void setTotalCut(double totalCut) {
        this.totalCut = totalCut;
    }

    /**
     * Returns the recommendList field itself, so callers that change the list change the cart's
     * list.
     */
    public List<RecommendBean> getGoodsList() {
        return recommendList;
    }

    public void setGoodsList(List<RecommendBean> recommendList) {
        this.recommendList = recommendList;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getShoppingCount() {
        return shoppingCount;
    }

    public void setShoppingCount(int shoppingCount) {
        this.shoppingCount = shoppingCount;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public int getIsAll() {
        return isAll;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public List<ShopGoodsCutListBean> getShopGoodsCutList() {
        return shopGoodsCutList;
    }

    public void setShopGoodsCutList(List<ShopGoodsCutListBean> shopGoodsCutList) {
        this.shopGoodsCutList = shopGoodsCutList;
    }

    /**
     * One discount group in the cart: the discount's id, name, type and range, the goods it
     * covers, its tier rules, and a per-group total.
     */
    public static class ShopGoodsCutListBean {

        private int sign;                                                       //SKU标签
        private String message;
        private int cutType;
        private int ygfCutId;
        private int cutRange;
        private String cutName;
        private int activityType;
        /**
         * Separate from the cart-level totalPrice; this value covers only this group's goods.
         */
        private double totalPrice;
        private List<ShopGoodsBean> shopGoods;
        private List<CutRuleEntityBean> cutRuleEntity;                          //梯度类型—和rule每种的状态
        /**
         * Starts at 0, so a group whose value was never set reads as 0.
         */
        private int cardDiscOn = 0;                                             //公司联名卡折扣开关，0代表关闭，1代表开启


        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getCutType() {
            return cutType;
        }

        public void setCutType(int cutType) {
            this.cutType = cutType;
        }

        public int getYgfCutId() {
            return ygfCutId;
        }

        public void setYgfCutId(int ygfCutId) {
            this.ygfCutId = ygfCutId;
        }

        public int getCutRange() {
            return cutRange;
        }

        public void setCutRange(int cutRange) {
            this.cutRange = cutRange;
        }

        public String getCutName() {
            return cutName;
        }

        public void setCutName(String cutName) {
            this.cutName = cutName;
        }

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public List<ShopGoodsBean> getShopGoods() {
            return shopGoods;
        }

        public void setShopGoods(List<ShopGoodsBean> shopGoods) {
            this.shopGoods = shopGoods;
        }

        public List<CutRuleEntityBean> getCutRuleEntity() {
            return cutRuleEntity;
        }

        public void setCutRuleEntity(List<CutRuleEntityBean> cutRuleEntity) {
            this.cutRuleEntity = cutRuleEntity;
        }

        public int getCardDiscOn() {
            return cardDiscOn;
        }

        public void setCardDiscOn(int cardDiscOn) {
            this.cardDiscOn = cardDiscOn;
        }

        /**
         * One tier of a discount rule: cut, max and need hold amounts for the tier, and list holds
         * the gifts offered at that tier.
         */
        public static class CutRuleEntityBean {

            private String cutName;
            private double cut;
            private int type;
            private int ygfCutId;
            private int skuNum;
            private int giftNum;
            private double max;
            /**
             * A float, while cut and max are doubles. Comparing need with a double widens it, for
             * example 0.1f becomes 0.10000000149011612, so an exact equality test against a double
             * amount can fail.
             */
            private float need;
            private int sendHours;
            private int isMeet;
            private int ygfGoodsSkuId;
            /**
             * Same ShopGiftBean type that SeeOrChangeGiftBean parcels when gifts are shown or
             * swapped.
             */
            private List<ShopGiftBean> list;


            public double getCut() {
                return cut;
            }

            public void setCut(double cut) {
                this.cut = cut;
            }

            public String getCutName() {
                return cutName;
            }

            public void setCutName(String cutName) {
                this.cutName = cutName;
            }

            public int getGiftNum() {
                return giftNum;
            }

            public void setGiftNum(int giftNum) {
                this.giftNum = giftNum;
            }

            public int getIsMeet() {
                return isMeet;
            }

            public void setIsMeet(int isMeet) {
                this.isMeet = isMeet;
            }

            public double getMax() {
                return max;
            }

            public void setMax(double max) {
                this.max = max;
            }

            public float getNeed() {
                return need;
            }

            public void setNeed(float need) {
                this.need = need;
            }

            public int getSendHours() {
                return sendHours;
            }

            public void setSendHours(int sendHours) {
                this.sendHours = sendHours;
            }


            public int getSkuNum() {
                return skuNum;
            }

            public void setSkuNum(int skuNum) {
                this.skuNum = skuNum;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getYgfCutId() {
                return ygfCutId;
            }

            public void setYgfCutId(int ygfCutId) {
                this.ygfCutId = ygfCutId;
            }

            public int getYgfGoodsSkuId() {
                return ygfGoodsSkuId;
            }

            public void setYgfGoodsSkuId(int ygfGoodsSkuId) {
                this.ygfGoodsSkuId = ygfGoodsSkuId;
            }

            /**
             * Returns the stored list reference, not a copy, so edits by callers show up in this
             * tier.
             */
            public List<ShopGiftBean> getList() {
                return list;
            }

            public void setList(List<ShopGiftBean> list) {
                this.list = list;
            }


        }
    }
}
