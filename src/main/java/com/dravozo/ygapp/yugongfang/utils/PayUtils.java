/*
 * Starts WeChat and Alipay payments. weixinPay and alipay each post order data to the server. The
 * WeChat response JSON goes straight to payHandler as message 1, where it becomes a PayReq sent to
 * WeChat. The Alipay response is parsed into an order string and paid through PayTask on a worker
 * thread, and its result map reaches payHandler as message 2, which turns it into a SelectState
 * posted on EventBus. payHandler is shared static state, so both flows finish on its thread.
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dravozo.ygapp.yugongfang.DravozoApp;
import com.dravozo.ygapp.yugongfang.bean.AliPayBean;
import com.dravozo.ygapp.yugongfang.bean.WeiChatPayBean;
import com.dravozo.ygapp.yugongfang.event.SelectState;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付工具类
 */

public class PayUtils {

    @SuppressLint("HandlerLeak")
    private static Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //微信支付
                    // The message object is the raw response string; a body that Gson can't parse
                    // gives null, and the payment is dropped without feedback.
                    final WeiChatPayBean bean = JsonUtils.fromJson((String) msg.obj, WeiChatPayBean.class);
                    if (bean != null) {
                        final IWXAPI api = WXAPIFactory.createWXAPI(DravozoApp.appContext, null);
                        // If WeChat is missing or reports a supported API level below this
                        // threshold, the user gets a toast and no request is sent.
                        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < 570425345) { //微信版本判断
                            ToastUtils.showToast("微信版本过低，请去升级微信");
                            return;
                        }
                        // The app is registered on every payment, before the request is sent.
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayReq req = new PayReq();
                                req.appId = bean.getAppid();
                                req.partnerId = bean.getPartnerid();
                                req.prepayId = bean.getPrepayid();
                                req.packageValue = bean.getPackageX();
                                req.nonceStr = bean.getNoncestr();
                                req.timeStamp = bean.getTimestamp();
                                req.sign = bean.getSign();
                                api.sendReq(req);
                            }
                        };
                        // sendReq runs on a new thread, with PayReq built by copying each field of
                        // the server response one to one.
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                    break;
                case 2: //支付宝支付
                    @SuppressWarnings("unchecked")
                    Map<String,String> map = (Map<String,String>) msg.obj;

                    String resultStatus = map.get("resultStatus");
                    String result = map.get("result");
                    String memo = map.get("memo");
                    Log.d("resultStatus", "" + resultStatus);
                    Log.d("result", "" + result);
                    Log.d("memo", "" + memo);

                    SelectState selectState;
                    // Only a resultStatus of "9000" yields SelectState(true); any other value, or
                    // a missing one, yields false, and subscribers receive either one through
                    // EventBus.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        selectState = new SelectState(true);
                    } else {
                        selectState = new SelectState(false);
                    }
                    EventBus.getDefault().post(selectState);

                    break;
            }
        }
    };

    /**
     * 微信支付
     *
     * @param body          商品描述
     * @param product_id    订单号
     * @param total_fee     支付金额
     */
    public static void weixinPay(String body, String product_id, double total_fee) {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", product_id);
        // The amount is sent as Java's text for a double, e.g. 12.5 becomes "12.5" and 10 becomes
        // "10.0".
        params.put("total_fee", "" + total_fee);
        params.put("body", body);

        OkHttpUtils.post()
                .url("https://app.mall.example/appPayController/weixinPay")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // A failed request sends nothing to the handler, so no payment starts.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    // Message 1 carries the response body unchanged; the parsing happens in
                    // payHandler.
                    public void handleResponse(String response, int id) {
                        Log.d("WeixinPay", response);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = response;
                        payHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * 支付宝支付
     *
     * @param body           商品描述
     * @param subject        商品名称
     * @param outtradeno     订单号
     * @param totalAmount    支付金额
     */
    public static void alipay(final Activity activity, String body, String subject, String outtradeno, double totalAmount) {
        Map<String, String> params = new HashMap<>();
        params.put("body", body);
        params.put("subject", subject);
        params.put("outtradeno", outtradeno);
        // The amount is converted to text the same way as in weixinPay, e.g. 99.9 becomes "99.9".
        params.put("totalAmount", "" + totalAmount);

        OkHttpUtils.post()
                .url("https://app.mall.example/appPayController/toAlipay")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        // The response has to parse into an AliPayBean; if it doesn't, nothing
                        // further happens and no SelectState is posted.
                        final AliPayBean bean = JsonUtils.fromJson(response, AliPayBean.class);
                        if (bean != null) {
                            final String orderString = bean.getOrderString();
                            Runnable alipayRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // PayTask is built on the calling Activity; payV2 returns its
                                    // result map only when the payment flow ends, which is why it
                                    // runs on its own thread.
                                    PayTask tk = new PayTask(activity);
                                    Map<String, String> result = tk.payV2(orderString, true);

                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = result;
                                    // The result map is handed back to payHandler, so the event is
                                    // posted from the handler's thread and not from the worker.
                                    payHandler.sendMessage(msg);
                                }
                            };

                            Thread alipayThread = new Thread(alipayRunnable);
                            alipayThread.start();
                        }
                    }
                });
    }
}
