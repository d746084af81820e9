/*
 * Reports a page visit to the server. recordPageVisit posts the caller's params as a form and
 * sends buildCommonParams' session values as HTTP headers; the outcome is only logged.
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 页面访问工具类
 */

public class PageVisitUtils {


    /**
     * 增加页面访问记录
     */
    public static void recordPageVisit(Map<String, String> params) {


        // The request runs asynchronously, so the caller gets no result, and success or failure
        // shows only in the "pageVisit" log.
        OkHttpUtils.post().url("https://app.mall.example/h5IndexController/saveBrowseRecord").headers(buildCommonParams()).params(params).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("pageVisit", e.getMessage() + ".......");
            }

            public void handleResponse(String response, int id) {
                Log.d("pageVisit", "success" + response);
            }
        });

    }

    /**
     * Fills sid, oid and userToken from AppUtils storage, each empty when unset, plus resource
     * "Android"; every call returns a new map.
     */
    public static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid",  AppUtils.getString( "sid", "" ));
        params.put("oid", AppUtils.getString( "oid", "" ));
        params.put("userToken", AppUtils.getString( "userToken", "" ));
        params.put("resource", "Android");
        return params;
    }

}
