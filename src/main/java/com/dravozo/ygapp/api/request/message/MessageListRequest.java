/*
 * Loads one page of messages of one category. setPaging builds the call from a page number and a
 * templateId. doRequest enqueues it and reports through postEvent: the MessageListResponse on a
 * 2xx, an HttpException on any other status, or the failure Throwable. Each new page needs another
 * setPaging call, since a cloned call only repeats the page it was built with.
 */
package com.dravozo.ygapp.api.request.message;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.message.MessageListResponse;
import com.dravozo.ygapp.api.service.MessageApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 某一类消息的列表
 */
public class MessageListRequest extends OkHttpRequest {

    private Call<MessageListResponse> call;

    public MessageListRequest(EventBus eventBus) {
        super(eventBus);
    }

    public MessageListRequest setPaging(int currentPage, int templateId) {
        // Both numbers pass to MessageApi.getMessageList unchanged; no range is checked here.
        this.call = getService(MessageApi.class).getMessageList(currentPage, templateId);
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
        call.enqueue(new retrofit2.Callback<MessageListResponse>() {
            @Override
            public void onResponse(Call<MessageListResponse> call, Response<MessageListResponse> response) {
                // Non-2xx statuses never reach the body; they become an HttpException below.
                if (response.isSuccessful()) {
                    postEvent(response.body());
                } else {
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<MessageListResponse> call, Throwable throwable) {
                postEvent(throwable);
            }
        });
    }
}
