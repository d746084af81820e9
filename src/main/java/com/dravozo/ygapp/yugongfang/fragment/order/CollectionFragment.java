/*
 * Shows the user's collection as a paged, selectable list and returns the ticked entries to the
 * calling activity. loadCollections requests currentPage. On success, bindItems either replaces
 * the list (first load or pull-to-refresh) or appends to it (load more), depending on isLoadMore.
 * The server's page number is then copied back into currentPage, and failures or empty results
 * reset it to 1. The items and selected lists stay parallel, so selections survive appended pages
 * but are cleared on refresh.
 */
package com.dravozo.ygapp.yugongfang.fragment.order;

import android.content.Intent;
import android.os.Bundle;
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
import com.dravozo.ygapp.yugongfang.adapter.choose.CollectionChooseAdapter;
import com.dravozo.ygapp.yugongfang.bean.CollectionBean;
import com.dravozo.ygapp.yugongfang.bean.CollectionItemBean;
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

public class CollectionFragment extends Fragment implements View.OnClickListener {
    private YRecycleview recyclerView;
    private ImageView defaultImage, noContentImage;
    private TextView reloadButton, submitView;
    private RelativeLayout noNetLayout;
    private LinearLayout contentLayout;

    /**
     * Shown only until the first response or error arrives.
     */
    private ZLoadingView loadingView;
    private View rootView;
    private CollectionBean collectionBean;
    private CollectionChooseAdapter adapter;
    //判断是否是加载更多
    private boolean isLoadMore = false;
    //分页
    private int currentPage = 1;
    /**
     * Set to false by the refresh and load-more listeners.
     */
    private boolean pending = false;
    /**
     * Parallel to selected: flag i belongs to item i. Both lists are shared with the adapter.
     */
    private List<CollectionItemBean> items = new ArrayList<>();
    private List<Boolean> selected = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.collection_fragment, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        loadCollections();
    }

    private void loadCollections() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sid", AppUtils.getString("sid", ""));
        // The page number is sent as a decimal string, starting at 1.
        params.put("currentPage", currentPage + "");
        OkHttpUtils
                .post()
                .url("https://app.store.example/appUserController/collectionList")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // After a failure the paging state goes back to a fresh first load, so the
                        // reload button fetches page 1 and replaces the list.
                        currentPage = 1;
                        isLoadMore = false;
                        // Stops the load-more footer in case the failed request was a load more.
                        recyclerView.setloadMoreComplete();
                        loadingView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        noNetLayout.setVisibility(View.VISIBLE);
                        reloadButton.setOnClickListener(new View.OnClickListener() {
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
                        // Unparseable JSON gives null and is handled like a network failure
                        // further down.
                        collectionBean = JsonUtils.fromJson(response, CollectionBean.class);
                        if (collectionBean != null) {
                            noNetLayout.setVisibility(View.GONE);
                            //判断是否是值为null或者是个空list
                            if (collectionBean.getList() != null && collectionBean.getList().size() != 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                //获取当前页数
                                currentPage = collectionBean.getPage().getCurrentPage();
                                bindItems();
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                noContentImage.setVisibility(View.VISIBLE);
                                currentPage = 1;
                            }
                        } else {
                            currentPage = 1;
                            recyclerView.setVisibility(View.GONE);
                            noNetLayout.setVisibility(View.VISIBLE);
                            // The reload listener is replaced, not added, so repeated failures
                            // still trigger one request per tap.
                            reloadButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadCollections();
                                }
                            });
                        }
                    }
                });
    }

    private void bindItems() {
        // Ends whichever gesture started the request: the load-more footer when appending, the
        // refresh header otherwise.
        if (isLoadMore) {
            recyclerView.setloadMoreComplete();
        } else {
            recyclerView.setReFreshComplete();
        }

        // A first load or refresh replaces the list; load more keeps it. For example, 10 items
        // plus a new page of 10 gives 20 rows, and the first 10 flags stay as they were.
        if (!isLoadMore) {
            items.clear();
            selected.clear();
        }

        List<CollectionItemBean> beans = collectionBean.getList();
        items.addAll(beans);
        // One unticked flag per new item keeps selected the same length as items.
        for (CollectionItemBean bean : beans) {
            selected.add(false);
        }

        // The adapter, layout manager and divider are set up only on the first successful bind.
        // Later binds just notify, so the divider is never added twice.
        if (adapter == null) {
            adapter = new CollectionChooseAdapter(getContext(), items, selected);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 2, R.color.gray));
            recyclerView.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }

        // Row taps do nothing; ticking goes through the separate select listener below.
        adapter.setOnItemClickListener(new CollectionChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        adapter.setOnSelectListener(new CollectionChooseAdapter.OnSelectClickListener() {
            @Override
            public void onSelectClick(int position) {
                //切换该项的选中状态
                selected.set(position, !selected.get(position));
                // Redraws the whole list so the tapped row shows its new ticked state.
                adapter.notifyDataSetChanged();
            }
        });

        // Re-registered on every bind, replacing the previous listener.
        recyclerView.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                pending = false;
                currentPage = 1;
                isLoadMore = false;
                loadCollections();
            }

            @Override
            public void onLoadMore() {
                // Uses the total from the last response. With currentPage 2 of 3, page 3 is
                // requested; at 3 of 3, the no-more-data footer is shown and no request is sent.
                if (currentPage < collectionBean.getPage().getTotalPage()) {
                    pending = false;
                    //加载更多的时候，页数加1
                    currentPage++;
                    isLoadMore = true;
                    loadCollections();
                } else {
                    recyclerView.setNoMoreData(true);
                }
            }
        });
    }

    private void initViews() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        defaultImage = rootView.findViewById(R.id.default_img);
        reloadButton = rootView.findViewById(R.id.reLoad);
        noNetLayout = rootView.findViewById(R.id.no_net);
        noContentImage = rootView.findViewById(R.id.iv_no_content);
        loadingView = rootView.findViewById(R.id.zltv);
        submitView = rootView.findViewById(R.id.tv_sure);
        contentLayout = rootView.findViewById(R.id.rl_content);
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        noContentImage.setVisibility(View.GONE);
        submitView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Collects the ticked entries in list order, across all loaded pages.
                ArrayList<CollectionItemBean> collectionItemBeans = new ArrayList<>();
                for (int i = 0; i < selected.size(); i++) {
                    if (selected.get(i)) {
                        collectionItemBeans.add(items.get(i));
                    }
                }

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("collections", collectionItemBeans);
                // The caller receives result code 0, with the entries under "collections".
                getActivity().setResult(0, intent);
                getActivity().finish();
                break;
        }

    }
}
