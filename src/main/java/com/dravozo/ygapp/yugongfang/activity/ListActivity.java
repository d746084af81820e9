/*
 * Shows a two-column grid of goods that is fetched page by page from the goAddOnSpu endpoint,
 * using the "state" and optional "cutId" intent extras. loadData posts the current page, and the
 * success callback hands the raw JSON to the handler. The handler parses it, then either appends
 * to or replaces goodsList, depending on the shared isRefreshing flag, and calls
 * setupRecyclerView. setupRecyclerView creates the adapter on the first call and only notifies it
 * after that. When parsing or the request fails, the no-network layout appears with a reload
 * button that starts again from page 1 and replaces the list.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.GoodsAdapter;
import com.dravozo.ygapp.yugongfang.bean.NewAddBean;
import com.dravozo.ygapp.yugongfang.bean.PageBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.view.YRecycleview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ListActivity extends BaseActivity implements View.OnClickListener{

    private ImageView backButton;
    private TextView titleText;
    private ImageView searchButton;
    private TextView saveText;
    private YRecycleview recyclerView;
    private ImageView defaultImage;
    private TextView reloadButton;
    private RelativeLayout noNetLayout;
    private ZLoadingView loadingView;
    /**
     * Starts at 1. After each response with page info it is overwritten by the server's current
     * page, and onLoadMore moves it forward by one.
     */
    private int currentPage = 1;
    private NewAddBean addBean;
    private  GoodsAdapter goodsAdapter;
    /**
     * Comes from the "state" intent extra and picks both the title and the server listing. It is
     * -1 when the extra is absent.
     */
    private int state;
    /**
     * Comes from the "cutId" intent extra. The value -1 means absent, and loadData then leaves the
     * parameter out of the request.
     */
    private int cutId;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                String obj = (String) msg.obj;
                addBean = JsonUtils.fromJson(obj, NewAddBean.class);
                // A null parse result or any nonzero errorCode counts as failure and shows the
                // error layout.
                if (addBean != null && addBean.getErrorCode() == 0){
                    noNetLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // When the response has page info, currentPage follows the server. For
                    // example, a reply reporting page 3 sets currentPage to 3 before the next
                    // load-more.
                    if (addBean.getPage() != null){
                        currentPage = addBean.getPage().getCurrentPage();
                        // When true, the page is appended; for example, page 2's items go after
                        // page 1's. When false, the list is cleared first, which is the refresh or
                        // reload case.
                        if (isRefreshing){
                            if (addBean.getSpuList() != null){
                                goodsList.addAll(addBean.getSpuList());
                            }
                            recyclerView.setloadMoreComplete();
                        }else{
                            goodsList.clear();
                            if (addBean.getSpuList() != null){
                                goodsList.addAll(addBean.getSpuList());
                            }
                            recyclerView.setReFreshComplete();
                        }
                        setupRecyclerView();
                    }else{
                        goodsList.clear();
                        if (addBean.getSpuList() != null){
                            goodsList.addAll(addBean.getSpuList());
                        }
                        setupRecyclerView();
                    }
                }else {
                    noNetLayout.setVisibility(View.VISIBLE);
                    // The reload click sets isRefreshing to false so that the page-1 result
                    // replaces the list instead of being appended.
                    reloadButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingView.setVisibility(View.VISIBLE);
                            currentPage = 1;
                            isRefreshing = false;
                            loadData();
                        }
                    });
                }
            }
        }
    };
    /**
     * When true, the next result is appended. It starts true, so the first load appends into the
     * empty list, which gives the same result as replacing it.
     */
    private boolean isRefreshing = true;
    private List<GoodsBean> goodsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initViews();
        // Both extras default to -1. An unknown state falls to the default branch and leaves the
        // title unchanged.
        state = getIntent().getIntExtra("state",-1);
        cutId = getIntent().getIntExtra("cutId" , -1);
        switch (state){
            case 1:
                titleText.setText(getResources().getString(R.string.organic_zone));
                break;
            case 2:
                titleText.setText("青禾铺自有");
                break;
            case 3:
                titleText.setText("去凑单");
                break;
            default:
                break;
        }
        loadData();
    }

    /**
     * Every value is sent as a string. For example, state 2 and page 3 become "2" and "3".
     */
    private void loadData() {
        Map<String,String> map = new HashMap<>();
        map.put("state",""+state);
        map.put("currentPage",""+currentPage);
        if (cutId != -1){
            map.put("cutId",""+ cutId);
        }
        OkHttpUtils.post()
                .url("https://app.shop.example/appIndexController/goAddOnSpu")
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingView.setVisibility(View.GONE);
                noNetLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                recyclerView.setReFreshComplete();
                recyclerView.setloadMoreComplete();
                reloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingView.setVisibility(View.VISIBLE);
                        currentPage = 1;
                        isRefreshing = false;
                        loadData();
                    }
                });

            }

            @Override
            public void onResponse(String response, int id) {
                recyclerView.setReFreshComplete();
                recyclerView.setloadMoreComplete();
                loadingView.setVisibility(View.GONE);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * The adapter keeps a reference to goodsList, so changing that list and calling
     * notifyDataSetChanged is enough to update the view. The listener is registered again on every
     * call.
     */
    private void setupRecyclerView() {
        if (goodsAdapter == null){
            goodsAdapter = new GoodsAdapter(ListActivity.this, goodsList);
            recyclerView.setLayoutManager(new GridLayoutManager(this,2));
            recyclerView.setAdapter(goodsAdapter);
        }else{
            goodsAdapter.notifyDataSetChanged();
        }
        recyclerView.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // isRefreshing is set after loadData returns, but the result is only handled later
                // on the main looper, so the handler still sees false and replaces the list.
                currentPage = 1;
                loadData();
                isRefreshing = false;
            }

            @Override
            public void onLoadMore() {
                // If there is no page info, load-more just stops. If there is, loading continues
                // only while currentPage < totalPage. For example, with 2 of 5 it requests page 3
                // and appends it; at 5 of 5 it marks no more data.
                PageBean page = addBean == null ? null : addBean.getPage();
                if (page == null){
                    recyclerView.setloadMoreComplete();
                }else {
                    if (page.getCurrentPage() < page.getTotalPage()){
                        currentPage = currentPage + 1;
                        isRefreshing = true;
                        loadData();
                    }else {
                        recyclerView.setNoMoreData(true);
                    }
                }
            }
        });
    }


    /**
     * Binds the views and sets the starting state: loading is visible, and both the error layout
     * and the grid stay hidden until the first response.
     */
    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        recyclerView = findViewById(R.id.recyclerView);
        defaultImage = findViewById(R.id.default_img);
        reloadButton = findViewById(R.id.reLoad);
        noNetLayout = findViewById(R.id.no_net);
        loadingView = findViewById(R.id.zltv);
        backButton.setOnClickListener(this);
        loadingView.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Back returns result code 666 to the caller before finishing.
        switch (v.getId()){
            case R.id.iv_back:
                setResult(666);
                finish();
            default:
                break;
        }
    }
}
