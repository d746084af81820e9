/*
 * Loads more goods for a "guess you like" list. setTargetId builds the Retrofit call from the
 * comma-free string of goods ids exactly as passed. doRequest enqueues it and reports through
 * postEvent: the LikeResponse on a 2xx, an HttpException for any other status, or the network
 * Throwable on failure. doRequest without setTargetId posts a NullPointerException instead.
 */
package com.dravozo.ygapp.api.request.like;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.like.LikeResponse;
import com.dravozo.ygapp.api.service.LikeApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 猜你喜欢：goodsIds 为已展示的商品，服务端返回更多的商品
 */
public class LikeRequest extends OkHttpRequest {

    private Call<LikeResponse> call;

    /**
     * The EventBus goes to OkHttpRequest, which postEvent uses to deliver results.
     */
    public LikeRequest(EventBus eventBus) {
        super(eventBus);
    }

    public LikeRequest setTargetId(String goodsIds) {
        // Calling this again replaces the previous call, so only the latest goods ids are sent.
        this.call = getService(LikeApi.class).getMoreGoodsByClass(goodsIds);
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
        call.enqueue(new retrofit2.Callback<LikeResponse>() {
            @Override
            public void onResponse(Call<LikeResponse> call, Response<LikeResponse> response) {
                if (response.isSuccessful()) {
                    postEvent(response.body());
                } else {
                    // HttpException wraps the whole Response, so subscribers can read its status
                    // code.
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<LikeResponse> call, Throwable throwable) {
                postEvent(throwable);
            }
        });
    }
}
