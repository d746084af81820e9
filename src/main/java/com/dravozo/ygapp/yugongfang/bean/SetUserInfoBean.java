/*
 * Profile-update result that returns the saved email and nickname along with the return code and
 * message.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 修改用户资料（昵称、邮箱、性别）的结果
 */
public class SetUserInfoBean {
    private int errorCode;
    private String message;
    private String email;
    private String nickName;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getEmail() {
        return email;
    }

    public String getNickName() {
        return nickName;
    }
}
