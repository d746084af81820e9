package com.dravozo.ygapp.api.service;

import com.dravozo.ygapp.api.responseVo.like.LikeResponse;

import retrofit2.b.f;
import retrofit2.b.t;
import retrofit2.b_2;

public interface LikeApi {

    @f(a = "appIndexController/getMoreSpuByClassIndex")
    b_2<LikeResponse> getMoreGoodsByClass(@t(a = "shownGoodsId") String goodsIds);

}
