/*
 * Carries four String values in a plain holder with getter and setter pairs; nothing is checked or
 * transformed, and any field not set reads as null.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * des:创建客服账号的实体类
 */
public class KfServiceBean {

    private String result;
    private String acc;
    /**
     * Stored and returned as plain text in memory with no encoding step.
     */
    private String passw;
    private String serviceAcc;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getPassw() {
        return passw;
    }

    public void setPassw(String passw) {
        this.passw = passw;
    }

    public String getServiceAcc() {
        return serviceAcc;
    }

    public void setServiceAcc(String serviceAcc) {
        this.serviceAcc = serviceAcc;
    }
}
