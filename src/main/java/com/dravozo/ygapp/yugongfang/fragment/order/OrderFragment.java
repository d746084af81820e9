/*
 * Shows the user's orders page by page from a server, lets the user tick some of them, and hands
 * the ticked ones back to the host activity. loadOrders posts the sid and the current page, and
 * its callback passes the raw response string to a Handler, which parses it and switches between
 * the list, the no-order image and the reload layout. showOrders either replaces or extends
 * orderItems along with the parallel checkedStates list, and the adapter reads both lists
 * directly. Pull-to-refresh restarts at page 1, while load-more advances pageIndex as long as
 * pages remain.
 */
package com.dravozo.ygapp.yugongfang.fragment.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.choose.OrderChooseAdapter;
import com.dravozo.ygapp.yugongfang.bean.order.AllOrderBean;
import com.dravozo.ygapp.yugongfang.bean.order.OrderGoodsBean;
import com.dravozo.ygapp.yugongfang.bean.order.OrderItemBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.view.YRecycleview;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OrderFragment extends Fragment implements View.OnClickListener {
    private YRecycleview recyclerView;
    private TextView sureButton;
    private LinearLayout contentLayout;
    private ImageView defaultImage;
    private TextView reloadButton;
    private RelativeLayout noNetLayout;
    private ImageView noOrderImage;
    private ZLoadingView loadingView;

    private OrderChooseAdapter adapter;

    /**
     * One-based page number sent as currentPage. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int pageIndex = 1;
    /**
     * True while the pending or last response belongs to a load-more, so showOrders appends to the
     * lists instead of replacing them.
     */
    private boolean loadingMore = false;
    /**
     * Holds the most recently parsed response. onLoadMore reads its page total to decide whether
     * another page exists.
     */
    private AllOrderBean orderBean;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String s = (String) msg.obj;
                // Parsing happens here rather than in the network callback. A null result or a
                // non-zero errorCode both lead to the reload layout.
                orderBean = JsonUtils.fromJson(s, AllOrderBean.class);
                if (orderBean != null) {
                    int errorCode = orderBean.getErrorCode();
                    if (errorCode == 0) {
                        List<OrderItemBean> orderList = orderBean.getOrderList();
                        // An empty order list hides the list even when it comes from a load-more,
                        // so earlier pages stay in memory but are not shown.
                        if (orderList == null || orderList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            noNetLayout.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                            noOrderImage.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            noNetLayout.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                            noOrderImage.setVisibility(View.GONE);
                            showOrders(orderBean);
                        }
                    } else {
                        showReload();
                    }
                } else {
                    showReload();
                }
            }
        }
    };
    /**
     * orderItems and checkedStates are index-aligned: entry i of checkedStates says whether order
     * i is ticked. showOrders and onClick rely on both lists having the same length.
     */
    private List<OrderItemBean> orderItems = new ArrayList<>();
    private List<Boolean> checkedStates = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.customer_order_fragment, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadOrders();
    }

    private void showReload() {
        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        noOrderImage.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.VISIBLE);
        // The retry keeps the current pageIndex, so it repeats the request that failed.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setVisibility(View.VISIBLE);
                loadOrders();
            }
        });
    }

    public void loadOrders() {
        // An empty string is sent when no sid has been stored.
        String sid = AppUtils.getString("sid", "");
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("currentPage", "" + pageIndex);
        OkHttpUtils.post()
                .url("https://app.store.example/appOrderController/selectOrderAll")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (loadingMore) {
                            // The listed orders stay; the next load asks for the failed page again.
                            loadingMore = false;
                            pageIndex--;
                            recyclerView.setloadMoreComplete();
                        } else {
                            showReload();
                            recyclerView.setReFreshComplete();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The refresh or load-more indicator is closed before parsing, so it stops
                        // even if the response turns out to be an error.
                        if (loadingMore) {
                            recyclerView.setloadMoreComplete();
                        } else {
                            recyclerView.setReFreshComplete();
                        }
                        Log.d("OrderFragment", response);
                        Message m = new Message();
                        m.what = 1;
                        m.obj = response;
                        handler.sendMessage(m);
                    }
                });
    }

    private void showOrders(AllOrderBean orderBean) {
        List<OrderItemBean> orderList = orderBean.getOrderList();
        // A refresh or first load drops the old orders and their ticks. A load-more keeps them and
        // appends the new page after them.
        if (!loadingMore) {
            orderItems.clear();
            checkedStates.clear();
            loadingMore = false;
        }
        // One unticked flag is added per new order, so the flags stay aligned with the orders
        // appended on the next line.
        for (OrderItemBean bean : orderList) {
            checkedStates.add(false);
        }
        orderItems.addAll(orderList);
        // The adapter is built once over the same two list objects. Later pages only need
        // notifyDataSetChanged because the lists are changed in place.
        if (adapter == null) {
            adapter = new OrderChooseAdapter(orderItems, getContext(), checkedStates);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new DividerItemDecoration(
                    getContext(), 1, 20, R.color.gray));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // These listeners are set again on every successful load and replace the previous ones.
        adapter.setOnItemClickListener(new OrderChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicking an order flips its tick, for example false to true, and the list is
                // redrawn to show the new state.
                checkedStates.set(position, !checkedStates.get(position));
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadingMore = false;
                pageIndex = 1;
                loadOrders();
            }

            @Override
            public void onLoadMore() {
                // For example, with totalPage 3 and pageIndex 2 the next request asks for page 3.
                // At pageIndex 3 the list is marked as having no more data.
                if (OrderFragment.this.orderBean.getPage().getTotalPage() > pageIndex) {
                    pageIndex++;
                    loadingMore = true;
                    loadOrders();
                } else {
                    recyclerView.setNoMoreData(true);
                }
            }
        });
    }

    private void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        sureButton = rootView.findViewById(R.id.tv_sure);
        sureButton.setOnClickListener(this);
        contentLayout = rootView.findViewById(R.id.rl_content);
        defaultImage = rootView.findViewById(R.id.default_img);
        reloadButton = rootView.findViewById(R.id.reLoad);
        noNetLayout = rootView.findViewById(R.id.no_net);
        noOrderImage = rootView.findViewById(R.id.iv_no_order);
        loadingView = rootView.findViewById(R.id.zltv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                ArrayList<OrderGoodsBean> orderGoodsBeans = new ArrayList<>();
                ArrayList<OrderItemBean> orderItemBeans = new ArrayList<>();
                // Orders are walked in list order, so both result lists keep the on-screen order
                // and stay index-aligned with each other.
                for (int i = 0; i < checkedStates.size(); i++) {
                    if (checkedStates.get(i)) {
                        OrderItemBean bean = orderItems.get(i);
                        orderItemBeans.add(bean);
                        // Only the first goods entry of each ticked order is returned. The call
                        // needs every ticked order to have at least one goods entry.
                        orderGoodsBeans.add(bean.getGoodsList().get(0));
                    }
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("orderGoodsBeans", orderGoodsBeans);
                intent.putParcelableArrayListExtra("orderItemBeans", orderItemBeans);
                //设置返回数据
                getActivity().setResult(2, intent);
                //关闭Activity
                getActivity().finish();
                break;
        }
    }
}
