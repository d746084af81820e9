/*
 * Base callback for this app's HTTP calls: while the response is parsed, it reads the body as a
 * string, checks its errorCode, and returns the string, which reaches the subclass's onResponse as
 * an Object. A body that does not parse into an error bean produces a server-error toast. Codes
 * 10004 and 10001 clear the stored session keys and open the login screen.
 */
package com.dravozo.ygapp.yugongfang.callback;

import android.content.Intent;
import android.widget.Toast;

import com.dravozo.ygapp.yugongfang.DravozoApp;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.bean.ErrorCodeBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.view.MyToast;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 读取响应内容，并统一处理服务器异常与登录失效（错误码 10004、10001）
 */
public abstract class ApiResponseCallback extends Callback {
    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return readBody(response, id);
    }

    public String readBody(Response response, int id) {
        String body = null;
        try {
            body = response.body().string();
        } catch (IOException e) {
            // On a read failure body stays null and is still parsed and returned.
            e.printStackTrace();
        }
        final ErrorCodeBean errorBean = JsonUtils.fromJson(body, ErrorCodeBean.class);
        if (errorBean == null) {
            AppUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    MyToast.makeText(DravozoApp.appContext, "服务器异常，请稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        }
        if (errorBean != null && (errorBean.getErrorCode() == 10004 || errorBean.getErrorCode() == 10001)) {
            AppUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    MyToast.makeText(DravozoApp.appContext, errorBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            // Once these keys are removed, later AppUtils.getString calls for them fall back to
            // their defaults.
            AppUtils.removeConfig("sid");
            AppUtils.removeConfig("userToken");
            AppUtils.removeConfig("oid");
            AppUtils.removeConfig("openId");
            AppUtils.removeConfig("resource");
            Intent intent = new Intent(DravozoApp.appContext, LoginActivity.class);
            // Needed because the activity is started from the application context, not from an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DravozoApp.appContext.startActivity(intent);
        }
        return body;
    }
}
