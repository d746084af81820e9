package com.dravozo.ygapp.api.responseVo.charity;

import com.dravozo.ygapp.api.okhttp.BaseResponseVo;
import com.dravozo.ygapp.api.responseVo.charity.bean.ShareCodeBean;

/**
 * 扫码获取商品信息
 */

public class ShareCodeResponse extends BaseResponseVo<ShareCodeBean> {

}
