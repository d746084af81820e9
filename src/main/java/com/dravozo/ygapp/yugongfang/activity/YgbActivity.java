/*
 * Fetches the user's coin page and shows the balance plus a grouped list of entries. Tapping an
 * entry opens BillDetailActivity with that entry's id. loadPageData posts the sid, and the
 * response is parsed inside a runnable given to AppUtils.postToMainThread. That runnable stores
 * pageBean and calls bindPageData, which copies the groups into ygbListItems, the list the adapter
 * shares.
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
import com.dravozo.ygapp.yugongfang.adapter.YgbMonthAdapter;
import com.dravozo.ygapp.yugongfang.bean.ygb.YgbListBean;
import com.dravozo.ygapp.yugongfang.bean.ygb.YgbPageBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class YgbActivity extends BaseActivity {
    private ImageView backView;
    private TextView titleView;
    private ImageView searchView;
    private TextView saveView;
    private TextView ygbNumView;
    private RecyclerView recyclerView;
    private YgbPageBean pageBean;
    /**
     * The adapter holds this same list instance, so the list is changed in place and never
     * reassigned. That keeps notifyDataSetChanged working on the data the adapter sees.
     */
    private List<YgbListBean> ygbListItems = new ArrayList<>();
    private YgbMonthAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ygb);
        initViews();
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setText("愚公币");
        loadPageData();
    }

    private void initViews() {
        backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchView = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        ygbNumView = findViewById(R.id.tv_ygb_num);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void loadPageData() {
        Map<String, String> params = new HashMap<>();
        params.put("sid", AppUtils.getString("sid", ""));
        PostFormBuilder builder
                = OkHttpUtils.post()
                .url("https://app.shop.example/appUserController/goYgMoneyPage")
                .params(params);
        builder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String o, int i) {
                handlePageResponse(o, i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            // Parsing and binding happen inside the runnable, so pageBean is assigned and the
            // views are touched together in a single posted step. A body that fails to parse to a
            // YgbPageBean leaves the screen as it was.
            public void handlePageResponse(final String response, int i) {
                Log.d("GoYgMoneyPage", response);
                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        pageBean = JsonUtils.fromJson(response, YgbPageBean.class);
                        if (pageBean != null) {
                            bindPageData();
                        }
                    }
                });
            }
        });
    }

    private void bindPageData() {
        ygbNumView.setText("" + pageBean.getYgMoney());
        List<YgbListBean> list = pageBean.getList();
        // The old items are replaced only when the new list is non-empty. A null or empty list
        // keeps whatever was shown before.
        if (list != null && list.size() > 0) {
            ygbListItems.clear();
            ygbListItems.addAll(list);
        }
        // The layout manager, divider and adapter are set up only on the first bind. Repeating
        // addItemDecoration on later binds would stack extra dividers, so later binds just
        // refresh.
        if (adapter == null) {
            adapter = new YgbMonthAdapter(this, ygbListItems);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 2, R.color.gray));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The listener is set again on every bind and replaces the previous one. groupPosition
        // indexes ygbListItems and position indexes that group's nested list, so both must be in
        // range of the current data.
        adapter.setOnItemClickListener(new YgbMonthAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int position) {
                Intent intent = new Intent(YgbActivity.this, BillDetailActivity.class);
                intent.putExtra("ygfMoneyDataId", ygbListItems.get(groupPosition).getList().get(position).getYgfMoneyDataId());
                startActivity(intent);
            }
        });
    }

}
