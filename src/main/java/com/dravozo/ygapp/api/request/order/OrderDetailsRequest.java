/*
 * Fetches one order's details in two ways, both from the call that setOrderId builds. doRequest
 * enqueues it and reports the parsed OrderDetailsResponse, an HttpException or the failure
 * Throwable through postEvent. getDetailsJson sends the same built request synchronously and
 * returns the raw reply text. Either method may be used after setOrderId, and in either order.
 */
package com.dravozo.ygapp.api.request.order;

import com.dravozo.ygapp.api.okhttp.OkHttpFactory;
import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.order.OrderDetailsResponse;
import com.dravozo.ygapp.api.service.OrderApi;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 订单详情
 */
public class OrderDetailsRequest extends OkHttpRequest {

    private Call<OrderDetailsResponse> call;

    public OrderDetailsRequest(EventBus eventBus) {
        super(eventBus);
    }

    public OrderDetailsRequest setOrderId(int orderId) {
        // Calling this again replaces the call, so both methods then use the new order id.
        this.call = getService(OrderApi.class).getOrderDetail(orderId);
        return this;
    }

    /**
     * 同步请求，返回服务端的原始 JSON；失败时返回 null。不可在主线程调用
     */
    public String getDetailsJson() {
        // Without setOrderId there is no request to send, so the result is null.
        if (call == null) {
            return null;
        }
        // Sends the same request through Retrofit's OkHttp client, so the body stays unparsed.
        try (okhttp3.Response response = OkHttpFactory.INSTANCE.getHttpRetrofit().callFactory().newCall(call.request()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body gives null, the same result as a network failure.
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            // string reads the whole body into memory. The try-with-resources closes the response
            // afterwards.
            return body.string();
        } catch (IOException e) {
            // The error is only printed; callers see only null.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void doRequest() {
        if (call == null) {
            postEvent(new NullPointerException("请求还未设置参数"));
            return;
        }
        // A cloned call keeps the same order id and can be enqueued again.
        if (call.isExecuted() || call.isCanceled()) {
            call = call.clone();
        }
        call.enqueue(new retrofit2.Callback<OrderDetailsResponse>() {
            @Override
            public void onResponse(Call<OrderDetailsResponse> call, Response<OrderDetailsResponse> response) {
                if (response.isSuccessful()) {
                    // The same order id posted twice gives two separate events.
                    postEvent(response.body());
                } else {
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<OrderDetailsResponse> call, Throwable throwable) {
                postEvent(throwable);
            }
        });
    }
}
