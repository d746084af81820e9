package com.dravozo.ygapp.api.responseVo;

/**
 * 推荐理由
 */
public class BaseRecommendReasonBean {
}
