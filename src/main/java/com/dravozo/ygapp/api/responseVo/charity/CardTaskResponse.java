package com.dravozo.ygapp.api.responseVo.charity;

import com.dravozo.ygapp.api.okhttp.BaseResponseVo;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardTaskBean;

/**
 * 公益卡任务
 */
public class CardTaskResponse extends BaseResponseVo<CardTaskBean> {
}
