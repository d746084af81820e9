/*
 * Shows the goods of a finished order as a three-column grid. onCreate reads the order id and a
 * parcelable goods list from the intent, copies the list into goodsList and hands it, with the
 * order id, to OrderCompleteGoodsApdater; the back button only closes the screen.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.order.OrderCompleteGoodsApdater;

import java.util.ArrayList;
import java.util.List;

public class OrderCompleteActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivSearch;
    private TextView tvSave;
    private RecyclerView recyclerView;

    private int orderId;
    private List<GoodsBean> goodsList = new ArrayList<>();

    private List<GoodsBean> spuList;
    private OrderCompleteGoodsApdater adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complete);
        initViews();
        ivBack.setOnClickListener(this);
        tvTitle.setText("订单完成");

        // Defaults to -1 when the caller sends no order id; the adapter receives it as given.
        orderId = getIntent().getIntExtra("orderId", -1);
        spuList = getIntent().getParcelableArrayListExtra("spuList");
        initAdapter();
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_name);
        ivSearch = findViewById(R.id.search);
        tvSave = findViewById(R.id.tv_save);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void initAdapter() {
        // A missing extra leaves goodsList empty, so the adapter is still created and the grid
        // simply shows nothing.
        if (spuList != null) {
            goodsList.clear();
            goodsList.addAll(spuList);
        }
        adapter = new OrderCompleteGoodsApdater(this, goodsList, orderId);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
