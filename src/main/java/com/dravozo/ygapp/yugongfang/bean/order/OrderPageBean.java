/*
 * Holds one page of an order query as mutable fields with plain getters and setters and no logic
 * of its own. Page counters such as currentPage, showCount and totalResult are kept as strings, so
 * any code doing arithmetic with them must parse them first. Only totalPage is an int.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

public class OrderPageBean {

    private String sid;
    private String pageStr;
    /**
     * Like the other flag fields here, this is a string rather than a boolean, so its accepted
     * values are whatever callers agree to store.
     */
    private String isPay;
    private String totalResult;
    private String isCancel;
    private String showCount;
    private String isComment;
    /**
     * PdBean declares no members, so this reference can only be null or an empty object.
     */
    private PdBean pd;
    private String currentPage;
    private String isSend;
    /**
     * Defaults to 0 until set, whereas the string fields default to null.
     */
    private int totalPage;
    private String currentResult;
    /**
     * Defaults to false, and its getter uses the boolean isX form rather than getX.
     */
    private boolean entityOrField;
    private String isReceive;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getPageStr() {
        return pageStr;
    }

    public void setPageStr(String pageStr) {
        this.pageStr = pageStr;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getTotalResult() {
        return totalResult;
    }

    public void setTotalResult(String totalResult) {
        this.totalResult = totalResult;
    }

    public String getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(String isCancel) {
        this.isCancel = isCancel;
    }

    public String getShowCount() {
        return showCount;
    }

    public void setShowCount(String showCount) {
        this.showCount = showCount;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public PdBean getPd() {
        return pd;
    }

    public void setPd(PdBean pd) {
        this.pd = pd;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getCurrentResult() {
        return currentResult;
    }

    public void setCurrentResult(String currentResult) {
        this.currentResult = currentResult;
    }

    public boolean isEntityOrField() {
        return entityOrField;
    }

    public void setEntityOrField(boolean entityOrField) {
        this.entityOrField = entityOrField;
    }

    public String getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }

    /**
     * An empty nested type, so anything assigned to pd carries no data of its own.
     */
    public static class PdBean {
    }
}
