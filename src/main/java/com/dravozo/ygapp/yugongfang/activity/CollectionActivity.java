/*
 * Shows the user's saved goods as a paged list with pull-to-refresh, load-more, swipe-to-delete
 * and tap-to-open. loadCollections posts the sid and currentPage. showCollections then replaces or
 * extends collectionItems, depending on isLoadingMore. After a delete the current page is fetched
 * again and only its last entry is appended, refilling the slot the removed item left. Three views
 * share the screen: the list, an empty image, and a no-network layout whose reload text retries
 * the request.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.CollectionAdapter;
import com.dravozo.ygapp.yugongfang.bean.CollectionBean;
import com.dravozo.ygapp.yugongfang.bean.CollectionItemBean;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.view.SwipeItemLayout;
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

/**
 * 用户中心---》我的收藏
 */
public class CollectionActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleText;
    private ImageView searchButton;
    private TextView saveText;
    private YRecycleview recyclerView;
    private ImageView defaultImage;
    private TextView reloadText;
    private RelativeLayout noNetLayout;
    private ImageView noContentImage;
    private ZLoadingView loadingView;
    private CollectionBean collectionBean;
    private CollectionAdapter adapter;
    /**
     * When true, the next response is added to collectionItems instead of replacing them.
     */
    private boolean isLoadingMore = false;
    /**
     * The page sent with the request; after each non-empty response it is set to the page number
     * the server reports.
     */
    private int currentPage = 1;
    /**
     * When true, only the last item of the returned page is appended. Example with 10 items per
     * page: pages 1 and 2 show 20 items, and deleting one leaves 19. Page 2 is fetched again, and
     * server page 2 now ends with the item that used to open page 3. Appending just that one item
     * restores 20 with no repeats.
     */
    private boolean isAppendingLast = false;
    private List<CollectionItemBean> collectionItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        initViews();
        loadCollections();
    }

    private void loadCollections() {
        Map<String, String> params = new HashMap<>();
        params.put("sid", AppUtils.getString("sid", ""));
        params.put("currentPage", currentPage + "");
        OkHttpUtils.post().url("https://app.example/appUserController/collectionList").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request resets paging, so a retry from the reload text starts again at
                // page 1 and replaces the list.
                currentPage = 1;
                isLoadingMore = false;
                isAppendingLast = false;
                recyclerView.setloadMoreComplete();
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                noNetLayout.setVisibility(View.VISIBLE);
                reloadText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadCollections();
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("collection", response);
                loadingView.setVisibility(View.GONE);
                // A body that does not parse into a bean is handled the same way as a network
                // failure.
                collectionBean = JsonUtils.fromJson(response, CollectionBean.class);
                if (collectionBean != null) {
                    noNetLayout.setVisibility(View.GONE);
                    // An empty page hides the list, shows the empty image and resets paging to 1.
                    if (collectionBean.getList() == null || collectionBean.getList().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noContentImage.setVisibility(View.VISIBLE);
                        currentPage = 1;
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        currentPage = collectionBean.getPage().getCurrentPage();
                        showCollections();
                    }

                } else {
                    currentPage = 1;
                    recyclerView.setVisibility(View.GONE);
                    noNetLayout.setVisibility(View.VISIBLE);
                    reloadText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadCollections();
                        }
                    });
                }
            }
        });
    }

    private void showCollections() {
        // Stops whichever indicator, refresh or load-more, started this request.
        if (isLoadingMore) {
            recyclerView.setloadMoreComplete();
        } else {
            recyclerView.setReFreshComplete();
        }
        // A refresh or first load replaces the list; load-more and append-last keep what is
        // already shown.
        if (!isLoadingMore) {
            collectionItems.clear();
        }
        List<CollectionItemBean> list = collectionBean.getList();
        if (list != null && list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noContentImage.setVisibility(View.GONE);
            if (isAppendingLast) {
                collectionItems.add(list.get(list.size() - 1));
            } else {
                collectionItems.addAll(list);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            noContentImage.setVisibility(View.VISIBLE);
        }
        // The adapter is built once over collectionItems itself, so later changes to that list
        // only need notifyDataSetChanged.
        if (adapter == null) {
            adapter = new CollectionAdapter(this, collectionItems);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 2, R.color.gray));
            recyclerView.setAdapter(adapter);
            recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        } else {
            adapter.notifyDataSetChanged();
        }

        // These listeners are set again on every response. They read collectionItems by position,
        // so positions must match the list as shown.
        adapter.setOnDeleteClickListener(new CollectionAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                int attentionId = collectionItems.get(position).getYgfAttentionId();
                deleteCollection(attentionId, position);
            }
        });

        adapter.setOnItemClickListener(new CollectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                int spuId = collectionItems.get(position).getYgfGoodsSpuId();
                Intent intent = new Intent(CollectionActivity.this, GoodsDetailActivity.class);
                // The goods id is sent as a long extra under spuId.
                intent.putExtra("spuId", (long) spuId);
                startActivity(intent);
            }
        });
        //刷新和加载更多
        recyclerView.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                isAppendingLast = false;
                currentPage = 1;
                isLoadingMore = false;
                loadCollections();
            }

            @Override
            public void onLoadMore() {
                // collectionBean holds the most recent response, so totalPage comes from the last
                // page loaded.
                if (currentPage < collectionBean.getPage().getTotalPage()) {
                    isAppendingLast = false;
                    currentPage++;
                    isLoadingMore = true;
                    loadCollections();
                } else {
                    recyclerView.setNoMoreData(true);
                }
            }
        });
    }

    private void deleteCollection(int attentionId, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("ygfAttentionId", attentionId + "");
        params.put("sid", AppUtils.getString("sid", ""));
        // On error the spinner is hidden and the item stays in the list.
        loadingView.setVisibility(View.VISIBLE);
        OkHttpUtils.post().url("https://app.example/appUserController/deleteCollection").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                loadingView.setVisibility(View.GONE);
                Log.d("DeleteCollection", response);
                final MessageBean messageBean = JsonUtils.fromJson(response, MessageBean.class);
                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (messageBean != null && messageBean.getErrorCode() == 0) {
                            // The item is removed locally only after the server replies with
                            // errorCode 0.
                            collectionItems.remove(position);
                            // When more pages exist, the current page is fetched again in
                            // append-last mode to pull in the item that shifted onto it. Otherwise
                            // the list is just redrawn or, if now empty, replaced by the empty
                            // image.
                            if (currentPage < collectionBean.getPage().getTotalPage()) {
                                isAppendingLast = true;
                                isLoadingMore = true;
                                loadCollections();
                            } else {
                                if (collectionItems.size() == 0) {
                                    recyclerView.setVisibility(View.GONE);
                                    noContentImage.setVisibility(View.VISIBLE);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        recyclerView = findViewById(R.id.recyclerView);
        defaultImage = findViewById(R.id.default_img);
        reloadText = findViewById(R.id.reLoad);
        noNetLayout = findViewById(R.id.no_net);
        noContentImage = findViewById(R.id.iv_no_content);
        loadingView = findViewById(R.id.zltv);
        backButton.setOnClickListener(this);
        titleText.setText("我的收藏");
        // Only the spinner shows until the first response decides which view to reveal.
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        noContentImage.setVisibility(View.GONE);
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
