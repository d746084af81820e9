/*
 * Gift picture address plus a width-to-height ratio that starts at 0f and is changed only through
 * setRatio.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 注册红包；ratio 为红包图片的宽高比，图片加载后才设置
 */
public class RegistGiftData {
    private String picUrl;
    private float ratio;

    public String getPicUrl() {
        return picUrl;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
