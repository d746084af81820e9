/*
 * Requests the number of invited users from CharityApi.getInviteUserNumber. loadInviteUserNumber
 * prepares the call. doRequest enqueues it and posts one result object, so subscribers must handle
 * either an InviteUserNumberResponse or a Throwable.
 */
package com.dravozo.ygapp.api.request.charity;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.charity.InviteUserNumberResponse;
import com.dravozo.ygapp.api.service.CharityApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 获取邀请用户的数量
 */
public class InviteUserNumberRequest extends OkHttpRequest {

    private Call<InviteUserNumberResponse> call;

    public InviteUserNumberRequest(EventBus eventBus) {
        super(eventBus);
    }

    public InviteUserNumberRequest loadInviteUserNumber(){
        this.call=getService(CharityApi.class).getInviteUserNumber();
        return this;
    }

    @Override
    public void doRequest() {
        if (call == null) {
            // With no call prepared, the error is posted rather than thrown, so it reaches the
            // same subscribers as network failures.
            postEvent(new NullPointerException("请求还未设置参数"));
            return;
        }
        if (call.isExecuted() || call.isCanceled()) {
            call = call.clone();
        }
        call.enqueue(new retrofit2.Callback<InviteUserNumberResponse>() {
            @Override
            public void onResponse(Call<InviteUserNumberResponse> call, Response<InviteUserNumberResponse> response) {
                // isSuccessful means an HTTP status from 200 to 299; any other status, such as 404
                // or 500, goes to the else branch.
                if (response.isSuccessful()) {
                    postEvent(response.body());
                } else {
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<InviteUserNumberResponse> call, Throwable throwable) {
                postEvent(throwable);
            }
        });
    }
}
