package com.dravozo.ygapp.api.responseVo.message;

import com.dravozo.ygapp.api.okhttp.BaseResponseVo;

/**
 * 获取消息列表
 */
public class MessageListResponse extends BaseResponseVo<MessageBean> {

}
