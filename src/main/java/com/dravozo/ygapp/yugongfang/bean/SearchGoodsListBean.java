/*
 * Goods found by a conditional search, held as a list of the nested GoodsBean below, not the api
 * goods GoodsBean used by the other beans.
 */
package com.dravozo.ygapp.yugongfang.bean;

import java.util.List;

/**
 * 按条件搜索到的商品
 */
public class SearchGoodsListBean {
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * One SKU: id, name, image address, sell price as a double, property text and brand name.
     */
    public static class GoodsBean {
        private int ygGoodsSkuId;
        private String goodsName;
        private String goodsSkuImage;
        private double goodsSellPrice;
        private String property;
        private String brandName;

        public int getYgGoodsSkuId() {
            return ygGoodsSkuId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsSkuImage() {
            return goodsSkuImage;
        }

        public double getGoodsSellPrice() {
            return goodsSellPrice;
        }

        public String getProperty() {
            return property;
        }

        public String getBrandName() {
            return brandName;
        }
    }
}
