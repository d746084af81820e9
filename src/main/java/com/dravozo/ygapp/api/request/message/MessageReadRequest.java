/*
 * Marks all messages of one category as read. setMessageId builds the call from a templateId, and
 * doRequest enqueues it. postEvent reports the MessageReadResponse on a 2xx, an HttpException
 * otherwise, or the failure Throwable. doRequest before setMessageId posts a NullPointerException.
 */
package com.dravozo.ygapp.api.request.message;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.message.MessageReadResponse;
import com.dravozo.ygapp.api.service.MessageApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 把一类消息标为已读
 */
public class MessageReadRequest extends OkHttpRequest {

    private Call<MessageReadResponse> call;

    public MessageReadRequest(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * Despite the method name, the value passed is the category's templateId, and it goes to
     * readMessage unchanged.
     */
    public MessageReadRequest setMessageId(int templateId) {
        this.call = getService(MessageApi.class).readMessage(templateId);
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
        call.enqueue(new retrofit2.Callback<MessageReadResponse>() {
            @Override
            public void onResponse(Call<MessageReadResponse> call, Response<MessageReadResponse> response) {
                // isSuccessful means any HTTP status from 200 to 299.
                if (response.isSuccessful()) {
                    postEvent(response.body());
                } else {
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<MessageReadResponse> call, Throwable throwable) {
                // Posted as it arrives, so subscribers must handle any Throwable type.
                postEvent(throwable);
            }
        });
    }
}
