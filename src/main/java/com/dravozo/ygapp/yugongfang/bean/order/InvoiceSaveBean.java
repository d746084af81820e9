/*
 * Read-only reply to saving an invoice: an error code, a message and the saved invoice's id as an
 * int.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

/**
 * 保存发票的结果
 */
public class InvoiceSaveBean {

    private int errorCode;
    private String message;
    private int ygfUserInvoiceId;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getYgfUserInvoiceId() {
        return ygfUserInvoiceId;
    }
}
