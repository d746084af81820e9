/*
 * Shows the outcome of a payment from two intent extras: whether it succeeded and a pay type. A
 * failure shows the error layout and hides the buttons to the home and order screens; a success
 * shows them and a type-specific pair of lines. When the pay type is 1, loadYgCoin fetches the
 * user's coin balance and writes it into the second line after the reply arrives, so that line
 * first shows only its label. The home button posts a ValueHolder with value 1 on the default
 * EventBus besides starting HomeActivity.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.HomeActivity;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.event.ValueHolder;
import com.dravozo.ygapp.yugongfang.bean.YgCoinBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivSearch;
    private TextView tvSave;

    private TextView tvResult;
    private TextView tvText1;
    private TextView tvText2;
    private ImageView ivResult;
    private LinearLayout llSuccessContent;
    private TextView tvFailContent;
    private TextView tvToHome;
    private TextView tvToOrder;
    private LinearLayout llSuccess;

    private boolean paySuccess;
    private int payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        // A missing extra counts as failure, and a missing pay type counts as 2, the non-coin
        // case.
        paySuccess = getIntent().getBooleanExtra("payResult", false);
        payType = getIntent().getIntExtra("payType", 2);
        initViews();
        // Started before showResult, but the reply is asynchronous; when it succeeds its balance
        // text replaces the label-only line showResult writes for this pay type.
        if (payType == 1) {
            loadYgCoin();
        }
        showResult();

    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_name);
        ivSearch = findViewById(R.id.search);
        tvSave = findViewById(R.id.tv_save);
        ivResult = findViewById(R.id.iv_img);
        tvResult = findViewById(R.id.tv_result);
        tvText1 = findViewById(R.id.tv_text1);
        tvText2 = findViewById(R.id.tv_text2);
        llSuccessContent = findViewById(R.id.ll_success_content);
        tvFailContent = findViewById(R.id.tv_fail_content);
        tvToHome = findViewById(R.id.tv_to_home);
        tvToOrder = findViewById(R.id.tv_to_order);
        llSuccess = findViewById(R.id.ll_success);
        ivBack.setOnClickListener(this);
    }

    /**
     * Every view changed in one branch is set in the other as well, so each outcome shows a
     * complete, consistent layout.
     */
    private void showResult() {
        if (paySuccess) {
            tvTitle.setText("付款成功");
            llSuccessContent.setVisibility(View.VISIBLE);
            tvFailContent.setVisibility(View.GONE);
            tvResult.setText("恭喜您已付款成功");
            tvResult.setTextColor(AppUtils.getColorById(R.color.green));
            ivResult.setImageResource(R.mipmap.chenggong);
            if (payType == 1) {
                tvText1.setText("支付方式: 商城币支付");
                tvText2.setText("您的商城币余额: ");
            } else {
                tvText1.setText("*为提升送货体验，订单可能被拆分为多个包裹。");
                tvText2.setText("*具体送达时间受快递实际配送影响");
            }
            llSuccess.setVisibility(View.VISIBLE);
            // The home and order listeners are attached only on success, and on failure their
            // container is hidden.
            tvToHome.setOnClickListener(this);
            tvToOrder.setOnClickListener(this);
        } else {
            tvTitle.setText("付款失败");
            llSuccessContent.setVisibility(View.GONE);
            tvFailContent.setVisibility(View.VISIBLE);
            tvResult.setText("支付失败");
            tvResult.setTextColor(AppUtils.getColorById(R.color.pale_red));
            ivResult.setImageResource(R.mipmap.shibai);
            llSuccess.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_to_home:
                // This screen is not finished here, unlike the order button below; the EventBus
                // post goes to whatever subscribers are registered for ValueHolder.
                startActivity(new Intent(this, HomeActivity.class));
                ValueHolder valueHolder = new ValueHolder();
                valueHolder.setValue(1);
                EventBus.getDefault().post(valueHolder);
                break;
            case R.id.tv_to_order:
                startActivity(new Intent(this, MyOrderActivity.class));
                finish();
                break;
        }

    }

    public void loadYgCoin() {
        String url = "https://app.shop.example/appOrderController/selectYgCoin";
        Map<String, String> params = new HashMap<>();

        params.put("sid", AppUtils.getString("sid", ""));
        // Sends only the stored session id; the server derives the balance from it.
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that fails to parse or carries a non-zero errorCode is dropped,
                        // leaving the line at its label.
                        final YgCoinBean ygCoin = JsonUtils.fromJson(response, YgCoinBean.class);
                        if (ygCoin != null) {
                            if (ygCoin.getErrorCode() == 0) {
                                // The TextView update goes through AppUtils.postToMainThread
                                // rather than being done inside the callback directly.
                                AppUtils.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvText2.setText("您的商城币余额: " + ygCoin.getYgMoney());
                                    }
                                });
                            }
                        }
                    }
                });
    }
}
