/*
 * Fetches the user's card application data through CharityApi.getUserCardData and reports the
 * outcome as a single posted object. loadApplyData must run first to build the Retrofit call.
 * doRequest then sends it asynchronously and passes either the response body or a Throwable to
 * postEvent.
 */
package com.dravozo.ygapp.api.request.charity;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.charity.ApplyDataResponse;
import com.dravozo.ygapp.api.service.CharityApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class ApplyDataRequest extends OkHttpRequest {

    /**
     * Built by loadApplyData and reused by doRequest; it stays null until loadApplyData is called.
     */
    private Call<ApplyDataResponse> call;

    public ApplyDataRequest(EventBus eventBus) {
        super(eventBus);
    }

    public ApplyDataRequest loadApplyData(){
        this.call=getService(CharityApi.class).getUserCardData();
        return this;
    }

    @Override
    public void doRequest() {
        if (call == null) {
            postEvent(new NullPointerException("请求还未设置参数"));
            return;
        }
        // A Retrofit call can run only once, so a repeat doRequest sends a clone that carries the
        // same request.
        if (call.isExecuted() || call.isCanceled()) {
            call = call.clone();
        }
        call.enqueue(new retrofit2.Callback<ApplyDataResponse>() {
            @Override
            public void onResponse(Call<ApplyDataResponse> call, Response<ApplyDataResponse> response) {
                if (response.isSuccessful()) {
                    postEvent(response.body());
                } else {
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<ApplyDataResponse> call, Throwable throwable) {
                postEvent(throwable);
            }
        });
    }
}
