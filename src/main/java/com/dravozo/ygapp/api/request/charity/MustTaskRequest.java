/*
 * Loads the required tasks via CharityApi.getMustTask and reports them through postEvent.
 * loadMustTask must run before doRequest, which enqueues the call asynchronously and returns at
 * once.
 */
package com.dravozo.ygapp.api.request.charity;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.charity.MustTaskResponse;
import com.dravozo.ygapp.api.service.CharityApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 获取必做任务请求
 */
public class MustTaskRequest extends OkHttpRequest {

    private Call<MustTaskResponse> call;

    public MustTaskRequest(EventBus eventBus) {
        super(eventBus);
    }

    public MustTaskRequest loadMustTask(){
        this.call=getService(CharityApi.class).getMustTask();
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
        // enqueue returns immediately and the result arrives later in one of the two callbacks
        // below, so doRequest gives the caller nothing to read back.
        call.enqueue(new retrofit2.Callback<MustTaskResponse>() {
            @Override
            public void onResponse(Call<MustTaskResponse> call, Response<MustTaskResponse> response) {
                if (response.isSuccessful()) {
                    postEvent(response.body());
                } else {
                    // The HttpException keeps the status code and raw response, so subscribers can
                    // tell a 401 from a 500.
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<MustTaskResponse> call, Throwable throwable) {
                postEvent(throwable);
            }
        });
    }
}
