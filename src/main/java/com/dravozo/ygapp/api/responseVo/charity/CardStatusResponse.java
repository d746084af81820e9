package com.dravozo.ygapp.api.responseVo.charity;

import com.dravozo.ygapp.api.okhttp.BaseResponseVo;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardApplyBean;

/**
 * 请求公益卡状态
 */
public class CardStatusResponse extends BaseResponseVo<CardApplyBean> {
}
