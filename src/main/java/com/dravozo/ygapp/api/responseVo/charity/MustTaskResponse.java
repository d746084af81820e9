package com.dravozo.ygapp.api.responseVo.charity;

import com.dravozo.ygapp.api.okhttp.BaseResponseVo;
import com.dravozo.ygapp.api.responseVo.charity.bean.MustTaskBean;

/**
 * 必选任务
 */
public class MustTaskResponse extends BaseResponseVo<MustTaskBean> {
}
