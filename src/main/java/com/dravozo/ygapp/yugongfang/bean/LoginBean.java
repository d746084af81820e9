/*
 * Holds a login response: return code, message and the logged-in user's code, token, nickname and
 * picture address.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 登录结果
 */
public class LoginBean {
    private int errorCode;
    private String message;
    /**
     * This UserMessageBean is the nested class below, not the top-level class of the same name in
     * this package, so it also carries nickName and picUrl.
     */
    private UserMessageBean userMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public UserMessageBean getUserMessage() {
        return userMessage;
    }

    /**
     * 登录用户信息，登录后以 JSON 存为 user_bean
     */
    public static class UserMessageBean {
        private String ygfUserCode;
        private String userToken;
        private String nickName;
        private String picUrl;

        public String getYgfUserCode() {
            return ygfUserCode;
        }

        public String getUserToken() {
            return userToken;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
