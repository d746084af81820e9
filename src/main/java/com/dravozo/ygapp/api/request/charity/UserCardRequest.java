/*
 * Fetches the user's card via CharityApi.getUserCard and delivers the result through postEvent.
 * loadUserCard must precede doRequest. The same instance can then run again, and each run sends a
 * clone of the prepared call.
 */
package com.dravozo.ygapp.api.request.charity;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.charity.UserCardResponse;
import com.dravozo.ygapp.api.service.CharityApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class UserCardRequest extends OkHttpRequest {

    private Call<UserCardResponse> call;

    public UserCardRequest(EventBus eventBus) {
        super(eventBus);
    }

    public UserCardRequest loadUserCard(){
        this.call=getService(CharityApi.class).getUserCard();
        return this;
    }

    @Override
    public void doRequest() {
        if (call == null) {
            postEvent(new NullPointerException("请求还未设置参数"));
            return;
        }
        // The clone keeps the same URL and parameters, so a repeat run re-fetches the current card
        // rather than reusing the earlier reply.
        if (call.isExecuted() || call.isCanceled()) {
            call = call.clone();
        }
        call.enqueue(new retrofit2.Callback<UserCardResponse>() {
            @Override
            public void onResponse(Call<UserCardResponse> call, Response<UserCardResponse> response) {
                if (response.isSuccessful()) {
                    postEvent(response.body());
                } else {
                    // Error statuses are posted as an HttpException rather than as a body, so
                    // subscribers check the event type to tell the two apart.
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
