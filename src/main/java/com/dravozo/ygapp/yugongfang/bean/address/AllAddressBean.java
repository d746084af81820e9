/*
 * Address list response: return code and AddressItemBean entries. Setters let the list be replaced
 * or the code set locally.
 */
package com.dravozo.ygapp.yugongfang.bean.address;

import java.util.List;

/**
 * 地址管理列表
 */
public class AllAddressBean {

    private int errorCode;
    private List<AddressItemBean> list;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public List<AddressItemBean> getList() {
        return list;
    }

    public void setList(List<AddressItemBean> list) {
        this.list = list;
    }
}
