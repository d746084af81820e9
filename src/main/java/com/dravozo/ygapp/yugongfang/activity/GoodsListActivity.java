/*
 * Runs a goods search from intent extras and lists the results. onCreate reads the type, two class
 * ids, the brand id and the goods name, builds the query URL with buildSearchUrl and
 * buildSearchUrlFull, and starts loadGoods. Gson parses the response, and showGoods then runs on
 * the UI thread: it appends the results to goodsList and wires an adapter whose item clicks open
 * GoodsDetailActivity with the sku id. Tapping the search word reopens SearchActivity with that
 * word.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.SearchGoodsAdapter;
import com.dravozo.ygapp.yugongfang.bean.SearchGoodsListBean;
import com.dravozo.ygapp.yugongfang.utils.HttpUtils;
import com.dravozo.ygapp.yugongfang.view.MyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品列表界面
 */

public class GoodsListActivity extends Activity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private SearchGoodsAdapter adapter;
    private TextView hotWordView;
    /**
     * List shared with SearchGoodsAdapter. Results are appended and never cleared, so the adapter
     * sees the same object on every load.
     */
    private List<SearchGoodsListBean.GoodsBean> goodsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        String url;
        Intent intent = getIntent();
        // Missing numeric extras default to 0 and are sent as is, e.g. no brandId gives brandId=0.
        int type = intent.getIntExtra("type", 0);
        int classId1 = intent.getIntExtra("classId1", 0);
        int classId2 = intent.getIntExtra("classId2", 0);
        int brandId = intent.getIntExtra("brandId", 0);
        String goodsName = intent.getStringExtra("goodsName");
        url = buildSearchUrl(type, classId1, classId2, brandId, goodsName);
        hotWordView = findViewById(R.id.tv_hotWord);
        hotWordView.setOnClickListener(this);
        // A null or empty name leaves the layout's default text in the hot-word view.
        if (!TextUtils.isEmpty(goodsName)) {
            hotWordView.setText(goodsName);
        }
        Log.d("url=", url);
        loadGoods(url);
    }

    private void loadGoods(String url) {
        HttpUtils.get(url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                final SearchGoodsListBean bean = gson.fromJson(json, SearchGoodsListBean.class);
                // The HTTP callback is not assumed to run on the main thread, so view work is
                // posted with runOnUiThread. The bean is final so the Runnable can capture it.
                GoodsListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showGoods(bean);
                    }
                });
            }
        });
    }

    private void showGoods(SearchGoodsListBean bean) {
        List<SearchGoodsListBean.GoodsBean> goodsBeanList = bean.getGoods();
        // getGoods must return a non-null list, because addAll throws on null.
        goodsList.addAll(goodsBeanList);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first result set creates the adapter over goodsList. A later one only notifies it,
        // because the items were already added to the shared list.
        if (adapter == null) {
            adapter = new SearchGoodsAdapter(goodsList, this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        recyclerView.addItemDecoration(new MyDecoration());
        adapter.setListener(new SearchGoodsAdapter.OnGoodsClickListener() {
            @Override
            public void onGoodsClick(int position, int skuId) {
                Intent intent = new Intent(GoodsListActivity.this, GoodsDetailActivity.class);
                intent.putExtra("ygGoodsSkuId", skuId);
                startActivity(intent);
            }
        });
    }

    /**
     * 根据搜索参数构建搜索链接
     *
     * @param type       搜索类别
     * @param classId1   一级类别Id
     * @param classId2   二级类别Id
     * @param brandId    品牌id
     * @param goodsName  搜索的商品名
     */
    private String buildSearchUrl(int type, int classId1, int classId2, int brandId, String goodsName) {
        // Fixes the page at 1 with overall sort on, and turns off the sales, price, new, hot and
        // recommend options.
        return buildSearchUrlFull(type, classId1, classId2, brandId, 1, 1, 0, 0, 0, 0, 0, goodsName);
    }

    private String buildSearchUrlFull(int type, int classId1, int classId2, int brandId, int currentPage, int overAllSort, int sellNumSort, int priceSort, int isNew, int isHot, int isRecommend, String goodsName) {
        // Example: type 2, classId1 5, classId2 0, brandId 0 and name "red tea" give
        // type=2&classId1=5&classId2=0&brandId=0&currentPage=1&overAllSort=1&sellNumSort=0&priceSort=0&isNew=0&isHot=0&isRecommend=0&goodsName=red%20tea.
        // Only the name needs encoding because the rest are integers, and a null name becomes an
        // empty value.
        return "https://app.shop.example/indexBrandController/getSearchGoodsList?" +
                "type=" + type +
                "&classId1=" + classId1 +
                "&classId2=" + classId2 +
                "&brandId=" + brandId +
                "&currentPage=" + currentPage +
                "&overAllSort=" + overAllSort +
                "&sellNumSort=" + sellNumSort +
                "&priceSort=" + priceSort +
                "&isNew=" + isNew +
                "&isHot=" + isHot +
                "&isRecommend=" + isRecommend +
                "&goodsName=" + Uri.encode(goodsName == null ? "" : goodsName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hotWord:
                Intent intent = new Intent(this, SearchActivity.class);
                // The text is trimmed, so leading or trailing spaces never reach the search
                // screen.
                intent.putExtra("goodsName", hotWordView.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }
}
