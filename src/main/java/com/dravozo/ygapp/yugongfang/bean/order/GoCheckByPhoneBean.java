/*
 * Read-only holder for a single phone-number string returned by the server.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

/**
 * 验证手机号时返回的绑定手机号
 */
public class GoCheckByPhoneBean {

    private String phoneNo;

    public String getPhoneNo() {
        return phoneNo;
    }
}
