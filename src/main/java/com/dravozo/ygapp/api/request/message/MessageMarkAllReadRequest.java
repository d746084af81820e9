/*
 * Tells the server to mark every message as read. markAllRead builds the parameterless call, and
 * doRequest enqueues it. Only an HttpException for a non-2xx status, or the network Throwable, is
 * reported through postEvent. Without markAllRead, doRequest posts a NullPointerException.
 */
package com.dravozo.ygapp.api.request.message;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.service.MessageApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 全部消息标为已读。回复没有内容，所以成功时不发事件，只有失败才发
 */
public class MessageMarkAllReadRequest extends OkHttpRequest {

    /**
     * Void because the reply has no body to parse.
     */
    private Call<Void> call;

    public MessageMarkAllReadRequest(EventBus eventBus) {
        super(eventBus);
    }

    public MessageMarkAllReadRequest markAllRead() {
        // Nothing from the caller is sent, so a repeated doRequest sends the same empty request
        // again.
        this.call = getService(MessageApi.class).reportMessageRead();
        return this;
    }

    @Override
    public void doRequest() {
        if (call == null) {
            postEvent(new NullPointerException("请求还未设置参数"));
            return;
        }
        // A cloned call keeps the same parameters and can be enqueued again.
        if (call.isExecuted() || call.isCanceled()) {
            call = call.clone();
        }
        call.enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                // Failures are the only events this request can post apart from an HTTP error.
                postEvent(throwable);
            }
        });
    }
}
