/*
 * Lets the user pick goods from one order for an exchange or a return, then passes the picks on to
 * the next screen. onCreate reads the order id and type from the Intent, loadData posts them with
 * the stored sid, and bindGoods fills the list. saleGoodsList and selectList are kept
 * index-aligned, and the adapter, the select-all toggle and getSelectedGoodsJson all read position
 * i of both. Tapping next opens ReturnGoodsDetailActivity for a result. When that screen returns,
 * the order is fetched again, and a 666 result is handed on to this screen's caller.
 */
package com.dravozo.ygapp.yugongfang.activity.afterservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.adapter.returngoods.ReturnGoodsAdapter;
import com.dravozo.ygapp.yugongfang.bean.aftersale.GoodsSelectBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.ReturnGoodsBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.SaleGoodsBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReturnGoodsSecActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for ReturnGoodsDetailActivity; onActivityResult reacts only to results that
     * carry this value.
     */
    private final int requestCode = 12;
    private ImageView backView;
    private TextView titleView;
    private ImageView searchView;
    private TextView saveView;
    private RecyclerView recyclerView;
    private ReturnGoodsAdapter goodsAdapter;
    private ImageView allSelectView;
    private TextView nextView;

    private LinearLayout contentLayout;
    private ZLoadingView loadingView;
    private ImageView noContentView;

    private int returnType;//1换货2退货
    private int orderId;//换退货商品的订单id

    /**
     * Goods of the order as last loaded. The adapter holds this same list instance, so bindGoods
     * refills it in place instead of replacing it.
     */
    private List<SaleGoodsBean> saleGoodsList = new ArrayList<>();
    /**
     * One selection flag per entry of saleGoodsList, at the same index. It is rebuilt with every
     * flag unselected on each load.
     */
    private List<GoodsSelectBean> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods_sec);
        initViews();
        ButterKnife.bind(this);
        // Both extras fall back to -1 when absent. With a type other than 1 or 2, the title keeps
        // its layout text.
        orderId = getIntent().getIntExtra("orderId", -1);
        returnType = getIntent().getIntExtra("type", -1);
        if (returnType == 2) {
            titleView.setText("申请退货");
        } else if (returnType == 1) {
            titleView.setText("申请换货");
        }
        // Starts in the loading state; the callbacks in loadData switch to either the list or the
        // empty image.
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        noContentView.setVisibility(View.GONE);
        loadData();
    }

    private void initViews() {
        this.backView = findViewById(R.id.iv_back);
        this.titleView = findViewById(R.id.tv_name);
        this.searchView = findViewById(R.id.search);
        this.saveView = findViewById(R.id.tv_save);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.allSelectView = findViewById(R.id.iv_all_select);
        this.nextView = findViewById(R.id.tv_next);

        this.contentLayout = findViewById(R.id.ll_content);
        this.loadingView = findViewById(R.id.zltv);
        this.noContentView = findViewById(R.id.iv_no_content);


        this.backView.setOnClickListener(this);
        this.allSelectView.setOnClickListener(this);
        this.nextView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts sid and orderId, with sid read from AppUtils storage and an empty default. saveView
     * stays disabled until either callback runs.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sid", AppUtils.getString("sid", ""));
        params.put("orderId", orderId + "");
        saveView.setEnabled(false);
        OkHttpUtils
                .post()
                .url("https://app.shop.example/appReturnAndExchangeController/orderReturn")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        saveView.setEnabled(true);
                        loadingView.setVisibility(View.GONE);
                        // On a failed request the empty image replaces the loading view;
                        // contentLayout stays hidden as onCreate left it.
                        noContentView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }

                    public void handleResponse(final String response, int id) {
                        saveView.setEnabled(true);
                        loadingView.setVisibility(View.GONE);
                        Log.d("ReturnGoodsSecActivity", response);
                        // If parsing yields null, the loading view is hidden and nothing else
                        // changes on screen.
                        final ReturnGoodsBean result = JsonUtils.fromJson(response, ReturnGoodsBean.class);
                        AppUtils.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != result) {
                                    // A non-zero errorCode shows the server message and closes
                                    // this screen.
                                    if (result.getErrorCode() == 0) {
                                        bindGoods(result);
                                    } else {
                                        ToastUtils.showToast(result.getMessage());
                                        finish();
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Shows the empty image when the response has no order data. Otherwise it rebuilds selectList
     * with one fresh unselected flag per goods, so a reload after the detail screen clears earlier
     * picks. The adapter and the divider are created on the first load only; later loads just
     * notify the existing adapter.
     */
    private void bindGoods(ReturnGoodsBean bean) {
        if (null == bean.getOrderAndGoods()) {
            noContentView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            return;
        }
        contentLayout.setVisibility(View.VISIBLE);
        List<SaleGoodsBean> goodsList = bean.getOrderAndGoods().getGoodsList();
        selectList.clear();
        for (SaleGoodsBean item : goodsList) {
            selectList.add(new GoodsSelectBean());
        }
        saleGoodsList.clear();
        saleGoodsList.addAll(goodsList);
        if (null == goodsAdapter) {
            goodsAdapter = new ReturnGoodsAdapter(this, saleGoodsList, selectList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 20, R.color.gray));
            recyclerView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
        // The listener is set again on each load. It keeps the select-all icon in step whenever a
        // single item's selection changes.
        goodsAdapter.setListener(new ReturnGoodsAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChange() {
                allSelectView.setSelected(isAllSelected());
            }
        });
    }

    /**
     * Returns true only when every flag is set; once an unselected item is met, the result stays
     * false. Example: flags [true, false, true] give false. An empty list gives true.
     */
    private boolean isAllSelected() {
        boolean flag = true;
        for (GoodsSelectBean item : selectList) {
            if (flag && item.isSelect()) {
                continue;
            }
            flag = false;
        }
        return flag;
    }

    /**
     * Returns true once any flag is set and keeps it. Example: [false, true, false] gives true,
     * and an empty list gives false.
     */
    private boolean hasAnySelected() {
        boolean flag = false;
        for (GoodsSelectBean item : selectList) {
            if (flag || item.isSelect()) {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //全选
            case R.id.iv_all_select:
                // Toggles all items: when every item is selected they are all cleared, otherwise
                // they are all selected. Example: 2 of 3 selected becomes 3 of 3.
                boolean select = isAllSelected();
                allSelectView.setSelected(!select);
                for (GoodsSelectBean item : selectList) {
                    item.setSelect(!select);
                }
                goodsAdapter.notifyDataSetChanged();
                break;
            //下一步
            case R.id.tv_next:
                // The next step needs at least one picked item; otherwise a toast asks the user to
                // choose goods.
                if (hasAnySelected()) {
                    Intent intent = new Intent(this, ReturnGoodsDetailActivity.class);
                    intent.putExtra("json", getSelectedGoodsJson());
                    intent.putExtra("statu", 0);
                    intent.putExtra("type", returnType);
                    startActivityForResult(intent, requestCode);
                } else {
                    ToastUtils.showToast("请选择需要售后的商品");
                }
                break;
        }
    }

    /**
     * 选中商品的 ygfOrderRefGoodsId 和数量组成的 JSON 数组
     */
    public String getSelectedGoodsJson() {
        // Walks saleGoodsList by index and reads the flag at the same index in selectList.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < saleGoodsList.size(); i++) {
            GoodsSelectBean select = selectList.get(i);
            if (select.isSelect()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ygfOrderRefGoodsId", saleGoodsList.get(i).getYgfOrderRefGoodsId() + "");
                    // orderGoodsNum is a numeric string that is parsed as a double and truncated
                    // to int, so "2.0" gives 2 and "2.9" gives 2. The id is sent as a string,
                    // giving entries such as {"ygfOrderRefGoodsId":"15","num":2}.
                    jsonObject.put("num", (int) Double.parseDouble(saleGoodsList.get(i).getOrderGoodsNum()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
        }
        Log.d("json", jsonArray.toString());
        return jsonArray.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, so this.requestCode is needed to compare against 12.
        if (requestCode == this.requestCode) {
            // Result 666 from the detail screen is passed on unchanged to this activity's caller.
            if (resultCode == 666) {
                setResult(666);
            }
            // Any result for this request code reloads the order, whatever the result code.
            loadingView.setVisibility(View.VISIBLE);
            loadData();
        }
    }
}
