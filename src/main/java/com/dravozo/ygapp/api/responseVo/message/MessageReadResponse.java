/*
 * Extends the base response raw, supplying no type argument at all.
 */
package com.dravozo.ygapp.api.responseVo.message;

import com.dravozo.ygapp.api.okhttp.BaseResponseVo;

public class MessageReadResponse extends BaseResponseVo {

}
