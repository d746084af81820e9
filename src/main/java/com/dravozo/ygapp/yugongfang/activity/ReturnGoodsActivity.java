/*
 * Lists the user's orders that can take an after-sale request and lets the user pick one to go on
 * with a return or exchange. onCreate reads the "type" extra, sets the title for type 2 or 1,
 * shows only the loading view and calls loadOrders. loadOrders posts the stored sid and switches
 * between the list and the empty image depending on the reply. showOrders copies the reply's
 * orders into the adapter's list and sets a click listener that opens ReturnGoodsSecActivity with
 * the order id and type. Coming back from that screen reloads the orders.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.afterservice.ReturnGoodsSecActivity;
import com.dravozo.ygapp.yugongfang.adapter.returngoods.ReturnOrderAdapter;
import com.dravozo.ygapp.yugongfang.bean.aftersale.AllAfterSaleBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.SaleOrderListBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ReturnGoodsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private ImageView searchButton;
    private TextView saveView;
    private RecyclerView recyclerView;
    private ZLoadingView loadingView;
    private ImageView emptyImage;
    private ReturnOrderAdapter adapter;
    private AllAfterSaleBean afterSaleData;
    /**
     * The adapter is built on this same list object, so it is cleared and refilled in place on
     * every load; assigning a new list here would leave the adapter showing the old rows.
     */
    private List<SaleOrderListBean> orderList = new ArrayList<>();
    /**
     * Value of the "type" extra, -1 when it is absent. It picks the title, is handed to the
     * adapter and the next screen, and also serves as the request code, so onActivityResult can
     * tell which reply is its own.
     */
    private int requestType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods);
        initViews();
        requestType = getIntent().getIntExtra("type", -1);
        if (requestType == 2) {
            titleView.setText("申请退货");
        } else if (requestType == 1) {
            titleView.setText("申请换货");
        }
        backButton.setOnClickListener(this);
        // Start with only the loading indicator showing; the callbacks in loadOrders decide
        // between the list and the empty image.
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
        loadOrders();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        recyclerView = findViewById(R.id.recyclerView);
        loadingView = findViewById(R.id.zltv);
        emptyImage = findViewById(R.id.iv_no_content);
    }

    private void loadOrders() {
        Map<String, String> params = new HashMap<>();
        // The sid falls back to an empty string, so the request is still sent when no sid is
        // stored.
        params.put("sid", AppUtils.getString("sid", ""));
        OkHttpUtils.post().url("https://app.shop.example/appReturnAndExchangeController/selectAllAfterSale").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any network failure shows the empty image, the same as a reply with no orders.
                emptyImage.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                loadingView.setVisibility(View.GONE);
                Log.d("ReturnGoodsActivity", response);
                afterSaleData = JsonUtils.fromJson(response, AllAfterSaleBean.class);
                if (afterSaleData == null) {
                    return;
                }
                // The list is shown only when errorCode is 0 and there is at least one order; a
                // non-zero code, a null list or an empty list all lead to the empty image.
                if (afterSaleData.getErrorCode() == 0 && afterSaleData.getOrderList() != null && afterSaleData.getOrderList().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.GONE);
                    showOrders();
                } else {
                    emptyImage.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showOrders() {
        // This local shadows the field of the same name; the field is cleared and then filled from
        // it.
        List<SaleOrderListBean> orderList = afterSaleData.getOrderList();
        this.orderList.clear();
        this.orderList.addAll(orderList);
        // The layout manager, divider and adapter are set up only on the first load, because
        // calling addItemDecoration again on a reload would add a second divider; later loads only
        // notify the adapter.
        if (adapter == null) {
            adapter = new ReturnOrderAdapter(this, this.orderList, requestType);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 20, R.color.gray));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The listener is set again on every load. It looks the position up in afterSaleData's
        // list, which holds the same orders in the same order as the adapter's copy.
        adapter.setListener(new ReturnOrderAdapter.OnApplyClickListener() {
            @Override
            public void onApplyClick(int position) {
                int orderId = afterSaleData.getOrderList().get(position).getYgfOrderId();
                Intent intent = new Intent(ReturnGoodsActivity.this, ReturnGoodsSecActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("type", requestType);
                startActivityForResult(intent, requestType);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload after the apply screen returns, whatever its resultCode, so the list shows the
        // orders' current after-sale state.
        if (requestCode == requestType) {
            loadOrders();
        }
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
