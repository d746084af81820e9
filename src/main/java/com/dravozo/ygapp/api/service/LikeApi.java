/*
 * Fetches more goods for the index page, passing the ids of goods already shown as one string
 * query parameter.
 */
package com.dravozo.ygapp.api.service;

import com.dravozo.ygapp.api.responseVo.like.LikeResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface LikeApi {

    @GET("appIndexController/getMoreSpuByClassIndex")
    Call<LikeResponse> getMoreGoodsByClass(@Query("shownGoodsId") String goodsIds);

}
