/*
 * Describes one goods line of an order: ids, name, image, spec text, quantity, stock, several
 * price figures, discount and freight amounts, sale areas, and flags for invoice, gift and cash on
 * delivery. Each field has only a getter and setter that store and return it unchanged. Nothing
 * here multiplies quantity by price, checks stock or chooses between prices, so those values come
 * from whoever fills the bean. It is the element type of OrderDataBean's goods list.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

/**
 * No equals or hashCode is declared, so Object's identity comparison applies. Two instances with
 * the same ygfGoodsSkuId are still different elements to contains, remove or a HashSet.
 */
public class WriteOrderGoodsBean {
    /**
     * activityPrice, goodsAppPrice, goodsWxPrice and goodsMarketPrice are four independent
     * figures. Setting one leaves the others untouched, so which one is shown or charged is
     * decided outside this class.
     */
    private double activityPrice;
    private String goodsSkuImage;
    private int ygfClassId;
    /**
     * goodsNum and storeNum are plain ints with no bound. A goodsNum that is zero, negative or
     * above storeNum is stored as given.
     */
    private int goodsNum;
    private int ygfActivityGoodsId;
    /**
     * Stored as set, not recomputed from goodsNum times a price minus redMoney, cutMoney,
     * couponMoney or disCountMoney. For example, raising goodsNum from 1 to 2 leaves payMoney at
     * its old value.
     */
    private double payMoney;
    private int ygfFreightTempId;
    private int freightType;
    /**
     * freight and freightMoney are separate fields, and writing one never updates the other.
     */
    private double freight;
    private int ygfGoodsSkuId;
    private double redMoney;
    private int activityType;
    private double cutMoney;
    private String goodsName;
    private int isGift;

    /**
     * Area and invoice text is kept as raw strings. No parsing or splitting happens here, and an
     * unset one reads as null.
     */
    private String invoiceKinds;
    private int isCashOnDeliver;
    private int saleAreaType;
    private String saleArea;
    private String noSaleArea;
    /**
     * noFreightNum and noFreightMoney are held side by side. Nothing here compares goodsNum or
     * payMoney against either one or changes freight because of them.
     */
    private int noFreightNum;
    private double noFreightMoney;
    private String specValue;
    private String goodsNo;
    private double freightMoney;
    private int freightSpecial;
    private int storeNum;
    /**
     * An id held as a String, unlike the int ids around it, so it can be null as well as any text,
     * while an unset int id reads as 0.
     */
    private String goodsFreightAreaId;
    private int goodsStatus;
    private double goodsAppPrice;
    private double disCountMoney;
    private String skuSpecValue;
    private double couponMoney;
    private double goodsWxPrice;

    private double goodsMarketPrice;

    public String getSpecValue() {
        return specValue;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
    }

    /**
     * The accessors for ygfGoodsSpuId come before its field. Java resolves instance fields by name
     * across the whole class body, so placement has no effect. The same holds for noFreightType
     * and isInvoice further down.
     */
    public int getYgfGoodsSpuId() {
        return ygfGoodsSpuId;
    }

    public void setYgfGoodsSpuId(int ygfGoodsSpuId) {
        this.ygfGoodsSpuId = ygfGoodsSpuId;
    }

    private int ygfGoodsSpuId;
    public int getNoFreightNum() {
        return noFreightNum;
    }

    public void setNoFreightNum(int noFreightNum) {
        this.noFreightNum = noFreightNum;
    }

    public double getNoFreightMoney() {
        return noFreightMoney;
    }

    public void setNoFreightMoney(double noFreightMoney) {
        this.noFreightMoney = noFreightMoney;
    }

    public int getIsCashOnDeliver() {
        return isCashOnDeliver;
    }

    public void setIsCashOnDeliver(int isCashOnDeliver) {
        this.isCashOnDeliver = isCashOnDeliver;
    }

    public int getYgfClassId() {
        return ygfClassId;
    }

    public void setYgfClassId(int ygfClassId) {
        this.ygfClassId = ygfClassId;
    }

    public int getYgfActivityGoodsId() {
        return ygfActivityGoodsId;
    }

    public void setYgfActivityGoodsId(int ygfActivityGoodsId) {
        this.ygfActivityGoodsId = ygfActivityGoodsId;
    }

