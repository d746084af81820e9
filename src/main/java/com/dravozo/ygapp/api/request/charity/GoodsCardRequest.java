/*
 * Fetches the card tied to one goods item via CharityApi.getGoodsCard once loadGoodsCard has
 * prepared the call. The posted object is a GoodsCardResponse, an HttpException or the failure
 * Throwable.
 */
package com.dravozo.ygapp.api.request.charity;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.charity.GoodsCardResponse;
import com.dravozo.ygapp.api.service.CharityApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 获取商品卡请求
 */
public class GoodsCardRequest extends OkHttpRequest {

    private Call<GoodsCardResponse> call;

    public GoodsCardRequest(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * goodsId is bound into the call here, so re-running doRequest re-sends the same goodsId until
     * loadGoodsCard is called again.
     */
    public GoodsCardRequest loadGoodsCard(int goodsId){
        this.call=getService(CharityApi.class).getGoodsCard(goodsId);
        return this;
    }

    @Override
    public void doRequest() {
        if (call == null) {
            postEvent(new NullPointerException("请求还未设置参数"));
            return;
        }
        // A cancelled call is cloned as well, so doRequest after a cancel starts a new,
        // uncancelled request.
        if (call.isExecuted() || call.isCanceled()) {
            call = call.clone();
        }
        call.enqueue(new retrofit2.Callback<GoodsCardResponse>() {
            @Override
            public void onResponse(Call<GoodsCardResponse> call, Response<GoodsCardResponse> response) {
                if (response.isSuccessful()) {
                    postEvent(response.body());
                } else {
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<GoodsCardResponse> call, Throwable throwable) {
                postEvent(throwable);
            }
        });
    }
}
