/*
 * Menu screen for after-sale requests, offering return, exchange and the after-sale record list.
 * The orderId extra, which is -1 when absent, decides where each choice goes: with no order,
 * return and exchange open ReturnGoodsActivity, and with an order they open ReturnGoodsSecActivity
 * carrying the orderId. Both paths pass type 2 for a return and type 1 for an exchange. The record
 * list always opens AfterServiceLogActivity and receives the orderId only when one is known.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.afterservice.AfterServiceLogActivity;
import com.dravozo.ygapp.yugongfang.activity.afterservice.ReturnGoodsSecActivity;

/**
 * 售后服务，退货和换货
 */

public class AfterSaleServiceActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private ImageView searchButton;
    private TextView saveButton;
    private ImageView goodsImage;
    private RelativeLayout returnLayout;
    private ImageView goodsImage1;
    private RelativeLayout exchangeLayout;
    private ImageView goodsImage3;
    private RelativeLayout afterSaleLayout;
    /**
     * These request codes tell a return result (12) apart from an exchange result (13) when a
     * result comes back.
     */
    private final int requestReturnCode = 12;
    private final int requestExchangeCode = 13;
    private int orderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale_service);
        //初始化控件
        bindViews();
        // -1 is the default when no order was passed, and every branch in onClick tests for it.
        orderId = getIntent().getIntExtra("orderId", -1);
        initListeners();
    }

    private void initListeners() {
        titleView.setText("售后服务");
        backButton.setOnClickListener(this);
        returnLayout.setOnClickListener(this);
        exchangeLayout.setOnClickListener(this);
        afterSaleLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_tuihuo:
                // Without an order, only the type is passed; with one, the orderId goes along as
                // well.
                if (orderId == -1) {
                    Intent intent = new Intent(this, ReturnGoodsActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, requestReturnCode);
                } else {
                    Intent intent = new Intent(this, ReturnGoodsSecActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, requestReturnCode);
                }
                break;
            case R.id.rl_huanhuo:
                if (orderId == -1) {
                    Intent intent = new Intent(this, ReturnGoodsActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, requestExchangeCode);
                } else {
                    Intent intent = new Intent(this, ReturnGoodsSecActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, requestExchangeCode);
                }
                break;
            case R.id.rl_shouhou:
                // Both branches open the same screen; they differ only in whether the orderId
                // extra is attached.
                if (orderId == -1) {
                    Intent intent = new Intent(this, AfterServiceLogActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, AfterServiceLogActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Results from either request code are handed to super and not handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void bindViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveButton = findViewById(R.id.tv_save);
        goodsImage = findViewById(R.id.iv_img);
        returnLayout = findViewById(R.id.rl_tuihuo);
        goodsImage1 = findViewById(R.id.iv_img1);
        exchangeLayout = findViewById(R.id.rl_huanhuo);
        goodsImage3 = findViewById(R.id.iv_img3);
        afterSaleLayout = findViewById(R.id.rl_shouhou);
    }
}
