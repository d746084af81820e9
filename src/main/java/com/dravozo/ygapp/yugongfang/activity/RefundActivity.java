/*
 * Refund request form that binds its layout's views, sets the title and attaches click listeners
 * to the back button and the refund type and reason rows. onClick acts only on the back button, so
 * taps on the other two rows reach it but match no case and have no effect. No data is loaded, and
 * the goods, amount and submit views are bound in initViews but not filled in or given listeners.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;

public class RefundActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivSearch;
    private TextView tvSave;
    private ImageView ivGoodsImg;
    private TextView tvGoodsName;
    private TextView tvGoodsPrice;
    private TextView tvGoodsNum;
    private RelativeLayout rlOrder;
    private RecyclerView recyclerView;
    private TextView tvRefundReason;
    private RelativeLayout rlRefundReason;
    private TextView tvRefundType;
    private RelativeLayout rlRefundType;
    private TextView tvRefundMoney;
    private TextView tvCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        initViews();
        tvTitle.setText("申请退款");
        // Listeners are attached after initViews, since setListeners uses the fields it assigns.
        setListeners();
    }

    private void setListeners() {
        ivBack.setOnClickListener(this);
        rlRefundType.setOnClickListener(this);
        rlRefundReason.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The ids differ from OrderCancelActivity's layout (for example refund_reason rather than
     * rl_refund_reason), so onClick cases written for that screen would not match these views.
     */
    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_name);
        ivSearch = findViewById(R.id.search);
        tvSave = findViewById(R.id.tv_save);
        ivGoodsImg = findViewById(R.id.goods_img);
        tvGoodsName = findViewById(R.id.goodsName);
        tvGoodsPrice = findViewById(R.id.goods_price);
        tvGoodsNum = findViewById(R.id.goodsNum);
        rlOrder = findViewById(R.id.rl_order);
        recyclerView = findViewById(R.id.recyclerView);
        tvRefundReason = findViewById(R.id.tv_refund_reason);
        rlRefundReason = findViewById(R.id.refund_reason);
        tvRefundType = findViewById(R.id.tv_refund_type);
        rlRefundType = findViewById(R.id.refund_type);
        tvRefundMoney = findViewById(R.id.refund_money);
        tvCommit = findViewById(R.id.commit);
    }
}
