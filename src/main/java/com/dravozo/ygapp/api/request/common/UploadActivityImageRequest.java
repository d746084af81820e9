/*
 * Uploads one image file as a multipart "activity" upload. setFile builds the Retrofit call, which
 * must happen before either sending method runs. executeUpload sends it synchronously and returns
 * the body or throws. doRequest enqueues it and reports the outcome through postEvent: the body on
 * a 2xx, an HttpException on any other status, or the failure Throwable. Both paths clone a call
 * that has already run, so one request object can send the same file again.
 */
package com.dravozo.ygapp.api.request.common;

import com.dravozo.ygapp.api.okhttp.OkHttpRequest;
import com.dravozo.ygapp.api.responseVo.common.ImageResponse;
import com.dravozo.ygapp.api.service.ImageUploadApi;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 上传活动（公益卡申请）图片，成功后 ImageResponse.getNextUrl() 为图片地址
 */
public class UploadActivityImageRequest extends OkHttpRequest {

    private Call<ImageResponse> call;

    /**
     * Unlike the other request classes here, no EventBus is passed in; the superclass's no-arg
     * constructor runs.
     */
    public UploadActivityImageRequest() {
    }

    public UploadActivityImageRequest setFile(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        // The server receives the image under the form field "file", with the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        // The call is built now, not when sent. Calling setFile again replaces the earlier call
        // and file.
        this.call = getService(ImageUploadApi.class).uploadUserPic("activity", part);
        return this;
    }

    /**
     * 同步上传，不可在主线程调用；网络失败或非 2xx 回复时抛出 IOException
     */
    public ImageResponse executeUpload() throws IOException {
        if (call == null) {
            throw new IOException("请求还未设置参数");
        }
        // A Retrofit Call may run only once, so a used or cancelled call is cloned before a second
        // send.
        if (call.isExecuted() || call.isCanceled()) {
            call = call.clone();
        }
        Response<ImageResponse> response = call.execute();
        // A 2xx reply with no body is treated as a failure too, and the message carries its status
        // code.
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        return response.body();
    }

    @Override
    public void doRequest() {
        if (call == null) {
            postEvent(new NullPointerException("请求还未设置参数"));
            return;
        }
        // A cloned call resends the same file.
        if (call.isExecuted() || call.isCanceled()) {
            call = call.clone();
        }
        call.enqueue(new retrofit2.Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                if (response.isSuccessful()) {
                    // In the async path the body is posted as it is, even when it is null.
                    postEvent(response.body());
                } else {
                    postEvent(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable throwable) {
                postEvent(throwable);
            }
        });
    }
}
