package com.dravozo.ygapp.api.okhttp;

public class HttpConfig {

    public static String SID = "";

    public static String USER_TOKEN = "";

    public static String OID = "";

    /**
     * 初始化
     * @param sid sid
     * @param userToken userToken
     * @param oid oid
     */
    public static void init(String sid, String userToken, String oid) {
        SID = sid;
        USER_TOKEN = userToken;
        OID = oid;
    }
}
