package com.dravozo.ygapp.api.responseVo.charity;

import com.dravozo.ygapp.api.okhttp.BaseResponseVo;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardBean;

/**
 * 请求公益卡类型
 */
public class CardResponse extends BaseResponseVo<CardBean> {
}
