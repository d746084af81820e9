/*
 * Return or refund application result: code, message and a list of LogListBean entries.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import java.util.List;

/**
 * 申请退货/退款的结果
 */
public class ApplyReturnBean {

    private int errorCode;
    private String message;
    private List<LogListBean> logList;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public List<LogListBean> getLogList() {
        return logList;
    }
}
