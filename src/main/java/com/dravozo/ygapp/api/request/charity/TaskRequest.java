/*
 * Loads one page of the user's tasks through CharityApi.getUserTask. loadTasks builds the call and
 * doRequest enqueues it, posting the TaskResponse or a Throwable via postEvent.
 */
package com.dravozo.ygapp.api.request.charity;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.charity.TaskResponse;
import com.dravozo.ygapp.api.service.CharityApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class TaskRequest extends OkHttpRequest {

    private Call<TaskResponse> call;

    public TaskRequest(EventBus eventBus) {
        super(eventBus);
    }

    public TaskRequest loadTasks(int page, int pageSize){
        // The leading 1 is sent with every request. For example, loadTasks(2, 20) asks getUserTask
        // for (1, 2, 20), and repeating doRequest re-sends that same page.
        this.call=getService(CharityApi.class).getUserTask(1, page, pageSize);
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
        call.enqueue(new retrofit2.Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                if (response.isSuccessful()) {
                    postEvent(response.body());
                } else {
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable throwable) {
                // Network, timeout and conversion errors all arrive here and are posted unchanged.
                postEvent(throwable);
            }
        });
    }
}
