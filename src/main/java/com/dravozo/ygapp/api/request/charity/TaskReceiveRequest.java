/*
 * Claims a task by id through CharityApi.receiveTask and posts the TaskReceiveResponse with the
 * claimed CardTaskBean attached. receiveTask must be called first to store the bean and build the
 * call. doRequest then enqueues the call and, on a 2xx reply, sets the bean into the body before
 * posting it.
 */
package com.dravozo.ygapp.api.request.charity;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.charity.TaskReceiveResponse;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardTaskBean;
import com.dravozo.ygapp.api.service.CharityApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class TaskReceiveRequest extends OkHttpRequest {

    private Call<TaskReceiveResponse> call;
    /**
     * Read only when the reply arrives, not when doRequest runs, so a later receiveTask call made
     * before the reply changes which bean is attached.
     */
    CardTaskBean cardTask;

    public TaskReceiveRequest(EventBus eventBus) {
        super(eventBus);
    }

    public TaskReceiveRequest receiveTask(Integer id,CardTaskBean cardTask){
        this.cardTask=cardTask;
        call=getService(CharityApi.class).receiveTask(id);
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
        call.enqueue(new retrofit2.Callback<TaskReceiveResponse>() {
            @Override
            public void onResponse(Call<TaskReceiveResponse> call, Response<TaskReceiveResponse> response) {
                if (response.isSuccessful()) {
                    response.body().setData(cardTask);
                    postEvent(response.body());
                } else {
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<TaskReceiveResponse> call, Throwable throwable) {
                // On failure the stored bean is not posted, only the Throwable.
                postEvent(throwable);
            }
        });
    }
}
