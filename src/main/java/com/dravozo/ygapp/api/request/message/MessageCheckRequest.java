/*
 * Asks the server for the unread message count. setKeyword builds the Retrofit call with the given
 * sid, and doRequest enqueues it. postEvent then reports the MessageCheckResponse on a 2xx, an
 * HttpException on any other status, or the Throwable when the request fails. Calling doRequest
 * before setKeyword posts a NullPointerException instead of sending.
 */
package com.dravozo.ygapp.api.request.message;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.message.MessageCheckResponse;
import com.dravozo.ygapp.api.service.MessageApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 未读消息数
 */
public class MessageCheckRequest extends OkHttpRequest {

    private Call<MessageCheckResponse> call;

    public MessageCheckRequest(EventBus eventBus) {
        super(eventBus);
    }

    public MessageCheckRequest setKeyword(String sid) {
        // The sid is the only parameter. Calling this again discards the earlier call.
        this.call = getService(MessageApi.class).getMessageCheck(sid);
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
        call.enqueue(new retrofit2.Callback<MessageCheckResponse>() {
            @Override
            public void onResponse(Call<MessageCheckResponse> call, Response<MessageCheckResponse> response) {
                if (response.isSuccessful()) {
                    // The body is posted without checking it, so a 2xx with an empty body posts
                    // null.
                    postEvent(response.body());
                } else {
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<MessageCheckResponse> call, Throwable throwable) {
                // Connection errors, timeouts and parse failures all arrive here as one Throwable
                // event.
                postEvent(throwable);
            }
        });
    }
}
