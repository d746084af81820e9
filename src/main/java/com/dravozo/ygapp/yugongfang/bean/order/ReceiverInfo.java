/*
 * Read-only holder for a receiver's name, phone and address; nothing in the class assigns any of
 * the three fields.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

/**
 * 收货人信息
 */
public class ReceiverInfo {

    private String name;
    private String phone;
    private String address;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
