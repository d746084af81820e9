/*
 * Carries a goods id string and a list of liked-goods beans; the accessors store and hand back the
 * same references, so callers share one list.
 */
package com.dravozo.ygapp.api.responseVo.like;

import com.dravozo.ygapp.api.responseVo.goods.GoodsLikeBean;

import java.util.List;

public class LikeResponse{

    private String shownGoodsId;
    private List<GoodsLikeBean> spuList;

    public String getShownGoodsId() {
        return shownGoodsId;
    }

    public void setShownGoodsId(String shownGoodsId) {
        this.shownGoodsId = shownGoodsId;
    }

    public List<GoodsLikeBean> getSpuList() {
        return spuList;
    }

    public void setSpuList(List<GoodsLikeBean> spuList) {
        this.spuList = spuList;
    }


}
