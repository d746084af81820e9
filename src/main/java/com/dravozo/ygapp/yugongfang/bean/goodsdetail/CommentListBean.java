/*
 * One page of product reviews: an error code, summary data, the review list and paging counters.
 * All fields are read-only, and the nested PageBean holds the current and total page numbers.
 */
package com.dravozo.ygapp.yugongfang.bean.goodsdetail;

import java.util.List;

/**
 * 商品评价的一页
 */
public class CommentListBean {

    private int errorCode;
    private CommetData commentData;
    private List<CommentBean> commentList;
    private PageBean page;

    public int getErrorCode() {
        return errorCode;
    }

    public CommetData getCommentData() {
        return commentData;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * Paging counters for this response; both stay 0 when no value was assigned.
     */
    public static class PageBean {

        private int currentPage;
        private int totalPage;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
