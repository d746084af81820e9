/*
 * Fetches the card status from CharityApi.getCardStatus and reports it asynchronously through
 * postEvent. The caller must invoke loadCardStatus before doRequest. doRequest may then be
 * repeated, and each run sends a clone of the prepared call.
 */
package com.dravozo.ygapp.api.request.charity;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.charity.CardStatusResponse;
import com.dravozo.ygapp.api.service.CharityApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 获取卡状态请求
 */
public class CardStatusRequest extends OkHttpRequest {

    private Call<CardStatusResponse> call;

    public CardStatusRequest(EventBus eventBus) {
        super(eventBus);
    }

    public CardStatusRequest loadCardStatus(){
        this.call=getService(CharityApi.class).getCardStatus();
        return this;
    }

    @Override
    public void doRequest() {
        if (call == null) {
            postEvent(new NullPointerException("请求还未设置参数"));
            return;
        }
        if (call.isExecuted() || call.isCanceled()) {
            call = call.clone();
        }
        call.enqueue(new retrofit2.Callback<CardStatusResponse>() {
            @Override
            public void onResponse(Call<CardStatusResponse> call, Response<CardStatusResponse> response) {
                if (response.isSuccessful()) {
                    // The body is posted as returned; for 204 or 205 replies Retrofit gives a null
                    // body, which is posted as is.
                    postEvent(response.body());
                } else {
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<CardStatusResponse> call, Throwable throwable) {
                // Covers I/O errors, conversion errors and cancellation; the Throwable itself is
                // posted, not wrapped.
                postEvent(throwable);
            }
        });
    }
}
