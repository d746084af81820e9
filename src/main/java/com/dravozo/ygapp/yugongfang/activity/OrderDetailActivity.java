/*
 * Shows the detail page for one order and lets the user act on it according to the order's state.
 * onCreate reads the order id and list state from the launching Intent, and every onResume calls
 * loadOrderDetail, which posts them with the saved sid and stores the parsed OrderDetailBean in
 * orderDetail. On a zero error code, updateViews fills in the goods list, address, amounts and
 * payment data, then sets the status header and up to three action buttons. Those buttons use
 * listener fields that read orderDetail when clicked. Actions that change the order on the server
 * finish by calling loadOrderDetail again, so the page is always rebuilt from a fresh server
 * response rather than patched locally.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravozo.ygapp.yugongfang.HomeActivity;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.payorder.PayTypeActivity;
import com.dravozo.ygapp.yugongfang.adapter.order.OrderGoodsAdapter;
import com.dravozo.ygapp.yugongfang.event.ValueHolder;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.SureBuyBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.BuyAgainBean;
import com.dravozo.ygapp.yugongfang.bean.order.OrderAndGoodsBean;
import com.dravozo.ygapp.yugongfang.bean.order.OrderDetailBean;
import com.dravozo.ygapp.yugongfang.bean.order.OrderGoodsBean;
import com.dravozo.ygapp.yugongfang.bean.order.ReceiverInfo;
import com.dravozo.ygapp.yugongfang.bean.order.SendListBean;
import com.dravozo.ygapp.yugongfang.bean.order.SendOrderListBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.MyRecyclerView;
import com.dravozo.ygapp.yugongfang.view.dialog.ChooseDialog;
import com.dravozo.ygapp.yugongfang.view.dialog.CustomDialog;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout llOrderState;//订单状态的布局
    private ImageView iv_back;
    private TextView tv_name;
    private ImageView search;
    private TextView tv_save;
    private ImageView iv_order_state;//订单状态
    private TextView tv_order_state;//订单状态
    private TextView tv_logistics;//物流信息
    private LinearLayout ll_business;
    private ImageView yushu;
    private TextView tv_msg;
    private TextView tv_time;
    private RelativeLayout rl_business;
    private TextView name;//姓名
    private TextView phone;//手机号码
    private TextView dizhi;//地址
    private TextView address;//具体地址
    private MyRecyclerView recyclerView;//列表
    private TextView total_price;//商品总价
    private TextView tv_cut;//优惠金额
    private TextView tv_yunfei;//运费
    private TextView realPay;//实际付款
    private TextView order_num;//订单编号
    private TextView copy;//复制
    private TextView time;//下单时间
    private TextView payType;//支付方式
    private TextView yunshutype;//运输方式信息
    private TextView tv_todo3;//操作按钮
    private TextView tv_todo2;//操作按钮
    private TextView tv_todo1;//操作按钮

    private OrderDetailBean orderDetail;
    private List<OrderGoodsBean> goodsList;
    private OrderGoodsAdapter goodsAdapter;

    /**
     * Dialog types for showConfirmDialog. The chosen value is also sent as the "state" parameter
     * of updateOrderStatus, so cancel sends 1 and confirm receipt sends 3.
     */
    private final int cancelOrderType = 1;
    private final int deleteOrderType = 2;
    private final int receiveGoodsType = 3;
    private final int typeFour = 4;
    private final int typeFive = 5;
    /**
     * Both values come from Intent extras and default to -1 when missing; loadOrderDetail then
     * sends "-1" as the parameter.
     */
    private int stateCode;
    private int orderId;
    /**
     * Request codes checked in onActivityResult. An evaluation result only triggers a reload when
     * the result code is 12.
     */
    private final int refreshRequestCode = 10;
    private final int evaluationRequestCode = 11;
    /**
     * The button listeners below are attached only by updateOrderState, which runs after a
     * successful load, so orderDetail has been set by the time any of them fires.
     */
    private View.OnClickListener payListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(OrderDetailActivity.this, PayTypeActivity.class);
            intent.putExtra("needPay", orderDetail.getOrderAndGoods().getPayTotalMoney());
            String orderCode = orderDetail.getOrderAndGoods().getOrderCode();
            // Only the last 18 characters of the order code go to the payment screen; for a
            // 20-character code this is substring(2, 20). The full code is still shown and copied
            // elsewhere on this page.
            intent.putExtra("orderCode", orderCode.substring(orderCode.length()-18, orderCode.length()));
            startActivity(intent);
        }
    };
    private View.OnClickListener refundDetailListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(OrderDetailActivity.this, RefundDetailActivity.class);
            intent.putExtra("ygfAfterSaleId", orderDetail.getOrderAndGoods().getYgfAfterSaleId());
            // The refund screen receives each goods entry's goods-info Parcelable, built by
            // getGoodsInfoList, instead of the order beans themselves.
            intent.putParcelableArrayListExtra("GoodsList", getGoodsInfoList(orderDetail.getOrderAndGoods().getGoodsList()));
            startActivity(intent);
        }
    };
    private View.OnClickListener revokeRefundListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Not cancelable, so the user must pick one of the two buttons. The positive button
            // sends the revoke request for the current orderId.
            CustomDialog dialog = new ChooseDialog.Builder(OrderDetailActivity.this)
                    .setContent("是否撤销退款申请?")
                    .setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton("撤销", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Map<String, String> map = new HashMap<>();
                            map.put("orderId", "" + orderId);
                            map.put("sid", AppUtils.getString("sid", ""));

                            OkHttpUtils.post().url("https://app.store.example/appOrderController/backoutApply").params(map).build().execute(new StringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    Log.d("BackoutApply", response);
                                    MessageBean bean = JsonUtils.fromJson(response, MessageBean.class);
                                    // The page reloads only when the server returns error code 0;
                                    // any other code or a failed parse leaves the page unchanged
                                    // with no message.
                                    if (bean != null && bean.getErrorCode() == 0) {
                                        loadOrderDetail();
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                }
                            });
                            // The dialog closes as soon as the request is sent, without waiting
                            // for the response.
                            dialogInterface.dismiss();
                        }
                    })
                    .create();
            dialog.setCancelable(false);
            dialog.show();
        }
    };
    private View.OnClickListener applyRefundListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(OrderDetailActivity.this, OrderCancelActivity.class);
            // The after-sale, evaluation and refund screens receive the order id from the loaded
            // bean (getYgfOrderId), not the orderId Intent extra.
            intent.putExtra("orderId", orderDetail.getOrderAndGoods().getYgfOrderId());
            startActivity(intent);
        }
    };
    private View.OnClickListener cancelOrderListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showConfirmDialog(cancelOrderType);
        }
    };
    private View.OnClickListener confirmReceiptListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showConfirmDialog(receiveGoodsType);
        }
    };
    private View.OnClickListener afterSaleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(OrderDetailActivity.this, AfterSaleServiceActivity.class);
            intent.putExtra("orderId", orderDetail.getOrderAndGoods().getYgfOrderId());
            startActivity(intent);
        }
    };
    private View.OnClickListener evaluateListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(OrderDetailActivity.this, EvaluationActivity.class);
            intent.putExtra("orderId", orderDetail.getOrderAndGoods().getYgfOrderId());
            // Started for a result so onActivityResult can reload when the evaluation screen
            // returns code 12.
            startActivityForResult(intent, evaluationRequestCode);
        }
    };
    private View.OnClickListener buyAgainListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The order id and the stored sid and oid are sent; sid and oid are left out of the
            // form when they are empty instead of being sent blank.
            Map<String, String> map = new HashMap<>();
            map.put("ygfOrderId", "" + orderId);
            String sid = AppUtils.getString("sid", "");
            String oid = AppUtils.getString("oid", "");
            if (!TextUtils.isEmpty(sid)) {
                map.put("sid", sid);
            }
            if (!TextUtils.isEmpty(oid)) {
                map.put("oid", oid);
            }

            OkHttpUtils.post().url("https://app.store.example/appOrderController/buyAgain").params(map).build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    Log.d("BuyAgain", response);
                    BuyAgainBean bean = JsonUtils.fromJson(response, BuyAgainBean.class);
                    if (bean != null) {
                        // Error codes 0 and 1 are both treated as success: a ValueHolder with
                        // value 3 goes to the default EventBus and HomeActivity is started. The
                        // server message is shown as a toast for any parsed response, success or
                        // not.
                        if (bean.getErrorCode() == 1 || bean.getErrorCode() == 0) {
                            ValueHolder holder = new ValueHolder();
                            holder.setValue(3);
                            EventBus.getDefault().post(holder);
                            Intent intent = new Intent(OrderDetailActivity.this, HomeActivity.class);
                            startActivity(intent);
                        }
                        ToastUtils.showToast(bean.getMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        bindViews();
        ButterKnife.bind(this);
        iv_back.setOnClickListener(this);


        tv_name.setText("订单详情");
        goodsList = new ArrayList<>();

        // The list state is sent with every detail request, while the buttons and header are
        // chosen from the state inside the response.
        stateCode = getIntent().getIntExtra("state", -1);
        orderId = getIntent().getIntExtra("orderId", -1);
    }

    /**
     * Reloading in onResume refreshes the page each time the user comes back from payment, refund,
     * after-sale or logistics screens, so those screens need not return a result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadOrderDetail();
    }

    /**
     * Must run right after setContentView and before any view field is used; every later method
     * assumes these references are set.
     */
    private void bindViews() {
        iv_back = findViewById(R.id.iv_back);
        tv_name = findViewById(R.id.tv_name);
        search = findViewById(R.id.search);
        tv_save = findViewById(R.id.tv_save);
        iv_order_state = findViewById(R.id.iv_order_state);
        tv_order_state = findViewById(R.id.tv_order_state);
        tv_logistics = findViewById(R.id.tv_logistics);
        ll_business = findViewById(R.id.ll_business);
        yushu = findViewById(R.id.yushu);
        tv_msg = findViewById(R.id.tv_msg);
        tv_time = findViewById(R.id.tv_time);
        rl_business = findViewById(R.id.rl_business);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        dizhi = findViewById(R.id.dizhi);
        address = findViewById(R.id.address);
        recyclerView = findViewById(R.id.recyclerView);
        total_price = findViewById(R.id.total_price);
        tv_cut = findViewById(R.id.tv_cut);
        tv_yunfei = findViewById(R.id.tv_yunfei);
        realPay = findViewById(R.id.realPay);
        order_num = findViewById(R.id.order_num);
        copy = findViewById(R.id.copy);
        time = findViewById(R.id.time);
        payType = findViewById(R.id.payType);
        yunshutype = findViewById(R.id.yunshutype);
        tv_todo3 = findViewById(R.id.tv_todo3);
        tv_todo2 = findViewById(R.id.tv_todo2);
        tv_todo1 = findViewById(R.id.tv_todo1);
        llOrderState = findViewById(R.id.llOrderState);
    }

    /**
     * Sends orderId, sid and stateCode. orderDetail is replaced by whatever the response parses
     * to. The views update only for error code 0, and failures are only logged.
     */
    private void loadOrderDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", "" + orderId);
        map.put("sid", AppUtils.getString("sid", ""));
        map.put("state", "" + stateCode);
        OkHttpUtils.post().url("https://app.store.example/appOrderController/orderDetail").params(map).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.d("OrderDetail", response);
                orderDetail = JsonUtils.fromJson(response, OrderDetailBean.class);
                if (orderDetail != null && orderDetail.getErrorCode() == 0) {
                    // The receiver address arrives as a JSON string inside the order, so it is
                    // parsed here and stored on the bean; updateOrderInfo reads it back with
                    // getReceiverInfo.
                    ReceiverInfo receiverInfo = JsonUtils.fromJson(orderDetail.getOrderAndGoods().getReceiverInfoStr(), ReceiverInfo.class);
                    orderDetail.getOrderAndGoods().setReceiverInfo(receiverInfo);

                    // Posting to the main thread ensures updateViews touches the views on the UI
                    // thread whatever thread delivers the callback.
                    AppUtils.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            updateViews();
                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("OrderDetailonError", String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * The order matters: updateOrderInfo may set the shipping-method text, and updateOrderState
     * runs afterwards and clears it in several states, so the state rules win.
     */
    private void updateViews() {
        updateOrderInfo();
        updateOrderState();
    }

    /**
     * Each block sets the visibility of all three buttons and replaces their listeners, so a
     * reload in a new state hides the buttons of the previous state. The blocks are separate ifs
     * that test disjoint state values, so at most one applies.
     */
    private void updateOrderState() {
        OrderAndGoodsBean orderAndGoods = orderDetail.getOrderAndGoods();
        final SendOrderListBean sendOrderList = orderDetail.getSendOrderList();
        int state = orderAndGoods.getState();
        // State 1 (awaiting payment): pay and cancel buttons. The merchant message area is hidden.
        if (state == 1) { //待付款：付款、取消订单
            iv_order_state.setImageResource(R.mipmap.dengdaifukuan);
            tv_order_state.setText("等待付款");
            tv_logistics.setVisibility(View.VISIBLE);
            rl_business.setVisibility(View.GONE);
            yunshutype.setText("");
            tv_todo3.setVisibility(View.GONE);
            tv_todo2.setVisibility(View.VISIBLE);
            tv_todo1.setVisibility(View.VISIBLE);
            tv_todo1.setText("付款");
            tv_todo2.setText("取消订单");
            tv_todo1.setTextColor(AppUtils.getColorById(R.color.pale_red));
            tv_todo1.setBackgroundResource(R.drawable.pale_red_bg);
            tv_todo2.setTextColor(AppUtils.getColorById(R.color.major));
            tv_todo2.setBackgroundResource(R.drawable.black_bg);
            tv_todo1.setOnClickListener(payListener);
            tv_todo2.setOnClickListener(cancelOrderListener);
        }

        // States 2, 9, 10 and 11 share the paid layout with a buy-again button. The second button
        // depends on the state: 2 applies for a refund, 9 (refund under review) revokes the
        // application, and 10 or 11 (refunded) opens the refund details.
        if (state == 2 || state == 9 || state == 10 || state == 11) {
            iv_order_state.setImageResource(R.mipmap.fukuanchenggong);
            tv_logistics.setVisibility(View.GONE);
            rl_business.setVisibility(View.VISIBLE);
            yushu.setImageResource(R.mipmap.yunshu);
            tv_msg.setText(orderDetail.getMessage());

            yunshutype.setText("");
            tv_todo3.setVisibility(View.GONE);
            tv_todo2.setVisibility(View.VISIBLE);
            tv_todo1.setVisibility(View.VISIBLE);

            tv_todo1.setText("再次购买");
            tv_todo1.setTextColor(AppUtils.getColorById(R.color.major));
            tv_todo1.setBackgroundResource(R.drawable.black_bg);
            tv_todo2.setTextColor(AppUtils.getColorById(R.color.major));
            tv_todo2.setBackgroundResource(R.drawable.black_bg);
            tv_todo1.setOnClickListener(buyAgainListener);
            if (state == 2) {
                tv_order_state.setText("付款成功");
                tv_todo2.setText("申请退款");
                tv_todo2.setOnClickListener(applyRefundListener);
            }

            if (state == 9) {
                tv_order_state.setText("退款审核中");
                tv_todo2.setText("撤销申请");
                tv_todo2.setOnClickListener(revokeRefundListener);
            }

            if (state == 10 || state == 11) {
                tv_order_state.setText("退款成功");
                tv_todo2.setText("退款详情");
                tv_todo2.setOnClickListener(refundDetailListener);
            }

        }

        // State 3 is the shipped state. getIsSend picks the sub-layout: 1 means shipped, 2 means
        // partly shipped, and 3 shares the countdown and button layout of 1.
        if (state == 3) {
            iv_order_state.setImageResource(R.mipmap.fukuanchenggong);
            tv_logistics.setVisibility(View.VISIBLE);
            rl_business.setVisibility(View.VISIBLE);
            yushu.setImageResource(R.mipmap.wuliu);
            tv_msg.setText(orderDetail.getMessage());
            // When getIsSend is 1, the first shipment's carrier name is shown. For any other value
            // the split-shipment label is shown instead and the carrier name is cleared.
            if (orderAndGoods.getIsSend() == 1) { //商家已发货，显示物流信息
                yunshutype.setText(orderDetail.getSendOrderList().getSendList().get(0).getName());
                tv_order_state.setText("卖家已发货");
            } else {
                yunshutype.setText("");
                tv_order_state.setText("卖家已拆单发货");
            }

            if (orderAndGoods.getIsSend() == 1 || orderAndGoods.getIsSend() == 3) {
                // 最后发货时间起15天后自动收货
                long sendTime = Long.parseLong(sendOrderList.getLastSendTime());
                long now = orderDetail.getCurrentTime();
                // Time left before automatic receipt, in milliseconds, counted from the last send
                // time. Both values are epoch milliseconds, and the server's current time is used
                // rather than the device clock.
                long remainTime = sendTime - now + 1000L * 60 * 60 * 24 * 15;

                // Converts the milliseconds to whole hours, then splits them into days and hours.
                // For example, sent 2 days 5 hours ago gives 15d minus 2d5h, which is 307 hours,
                // so day is 12 and time is 19.
                long milliSecond = remainTime / 1000 / 60 / 60;

                int day = (int) (milliSecond / 24);
                int time = (int) (milliSecond - day * 24);
                tv_logistics.setVisibility(View.VISIBLE);
                tv_logistics.setText("还剩" + day + "天" + time + "时自动收货");
                tv_todo3.setVisibility(View.VISIBLE);
                tv_todo2.setVisibility(View.VISIBLE);
                tv_todo1.setVisibility(View.VISIBLE);
                tv_todo1.setText("确认收货");
                tv_todo2.setText("查看物流");
                tv_todo3.setText("再次购买");
                tv_todo1.setTextColor(AppUtils.getColorById(R.color.pale_red));
                tv_todo1.setBackgroundResource(R.drawable.pale_red_bg);
                tv_todo2.setTextColor(AppUtils.getColorById(R.color.major));
                tv_todo2.setBackgroundResource(R.drawable.black_bg);
                tv_todo3.setTextColor(AppUtils.getColorById(R.color.major));
                tv_todo3.setBackgroundResource(R.drawable.black_bg);
                tv_todo1.setOnClickListener(confirmReceiptListener);
                tv_todo3.setOnClickListener(buyAgainListener);
                tv_todo2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<SendListBean> sendList = sendOrderList.getSendList();
                        // With exactly one shipment, its code, name, shipper code and express id
                        // go straight to the tracking screen. With any other count, the whole list
                        // goes to the list screen; the cast requires the bean's list to be an
                        // ArrayList at run time.
                        if (sendList.size() == 1) {
                            Intent intent = new Intent(OrderDetailActivity.this, LogisticsTrackActivity.class);
                            intent.putExtra("code", sendList.get(0).getCode());
                            intent.putExtra("name", sendList.get(0).getName());
                            intent.putExtra("sendCode", sendList.get(0).getShipperCode());
                            intent.putExtra("expressId", sendList.get(0).getYgfExpressId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(OrderDetailActivity.this, LogisticsLookActivity.class);
                            intent.putParcelableArrayListExtra("LogisticsLook", (ArrayList<? extends Parcelable>) sendList);
                            startActivity(intent);
                        }
                    }
                });
            }

            // Partial shipment has no countdown. Its logistics button opens the shipment list only
            // when that list is non-empty; otherwise the click does nothing.
            if (orderAndGoods.getIsSend() == 2) { //部分发货,显示物流信息、再次购买
                tv_logistics.setVisibility(View.GONE);
                tv_todo3.setVisibility(View.GONE);
                tv_todo2.setVisibility(View.VISIBLE);
                tv_todo1.setVisibility(View.VISIBLE);
                tv_todo1.setText("查看物流");
                tv_todo2.setText("再次购买");
                tv_todo1.setTextColor(AppUtils.getColorById(R.color.major));
                tv_todo1.setBackgroundResource(R.drawable.black_bg);
                tv_todo2.setTextColor(AppUtils.getColorById(R.color.major));
                tv_todo2.setBackgroundResource(R.drawable.black_bg);
                tv_todo2.setOnClickListener(buyAgainListener);
                tv_todo1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<SendListBean> sendList = sendOrderList.getSendList();
                        if (sendList != null && sendList.size() > 0) {
                            Intent intent = new Intent(OrderDetailActivity.this, LogisticsLookActivity.class);
                            intent.putParcelableArrayListExtra("LogisticsLook", (ArrayList<? extends Parcelable>) sendList);
                            startActivity(intent);
                        }
                    }
                });
            }
        }

        // State 8 (cancelled): only buy-again remains, and the status and message areas are
        // hidden.
        if (state == 8) {
            iv_order_state.setImageResource(R.mipmap.yiquxiao);
            tv_order_state.setText("已取消");
            tv_logistics.setVisibility(View.GONE);
            rl_business.setVisibility(View.GONE);
            yunshutype.setText("");

            tv_todo3.setVisibility(View.GONE);
            tv_todo2.setVisibility(View.GONE);
            tv_todo1.setVisibility(View.VISIBLE);
            tv_todo1.setText("再次购买");
            tv_todo1.setTextColor(AppUtils.getColorById(R.color.pale_red));
            tv_todo1.setBackgroundResource(R.drawable.pale_red_bg);
            tv_todo1.setOnClickListener(buyAgainListener);
        }

        // States 4 to 7 all show the trade-completed header. They differ only in the buttons: 4
        // and 6 offer buy-again, 5 adds after-sale, and 7 also offers evaluation.
        if (state == 4 || state == 5 || state == 6 || state == 7) { //交易成功
            iv_order_state.setImageResource(R.mipmap.jiaoyichenggong);
            tv_order_state.setText("交易成功");
            tv_logistics.setVisibility(View.GONE);
            rl_business.setVisibility(View.VISIBLE);

            yushu.setImageResource(R.mipmap.wuliu);
            tv_msg.setText(orderDetail.getMessage());
            if (state == 4 || state == 6) {
                //再次购买
                tv_todo3.setVisibility(View.GONE);
                tv_todo2.setVisibility(View.GONE);
                tv_todo1.setVisibility(View.VISIBLE);
                tv_todo1.setText("再次购买");
                tv_todo1.setTextColor(AppUtils.getColorById(R.color.pale_red));
                tv_todo1.setBackgroundResource(R.drawable.pale_red_bg);
                tv_todo1.setOnClickListener(buyAgainListener);
            }
            //申请售后、再次购买
            if (state == 5) {
                tv_todo3.setVisibility(View.GONE);
                tv_todo2.setVisibility(View.VISIBLE);
                tv_todo1.setVisibility(View.VISIBLE);
                tv_todo1.setText("申请售后");
                tv_todo1.setTextColor(AppUtils.getColorById(R.color.major));
                tv_todo1.setBackgroundResource(R.drawable.black_bg);
                tv_todo2.setText("再次购买");
                tv_todo2.setTextColor(AppUtils.getColorById(R.color.pale_red));
                tv_todo2.setBackgroundResource(R.drawable.pale_red_bg);
                tv_todo1.setOnClickListener(afterSaleListener);

                tv_todo2.setOnClickListener(buyAgainListener);
            } //评价，申请售后，再次购买
            if (state == 7) {
                tv_todo3.setVisibility(View.VISIBLE);
                tv_todo2.setVisibility(View.VISIBLE);
                tv_todo1.setVisibility(View.VISIBLE);

                tv_todo1.setText("评价");
                tv_todo1.setTextColor(AppUtils.getColorById(R.color.pale_red));
                tv_todo1.setBackgroundResource(R.drawable.pale_red_bg);
                tv_todo2.setText("申请售后");
                tv_todo2.setTextColor(AppUtils.getColorById(R.color.major));
                tv_todo2.setBackgroundResource(R.drawable.black_bg);

                tv_todo3.setText("再次购买");
                tv_todo3.setTextColor(AppUtils.getColorById(R.color.major));
                tv_todo3.setBackgroundResource(R.drawable.black_bg);

                tv_todo1.setOnClickListener(evaluateListener);

                tv_todo2.setOnClickListener(afterSaleListener);

                tv_todo3.setOnClickListener(buyAgainListener);
            }
        }

    }

    /**
     * Maps each goods bean to its goods-info Parcelable in the same order; an empty list gives an
     * empty result.
     */
    private ArrayList<? extends Parcelable> getGoodsInfoList(List<OrderGoodsBean> goodsList) {
        ArrayList<Parcelable> list = new ArrayList<>();
        for (OrderGoodsBean goodsBean : goodsList) {
            list.add(goodsBean.getGoodsInfo());
        }
        return list;
    }

    /**
     * Takes one of the type constants. The type picks the dialog texts and is sent to the server
     * as the new status. A type other than the three handled leaves all texts empty.
     */
    private void showConfirmDialog(final int type) {
        String content = "";
        String negativeButtonText = "";
        String positiveButtonText = "";

        if (type == cancelOrderType) {
            content = "请您确认是否取消订单？";
            negativeButtonText = "取消";
            positiveButtonText = "确定";
        } else if (type == deleteOrderType) {
            content = "您是否删除该订单？";
            negativeButtonText = "取消";
            positiveButtonText = "确定";
        } else if (type == receiveGoodsType) {
            content = "您是否已收到该订单的商品？";
            negativeButtonText = "未收到";
            positiveButtonText = "已收到";
        }

        CustomDialog dialog = new ChooseDialog.Builder(this)
                .setContent(content)
                .setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Uses the order id from the loaded bean and sends "resource" set to 2
                        // with every status change.
                        Map<String, String> map = new HashMap<>();
                        map.put("orderId", "" + orderDetail.getOrderAndGoods().getYgfOrderId());
                        map.put("state", "" + type);
                        map.put("sid", AppUtils.getString("sid", ""));
                        map.put("resource", "2");
                        OkHttpUtils.post().url("https://app.store.example/appOrderController/updateOrderStatus").params(map).build().execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                Log.d("UpdateOrderStatus", response);
                                final SureBuyBean bean = JsonUtils.fromJson(response, SureBuyBean.class);
                                // On success, the detail is reloaded on the main thread. For
                                // confirm receipt, the completion screen also opens with the spu
                                // list returned by this response.
                                if (bean != null && bean.getErrorCode() == 0) {
                                    AppUtils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadOrderDetail();
                                        }
                                    });
                                    if (type == receiveGoodsType) {
                                        Intent intent = new Intent(OrderDetailActivity.this, OrderCompleteActivity.class);
                                        intent.putExtra("orderId", orderId);
                                        intent.putParcelableArrayListExtra("spuList", bean.getSpuList());
                                        startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }
                        });
                        // Dismissed right after the request is queued, so the response is handled
                        // after the dialog has closed.
                        dialogInterface.dismiss();
                    }
                })
                .create();
        // Not cancelable, so back or outside taps cannot skip the choice.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Fills everything except the status area. It needs the receiver info that loadOrderDetail
     * attached, and updateOrderState must run after it.
     */
    private void updateOrderInfo() {
        OrderAndGoodsBean orderAndGoods = orderDetail.getOrderAndGoods();
        SendOrderListBean sendOrderList = orderDetail.getSendOrderList();
        // recycler view
        goodsList.clear();
        // The same goodsList instance is cleared and refilled on every load so the existing
        // adapter sees the new items. The adapter's state argument is fixed at its first creation.
        goodsList.addAll(orderAndGoods.getGoodsList());
        if (goodsAdapter == null) {
            goodsAdapter = new OrderGoodsAdapter(this, goodsList, orderAndGoods.getState());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The layout manager and divider are set only when the adapter is first created;
            // adding them on every reload would stack duplicate dividers.
            recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 10, R.color.white));
            recyclerView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
        // The goods click listener is replaced on each load; tapping an item opens the goods page
        // for its skuId.
        goodsAdapter.setListener(new OrderGoodsAdapter.OnGoodsClickListener() {
            @Override
            public void onGoodsClick(int skuId) {
                Intent intent = new Intent(OrderDetailActivity.this, GoodsDetailActivity.class);
                intent.putExtra("skuId", skuId);
                startActivity(intent);
            }
        });

        ReceiverInfo receiverInfo = orderAndGoods.getReceiverInfo();

        // address
        name.setText(receiverInfo.getName());
        address.setText(receiverInfo.getAddress());
        // The phone number is shown through AppUtils.maskPhone rather than as received.
        phone.setText(AppUtils.maskPhone(receiverInfo.getPhone()));

        // amount
        total_price.setText("￥" + orderAndGoods.getGoodsTotalMoney());
        // The discount is prefixed with a minus sign and the freight with a plus sign, so the
        // lines read as total, minus discount, plus freight, giving the amount paid.
        tv_cut.setText("-￥" + orderAndGoods.getGoodsCutMoney());
        tv_yunfei.setText("+￥" + orderAndGoods.getGoodsFreight());
        realPay.setText("￥" + orderAndGoods.getPayTotalMoney());

        // order number
        order_num.setText(orderAndGoods.getOrderCode());

        // create time
        long milliSecond = orderAndGoods.getOrderTime();
        // The order time is formatted as epoch milliseconds with the device's default time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(milliSecond);
        time.setText(date);

        // payment type
        int payType = orderAndGoods.getPayStatus();
        String paymentType;
        // Pay status codes 1 to 5 and -1 map to fixed labels; any other value, including 0, shows
        // the unpaid label.
        switch (payType) {
            case 1:
                paymentType = "微信";
                break;
            case 2:
                paymentType = "支付宝";
                break;
            case 3:
                paymentType = "愚公币";
                break;
            case 4:
                paymentType = "微信+愚公币";
                break;
            case 5:
                paymentType = "支付宝+愚公币";
                break;
            case -1:
                paymentType = "愚公币已支付部分金额";
                break;
            default:
                paymentType = "未支付";
        }
        this.payType.setText(paymentType);

        // 运输方式
        List<SendListBean> sendList = sendOrderList.getSendList();
        // The shipping method is filled in only for exactly one shipment. With several shipments,
        // they are shown when the user opens the logistics list.
        if (sendList != null && sendList.size() == 1) { // 如果大于一条物流信息，会在点击查看物流再显示
            yunshutype.setText(sendList.get(0).getName());
        }

        // The copy listener is attached only after a successful load, so the click handler can
        // rely on orderDetail.
        copy.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Handles only the back button and the copy link; any other view id does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.copy:
                ClipboardManager service = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                // Copies the full order code, not the shortened one passed to payment, and then
                // confirms with a toast.
                ClipData clipData = ClipData.newPlainText("订单号", orderDetail.getOrderAndGoods().getOrderCode());
                service.setPrimaryClip(clipData);
                ToastUtils.showToast("已复制");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // refreshRequestCode reloads whatever the result code. An evaluation reloads only when it
        // returns result code 12.
        if (requestCode == refreshRequestCode) {
            loadOrderDetail();
        } else if (requestCode == evaluationRequestCode && resultCode == 12) {
            loadOrderDetail();
        }
    }
}
