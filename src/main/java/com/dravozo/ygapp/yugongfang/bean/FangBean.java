/*
 * Holds a category page before a brand is chosen: the brands in brandList and one page of goods in
 * spuList, with paging in page.
 */
package com.dravozo.ygapp.yugongfang.bean;

import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;

import java.util.List;

/**
 * 分类下的品牌和商品（未选品牌）
 */
public class FangBean {
    /**
     * Defaults to 0 when the data omits it, since int fields start at 0.
     */
    private int errorCode;
    private PageBean page;
    private List<BrandListBean> brandList;
    private List<GoodsBean> spuList;

    public int getErrorCode() {
        return errorCode;
    }

    public PageBean getPage() {
        return page;
    }

    public List<BrandListBean> getBrandList() {
        return brandList;
    }

    public List<GoodsBean> getSpuList() {
        return spuList;
    }

    /**
     * One brand entry with a numeric id, name, logo picture address and description, all
     * read-only.
     */
    public static class BrandListBean {
        private int ygfGoodsBrandId;
        private String brandName;
        private String brandLogoPic;
        private String brandDesc;

        public int getYgfGoodsBrandId() {
            return ygfGoodsBrandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBrandLogoPic() {
            return brandLogoPic;
        }

        public String getBrandDesc() {
            return brandDesc;
        }
    }
}
