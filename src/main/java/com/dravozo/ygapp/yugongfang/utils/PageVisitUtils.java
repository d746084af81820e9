package com.dravozo.ygapp.yugongfang.utils;

import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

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


        PostFormBuilder post = OkHttpUtils.post();
        PostFormBuilder url = post.url("https://app.mall.example/h5IndexController/saveBrowseRecord");
        PostFormBuilder build = url.headers(buildCommonParams());
        PostFormBuilder params1 = build.params(params);
        RequestCall build1 = params1.build();
        build1.execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
                Log.d("pageVisit", arg1.getMessage() + ".......");
            }

            public void handleResponse(String arg0, int arg1) {
                Log.d("pageVisit", "success" + arg0);
            }
        });

    }

    public static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid",  AppUtils.getString2( "sid", "" ));
        params.put("oid", AppUtils.getString2( "oid", "" ));
        params.put("userToken", AppUtils.getString2( "userToken", "" ));
        params.put("resource", "Android");
        return params;
    }

}
