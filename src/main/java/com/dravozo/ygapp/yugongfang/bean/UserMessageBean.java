/*
 * User code and token returned after registering or binding a phone; BindPhoneBean refers to this
 * class.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 注册、绑定手机后返回的用户信息
 */
public class UserMessageBean {
    private String ygfUserCode;
    private String userToken;

    public String getYgfUserCode() {
        return ygfUserCode;
    }

    public String getUserToken() {
        return userToken;
    }
}
