/*
 * Holds five String values behind accessor pairs; each getter returns what its setter stored, or
 * null if unset.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 客服的消息对象
 */

public class KfUserMsg {

    private String errorCode;
    private String acc;
    private String p_no;
    private String message;
    private String serviceAcc;

    /**
     * This pair reads and writes the field message but is spelled getMessgae and setMessgae, so
     * tools that find properties by JavaBeans accessor names see a property named messgae, while
     * tools that map fields directly see message.
     */
    public String getMessgae() {
        return message;
    }

    public void setMessgae(String message) {
        this.message = message;
    }

    public String getServiceAcc() {
        return serviceAcc;
    }

    public void setServiceAcc(String serviceAcc) {
        this.serviceAcc = serviceAcc;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getP_no() {
        return p_no;
    }

    public void setP_no(String p_no) {
        this.p_no = p_no;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }
}
