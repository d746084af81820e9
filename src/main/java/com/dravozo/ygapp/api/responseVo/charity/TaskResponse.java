package com.dravozo.ygapp.api.responseVo.charity;

import com.dravozo.ygapp.api.okhttp.BaseResponseVo;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardTaskBean;

/**
 * 任务列表
 */
public class TaskResponse extends BaseResponseVo<CardTaskBean> {
}
