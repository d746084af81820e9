/*
 * Fetches the user's shopping cart and flattens every shop group into one list of goods that the
 * user can tick. Ticked goods are returned to the calling activity as its result. The network
 * callback only hands the raw response to a main-thread Handler, which parses it and switches
 * between the loading, empty and list views. The goods and selected lists are parallel and are
 * rebuilt together on every load.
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
import com.dravozo.ygapp.yugongfang.adapter.choose.GoodsChooseAdapter;
import com.dravozo.ygapp.yugongfang.bean.cart.CartBean;
import com.dravozo.ygapp.yugongfang.bean.cart.ShopGoodsBean;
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

public class CartFragment extends Fragment implements View.OnClickListener {
    private YRecycleview recyclerView;
    private LinearLayout contentLayout;
    private ZLoadingView loadingView;
    //无网络的时候显示
    private RelativeLayout noNetLayout;
    //空数据时显示
    private ImageView defaultImage, noContentImage;
    /**
     * Kept so the view lookups in initViews can share the inflated layout.
     */
    private View rootView;
    private TextView submitView, reloadButton;
    private CartBean cartBean;
    private GoodsChooseAdapter adapter;
    /**
     * Parallel to selected: flag i belongs to goods item i. Both lists are handed to the adapter,
     * which reads them in place.
     */
    private List<ShopGoodsBean> goods = new ArrayList<>();
    private List<Boolean> selected = new ArrayList<>();

    /**
     * Message what == 1 carries the raw response text. Parsing and every view change happen here
     * rather than in the network callback.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String res = (String) msg.obj;
                Log.d("mCartBean", res);
                // If parsing yields null, only the loading view is hidden and neither the list nor
                // the empty image appears.
                cartBean = JsonUtils.fromJson(res, CartBean.class);
                loadingView.setVisibility(View.GONE);
                if (cartBean != null) {
                    // The cart counts as empty only when the count is 0 and there are no shop
                    // groups. For example, a count of 0 with two groups still shows the list.
                    if (cartBean.getShoppingCount() == 0 && (cartBean.getShopGoodsCutList() == null || cartBean.getShopGoodsCutList().size() <= 0)) {
                        noContentImage.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noContentImage.setVisibility(View.GONE);
                        buildGoodsList();
                    }
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.customer_cart_fragment, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        submitView = rootView.findViewById(R.id.tv_sure);
        contentLayout = rootView.findViewById(R.id.rl_content);
        defaultImage = rootView.findViewById(R.id.default_img);
        reloadButton = rootView.findViewById(R.id.reLoad);
        noNetLayout = rootView.findViewById(R.id.no_net);
        noContentImage = rootView.findViewById(R.id.iv_no_content);
        loadingView = rootView.findViewById(R.id.zltv);
        // On start only the loading indicator is visible, until a response or an error changes the
        // state.
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        noContentImage.setVisibility(View.GONE);
        submitView.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A load is triggered every time the view is created, so returning to this fragment
        // refetches the cart.
        loadCart();
    }

    private void loadCart() {
        Map<String, String> params = new HashMap<>();
        params.put("sid", AppUtils.getString("sid", ""));

        OkHttpUtils
                .post()
                .url("https://app.store.example/appShoppingCartController/gotoShoppingCart")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingView.setVisibility(View.GONE);
                        noNetLayout.setVisibility(View.VISIBLE);
                        // The reload listener is set again on each error. setOnClickListener
                        // replaces the old one, so one tap still triggers a single load.
                        reloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadingView.setVisibility(View.VISIBLE);
                                // The no-network panel stays visible during a retry and is hidden
                                // only once a response arrives.
                                loadCart();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        noNetLayout.setVisibility(View.GONE);
                        Log.d("onResponse", response);
                        // The response is passed on as message 1, which the handler treats as cart
                        // data.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = response;
                        handler.sendMessage(message);
                    }
                });
    }

    private void buildGoodsList() {
        // Clearing first makes a reload replace the list instead of appending. Every selection is
        // reset to unticked.
        goods.clear();
        selected.clear();
        // Goods are laid out in group order, then item order. Groups of 2 and 3 goods give rows
        // 0–4, with rows 2–4 belonging to the second group.
        for (CartBean.ShopGoodsCutListBean cutListBean : cartBean.getShopGoodsCutList()) {
            for (ShopGoodsBean goodsBean : cutListBean.getShopGoods()) {
                goods.add(goodsBean);
                selected.add(false);
            }
        }

        setupAdapter();
    }

    private void setupAdapter() {
        // Only the first call for each view sets the layout manager, divider and adapter. Later
        // calls just notify, so the divider is not added twice.
        if (recyclerView.getAdapter() == null) {
            adapter = new GoodsChooseAdapter(getContext(), goods, selected);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext()
                    , 1, 2, R.color.gray));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Re-registered on every load; the handler flips the flag at the tapped row's index in
        // selected.
        adapter.setOnItemClickListener(new GoodsChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //切换该项的选中状态
                selected.set(position, !selected.get(position));
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Builds the result in list order from the ticked rows. If nothing is ticked, the
                // list is empty but the activity still finishes.
                ArrayList<ShopGoodsBean> shopGoodsBeans = new ArrayList<>();
                for (int i = 0; i < selected.size(); i++) {
                    if (selected.get(i)) {
                        shopGoodsBeans.add(goods.get(i));
                    }
                }

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("shopGoodsBeans", shopGoodsBeans);
                // The caller receives result code 1, with the chosen goods under "shopGoodsBeans".
                getActivity().setResult(1, intent);
                getActivity().finish();
                break;
        }
    }
}
