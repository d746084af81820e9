package com.dravozo.ygapp.api.responseVo.charity;

import com.dravozo.ygapp.api.okhttp.BaseResponseVo;
import com.dravozo.ygapp.api.responseVo.charity.bean.GoodsCardBean;

/**
 * 公益卡
 */
public class GoodsCardResponse extends BaseResponseVo<GoodsCardBean> {
}
