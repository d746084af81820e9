package com.dravozo.ygapp.api.responseVo.charity;

import com.dravozo.ygapp.api.okhttp.BaseResponseVo;
import com.dravozo.ygapp.api.responseVo.charity.bean.InviteUserNumberBean;

/**
 * 获取届满文件条件
 */
public class InviteUserNumberResponse extends BaseResponseVo<InviteUserNumberBean> {
}
