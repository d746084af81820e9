/*
 * Specializes the base response with MessageTemplateBean as its type argument.
 */
package com.dravozo.ygapp.api.responseVo.message;

import com.dravozo.ygapp.api.okhttp.BaseResponseVo;

public class MessageTemplateResponse extends BaseResponseVo<MessageTemplateBean> {

}
