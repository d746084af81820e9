/*
 * Holds one double amount and a list of YgbListBean rows. The setter stores the list reference it
 * is given, so later changes to that list show through getList.
 */
package com.dravozo.ygapp.yugongfang.bean.ygb;

import java.util.List;

public class YgbPageBean {

    private double ygMoney;
    private List<YgbListBean> list;

    public double getYgMoney() {
        return ygMoney;
    }

    public void setYgMoney(double ygMoney) {
        this.ygMoney = ygMoney;
    }

    public List<YgbListBean> getList() {
        return list;
    }

    public void setList(List<YgbListBean> list) {
        this.list = list;
    }

}
