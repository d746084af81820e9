/*
 * A shipping company choice with id, name and code, plus a click flag changed through setClick.
 * Every field has a setter.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

/**
 * 可选的物流公司
 */
public class LogisticsBean {

    private int id;
    private String name;
    private String code;
    /**
     * Starts false, since boolean fields default to false.
     */
    private boolean click;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
