/*
 * Shows a paged list of after-sale records: all of the user's records, or only those for one order
 * when the launching intent carries an order id. onCreate hides the content, shows the loader and
 * calls loadAfterSaleLogs, which posts the session id and page number. On success the records
 * replace or extend saleList, and showLogList binds that list to the adapter. currentPage and
 * loadingMore are shared state: refresh, load-more and a successful revoke set them before
 * reloading, and the response handlers read them to choose between replacing and appending.
 * Tapping an item opens ReturnGoodsDetailActivity, and the revoke button asks for confirmation
 * before repealAfterSale runs.
 */
package com.dravozo.ygapp.yugongfang.activity.afterservice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.adapter.returngoods.SaleLogAdapter;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.AfterSaleListBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.SaleByOrderBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.SalePageBean;
import com.dravozo.ygapp.yugongfang.bean.order.GoodsInfo;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.YRecycleview;
import com.dravozo.ygapp.yugongfang.view.dialog.ChooseDialog;
import com.dravozo.ygapp.yugongfang.view.dialog.CustomDialog;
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
 * Handles only back-icon clicks through onClick; list interaction goes through the adapter and
 * recycler view listeners.
 */
public class AfterServiceLogActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backIcon;
    private TextView titleText;
    private ImageView searchIcon;
    private TextView saveText;
    private ZLoadingView loadingView;
    private YRecycleview recyclerView;
    private LinearLayout contentLayout;
    private ImageView noContentIcon;
    private SaleLogAdapter saleLogAdapter;
    private SaleByOrderBean saleByOrderBean;
    /**
     * The one list handed to SaleLogAdapter; it is changed in place, so notifyDataSetChanged is
     * enough to show new rows.
     */
    private List<AfterSaleListBean> saleList = new ArrayList<>();
    /**
     * Starts at 0 for the first request. Each successful non-empty response overwrites it with the
     * server's page number, refresh sets it to 1, and load-more increments it before the request.
     */
    private int currentPage = 0;
    /**
     * True while the next page is being fetched; it decides whether results are appended or
     * replace the list, and which completion call the recycler view gets.
     */
    private boolean loadingMore = false;
    private int orderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_service_log);
        initViews();
        backIcon.setOnClickListener(this);
        titleText.setText("售后记录");
        // Stays -1 when the intent has no "orderId" extra, which selects the all-records request
        // below.
        orderId=getIntent().getIntExtra("orderId", -1);
        // Only the loading view is visible until the first response or error hides it.
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        noContentIcon.setVisibility(View.GONE);
        loadAfterSaleLogs();
    }

    private void initViews() {
        backIcon = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchIcon = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        recyclerView = findViewById(R.id.recyclerView);
        contentLayout = findViewById(R.id.ll_content);
        loadingView = findViewById(R.id.zltv);
        noContentIcon = findViewById(R.id.iv_no_content);
    }

    //网络请求
    private void loadAfterSaleLogs(){

        // Both branches post sid and currentPage to different endpoints; the per-order branch also
        // sends orderId.
        if(orderId==-1){
            Map<String,String>params = new HashMap<>();
            params.put("sid", AppUtils.getString("sid",""));
            params.put("currentPage", currentPage+"");
            OkHttpUtils.post().url("https://app.shop.example/appReturnAndExchangeController/selectAfterSaleRecord").params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    loadingView.setVisibility(View.GONE);
                    // A failed load-more rolls the counter back, e.g. from 3 to 2, so the next
                    // load-more asks for page 3 again while the rows already shown stay. A failed
                    // first load or refresh swaps the content for the empty-state icon instead.
                    if(loadingMore){
                        currentPage--;
                        recyclerView.setloadMoreComplete();
                    }else{
                        noContentIcon.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                        recyclerView.setReFreshComplete();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    final String body = response;
                    loadingView.setVisibility(View.GONE);
                    // The pending refresh or load-more indicator is stopped before parsing, so it
                    // also ends when the body cannot be parsed.
                    if(loadingMore){
                        recyclerView.setloadMoreComplete();
                    }else{
                        recyclerView.setReFreshComplete();
                    }
                    Log.d("afterLog",body);
                    // Parsing and the view updates for this branch run in a Runnable handed to
                    // AppUtils.postToMainThread.
                    AppUtils.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Kept in a field because onLoadMore later reads its page data to
                            // decide whether more pages exist.
                            saleByOrderBean = JsonUtils.fromJson(body, SaleByOrderBean.class);
                            if(saleByOrderBean!=null){
                                if(saleByOrderBean.getErrorCode()==0){
                                    // An empty result shows the no-content icon but leaves
                                    // saleList and contentLayout as they were.
                                    if(saleByOrderBean.getAfterSaleList().size()==0){
                                        noContentIcon.setVisibility(View.VISIBLE);
                                    }else{
                                        for(AfterSaleListBean bean:saleByOrderBean.getAfterSaleList()){
                                            if(bean.getAfterSaleRef()!=null){
                                                for(AfterSaleListBean.AfterSaleRefBean refBean:bean.getAfterSaleRef()){
                                                    // Fills each ref's GoodsInfo from its goodsInfoStr
                                                    // JSON only when no GoodsInfo object is set yet.
                                                    refBean.setGoodsInfo(refBean.getGoodsInfo()==null?JsonUtils.fromJson(refBean.getGoodsInfoStr(),GoodsInfo.class): refBean.getGoodsInfo());
                                                }
                                            }
                                        }
                                        contentLayout.setVisibility(View.VISIBLE);
                                        SalePageBean page = saleByOrderBean.getPage();
                                        // The server's page number replaces the local counter, so
                                        // the next load-more builds on the page actually returned.
                                        currentPage = page.getCurrentPage();
                                        page.getTotalPage();
                                        // A refresh or first load replaces the list, while
                                        // load-more appends to it; for example, 10 rows plus a
                                        // 10-row page gives 20.
                                        if(!loadingMore){
                                            saleList.clear();
                                        }
                                        saleList.addAll(saleByOrderBean.getAfterSaleList());
                                        showLogList();
                                    }
                                }else{
                                    // A non-zero error code shows the server's message next to the
                                    // empty-state icon.
                                    noContentIcon.setVisibility(View.VISIBLE);
                                    ToastUtils.showToast(saleByOrderBean.getMessage());
                                }
                            }
                        }
                    });
                }
            });
        }else {
            // Same request and response handling as above, but without the goodsInfo conversion,
            // and the result is handled directly in the callback.
            Map<String,String> params = new HashMap<>();
            params.put("orderId",orderId+"");
            params.put("sid",AppUtils.getString("sid",""));
            params.put("currentPage",currentPage+"");
            OkHttpUtils.post().url("https://app.shop.example/appReturnAndExchangeController/selectAfterSaleByOrder").params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    loadingView.setVisibility(View.GONE);
                    if(loadingMore){
                        // Same page rollback as in the all-records branch.
                        currentPage--;
                        recyclerView.setloadMoreComplete();
                    }else{
                        noContentIcon.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                        recyclerView.setReFreshComplete();
                    }
                }
                @Override
                public void onResponse(String response, int id) {
                    String body= response;
                    loadingView.setVisibility(View.GONE);
                    if(loadingMore){
                        recyclerView.setloadMoreComplete();
                    }else{
                        recyclerView.setReFreshComplete();
                    }
                    Log.d("afterLogbyOrder",body);
                    // Stored in the same field so that onLoadMore works for either branch.
                    saleByOrderBean = JsonUtils.fromJson(body, SaleByOrderBean.class);
                    if(saleByOrderBean!=null){
                        if(saleByOrderBean.getErrorCode()==0){
                            if(saleByOrderBean.getAfterSaleList().size()==0){
                                noContentIcon.setVisibility(View.VISIBLE);
                            }else{
                                contentLayout.setVisibility(View.VISIBLE);
                                SalePageBean page = saleByOrderBean.getPage();
                                currentPage = page.getCurrentPage();
                                page.getTotalPage();
                                if(!loadingMore){
                                    saleList.clear();
                                }
                                saleList.addAll(saleByOrderBean.getAfterSaleList());
                                showLogList();
                            }
                        }else{
                            noContentIcon.setVisibility(View.VISIBLE);
                            ToastUtils.showToast(saleByOrderBean.getMessage());
                        }
                    }
                }
            });
        }
    }

    //显示退货列表
    private void showLogList(){
        // The adapter, layout manager and divider are created only on the first call, so repeated
        // loads do not add more dividers; later calls only notify the adapter.
        if(saleLogAdapter==null){
            saleLogAdapter = new SaleLogAdapter(this,saleList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL, 20, R.color.gray));
            recyclerView.setAdapter(saleLogAdapter);
        }else {
            saleLogAdapter.notifyDataSetChanged();
        }
        // 监听退货列表 item 点击
        saleLogAdapter.setItemListener(new SaleLogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int ygfAfterSaleId, int position) {
                Intent intent=new Intent(AfterServiceLogActivity.this,ReturnGoodsDetailActivity.class);
                intent.putExtra("ygfAfterSaleId",ygfAfterSaleId);
                startActivity(intent);
            }
        });
        //监听退货列表 取消退货 按钮点击
        saleLogAdapter.setRevokeListener(new SaleLogAdapter.OnRevokeClickListener() {
            @Override
            public void onRevokeClick(final int afterSaleId) {
                // The confirmation dialog is made non-cancelable below, so only its two buttons
                // can close it.
                CustomDialog dialog = new ChooseDialog.Builder(AfterServiceLogActivity.this)
                        .setContent("是否撤销退款申请?")
                        .setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("撤销", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only sends the revoke request; the list reloads later, in
                                // repealAfterSale's success callback.
                                repealAfterSale(afterSaleId);
                                dialog.dismiss();
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
            }
        });
        // Refresh always goes back to page 1 in replace mode.
        recyclerView.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadingMore = false;
                currentPage = 1;
                loadAfterSaleLogs();
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page only when the last response's current page is below its
                // total, e.g. page 2 of 5 leads to a request for page 3. Otherwise it just stops
                // the load-more indicator.
                if(saleByOrderBean.getPage().getCurrentPage()<saleByOrderBean.getPage().getTotalPage()){
                    loadingMore = true;
                    currentPage++;
                    loadAfterSaleLogs();
                }else{
                    recyclerView.setloadMoreComplete();
                }
            }
        });
    }

    //撤销动作网络请求
    private void repealAfterSale(int afterSaleId){
        // Identifies the record by afterSaleId and sends the same sid as the list requests.
        Map<String,String> params = new HashMap<>();
        params.put("afterSaleId",afterSaleId+"");
        params.put("sid",AppUtils.getString("sid",""));
        OkHttpUtils.post().url("https://app.shop.example/appReturnAndExchangeController/repealAfterSale").params(params).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String body = response;
                Log.d("RepealAfterSale",body);
                MessageBean messageBean = JsonUtils.fromJson(body, MessageBean.class);
                if(messageBean!=null){
                    // After a successful revoke, page 1 is reloaded in replace mode so the
                    // record's new state shows.
                    if(messageBean.getErrorCode()==0){
                        ToastUtils.showToast("售后申请已撤销");
                        loadingMore = false;
                        currentPage = 1;
                        loadAfterSaleLogs();
                    }else{
                        ToastUtils.showToast(messageBean.getMessage());
                    }
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {

            }

        });
        // Registers the refresh and load-more listener again. This version compares the stored
        // total page with the local currentPage instead of the response's current page.
        recyclerView.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadingMore = false;
                loadAfterSaleLogs();
            }

            @Override
            public void onLoadMore() {
               // For example, currentPage 2 with 4 total pages requests page 3 in append mode.
               if(saleByOrderBean.getPage().getTotalPage()>currentPage){
                   currentPage++;
                   loadingMore = true;
                   loadAfterSaleLogs();
               }else{
                   recyclerView.setloadMoreComplete();
               }
            }
        });
    }
    @Override
    public void onClick(View v) {
        // The back icon is the only view registered with this listener; it closes the screen.
        if(v.getId()==R.id.iv_back){
            finish();
        }
    }
}
