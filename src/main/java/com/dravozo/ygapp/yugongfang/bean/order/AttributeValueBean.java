/*
 * Carries one attribute value as plain fields: its own id, the attribute and type ids it refers
 * to, a name and a sort number. Each is read and written through a matching getter and setter.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

public class AttributeValueBean {

    /**
     * The id fields are primitive longs, so an id that was never set reads back as 0 rather than
     * null.
     */
    private long ygfGoodsAttrValueId;
    private long ygfGoodsAttrId;
    private String attrValueName;
    private long ygfGoodsTypeId;
    private int attrValueSort;

    public long getYgfGoodsAttrValueId() {
        return ygfGoodsAttrValueId;
    }

    public void setYgfGoodsAttrValueId(long ygfGoodsAttrValueId) {
        this.ygfGoodsAttrValueId = ygfGoodsAttrValueId;
    }

    public long getYgfGoodsAttrId() {
        return ygfGoodsAttrId;
    }

    public void setYgfGoodsAttrId(long ygfGoodsAttrId) {
        this.ygfGoodsAttrId = ygfGoodsAttrId;
    }

    public String getAttrValueName() {
        return attrValueName;
    }

    public void setAttrValueName(String attrValueName) {
        this.attrValueName = attrValueName;
    }

    public long getYgfGoodsTypeId() {
        return ygfGoodsTypeId;
    }

    public void setYgfGoodsTypeId(long ygfGoodsTypeId) {
        this.ygfGoodsTypeId = ygfGoodsTypeId;
    }

    public int getAttrValueSort() {
        return attrValueSort;
    }

    public void setAttrValueSort(int attrValueSort) {
        this.attrValueSort = attrValueSort;
    }
}
