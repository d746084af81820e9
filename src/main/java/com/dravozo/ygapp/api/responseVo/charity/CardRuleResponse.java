package com.dravozo.ygapp.api.responseVo.charity;

import com.dravozo.ygapp.api.okhttp.BaseResponseVo;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardRuleBean;

/**
 * 请求公益卡规则和玩法
 */
public class CardRuleResponse extends BaseResponseVo<CardRuleBean> {
}
