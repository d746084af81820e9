/*
 * Wraps the CouponCenterItemBean entries in one list; getCoupons returns the stored reference,
 * which stays null until setCoupons is called.
 */
package com.dravozo.ygapp.yugongfang.bean;

import java.util.List;

public class CouponCenterBean {
    private List<CouponCenterItemBean> coupons;

    public List<CouponCenterItemBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponCenterItemBean> coupons) {
        this.coupons = coupons;
    }
}
