/*
 * Mutable pair of an int score and a text content for one item being rated; score starts at 0 and
 * content at null until set.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

/**
 * 一件商品正在编辑的评分和评价内容
 */
public class ScoreAddContentBean {

    private int score;
    private String content;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
