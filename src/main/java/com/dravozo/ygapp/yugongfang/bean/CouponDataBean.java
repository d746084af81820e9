/*
 * Wraps the user's coupon list, which is null when the response omits it.
 */
package com.dravozo.ygapp.yugongfang.bean;

import java.util.List;

/**
 * 用户的全部优惠券
 */
public class CouponDataBean {
    private List<UserCouponBean> couponList;

    public List<UserCouponBean> getCouponList() {
        return couponList;
    }
}