    public int getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(int storeNum) {
        this.storeNum = storeNum;
    }

    public double getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(double freightMoney) {
        this.freightMoney = freightMoney;
    }

    /**
     * If never set, this reads as 0, like every other int field here, so 0 cannot tell an explicit
     * zero from a missing value.
     */
    public int getNoFreightType() {
        return noFreightType;
    }

    public void setNoFreightType(int noFreightType) {
        this.noFreightType = noFreightType;
    }

    private int noFreightType;


    public String getSaleArea() {
        return saleArea;
    }

    public void setSaleArea(String saleArea) {
        this.saleArea = saleArea;
    }

    /**
     * isInvoice and invoiceKinds are not kept in step: a 0 flag may sit beside a non-null kinds
     * string, or the reverse.
     */
    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    private int isInvoice;

    public int getFreightSpecial() {
        return freightSpecial;
    }

    public void setFreightSpecial(int freightSpecial) {
        this.freightSpecial = freightSpecial;
    }

    public String getNoSaleArea() {
        return noSaleArea;
    }

    public void setNoSaleArea(String noSaleArea) {
        this.noSaleArea = noSaleArea;
    }

    public String getGoodsFreightAreaId() {
        return goodsFreightAreaId;
    }

    public void setGoodsFreightAreaId(String goodsFreightAreaId) {
        this.goodsFreightAreaId = goodsFreightAreaId;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public double getGoodsAppPrice() {
        return goodsAppPrice;
    }

    public void setGoodsAppPrice(double goodsAppPrice) {
        this.goodsAppPrice = goodsAppPrice;
    }

    /**
     * disCountMoney, couponMoney, redMoney and cutMoney are stored separately and never summed
     * here. Any line total that subtracts them is computed by the caller.
     */
    public double getDisCountMoney() {
        return disCountMoney;
    }

    public void setDisCountMoney(double disCountMoney) {
        this.disCountMoney = disCountMoney;
    }

    public String getSkuSpecValue() {
        return skuSpecValue;
    }

    public void setSkuSpecValue(String skuSpecValue) {
        this.skuSpecValue = skuSpecValue;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public double getGoodsMarketPrice() {
        return goodsMarketPrice;
    }

    public void setGoodsMarketPrice(double goodsMarketPrice) {
        this.goodsMarketPrice = goodsMarketPrice;
    }

    public String getGoodsSkuImage() {
        return goodsSkuImage;
    }

    public void setGoodsSkuImage(String goodsSkuImage) {
        this.goodsSkuImage = goodsSkuImage;
    }

    public String getInvoiceKinds() {
        return invoiceKinds;
    }

    public void setInvoiceKinds(String invoiceKinds) {
        this.invoiceKinds = invoiceKinds;
    }

    public int getSaleAreaType() {
        return saleAreaType;
    }

    public void setSaleAreaType(int saleAreaType) {
        this.saleAreaType = saleAreaType;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }


    public double getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    /**
     * A gift line is marked only by this int. Setting it does not zero payMoney or any price
     * field.
     */
    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public int getYgfFreightTempId() {
        return ygfFreightTempId;
    }

    public void setYgfFreightTempId(int ygfFreightTempId) {
        this.ygfFreightTempId = ygfFreightTempId;
    }

    public int getFreightType() {
        return freightType;
    }

    public void setFreightType(int freightType) {
        this.freightType = freightType;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public int getYgfGoodsSkuId() {
        return ygfGoodsSkuId;
    }

    public void setYgfGoodsSkuId(int ygfGoodsSkuId) {
        this.ygfGoodsSkuId = ygfGoodsSkuId;
    }

    public double getRedMoney() {
        return redMoney;
    }

    public void setRedMoney(double redMoney) {
        this.redMoney = redMoney;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public double getCutMoney() {
        return cutMoney;
    }

    public void setCutMoney(double cutMoney) {
        this.cutMoney = cutMoney;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Like the other price figures this is a double, so a value such as 19.9 is held as the
     * nearest binary value, and summing many lines can drift in the last digits.
     */
    public double getGoodsWxPrice() {
        return goodsWxPrice;
    }

    public void setGoodsWxPrice(double goodsWxPrice) {
        this.goodsWxPrice = goodsWxPrice;
    }

}
