/*
 * Opens an app screen from a routing message. dispatchUrl reads the action from the params JSON
 * via UrlParams and returns early when there is none. It then parses the same JSON again into the
 * action's own params type to get an id, and starts the matching Activity; the six channel actions
 * share openFangChannel. Only INDEX_H5 uses the url argument.
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.dravozo.ygapp.api.responseVo.message.ActionEnum;
import com.dravozo.ygapp.api.responseVo.message.FangParams;
import com.dravozo.ygapp.api.responseVo.message.GoodDetailsParams;
import com.dravozo.ygapp.api.responseVo.message.OrderDetailsParams;
import com.dravozo.ygapp.api.responseVo.message.OrderEvaluateParams;
import com.dravozo.ygapp.api.responseVo.message.OrderRefundParams;
import com.dravozo.ygapp.api.responseVo.message.UrlParams;
import com.dravozo.ygapp.yugongfang.HomeActivity;
import com.dravozo.ygapp.yugongfang.activity.CouponCenterActivity;
import com.dravozo.ygapp.yugongfang.activity.EvaluationActivity;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.HomeOtherActivity;
import com.dravozo.ygapp.yugongfang.activity.OrderDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.RefundDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.message.H5Activity;

public class UrlRouter {

    public static void dispatchUrl(Context context, String params,String url) {
        UrlParams urlParams=null;
        // A null params string or JSON without a usable action leaves action null, and nothing
        // happens. Malformed JSON makes Gson throw, and that is not caught here.
        if (params != null) {
            urlParams = (new Gson()).fromJson(params, UrlParams.class);
        }
        if(urlParams==null ||urlParams.getAction()==null){
           return;
        }
        ActionEnum action = urlParams.getAction();
        // The chosen case builds and fills this one Intent; it carries no FLAG_ACTIVITY_NEW_TASK,
        // so context is expected to be an Activity.
        Intent intent = new Intent();
        switch (action) {
            // Each channel case reads the id from FangParams and passes its own fixed title; the
            // channel cases differ only in that title.
            case INDEX_JDF:
                FangParams fangParams = (new Gson()).fromJson(params, FangParams.class);
                openFangChannel(context, fangParams.getParams().getId(), "家电坊", intent);
                break;
            case INDEX_JJF:
                FangParams fangParams1 = (new Gson()).fromJson(params, FangParams.class);
                openFangChannel(context, fangParams1.getParams().getId(), "家居坊", intent);
                break;

            case INDEX_SPF:
                FangParams fangParams2 = (new Gson()).fromJson(params, FangParams.class);
                openFangChannel(context, fangParams2.getParams().getId(), "视频坊", intent);
                break;
            case INDEX_CCF:
                FangParams fangParams3 = (new Gson()).fromJson(params, FangParams.class);
                openFangChannel(context, fangParams3.getParams().getId(), "餐厨坊", intent);
                break;
            case INDEX_SMF:
                FangParams fangParams4 = (new Gson()).fromJson(params, FangParams.class);
                openFangChannel(context, fangParams4.getParams().getId(), "数码坊", intent);
                break;
            case INDEX_MZF:
                FangParams fangParams5 = (new Gson()).fromJson(params, FangParams.class);
                openFangChannel(context, fangParams5.getParams().getId(), "美妆坊", intent);
                break;
            case INDEX_GOODS_DETAIL:
                // The id becomes the "skuId" extra for GoodsDetailActivity.
                GoodDetailsParams goodDetailsParams = (new Gson()).fromJson(params, GoodDetailsParams.class);
                intent.putExtra("skuId", goodDetailsParams.getParams().getId());
                intent.setClass(context, GoodsDetailActivity.class);
                context.startActivity(intent);
                break;
            case INDEX_COUPON:
                // The coupon and shopping cases need no id and only open their screen.
                intent.setClass(context, CouponCenterActivity.class);
                context.startActivity(intent);
                break;
            case INDEX_SHOPPING:
                intent.setClass(context, HomeActivity.class);
                context.startActivity(intent);
                break;
            case ORDER:
                OrderDetailsParams orderDetailsParams = (new Gson()).fromJson(params, OrderDetailsParams.class);
                intent.putExtra("orderId", orderDetailsParams.getParams().getId());
                intent.setClass(context, OrderDetailActivity.class);
                context.startActivity(intent);
                break;
            case ORDER_RETURNPAY:
                OrderRefundParams orderRefundParams = (new Gson()).fromJson(params, OrderRefundParams.class);
                // The id stays an Integer and goes through the Serializable overload of putExtra,
                // so a missing id is stored as a null extra and no unboxing fails.
                Integer id = orderRefundParams.getParams().getId();
                intent.putExtra("ygfAfterSaleId", id);
                intent.setClass(context, RefundDetailActivity.class);
                context.startActivity(intent);
                break;
            case ORDER_EVALUATE:
                OrderEvaluateParams orderEvaluateParams = (new Gson()).fromJson(params, OrderEvaluateParams.class);
                // Uses the same "orderId" extra name as the ORDER case but opens
                // EvaluationActivity.
                intent.putExtra("orderId", orderEvaluateParams.getParams().getId());
                intent.setClass(context, EvaluationActivity.class);
                context.startActivity(intent);
                break;
            case INDEX_H5:
                // The H5 screen loads the url argument; params supply only the action in this
                // case.
                H5Activity.launch(context, url);
                break;
        }

    }
    /**
     * Fills the shared Intent with the channel id and the title, then starts HomeOtherActivity.
     */
    private static void openFangChannel(Context context,String ygfChannelId,String fangName,Intent intent){
        intent.putExtra("ygfChannelId", ygfChannelId);
        intent.putExtra("title", fangName);
        intent.setClass(context, HomeOtherActivity.class);
        context.startActivity(intent);
    }

}
