/*
 * Retrieves the card rules via CharityApi.getCardRule. loadCardRule prepares the Retrofit call and
 * doRequest enqueues it. Each run reports one object to postEvent: the CardRuleResponse, an
 * HttpException for a non-2xx status, or the transport error.
 */
package com.dravozo.ygapp.api.request.charity;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.charity.CardRuleResponse;
import com.dravozo.ygapp.api.service.CharityApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 卡规则的获取
 */
public class CardRuleRequest extends OkHttpRequest {

    private Call<CardRuleResponse> call;

    public CardRuleRequest(EventBus eventBus) {
        super(eventBus);
    }

    public CardRuleRequest loadCardRule(){
        this.call=getService(CharityApi.class).getCardRule();
        return this;
    }

    @Override
    public void doRequest() {
        if (call == null) {
            postEvent(new NullPointerException("请求还未设置参数"));
            return;
        }
        // isExecuted becomes true once the call has been enqueued, so every run after the first
        // needs a fresh clone; Retrofit refuses to enqueue the same call twice.
        if (call.isExecuted() || call.isCanceled()) {
            call = call.clone();
        }
        call.enqueue(new retrofit2.Callback<CardRuleResponse>() {
            @Override
            public void onResponse(Call<CardRuleResponse> call, Response<CardRuleResponse> response) {
                if (response.isSuccessful()) {
                    postEvent(response.body());
                } else {
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<CardRuleResponse> call, Throwable throwable) {
                postEvent(throwable);
            }
        });
    }
}
