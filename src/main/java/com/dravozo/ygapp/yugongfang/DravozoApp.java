/*
 * Sets up process-wide state when the app starts. It keeps the application context and a
 * main-thread Handler in static fields. It gives OkHttpUtils a client with the server interceptor
 * and 15-second timeouts, prepares OkHttpFactory, and loads the saved sid, userToken and oid into
 * HttpConfig. Code anywhere else that uses these statics or HTTP helpers relies on onCreate having
 * run first.
 */
package com.dravozo.ygapp.yugongfang;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravozo.ygapp.api.okhttp.HttpConfig;
import com.dravozo.ygapp.api.okhttp.OkHttpFactory;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class DravozoApp extends Application {

    /**
     * Set in onCreate and null before it. Holds the application context rather than an Activity,
     * so it does not keep any screen alive.
     */
    public static Context appContext;

    public static Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Lets background code post work to the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        // Both connect and read time out after 15 seconds. HttpConfig.serverInterceptor is added
        // to every request made through OkHttpUtils.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .addInterceptor(HttpConfig.serverInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build());
        OkHttpFactory.INSTANCE.init(this);
        // Restores the sid, userToken and oid stored through AppUtils, so requests after a restart
        // carry the saved login values.
        HttpConfig.init(AppUtils.getString("sid", ""), AppUtils.getString("userToken", ""), AppUtils.getString("oid", ""));
    }
}
