/*
 * Holds one comment picture as an id, the id of the comment it belongs to and an image address.
 * The ids are boxed Long values, so each field stays null until set.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

public class EvaluationPicBean {

    private Long ygfCommentPicId;
    private Long ygfGoodsCommentId;
    private String picUrl ;

    public Long getYgfCommentPicId() {
        return ygfCommentPicId;
    }

    public void setYgfCommentPicId(Long ygfCommentPicId) {
        this.ygfCommentPicId = ygfCommentPicId;
    }

    public Long getYgfGoodsCommentId() {
        return ygfGoodsCommentId;
    }

    public void setYgfGoodsCommentId(Long ygfGoodsCommentId) {
        this.ygfGoodsCommentId = ygfGoodsCommentId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
