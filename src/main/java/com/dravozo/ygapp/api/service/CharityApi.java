/*
 * Retrofit declarations for the card and task endpoints, resolved against the base URL from
 * OkHttpFactory; each method returns an unexecuted Call whose JSON reply Gson maps to the named
 * response type.
 */
package com.dravozo.ygapp.api.service;

import com.dravozo.ygapp.api.responseVo.charity.ApplyDataResponse;
import com.dravozo.ygapp.api.responseVo.charity.CardResponse;
import com.dravozo.ygapp.api.responseVo.charity.CardRuleResponse;
import com.dravozo.ygapp.api.responseVo.charity.CardStatusResponse;
import com.dravozo.ygapp.api.responseVo.charity.CardTaskResponse;
import com.dravozo.ygapp.api.responseVo.charity.GoodsCardResponse;
import com.dravozo.ygapp.api.responseVo.charity.InviteUserNumberResponse;
import com.dravozo.ygapp.api.responseVo.charity.MustTaskResponse;
import com.dravozo.ygapp.api.responseVo.charity.ShareCodeResponse;
import com.dravozo.ygapp.api.responseVo.charity.TaskReceiveResponse;
import com.dravozo.ygapp.api.responseVo.charity.TaskResponse;
import com.dravozo.ygapp.api.responseVo.charity.UserCardResponse;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardApplyBean;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

public interface CharityApi {

    @GET("charity/cardStatus")
    Call<CardStatusResponse> getCardStatus();

    /**
     * Uses the charitable/ prefix, as do getCard and getCardRule, unlike the charity/ paths
     * elsewhere here.
     */
    @GET("charitable/goodsCard")
    Call<GoodsCardResponse> getGoodsCard(@Query("sku_id") int id);

    /**
     * The three ints go out as query parameters under exactly these names; getUserTask takes the
     * same trio.
     */
    @GET("charity/cardTask")
    Call<CardTaskResponse> getCardTask(@Query("pageOn") int pageOn, @Query("currentPage") int currentPage, @Query("showCount") int showCount);

    /**
     * The Gson converter serializes the bean into the request body; a GET on the same path is
     * getUserCard.
     */
    @POST("charity/userCard")
    Call<UserCardResponse> applyCard(@retrofit2.http.Body CardApplyBean bean);

    /**
     * Retrofit omits a null query value, so a null id sends the POST with no ygfCardTaskId
     * parameter.
     */
    @POST("charity/userTask")
    Call<TaskReceiveResponse> receiveTask(@Query("ygfCardTaskId") Integer ygfCardTaskId);

    @GET("charity/invite")
    Call<InviteUserNumberResponse> getInviteUserNumber();

    @GET("charity/userTask")
    Call<TaskResponse> getUserTask(@Query("pageOn") int pageOn, @Query("currentPage") int currentPage, @Query("showCount") int showCount);

    @GET("charity/mustTask")
    Call<MustTaskResponse> getMustTask();

    @GET("charity/shareCode")
    Call<ShareCodeResponse> getShareCode();

    @GET("charity/userCard")
    Call<UserCardResponse> getUserCard();

    @GET("charity/userCardData")
    Call<ApplyDataResponse> getUserCardData();

    @GET("charitable/card")
    Call<CardResponse> getCard();

    @GET("charitable/cardRule")
    Call<CardRuleResponse> getCardRule();

}
