package com.dravozo.ygapp.api.responseVo.charity;

import com.dravozo.ygapp.api.okhttp.BaseResponseVo;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardApplyBean;

/**
 * 获取申请数据
 */
public class ApplyDataResponse extends BaseResponseVo<CardApplyBean> {
}
