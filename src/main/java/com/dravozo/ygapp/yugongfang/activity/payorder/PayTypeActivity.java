/*
 * Lets the user pick one of two payment methods for an order passed in by intent, starts the
 * payment through PayUtils, and routes the outcome. The payment result comes back as a SelectState
 * event on EventBus. On success the activity asks the server for the order status, opens
 * PayResultActivity with that outcome, and finishes with result 666. The activity receives that
 * event only between the register in onCreate and the unregister in onDestroy. Leaving by the back
 * arrow or the back key always goes through a confirmation dialog, which may also open
 * MyOrderActivity.
 */
package com.dravozo.ygapp.yugongfang.activity.payorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.activity.MyOrderActivity;
import com.dravozo.ygapp.yugongfang.activity.PayResultActivity;
import com.dravozo.ygapp.yugongfang.event.SelectState;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.PayUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.dialog.ChooseDialog;
import com.dravozo.ygapp.yugongfang.view.dialog.CustomDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des: 支付类型界面
 */
public class PayTypeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleText;
    private ImageView searchView;
    private TextView saveText;

    // 类型 1 : 支付宝  2: 微信
    private int payType;
    private ImageView aliPaySelect;
    private ImageView weChatSelect;
    private TextView sureButton;
    /**
     * Order code, flag and amount come from the launching intent. orderCode is null and needPay is
     * -1 when the extras are missing, and both are passed as they are to PayUtils and to the
     * status query.
     */
    private String orderCode;
    private double needPay;
    /**
     * When true, confirming the abandon dialog also opens MyOrderActivity after this screen
     * finishes.
     */
    private boolean writeOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        initViews();
        // This registration pairs with the unregister in onDestroy; onPayResult fires only while
        // registered.
        EventBus.getDefault().register(this);
        titleText.setText("选择付款方式");

        // 拿到传过来的订单编码
        orderCode = getIntent().getStringExtra("orderCode");
        writeOrder = getIntent().getBooleanExtra("writeOrder", false);
        needPay = getIntent().getDoubleExtra("needPay", -1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                showAbandonPayDialog();
                break;

            // 支付宝支付
            case R.id.iv_aliPay_select:
                // Selecting a method updates payType and swaps both images, so exactly one row
                // shows the xuanze image.
                payType = 1;
                aliPaySelect.setImageResource(R.mipmap.xuanze);
                weChatSelect.setImageResource(R.mipmap.xuankuang);
                break;

            // 微信支付
            case R.id.iv_weichat_select:
                payType = 2;
                weChatSelect.setImageResource(R.mipmap.xuanze);
                aliPaySelect.setImageResource(R.mipmap.xuankuang);
                break;

            // 确认支付
            case R.id.tv_sure:
                // The toast covers payType 0. initViews preselects 1, so the confirm button uses
                // the first method unless the user taps the other.
                if (payType == 0) {
                    ToastUtils.showToast("请选择付款方式");
                } else if (payType == 1) {
                    // The same text, built from the order code, is passed twice. For order code
                    // A123 it reads "示例商城-订单编号:A123".
                    PayUtils.alipay(this, "示例商城-订单编号:" + orderCode,
                            "示例商城-订单编号:" + orderCode, orderCode, needPay);
                } else if (payType == 2) {
                    PayUtils.weixinPay("示例商城-订单编号:" + orderCode, orderCode, needPay);
                }
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so it can show toasts and start the status
     * query directly. A null event is ignored. isSelected false only shows a failure toast and
     * leaves the user on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(SelectState state) {
        if (state != null) {
            if (state.isSelected()) {
                ToastUtils.showToast("支付成功");
                // 支付成功后, 查询订单状态
                queryOrderStatus();
            } else {
                ToastUtils.showToast("支付失败");
            }
        }
    }

    /**
     * 查询指定编号的订单是否已支付
     */
    private void queryOrderStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);

        PostFormBuilder builder = OkHttpUtils.post().url("https://app.shop.example/appPayController/selectOrderStatus");
        builder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 如果是超时错误, 重新查询订单状态
                        if (e.getMessage() != null && e.getMessage().contains("time")) {
                            // Only errors whose message contains "time" start a fresh query, and
                            // each such error starts another. Any other error, or a null message,
                            // ends silently with the user still on this screen.
                            queryOrderStatus();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The parsed bean may be null, and handleOrderStatus ignores that case.
                        // The result is handed on through AppUtils.postToMainThread before any
                        // activity is started.
                        final MessageBean bean = JsonUtils.fromJson(response, MessageBean.class);
                        AppUtils.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                handleOrderStatus(bean);
                            }
                        });
                    }
                });
    }

    /**
     * 处理订单状态的结果
     */
    private void handleOrderStatus(MessageBean bean) {
        if (bean != null) {
            // 0: 已支付
            if (bean.getErrorCode() == 0) {
                // errorCode 0 sends payResult true and anything else sends false. Both branches
                // pass payType 2, set result 666 and finish, so the caller gets 666 whatever the
                // outcome.
                Intent intent = new Intent(this, PayResultActivity.class);
                intent.putExtra("payResult", true);
                intent.putExtra("payType", 2);
                startActivity(intent);
                setResult(666);
                finish();
            } else {
                Intent intent = new Intent(this, PayResultActivity.class);
                intent.putExtra("payResult", false);
                intent.putExtra("payType", 2);
                startActivity(intent);
                setResult(666);
                finish();
            }
            // The server message is toasted after finish() has been requested. A null bean skips
            // everything, including the toast, so the screen stays open.
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下返回键时, 弹出放弃支付提示框
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            showAbandonPayDialog();
            // The key is not passed to super.onKeyDown and false is returned, so the dialog
            // decides whether to leave.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 弹出放弃支付提示框
     */
    private void showAbandonPayDialog() {
        ChooseDialog.Builder builder = new ChooseDialog.Builder(this);
        builder.setContent("确认要放弃付款？\n订单会为您保留一段时间，请尽快支付");
        builder.setNegativeButton("确认离开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming always finishes this screen. MyOrderActivity is opened only when
                // writeOrder was set by the caller.
                finish();
                if (writeOrder) {
                    Intent intent = new Intent(PayTypeActivity.this, MyOrderActivity.class);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("继续支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final CustomDialog dialog = builder.create();
        // Not cancelable, so tapping outside or pressing back while it shows cannot close it; only
        // the two buttons do.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchView = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        aliPaySelect = findViewById(R.id.iv_aliPay_select);
        weChatSelect = findViewById(R.id.iv_weichat_select);
        sureButton = findViewById(R.id.tv_sure);

        backButton.setOnClickListener(this);
        aliPaySelect.setOnClickListener(this);
        weChatSelect.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        // Preselects payType 1 with matching images, so a fresh screen never starts with no method
        // chosen.
        payType = 1;
        aliPaySelect.setImageResource(R.mipmap.xuanze);
        weChatSelect.setImageResource(R.mipmap.xuankuang);
    }
}
