/*
 * Holds one goods comment entry as plain fields with getters and setters: numeric status, score,
 * count and id values, text for the goods, comment and user, a comment time, and two nested lists
 * of AttributeValueBean and EvaluationPicBean entries. Nothing is computed or validated. Each
 * getter returns exactly what was last set, and lists are kept by reference.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

import java.util.List;

public class EvaluationListBean {

    /**
     * Primitive ints read back as 0 when never set, so a real 0 cannot be told apart from an
     * absent value.
     */
    private int commentStatus;
    private int orderRefGoodsId;
    private int score;
    private int goodsNum;
    /**
     * Unlike the int fields, this is a boxed Long, so it stays null when never set. Callers that
     * unbox it must check for null first.
     */
    private Long commentTime;
    private String goodsName;
    private String goodsImg;
    /**
     * This is stored separately from orderRefGoodsId; no code here links the two int ids or keeps
     * them equal.
     */
    private int ygfOrderRefGoodsId;
    private String commentContent;
    private String levelName;
    private String userName;
    private int ygfGoodsSkuId;
    private int ygfGoodsCommentId;
    /**
     * Both lists are stored by reference and may be null. Adding to a list returned by a getter
     * changes this object's contents.
     */
    private List<AttributeValueBean> attributeValueList;
    private List<EvaluationPicBean> picList;

    /**
     * This is a single image address kept apart from picList; nothing here keeps it in step with
     * the entries of that list.
     */
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getOrderRefGoodsId() {
        return orderRefGoodsId;
    }

    public void setOrderRefGoodsId(int orderRefGoodsId) {
        this.orderRefGoodsId = orderRefGoodsId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public Long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(Long commentTime) {
        this.commentTime = commentTime;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public int getYgfOrderRefGoodsId() {
        return ygfOrderRefGoodsId;
    }

    public void setYgfOrderRefGoodsId(int ygfOrderRefGoodsId) {
        this.ygfOrderRefGoodsId = ygfOrderRefGoodsId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getYgfGoodsSkuId() {
        return ygfGoodsSkuId;
    }

    public void setYgfGoodsSkuId(int ygfGoodsSkuId) {
        this.ygfGoodsSkuId = ygfGoodsSkuId;
    }

    public int getYgfGoodsCommentId() {
        return ygfGoodsCommentId;
    }

    public void setYgfGoodsCommentId(int ygfGoodsCommentId) {
        this.ygfGoodsCommentId = ygfGoodsCommentId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<AttributeValueBean> getAttributeValueList() {
        return attributeValueList;
    }

    public void setAttributeValueList(List<AttributeValueBean> attributeValueList) {
        this.attributeValueList = attributeValueList;
    }
    public List<EvaluationPicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<EvaluationPicBean> picList) {
        this.picList = picList;
    }

}
