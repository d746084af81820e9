/*
 * Holds the common fields of an API reply. Callers check isSuccess first, then read data for a
 * single result or list for several results of the same type T. Page carries the paging position
 * and the total row count.
 */
package com.dravozo.ygapp.api.okhttp;

import java.util.List;

/**
 * 接口返回的公共结构：errorCode 为 0 表示成功，单个结果在 data，列表在 list，分页信息在 page
 */
public class BaseResponseVo<T> {

    private int errorCode;
    private String message;
    private T data;
    private List<T> list;
    private Page page;

    /**
     * Only errorCode 0 counts as success. Because an int field defaults to 0, a reply that never
     * sets errorCode also reads as success.
     */
    public boolean isSuccess() {
        return errorCode == 0;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<T> getList() {
        return list;
    }

    public Page getPage() {
        return page;
    }

    public static class Page {

        private int pageNumber;
        private int totalRow;

        public int getPageNumber() {
            return pageNumber;
        }

        public int getTotalRow() {
            return totalRow;
        }
    }
}
