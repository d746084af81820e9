/*
 * Pairs two int ids in a plain holder; each getter returns what its setter stored, and an id never
 * set reads as 0, the same as a stored 0.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 和产品规格相关
 */
public class GoodsSpecBean {
    private int ygGoodsSpecValueId;
    private int ygGoodsSpecId;

    public int getYgGoodsSpecValueId() {
        return ygGoodsSpecValueId;
    }

    public void setYgGoodsSpecValueId(int ygGoodsSpecValueId) {
        this.ygGoodsSpecValueId = ygGoodsSpecValueId;
    }

    public int getYgGoodsSpecId() {
        return ygGoodsSpecId;
    }

    public void setYgGoodsSpecId(int ygGoodsSpecId) {
        this.ygGoodsSpecId = ygGoodsSpecId;
    }
}
