/*
 * Profile page data: return code, message and a nested user record with picture, nickname, email,
 * email status, sex, birthday and phone.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 个人资料页的用户信息
 */
public class UserInfoBean {
    private int errorCode;
    private String message;
    /**
     * Refers to the nested UserMessageBean below, not the package's top-level class of the same
     * name.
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
     * emailStatus：0 未激活，1 已激活
     */
    public static class UserMessageBean {
        private String picUrl;
        private String nickName;
        private String email;
        private int emailStatus;
        /**
         * sex is a plain int and birthday a string, both kept exactly as received.
         */
        private int sex;
        private String birthday;
        private String phoneNo;

        public String getPicUrl() {
            return picUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getEmail() {
            return email;
        }

        public int getEmailStatus() {
            return emailStatus;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPhoneNo() {
            return phoneNo;
        }
    }
}
