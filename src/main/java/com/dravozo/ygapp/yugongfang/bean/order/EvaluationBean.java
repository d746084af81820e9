/*
 * Read-only reply holding an error code and a list of evaluation entries.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

import java.util.List;

/**
 * 订单待评价/已评价商品
 */
public class EvaluationBean {

    private int errorCode;
    private List<EvaluationListBean> list;

    public int getErrorCode() {
        return errorCode;
    }

    public List<EvaluationListBean> getList() {
        return list;
    }
}
