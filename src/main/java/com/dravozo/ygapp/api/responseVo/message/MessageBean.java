/*
 * Holds one message as read from a list reply, with only getters.
 */
package com.dravozo.ygapp.api.responseVo.message;

/**
 * 一条消息
 */
public class MessageBean {

    private String msgTitle;
    private String msgContent;
    private String msgPic;
    private String msgUrl;
    /**
     * JSON 文本，由 UrlRouter 解析为 UrlParams
     */
    private String urlParams;
    /**
     * 秒
     */
    private long sendTime;

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgPic() {
        return msgPic;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public String getUrlParams() {
        return urlParams;
    }

    /**
     * Seconds, so multiply by 1000 for Java millisecond time: 1500000000 becomes 1500000000000.
     */
    public long getSendTime() {
        return sendTime;
    }
}
