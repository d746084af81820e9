/* Stand-in for the okhttputils library (not served by Maven): sends a built request with okhttp3 and reports to the callback on the Android main thread. */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final int ID = 0;
    private final Request request;
    private final RuntimeException buildError;

    public RequestCall(Request request, RuntimeException buildError) {
        this.request = request;
        this.buildError = buildError;
    }

    /** Sends the request in the background; the body is parsed there, onResponse / onError run on the main thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback callback) {
        if (request == null) {
            fail(callback, null, buildError);
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (call.isCanceled()) throw new IOException("Canceled");
                    if (!response.isSuccessful()) throw new IOException("request failed, response code is " + response.code());
                    final Object result = callback != null ? callback.parseNetworkResponse(response, ID) : null;
                    if (callback != null) onMain(() -> callback.onResponse(result, ID));
                } catch (Exception e) {
                    fail(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(final Callback<?> callback, final Call call, final Exception e) {
        if (callback != null) onMain(() -> callback.onError(call, e, ID));
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
