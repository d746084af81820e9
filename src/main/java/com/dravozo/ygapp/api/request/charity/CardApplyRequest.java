/*
 * Submits a card application built from a CardApplyBean via CharityApi.applyCard and reports the
 * result as one posted object: a UserCardResponse on success or a Throwable otherwise. applyCard
 * prepares the call and must come before doRequest, which enqueues it.
 */
package com.dravozo.ygapp.api.request.charity;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.charity.UserCardResponse;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardApplyBean;
import com.dravozo.ygapp.api.service.CharityApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class CardApplyRequest extends OkHttpRequest {

    private Call<UserCardResponse> call;

    public CardApplyRequest(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * Calling this again replaces the prepared call, so only the latest bean is sent.
     */
    public CardApplyRequest applyCard(CardApplyBean data){
        this.call=getService(CharityApi.class).applyCard(data);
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
        call.enqueue(new retrofit2.Callback<UserCardResponse>() {
            @Override
            public void onResponse(Call<UserCardResponse> call, Response<UserCardResponse> response) {
                if (response.isSuccessful()) {
                    postEvent(response.body());
                } else {
                    // For a non-2xx status, the HttpException keeps the status code and raw
                    // response for whoever receives the event.
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<UserCardResponse> call, Throwable throwable) {
                postEvent(throwable);
            }
        });
    }
}
