/*
 * Pairs a list of ClassTwoList entries with a list of GoodsBean items. The getters return the
 * stored list references unchanged, so each list is null until its setter runs.
 */
package com.dravozo.ygapp.yugongfang.bean;

import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;

import java.util.List;

public class ClassTwoListBean {
    private List<ClassTwoList> classTwoList;
    private List<GoodsBean> spuList;

    public List<ClassTwoList> getClassTwoList() {
        return classTwoList;
    }

    public void setClassTwoList(List<ClassTwoList> classTwoList) {
        this.classTwoList = classTwoList;
    }

    public List<GoodsBean> getSpuList() {
        return spuList;
    }

    public void setSpuList(List<GoodsBean> spuList) {
        this.spuList = spuList;
    }
}
