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

import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.t;
import retrofit2.b_2;

public interface CharityApi {

    @f(a = "charity/cardStatus")
    b_2<CardStatusResponse> getCardStatus();

    @f(a = "charitable/goodsCard")
    b_2<GoodsCardResponse> getGoodsCard(@t(a = "sku_id") int id);

    @f(a = "charity/cardTask")
    b_2<CardTaskResponse> getCardTask(@t(a = "pageOn") int pageOn, @t(a = "currentPage") int currentPage, @t(a = "showCount") int showCount);

    @o(a = "charity/userCard")
    b_2<UserCardResponse> applyCard(@retrofit2.b.a CardApplyBean bean);

    @o(a = "charity/userTask")
    b_2<TaskReceiveResponse> receiveTask(@t(a = "ygfCardTaskId") Integer ygfCardTaskId);

    @f(a = "charity/invite")
    b_2<InviteUserNumberResponse> getInviteUserNumber();

    @f(a = "charity/userTask")
    b_2<TaskResponse> getUserTask(@t(a = "pageOn") int pageOn, @t(a = "currentPage") int currentPage, @t(a = "showCount") int showCount);

    @f(a = "charity/mustTask")
    b_2<MustTaskResponse> getMustTask();

    @f(a = "charity/shareCode")
    b_2<ShareCodeResponse> getShareCode();

    @f(a = "charity/userCard")
    b_2<UserCardResponse> getUserCard();

    @f(a = "charity/userCardData")
    b_2<ApplyDataResponse> getUserCardData();

    @f(a = "charitable/card")
    b_2<CardResponse> getCard();

    @f(a = "charitable/cardRule")
    b_2<CardRuleResponse> getCardRule();

}
