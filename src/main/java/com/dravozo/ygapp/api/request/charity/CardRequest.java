/*
 * Loads card data from CharityApi.getCard and delivers it through postEvent. loadCard builds the
 * call. doRequest enqueues it and posts the CardResponse body on a 2xx status, an HttpException on
 * any other status, or the network Throwable on failure.
 */
package com.dravozo.ygapp.api.request.charity;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.charity.CardResponse;
import com.dravozo.ygapp.api.service.CharityApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class CardRequest extends OkHttpRequest {

    private Call<CardResponse> call;

    public CardRequest(EventBus eventBus) {
        super(eventBus);
    }

    public CardRequest loadCard(){
        this.call=getService(CharityApi.class).getCard();
        return this;
    }

    @Override
    public void doRequest() {
        // Calling doRequest before loadCard sends nothing and posts a NullPointerException whose
        // message says the request parameters are not set yet.
        if (call == null) {
            postEvent(new NullPointerException("请求还未设置参数"));
            return;
        }
        if (call.isExecuted() || call.isCanceled()) {
            call = call.clone();
        }
        call.enqueue(new retrofit2.Callback<CardResponse>() {
            @Override
            public void onResponse(Call<CardResponse> call, Response<CardResponse> response) {
                if (response.isSuccessful()) {
                    postEvent(response.body());
                } else {
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<CardResponse> call, Throwable throwable) {
                postEvent(throwable);
            }
        });
    }
}
