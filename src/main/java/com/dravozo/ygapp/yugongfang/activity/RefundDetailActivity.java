/*
 * Shows the details of one after-sale refund request. onCreate binds the views and then starts one
 * POST with the id passed in the intent and the stored sid. When the answer has error code 0,
 * showRefundInfo fills the goods row or list, the request fields and a status section, and
 * showPayInfo splits the paid total by payment route. If the intent carried no goods, the goods
 * are first fetched from the order details on a worker thread and converted by toGoodsInfoList,
 * and the display is then posted back to the main thread.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.api.request.order.OrderDetailsRequest;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.returngoods.GoodsInfoAdapter;
import com.dravozo.ygapp.yugongfang.bean.aftersale.QueryOrderAfterSaleBean;
import com.dravozo.ygapp.yugongfang.bean.order.GoodsInfo;
import com.dravozo.ygapp.yugongfang.bean.order.OrderDetailBean;
import com.dravozo.ygapp.yugongfang.bean.order.OrderGoodsBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class RefundDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;
    private ImageView searchIcon;
    private TextView saveText;
    private ImageView stateIcon;
    private TextView stateText;
    private TextView revokeText;
    private RelativeLayout waitLayout;
    private LinearLayout successLayout;
    private TextView refundTotalMoneyText, refundRoadText, refundRoadMoneyText, ygbRoadText, ygbRoadMoneyText;
    private RelativeLayout refundYgbLayout;
    private TextView closeText;
    private ImageView goodsImage;
    private TextView goodsNameText, goodsPriceText, goodsNumText;
    private RelativeLayout orderLayout;
    private RecyclerView recyclerView;
    private TextView refundTypeText, refundReasonText, refundMoneyText, refundTimeText, refundNumText;
    /**
     * Read from the intent extra "ygfAfterSaleId"; -1 means the extra was missing, and the screen
     * closes before any request is made.
     */
    private int afterSaleId;
    /**
     * Either the intent's "GoodsList" extra or, when that is null or empty, the list built from
     * the order details on the worker thread; showRefundInfo reads it and picks the single-row or
     * list layout by its size.
     */
    private ArrayList<GoodsInfo> goodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before any field is used, since every view field stays null until
        // findViewById fills it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        initViews();
        titleText.setText("退款详情");
        backButton.setOnClickListener(this);
        // Last step, so all views exist and the title and back listener are set before any
        // response can reach showRefundInfo.
        loadRefundData();
    }

    /**
     * Looks up every view of activity_refund_detail once into the fields. searchIcon and saveText
     * are bound here but not used further in this class.
     */
    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchIcon = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        stateIcon = findViewById(R.id.iv_state);
        stateText = findViewById(R.id.tv_state);
        revokeText = findViewById(R.id.tv_revoke);
        waitLayout = findViewById(R.id.rl_wait);
        refundTotalMoneyText = findViewById(R.id.tv_refund_tatol_money);
        refundRoadText = findViewById(R.id.tv_refund_road);
        refundRoadMoneyText = findViewById(R.id.tv_refund_road_money);
        ygbRoadText = findViewById(R.id.tv_ygb_road);
        ygbRoadMoneyText = findViewById(R.id.tv_ygb_road_money);
        refundYgbLayout = findViewById(R.id.rl_refund_ygb);
        successLayout = findViewById(R.id.ll_success);
        closeText = findViewById(R.id.tv_close);
        goodsImage = findViewById(R.id.goods_img);
        goodsNameText = findViewById(R.id.goodsName);
        goodsPriceText = findViewById(R.id.goods_price);
        goodsNumText = findViewById(R.id.goodsNum);
        orderLayout = findViewById(R.id.rl_order);
        recyclerView = findViewById(R.id.recyclerView);
        refundReasonText = findViewById(R.id.tv_refund_reason);
        refundTypeText = findViewById(R.id.tv_refund_type);
        refundMoneyText = findViewById(R.id.tv_refund_money);
        refundTimeText = findViewById(R.id.tv_refund_time);
        refundNumText = findViewById(R.id.tv_refund_num);
    }

    private void loadRefundData() {
        // getIntExtra falls back to -1 when the extra is absent, which is the sentinel checked
        // below.
        afterSaleId = getIntent().getIntExtra("ygfAfterSaleId", -1);
        // May be null when the caller sent no goods; that case is handled after the response
        // arrives.
        goodsList = getIntent().getParcelableArrayListExtra("GoodsList");
        if (afterSaleId == -1) {
            finish();
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("ygfAfterSaleId", afterSaleId + "");
        // The session id comes from app storage with "" as the default, so an absent session still
        // sends the parameter, just empty.
        params.put("sid", AppUtils.getString("sid", ""));

        OkHttpUtils.post().url("https://app.shop.example/appReturnAndExchangeController/queryOrderAfterSale")
                .params(params)
                .build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                Log.d("QueryOrderAfterSale", response);
                // A null bean or any error code other than 0 ends here with no change to the
                // screen and no message.
                final QueryOrderAfterSaleBean bean = JsonUtils.fromJson(response, QueryOrderAfterSaleBean.class);
                if (bean != null) {
                    switch (bean.getErrorCode()) {
                        case 0:
                            // Goods are needed to draw the top section, so when none were passed
                            // in they are loaded from the order before anything is shown.
                            if (goodsList == null || goodsList.size() <= 0) {
                                // No goods passed in: load them from the order details in the background
                                new Thread() {
                                    @Override
                                    public void run() {
                                        OrderDetailsRequest request = new OrderDetailsRequest(null);
                                        // The order id comes from the refund answer just parsed,
                                        // which is why this lookup can only start after the first
                                        // request succeeds.
                                        String response = request.setOrderId(bean.getYgfOrderBaseEntity().getYgfOrderId()).getDetailsJson();
                                        if (response == null) {
                                            // A toast is made on the main thread; this one has no looper.
                                            AppUtils.postToMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showToast("订单信息异常");
                                                }
                                            });
                                            // A null detail response closes the screen after
                                            // posting the toast; the toast itself runs on the main
                                            // thread.
                                            finish();
                                        } else {
                                            OrderDetailBean detailBean = JsonUtils.fromJson(response, OrderDetailBean.class);
                                            // A null detail bean or a non-zero error code here
                                            // leaves the screen as it is, with no toast and no
                                            // finish.
                                            if (detailBean != null && detailBean.getErrorCode() == 0) {
                                                List<OrderGoodsBean> list = detailBean.getOrderAndGoods().getGoodsList();
                                                if (list != null && list.size() > 0) {
                                                    // The converted list replaces the empty or null
                                                    // goodsList before showRefundInfo is posted, so
                                                    // showRefundInfo sees the loaded goods.
                                                    goodsList = toGoodsInfoList(list);
                                                    AppUtils.postToMainThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            showRefundInfo(bean);
                                                        }
                                                    });
                                                } else {
                                                    // An order with no goods closes the screen instead
                                                    // of showing an empty section.
                                                    finish();
                                                }
                                            }
                                        }
                                    }
                                }.start();
                            } else {
                                // Goods were passed in, so the answer is shown at once on the
                                // callback thread without a second request.
                                showRefundInfo(bean);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures are only logged; the screen stays with its layout defaults.
                Log.d("QueryOrderAfterSale", String.valueOf(e.getMessage()));
            }
        });

    }

    @SuppressLint("SimpleDateFormat")
    private void showRefundInfo(QueryOrderAfterSaleBean bean) {
        // The answer may come after the screen was left; a destroyed screen takes no more images.
        if (isDestroyed()) {
            return;
        }
        // Exactly one item uses the fixed row with image, name, price and count. Any other size,
        // including zero, uses the horizontal RecyclerView, so an empty list shows an empty strip.
        if (goodsList.size() == 1) {
            recyclerView.setVisibility(View.GONE);
            orderLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(goodsList.get(0).getGoodsImg()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(goodsImage);
            goodsNameText.setText(goodsList.get(0).getGoodsName());
            // The price arrives as a string and is parsed with Double.parseDouble, so a value like
            // "12.5" passes through roundToTwoDecimals before the currency sign is prepended.
            goodsPriceText.setText("￥" + AppUtils.roundToTwoDecimals(Double.parseDouble(goodsList.get(0).getGoodsPrice())));
            goodsNumText.setText("x" + goodsList.get(0).getGoodsNum());
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            orderLayout.setVisibility(View.GONE);
            GoodsInfoAdapter adapter = new GoodsInfoAdapter(this, goodsList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }
        refundReasonText.setText(bean.getYgfAfterSaleEntity().getBackReason());
        // Only return type 1 gets the first label; every other value, not just 2, gets the second.
        refundTypeText.setText(bean.getYgfAfterSaleEntity().getReturnType() == 1 ? "原路退回" : "返回到愚公币");
        refundMoneyText.setText("￥" + AppUtils.roundToTwoDecimals(bean.getYgfAfterSaleEntity().getReturnMoney()));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The apply time is written with the pattern year-month-day hour:minute, for example a
        // value becomes "yyyy-MM-dd HH:mm" shaped text like 12-digit date plus time without
        // seconds.
        String data = simpleDateFormat.format(bean.getYgfAfterSaleEntity().getApplyTime());
        refundTimeText.setText(data);
        refundNumText.setText(bean.getYgfAfterSaleEntity().getServiceCode());
        // Status 1 shows only the waiting block and keeps the layout's own state icon and text.
        // Statuses 2 and 4 set an icon and text and hide all three blocks. Statuses 3 and 5 show
        // the success block with the paid total and the route split. Any other value leaves every
        // view as the layout defines it.
        switch (bean.getYgfAfterSaleEntity().getServiceStatus()) {
            case 1:
                waitLayout.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.GONE);
                closeText.setVisibility(View.GONE);
                break;
            case 2:
                stateIcon.setImageResource(R.mipmap.shibai);
                stateText.setText("取消退款申请");
                waitLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                closeText.setVisibility(View.GONE);
                break;
            case 3:
                stateIcon.setImageResource(R.mipmap.tuikuanchenggong);
                stateText.setText("同意退款申请");
                successLayout.setVisibility(View.VISIBLE);
                waitLayout.setVisibility(View.GONE);
                closeText.setVisibility(View.GONE);
                refundTotalMoneyText.setText("￥" + AppUtils.roundToTwoDecimals(bean.getYgfOrderBaseEntity().getPayTotalMoney()));
                showPayInfo(bean.getYgfOrderBaseEntity());
                break;
            case 4:
                stateIcon.setImageResource(R.mipmap.shibai);
                stateText.setText("拒绝退款申请");
                waitLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                closeText.setVisibility(View.GONE);
                break;
            case 5:
                stateIcon.setImageResource(R.mipmap.tuikuanchenggong);
                stateText.setText("退款成功");
                successLayout.setVisibility(View.VISIBLE);
                waitLayout.setVisibility(View.GONE);
                closeText.setVisibility(View.GONE);
                refundTotalMoneyText.setText("￥" + AppUtils.roundToTwoDecimals(bean.getYgfOrderBaseEntity().getPayTotalMoney()));
                showPayInfo(bean.getYgfOrderBaseEntity());
                break;
        }
    }

    /**
     * Only the back button is registered with this listener, so its id is the one case handled.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Fills the success block's route rows from the order's payment status. Statuses 1 to 3 refund
     * the whole paid total by a single route and hide the second row. Statuses 4 and 5 split it:
     * with a total of 100 and ygfMoney of 30, the route row shows 70 through the money string
     * resource and the second row shows 30 followed by the coin suffix. Any other status sets the
     * route label to "" and leaves both money texts unchanged.
     */
    public void showPayInfo(QueryOrderAfterSaleBean.YgfOrderBaseEntityBean bean) {
        String roadRefund = "";
        switch (bean.getPayStatus()) {
            case 1:
                roadRefund = "退回微信";
                refundYgbLayout.setVisibility(View.GONE);
                refundRoadMoneyText.setText("￥" + bean.getPayTotalMoney());
                break;
            case 2:
                roadRefund = "退回支付宝";
                refundYgbLayout.setVisibility(View.GONE);
                refundRoadMoneyText.setText("￥" + bean.getPayTotalMoney());
                break;
            case 3:
                roadRefund = "退回愚公币";
                refundYgbLayout.setVisibility(View.GONE);
                // Status 3 shows the total as a coin amount rather than with the currency sign.
                refundRoadMoneyText.setText(bean.getPayTotalMoney() + "愚公币");
                break;
            case 4:
                roadRefund = "退回微信";
                refundYgbLayout.setVisibility(View.VISIBLE);
                refundRoadMoneyText.setText(getString(R.string.money, bean.getPayTotalMoney() - bean.getYgfMoney()));
                ygbRoadMoneyText.setText(bean.getYgfMoney() + "愚公币");
                break;
            case 5:
                roadRefund = "退回支付宝";
                refundYgbLayout.setVisibility(View.VISIBLE);
                refundRoadMoneyText.setText(getString(R.string.money, bean.getPayTotalMoney() - bean.getYgfMoney()));
                ygbRoadMoneyText.setText(bean.getYgfMoney() + "愚公币");
                break;
        }
        refundRoadText.setText(roadRefund);
    }

    /**
     * Builds a new list in the same order as the order goods, one GoodsInfo per bean. An empty
     * input gives an empty list, but the caller only calls this with a non-empty one.
     */
    private ArrayList<GoodsInfo> toGoodsInfoList(List<OrderGoodsBean> list) {
        ArrayList<GoodsInfo> goodsInfoList = new ArrayList<>();
        for (OrderGoodsBean b : list) {
            goodsInfoList.add(b.getGoodsInfo());
        }
        return goodsInfoList;
    }
}
