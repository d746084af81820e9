/*
 * Extends the shared base response with one extra string, nextUrl, read and written through a
 * plain getter and setter.
 */
package com.dravozo.ygapp.api.responseVo.common;

import com.dravozo.ygapp.api.okhttp.BaseResponseVo;

public class ImageResponse extends BaseResponseVo {
    private String nextUrl;

    public String getNextUrl() {
        return nextUrl;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }
}
