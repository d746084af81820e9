/*
 * Holds freight display data: a name, a reason text, a price and an image address, with plain
 * getters and setters.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

public class FreightBean {

    private String freightName;
    private String reason;
    /**
     * This is a boxed Double, so an unset price is null. Unboxing it in arithmetic without a check
     * throws NullPointerException.
     */
    private Double freightPrice;
    private String skuImage;

    public String getFreightName() {
        return freightName;
    }

    public void setFreightName(String freightName) {
        this.freightName = freightName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Double getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(Double freightPrice) {
        this.freightPrice = freightPrice;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public void setSkuImage(String skuImage) {
        this.skuImage = skuImage;
    }
}
