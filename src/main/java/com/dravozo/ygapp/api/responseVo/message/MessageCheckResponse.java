/*
 * Specializes the base response with Integer as its type argument.
 */
package com.dravozo.ygapp.api.responseVo.message;

import com.dravozo.ygapp.api.okhttp.BaseResponseVo;

public class MessageCheckResponse extends BaseResponseVo<Integer> {

}
