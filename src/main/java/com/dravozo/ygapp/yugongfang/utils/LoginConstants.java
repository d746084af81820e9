/*
 * String constants naming third-party login sources; the upper-case names alias the lower-case
 * ones and hold the same values.
 */
package com.dravozo.ygapp.yugongfang.utils;

public class LoginConstants {

    /**
     * 第三方登录的来源（取平台名），登录成功后存为 "resource"，绑定手机号时提交
     */
    public static class LoginPlatform {
        public static final String wechat = "Wechat";
        public static final String qq = "QQ";
        public static final String weibo = "SinaWeibo";
        /**
         * Has no upper-case alias; ThirdLoginUtils stores this value as the source after Alipay
         * authorization.
         */
        public static final String alipay = "Alipay";
        public static final String WECHAT = wechat;
        public static final String QQ = qq;
        public static final String WEIBO = weibo;
        /** 从注册页发起，来源取所选平台名 */
        public static final String REGISTER = "register";
    }
}
