/*
 * Wraps a list of OrderInvoiceBean entries. The setter stores the given reference and the getter
 * returns it unchanged.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

import java.util.List;

public class AllInvoiceBean {
    private List<OrderInvoiceBean> invoices;
    public List<OrderInvoiceBean> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<OrderInvoiceBean> invoices) {
        this.invoices = invoices;
    }
}
