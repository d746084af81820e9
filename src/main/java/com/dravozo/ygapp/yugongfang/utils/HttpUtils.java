/*
 * Sends an asynchronous GET on the shared OkHttpUtils client and passes the body text to the
 * callback only for a successful status; network failures are only printed and error statuses are
 * dropped, so the callback may never run.
 */
package com.dravozo.ygapp.yugongfang.utils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET 请求，回调在子线程执行
 */
public class HttpUtils {

    public interface HttpCallback {
        void onSuccess(String json);
    }

    public static void get(String url, final HttpCallback callback) {
        Request request = new Request.Builder().url(url).get().build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed either way;
                // onSuccess runs on OkHttp's worker thread, so UI work in it must be posted to the
                // main thread.
                String json = response.body().string();
                if (response.isSuccessful()) {
                    callback.onSuccess(json);
                }
            }
        });
    }
}
