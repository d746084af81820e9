/*
 * Runs third-party authorization through ShareSDK platforms or the Alipay SDK and funnels each
 * success into onAuthorized, which stores the user id and source through AppUtils and opens
 * BindPhoneActivity. SDK callbacks may arrive off the main thread, so follow-up work and toasts
 * are posted to the main thread first. For Alipay, an auth string is fetched from the server, then
 * the blocking AuthTask call runs on a new thread and its result is posted back.
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.app.Activity;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.alipay.sdk.app.AuthTask;
import com.dravozo.ygapp.yugongfang.activity.BindPhoneActivity;
import com.dravozo.ygapp.yugongfang.bean.AliAnthInfo;
import com.dravozo.ygapp.yugongfang.bean.AuthResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 第三方登录：授权成功后记下 openId 与来源 resource，去绑定手机号。
 * resultCode 不为 -1 时，发起页随后 setResult(resultCode) 并关闭。
 */
public class ThirdLoginUtils {

    /**
     * Default variant: -1 keeps the calling page open after the bind screen starts.
     */
    public static void loginWithPlatformDefault(String platformName, String loginPlatform, Activity activity) {
        loginWithPlatform(platformName, loginPlatform, activity, -1);
    }

    public static void loginWithPlatform(String platformName, String loginPlatform, final Activity activity, final int resultCode) {
        // From the register page the source is the platform name itself, e.g. loginPlatform
        // "register" with platformName "QQ" stores "QQ"; otherwise loginPlatform is stored as
        // given.
        final String resource = LoginConstants.LoginPlatform.REGISTER.equals(loginPlatform) ? platformName : loginPlatform;
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                // 用户资料中的平台用户 id
                Object id = result.containsKey("openid") ? result.get("openid") : result.get("id");
                // A missing id becomes the text "null" through String.valueOf.
                final String openId = String.valueOf(id);
                // onComplete may run off the main thread, so starting the next screen is posted to
                // it.
                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onAuthorized(activity, openId, resource, resultCode);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                throwable.printStackTrace();
                showToast("授权失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                showToast("已取消授权");
            }
        });
        // Asks for the current user's profile; the outcome arrives in the listener set just above.
        platform.showUser(null);
    }

    /**
     * Alipay entry that keeps the calling page open, since resultCode is -1.
     */
    public static void authAlipay(Activity activity) {
        authAlipayForResult(activity, -1);
    }

    /**
     * 从服务器取授权串，再调支付宝授权
     */
    public static void authAlipayForResult(final Activity activity, final int resultCode) {
        OkHttpUtils.post()
                .url("https://app.shop.example/appLoginController/getAliAuthInfoByAppUser")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast("授权失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An unparseable response ends the flow silently, with no toast.
                        AliAnthInfo info = JsonUtils.fromJson(response, AliAnthInfo.class);
                        if (info == null) {
                            return;
                        }
                        final String authInfo = info.getAuthInfo();
                        // authV2 blocks until the user finishes in Alipay, so it runs on its own
                        // thread; its true argument asks the SDK to show its loading view.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Map<String, String> raw = new AuthTask(activity).authV2(authInfo, true);
                                final AuthResult authResult = new AuthResult(raw, true);
                                AppUtils.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Success needs both resultStatus "9000" and resultCode
                                        // "200"; the auth code is then stored as the openId, with
                                        // the alipay source.
                                        if ("9000".equals(authResult.getResultStatus()) && "200".equals(authResult.getResultCode())) {
                                            ToastUtils.showToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                                            onAuthorized(activity, authResult.getAuthCode(), LoginConstants.LoginPlatform.alipay, resultCode);
                                        } else {
                                            ToastUtils.showToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                });
    }

    /**
     * Saves openId and resource before starting BindPhoneActivity so that screen can read them;
     * when resultCode is not -1 the caller also sets its result and finishes, leaving the bind
     * screen on top.
     */
    private static void onAuthorized(Activity activity, String openId, String resource, int resultCode) {
        AppUtils.saveString("openId", openId);
        AppUtils.saveString("resource", resource);
        activity.startActivity(new Intent(activity, BindPhoneActivity.class));
        if (resultCode != -1) {
            activity.setResult(resultCode);
            activity.finish();
        }
    }

    /**
     * Toasts are posted because the ShareSDK error and cancel callbacks may run off the main
     * thread.
     */
    private static void showToast(final String msg) {
        AppUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(msg);
            }
        });
    }
}
