/*
 * Loads the list of message categories. setTemplateCode builds the call from the caller's sid, and
 * doRequest enqueues it. postEvent reports the MessageTemplateResponse on a 2xx, an HttpException
 * for other statuses, or the failure Throwable. doRequest before setTemplateCode posts a
 * NullPointerException and sends nothing.
 */
package com.dravozo.ygapp.api.request.message;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.message.MessageTemplateResponse;
import com.dravozo.ygapp.api.service.MessageApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 消息分类列表
 */
public class MessageTemplateRequest extends OkHttpRequest {

    private Call<MessageTemplateResponse> call;

    public MessageTemplateRequest(EventBus eventBus) {
        super(eventBus);
    }

    public MessageTemplateRequest setTemplateCode(String sid) {
        // The parameter is named sid and is passed to getMessageTemplate as it is.
        this.call = getService(MessageApi.class).getMessageTemplate(sid);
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
            // The clone is stored back in the field, so later calls see the fresh call.
            call = call.clone();
        }
        call.enqueue(new retrofit2.Callback<MessageTemplateResponse>() {
            @Override
            public void onResponse(Call<MessageTemplateResponse> call, Response<MessageTemplateResponse> response) {
                if (response.isSuccessful()) {
                    postEvent(response.body());
                } else {
                    // A 4xx or 5xx status ends here, not in onFailure.
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<MessageTemplateResponse> call, Throwable throwable) {
                postEvent(throwable);
            }
        });
    }
}
