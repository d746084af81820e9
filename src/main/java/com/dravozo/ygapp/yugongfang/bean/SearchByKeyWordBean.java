/*
 * Keyword search result: matching goods, recommended goods, categories to narrow by, and paging.
 * Both goods lists use the api GoodsBean type.
 */
package com.dravozo.ygapp.yugongfang.bean;

import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;

import java.util.List;

/**
 * 关键字搜索结果
 */
public class SearchByKeyWordBean {
    /**
     * spuList and recommendList are separate lists, and either is null when absent.
     */
    private List<GoodsBean> spuList;
    private List<GoodsBean> recommendList;
    private List<ClassListBean> classList;
    private PageBean page;

    public List<GoodsBean> getSpuList() {
        return spuList;
    }

    public List<GoodsBean> getRecommendList() {
        return recommendList;
    }

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * A category offered by the search, with its numeric id and display name.
     */
    public static class ClassListBean {
        private int ygfGoodsClassId;
        private String className;

        public int getYgfGoodsClassId() {
            return ygfGoodsClassId;
        }

        public String getClassName() {
            return className;
        }
    }
}
