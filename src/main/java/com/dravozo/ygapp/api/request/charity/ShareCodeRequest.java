/*
 * Fetches a share code from CharityApi.getShareCode and posts the ShareCodeResponse, an
 * HttpException or the failure Throwable via postEvent. loadShareCode sets up the call and returns
 * this, so loadShareCode().doRequest() can be chained.
 */
package com.dravozo.ygapp.api.request.charity;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.charity.ShareCodeResponse;
import com.dravozo.ygapp.api.service.CharityApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class ShareCodeRequest extends OkHttpRequest {

    /**
     * Owned by this request alone; each doRequest after the first replaces it with a clone of
     * itself.
     */
    private Call<ShareCodeResponse> call;

    public ShareCodeRequest(EventBus eventBus) {
        super(eventBus);
    }

    public ShareCodeRequest loadShareCode(){
        this.call=getService(CharityApi.class).getShareCode();
        return this;
    }

    @Override
    public void doRequest() {
        if (call == null) {
            postEvent(new NullPointerException("请求还未设置参数"));
            return;
        }
        if (call.isExecuted() || call.isCanceled()) {
            // Without the clone, a second doRequest would get an IllegalStateException from
            // enqueue because the call has already been executed.
            call = call.clone();
        }
        call.enqueue(new retrofit2.Callback<ShareCodeResponse>() {
            @Override
            public void onResponse(Call<ShareCodeResponse> call, Response<ShareCodeResponse> response) {
                if (response.isSuccessful()) {
                    postEvent(response.body());
                } else {
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<ShareCodeResponse> call, Throwable throwable) {
                postEvent(throwable);
            }
        });
    }
}
