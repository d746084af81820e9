/*
 * Shows the goods of one second-level class in a two-column grid, with a horizontal brand row
 * inside a pull-out header. The first load waits for both onViewCreated and a visible hint. After
 * that, load-more, a PageState event carrying this class's id and a brand click each post to the
 * same list endpoint with classId2, currentPage and the optional brandId and order. Each response
 * goes to handler with what 1 while no brand is chosen and what 2 once one is. Case 1 rebuilds the
 * brand row and the goods through showFangData; case 2 fills the adapter's brand goods and the
 * goods list. The shared currentPage, loadingMore, brandId, order and page fields decide the
 * request parameters and whether goods are appended or replaced.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.FangAdapter;
import com.dravozo.ygapp.yugongfang.adapter.FangBrandAdapter;
import com.dravozo.ygapp.yugongfang.event.PageState;
import com.dravozo.ygapp.yugongfang.bean.FangBean;
import com.dravozo.ygapp.yugongfang.bean.FangBrandBean;
import com.dravozo.ygapp.yugongfang.bean.PageBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.PageVisitUtils;
import com.dravozo.ygapp.yugongfang.view.extendheader.ExtendListHeader;
import com.dravozo.ygapp.yugongfang.view.extendheader.PullExtendLayout;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.GridItemDecoration;
import com.dravozo.ygapp.yugongfang.view.recycleview.HRecycleview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsClassFragment extends BaseFragment implements FangBrandAdapter.OnBrandClickListener {

    private View rootView;
    private ExtendListHeader listHeader;
    private RecyclerView recyclerView;
    private FangBrandAdapter brandAdapter;
    private HRecycleview goodsRecycler;
    private PullExtendLayout pullLayout;
    /**
     * Read from the "ClassId2" argument; sent with every request and compared against PageState
     * events.
     */
    private int secondClassId;
    private boolean viewCreated;
    private boolean visibleToUser;
    /**
     * Sort order; while it is 0, loadGoods and onBrandClick leave it out of the request.
     */
    private int order;
    /**
     * -1 means no brand is chosen; only onBrandClick changes it, and nothing here sets it back.
     */
    private int  brandId = -1;
    /**
     * Paging info from the last successful response; it is null until then, and load-more reads
     * it.
     */
    private PageBean page;
    private ZLoadingView loadingView;
    private RelativeLayout noNetLayout;
    private TextView reloadText;
    private int firstClassId;
    /**
     * True while the latest request is a load-more; it makes responses append goods instead of
     * replacing them.
     */
    private boolean loadingMore = false;
    private int currentPage = 1;
    private FangBean fangBean;
    private ImageView defaultImage;
    private FangAdapter fangAdapter;

    public GoodsClassFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Arguments are read only on the first inflate; the kept view is returned again when the
        // view is recreated.
        if (rootView==null) {
            rootView = inflater.inflate(R.layout.fang_fragment, container, false);
            secondClassId = getArguments().getInt("ClassId2");
            firstClassId = getArguments().getInt("ClassId1");
        }

        bindViews();
        // Registered on each onCreateView and unregistered in onDestroyView, so the two calls must
        // stay paired; EventBus throws when an already registered subscriber registers again.
        EventBus.getDefault().register(this);
        return rootView;
    }


    private void bindViews() {
        listHeader = rootView.findViewById(R.id.extend_header);
        goodsRecycler = rootView.findViewById(R.id.recyclerView);
        pullLayout = rootView.findViewById(R.id.pull_extend);
        loadingView = rootView.findViewById(R.id.zltv);
        defaultImage = rootView.findViewById(R.id.default_img);
        reloadText = rootView.findViewById(R.id.reLoad);
        noNetLayout = rootView.findViewById(R.id.no_net);

        // Pull-to-refresh is off on the grid, and its onRefresh only ends the indicator.
        goodsRecycler.setReFreshEnabled(false);
        goodsRecycler.setRefreshAndLoadMoreListener(new HRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                goodsRecycler.setReFreshComplete();
            }

            @Override
            public void onLoadMore() {
                // page must already be set by a successful response. For example, at page 2 of 5
                // this requests page 3 with the same brand and order and appends it; at page 5 of
                // 5 it marks the list as having no more data.
                if (page.getCurrentPage() < page.getTotalPage()){
                    loadingMore = true;
                    currentPage++;
                    loadGoods();
                }else {
                    loadingMore = false;
                    goodsRecycler.setNoMoreData(true);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryShowContent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The visit is recorded on every visible hint, even when tryShowContent makes no request.
        if (isVisibleToUser) {
            visibleToUser = true;

            HashMap<String,String> customParams = new HashMap<>();
            // Page key built from both class ids, for example "class_3_17". Read from the arguments:
            // a pager makes its page visible before creating its view, which sets the fields.
            customParams.put("page", "class_"+getArguments().getInt("ClassId1")+"_"+getArguments().getInt("ClassId2"));
            PageVisitUtils.recordPageVisit(customParams);

            tryShowContent();
        } else {
            visibleToUser = false;
        }
    }

    // Loads once, when the view exists and the page is visible
    private void tryShowContent(){
        // Both layouts stay hidden until the response decides which to show, and the load starts
        // at page 1 in replace mode. The flags are then cleared so later hints do not reload the
        // same view.
        if (viewCreated && visibleToUser){
            pullLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.GONE);
            currentPage = 1;
            loadingMore = false;
            loadGoods();
            viewCreated = false;
            visibleToUser = false;
        }
    }

    private void loadGoods() {

        // The loading view is shown for every loadGoods call, and both callbacks hide it.
        loadingView .setVisibility(View.VISIBLE);

        Map<String,String> params = new HashMap<>();
        params.put("classId2",""+secondClassId);

        // Optional filters are sent only when set, so an unsorted request with no brand carries
        // just classId2 and currentPage.
        if (brandId != -1){
            params.put("brandId",""+brandId);
        }

        if (order != 0) {
            params.put("order",""+order);
        }

        params.put("currentPage",""+currentPage);

        OkHttpUtils.post()
                .url("https://app.shop.example/appClassController/goClassListByAppUser")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the goods area is swapped for the no-network layout. Its
                        // reload text retries loadGoods with the current page and flags unchanged,
                        // so a failed load-more asks for the same page again.
                        goodsRecycler.setloadMoreComplete();
                        loadingView .setVisibility(View.GONE);

                        pullLayout.setVisibility(View.GONE);
                        noNetLayout.setVisibility(View.VISIBLE);
                        reloadText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadGoods();
                            }
                        });
                    }
                    public void handleResponse(String response, int id) {
                        goodsRecycler.setloadMoreComplete();
                        loadingView .setVisibility(View.GONE);
                        pullLayout.setVisibility(View.VISIBLE);
                        noNetLayout.setVisibility(View.GONE);

                        Message message = new Message();
                        // The message type follows brandId at the time the response arrives, and
                        // that type selects the parser in handler.
                        if (brandId==-1){
                            message.what = 1;
                        }else {
                            message.what = 2;
                        }
                        message.obj = response;
                        handler.sendMessage(message);
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    String response = (String) msg.obj;

                    Log.d("response",response);

                    // Case 1 is the class view with no brand: the parsed page replaces page and
                    // currentPage before showFangData reads fangBean.
                    fangBean = JsonUtils.fromJson(response, FangBean.class);

                    // A null parse or a non-zero error code changes nothing.
                    if (fangBean!=null && fangBean.getErrorCode() == 0){

                        page = fangBean.getPage();
                        currentPage = page.getCurrentPage();

                        showFangData();
                    }
                    break;
                case 2:
                    String json = (String) msg.obj;

                    FangBrandBean fangBrandBean = JsonUtils.fromJson(json, FangBrandBean.class);

                    if (fangBrandBean!=null && fangBrandBean.getErrorCode()==0){
                        page = fangBrandBean.getPage();
                        currentPage = page.getCurrentPage();

                        // Brand goods from spuListOne are replaced in full on every response. The
                        // plain goods from spuListTwo are replaced or appended according to
                        // loadingMore, as in showFangData.
                        brandGoods.clear();

                        if ( fangBrandBean.getSpuListOne() !=null){
                            brandGoods.addAll(fangBrandBean.getSpuListOne());
                        }

                        // fangAdapter is already in use here, because onBrandClick calls setBrand
                        // on it before sending any request that leads to case 2.
                        fangAdapter.setBrandGoods(brandGoods);

                        if (!loadingMore)
                            goods.clear();

                        if ( fangBrandBean.getSpuListTwo() !=null) {
                            goods.addAll(fangBrandBean.getSpuListTwo());
                        }
                        fangAdapter.notifyDataSetChanged();
                    }
                    break;
            }

        }
    };

    /**
     * Brands shown in the header row; replaced on each class response.
     */
    private List<FangBean.BrandListBean> brandList = new ArrayList<>();
    /**
     * Goods backing fangAdapter's grid, across all loaded pages.
     */
    private  List<GoodsBean> goods = new ArrayList<>();

    /**
     * Goods of the chosen brand, passed to fangAdapter separately from the grid list.
     */
    private List<GoodsBean> brandGoods = new ArrayList<>();
    private void showFangData() {

        // The brand row's RecyclerView lives inside the extendable header, and pulling the header
        // is enabled only once data is there.
        recyclerView = listHeader.getRecyclerView();
        pullLayout.setPullRefreshEnabled(true);

        brandList.clear();
        brandList.addAll(fangBean.getBrandList());

        if (brandAdapter == null) {
            brandAdapter = new FangBrandAdapter(getContext(),brandList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(brandAdapter);
            brandAdapter.setOnBrandClickListener(this);
        }else {
            brandAdapter.notifyDataSetChanged();
        }

        // First pages replace the goods; load-more pages are added after the existing ones.
        if (!loadingMore)
            goods.clear();

        goods.addAll(fangBean.getSpuList());

        // A new two-column manager is built on every call but attached only together with the
        // first adapter.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);

        if (fangAdapter == null) {
            fangAdapter = new FangAdapter(getContext(),goods);
            goodsRecycler.setLayoutManager(manager);

            // Prevents stacking a second grid decoration when goodsRecycler already has one.
            if (goodsRecycler.getItemDecorationCount() < 1)
                goodsRecycler.addItemDecoration(new GridItemDecoration.Builder(getContext())
                        .setColorResource(R.color.background)
                        .setHorizontalSpan(R.dimen.fang_item_decoration_height)
                        .setShowLastLine(false)
                        .build());

            goodsRecycler.setAdapter(fangAdapter);
        }else {
            fangAdapter.notifyDataSetChanged();
        }
    }

    // Reloads the first page with the new sort order when the event targets this class
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soft(PageState event) {
        // PageState is read with getTotal as the target class id and getCurrent as the new order,
        // so events for other classes are ignored.
        if (event.getTotal() == secondClassId) {

            order = event.getCurrent();
            currentPage = 1;
            // Unlike loadGoods, this request always sends order, even when it is 0. It keeps the
            // chosen brand and shows no loading view.
            Map<String, String> params = new HashMap<>();
            params.put("classId2", "" + secondClassId);
            if (brandId != -1)
                params.put("brandId", "" + brandId);
            params.put("order", "" + event.getCurrent());
            params.put("currentPage", "" + currentPage);
            loadingMore = false;

            OkHttpUtils.post()
                    .url("https://app.shop.example/appClassController/goClassListByAppUser")
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failure here only ends the load-more indicator, and the current
                            // goods stay on screen.
                            goodsRecycler.setloadMoreComplete();
                        }

                        public void handleResponse(String response, int id) {
                            goodsRecycler.setloadMoreComplete();
                            Message message = new Message();
                            if (brandId == -1) {
                                message.what = 1;
                            } else {
                                message.what = 2;
                            }
                            message.obj = response;
                            handler.sendMessage(message);
                        }
                    });
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flags makes a new view wait again for both onViewCreated and a visible
        // hint.
        viewCreated = false;
        visibleToUser = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBrandClick(int position) {

        // The header is closed and the adapter is told which brand was picked before the request
        // goes out.
        pullLayout.closeExtendHeadAndFooter();
        fangAdapter.setBrand(brandList.get(position));

        Map<String, String> params = new HashMap<>();
        // brandId is no longer -1 from here on, so this response and every later one are parsed as
        // brand responses in case 2.
        brandId = brandList.get(position).getYgfGoodsBrandId();
        // A brand starts again from page 1 in replace mode, in the current sort order.
        currentPage = 1;
        loadingMore = false;
        params.put("classId2", "" + secondClassId);
        params.put("brandId", "" + brandId);
        if (order != 0)
            params.put("order", "" + order);
        params.put("currentPage", "" + currentPage);

        OkHttpUtils.post()
                .url("https://app.shop.example/appClassController/goClassListByAppUser")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As in soft, a failure only ends the load-more indicator.
                        goodsRecycler.setloadMoreComplete();
                    }

                    public void handleResponse(String response, int id) {
                        goodsRecycler.setloadMoreComplete();
                        Message message = new Message();
                        if (brandId == -1) {
                            message.what = 1;
                        } else {
                            message.what = 2;
                        }
                        message.obj = response;
                        handler.sendMessage(message);
                    }
                });
    }
}
