/*
 * Shows one order category in a pull-to-refresh, load-more list and handles the per-order actions
 * that the adapter reports. The first load waits until the view exists and the fragment is
 * visible. loadOrders then posts the session id, page number, page size and a category filter, and
 * hands the raw response to the handler. The handler parses it, decodes each goods entry's
 * embedded JSON, and shows either the empty layout or the orders. The shared loadingMore and
 * currentPage fields tie the request, its callbacks and showOrders together: they decide whether a
 * page replaces orderItems or extends it. Status changes, refund cancellation and countdown
 * endings ask the hosting MyOrderActivity to refresh its fragments. Returning from the detail,
 * evaluation or cancel screens reloads this list.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.CartActivity;
import com.dravozo.ygapp.yugongfang.activity.EvaluationActivity;
import com.dravozo.ygapp.yugongfang.activity.LogisticsLookActivity;
import com.dravozo.ygapp.yugongfang.activity.LogisticsTrackActivity;
import com.dravozo.ygapp.yugongfang.activity.MyOrderActivity;
import com.dravozo.ygapp.yugongfang.activity.OrderCancelActivity;
import com.dravozo.ygapp.yugongfang.activity.OrderCompleteActivity;
import com.dravozo.ygapp.yugongfang.activity.OrderDetailActivity;
import com.dravozo.ygapp.yugongfang.adapter.OrderListAdapter;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.SureBuyBean;
import com.dravozo.ygapp.yugongfang.bean.aftersale.BuyAgainBean;
import com.dravozo.ygapp.yugongfang.bean.order.AllOrderBean;
import com.dravozo.ygapp.yugongfang.bean.order.GoodsInfo;
import com.dravozo.ygapp.yugongfang.bean.order.OrderGoodsBean;
import com.dravozo.ygapp.yugongfang.bean.order.OrderItemBean;
import com.dravozo.ygapp.yugongfang.bean.order.SendListBean;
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

public class OrderListFragment extends Fragment {
    private YRecycleview recyclerView;
    private int pageType;
    /**
     * Both flags must be true before the first load. loadIfReady clears them after loading, so
     * later visibility changes cause no reload until onViewCreated runs again for a new view.
     */
    private boolean viewCreated;
    private boolean visibleToUser;
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                String responseJson=(String)msg.obj;
                // Kept in a field because onLoadMore reads the page info of the latest response to
                // decide whether more pages exist.
                orderBean= JsonUtils.fromJson(responseJson,AllOrderBean.class);
                if(orderBean!=null){
                    if(orderBean.getErrorCode()==0){
                        //解析订单中的商品json
                        if(orderBean.getOrderList()==null||orderBean.getOrderList().size()==0){
                            // An empty or missing order list shows only the empty-orders layout.
                            // This branch does not call showOrders, so orderItems and the adapter
                            // are not touched.
                            recyclerView.setVisibility(View.GONE);
                            noNetLayout.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                            noOrderLayout.setVisibility(View.VISIBLE);
                        }else{
                            for(OrderItemBean item:orderBean.getOrderList()){
                                if(item.getGoodsList()!=null){
                                    for(OrderGoodsBean goodsBean:item.getGoodsList()){
                                        // Each goods entry carries its details as a JSON string.
                                        // The string is parsed into GoodsInfo here, before the
                                        // adapter renders it. Orders with a null goods list are
                                        // skipped.
                                        goodsBean.setGoodsInfo(JsonUtils.fromJson(goodsBean.getGoodsInfoStr(), GoodsInfo.class));
                                    }
                                }
                            }
                            recyclerView.setVisibility(View.VISIBLE);
                            noNetLayout.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                            noOrderLayout.setVisibility(View.GONE);
                            showOrders(orderBean);
                        }
                    }else{
                        // A non-zero error code ends the load. A failed load-more keeps the list
                        // and its page; a failed refresh shows the no-network layout.
                        if(loadingMore){
                            currentPage--;
                        }else{
                            showNoNet();
                        }
                        loadingView.setVisibility(View.GONE);
                        loadingMore=false;
                    }
                }else{
                    // A response that does not parse into AllOrderBean shows the no-network
                    // layout, whether it came from a refresh or a load-more.
                    showNoNet();
                }
            }
        }
    };
    private ZLoadingView loadingView;
    private TextView reloadView;
    private AllOrderBean orderBean;
    private OrderListAdapter orderAdapter;
    private RelativeLayout noNetLayout;
    private RelativeLayout noOrderLayout;
    private ImageView defaultImage;
    /**
     * Orders asked for per request, sent as showCount.
     */
    private final int pageSize = 10;
    /**
     * 1-based page sent with the next request. onLoadMore increments it before a load-more, and a
     * failed load-more decrements it again.
     */
    private int currentPage = 1;
    /**
     * Request code for the evaluation screen. Its result reloads the list only when the result
     * code is 12.
     */
    private final int evaluateRequestCode=11;

    private boolean loadingMore=false;
    /**
     * Backing list handed to the adapter. showOrders clears it on a refresh and appends to it on a
     * load-more, so the adapter only needs notifyDataSetChanged after the first page.
     */
    private List<OrderItemBean>orderItems=new ArrayList<>();
    private final int cancelRequestCode=12;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.order_fragment,container,false);
        initViews(view);
        return view;
    }


    private void initViews(View view) {
        recyclerView=view.findViewById(R.id.recyclerView);
        loadingView=view.findViewById(R.id.zltv);
        noOrderLayout=view.findViewById(R.id.rl_no_order);
        defaultImage=view.findViewById(R.id.default_img);
        reloadView=view.findViewById(R.id.reLoad);
        noNetLayout=view.findViewById(R.id.no_net);
        // Only the loading spinner is visible until the first response decides which layout to
        // show.
        recyclerView.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        noOrderLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated and setUserVisibleHint can arrive in either order. Each one sets its own
        // flag and calls loadIfReady, so the load happens on whichever comes second.
        viewCreated=true;
        loadIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            visibleToUser=true;
            loadIfReady();
        }else{
            visibleToUser=false;
        }
    }

    /**
     * Loads once and then resets both flags, so a repeated visibility hint for the same view does
     * not fire another request.
     */
    private void loadIfReady() {
        if(viewCreated&&visibleToUser){
            loadOrders();
            viewCreated=false;
            visibleToUser=false;
        }
    }


    /**
     * The no-network layout, whose retry reuses the current currentPage and loadingMore values.
     */
    private void showNoNet(){
        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        noOrderLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.VISIBLE);
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingView.setVisibility(View.VISIBLE);
                loadOrders();
            }
        });
    }

    /**
     * Also called from the retry button, the refresh listener and onActivityResult. The request
     * runs asynchronously, and the success path ends in the handler, which picks the empty, error
     * or list layout.
     */
    public void loadOrders(){
        // Anything but a load-more reloads the list from its first page.
        if(!loadingMore){
            currentPage=1;
        }
        Map<String,String>params=new HashMap<>();
        // Read from AppUtils storage, with an empty string when no sid is stored.
        params.put("sid", AppUtils.getString("sid",""));
        params.put("currentPage",""+currentPage);
        // For example, currentPage 3 with showCount 10 asks the server for the third block of ten
        // orders.
        params.put("showCount",""+pageSize);
        addPageParams(params);
        OkHttpUtils.post().url("https://api.shop.example/appOrderController/selectOrderAll").params(params).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The matching refresh or load-more indicator is ended here, before parsing,
                // because the handler only deals with layouts and data.
                if(loadingMore){
                    recyclerView.setloadMoreComplete();
                }else{
                    recyclerView.setReFreshComplete();
                }
                Log.d("OrderFragment",response);
                // Parsing and every view update happen in the handler, so the callback only
                // forwards the raw string as message 1.
                Message msg=new Message();
                msg.what=1;
                msg.obj=response;
                handler.sendMessage(msg);
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed refresh shows the full-screen no-network layout with a retry action; a
                // failed load-more only ends the load-more indicator.
                if(!loadingMore){
                    showNoNet();
                    recyclerView.setReFreshComplete();
                }else{
                    // Stepping back keeps currentPage on the last page that loaded. If page 3
                    // fails, currentPage returns to 2 and the next load-more asks for page 3
                    // again.
                    currentPage--;
                    recyclerView.setloadMoreComplete();
                }
                // Clearing the flag here means a retry from the no-network layout runs as a
                // refresh, starting at page 1.
                loadingMore=false;
            }
        });
    }

    /**
     * Reads the int argument page on every request, so the fragment must be created with
     * arguments; getInt gives 0 when the key is missing. Values 1 to 4 each add one filter flag
     * set to 2, and any other value adds no filter.
     */
    private void addPageParams(Map<String,String>params) {
        pageType=getArguments().getInt("page");
        if(pageType==1){
            //待付款订单
            params.put("isPay","2");
        }
        if(pageType==2){
            //待发货订单
            params.put("isSend","2");
        }
        if(pageType==3){
            //待收货订单
            params.put("isReceive","2");
        }
        if(pageType==4){
            //待评价订单
            params.put("isComment","2");
        }
    }

    /**
     * Merges the page into orderItems and creates the adapter on the first call after the view is
     * made. On every call it also re-registers all adapter listeners and the list's refresh and
     * load-more listener, each replacing the previous one.
     */
    private void showOrders(AllOrderBean bean) {
        final List<OrderItemBean>orderList=bean.getOrderList();
        if(!loadingMore){
            orderItems.clear();
        }
        // Resetting loadingMore only after the merge is what ends a successful load-more. The next
        // loadOrders call is then a refresh unless onLoadMore sets the flag again.
        loadingMore=false;
        orderItems.addAll(orderList);
        // The layout manager, divider and adapter are set up only on the first load into a view.
        // Doing it again would add another divider decoration on every reload.
        if(orderAdapter==null){
            // The adapter keeps the same orderItems list, so later clears and appends show up
            // after notifyDataSetChanged.
            orderAdapter=new OrderListAdapter(orderItems, getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1,20,R.color.gray));
            recyclerView.setAdapter(orderAdapter);
        }else{
            orderAdapter.notifyDataSetChanged();
        }

        orderAdapter.setItemClickListener(new OrderListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int orderId, int payState) {
                Intent intent=new Intent(getContext(),OrderDetailActivity.class);
                intent.putExtra("orderId",orderId);
                intent.putExtra("state",payState);
                // Request code 10. Any result from the detail screen reloads the list in
                // onActivityResult.
                startActivityForResult(intent,10);
            }
        });

        orderAdapter.setRefundListener(new OrderListAdapter.RefundClickListener() {
            @Override
            public void onRefundClick(final int orderId) {
                Intent intent=new Intent(getContext(),OrderCancelActivity.class);
                intent.putExtra("orderId",orderId);
                startActivityForResult(intent,cancelRequestCode);
            }
        });

        orderAdapter.setActionListener(new OrderListAdapter.ActionClickListener() {
            // state picks the dialog text and is sent unchanged as the new status. Only state 3
            // also opens the completion screen after success.
            @Override
            public void onActionClick(final int orderId, final int state, final View view) {
                //更改订单状态
                String message="";
                String leftMsg="";
                String rightMsg="";
                // States 1, 2 and 3 each set the message and both button labels. Any other state
                // leaves all three empty.
                if(state==1){
                    message="请您确认是否取消订单？";
                    leftMsg="取消";
                    rightMsg="确定";
                }else if(state==2){
                    message="您是否删除该订单？";
                    leftMsg="取消";
                    rightMsg="确定";
                }else if(state==3){
                    message="您是否已收到该订单的商品？";
                    leftMsg="未收到";
                    rightMsg="已收到";
                }
                CustomDialog dialog=new ChooseDialog.Builder(getContext())
                        .setContent(message)
                        .setNegativeButton(leftMsg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton(rightMsg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Map<String,String> params = new HashMap<>();
                                params.put("orderId", "" + orderId);
                                params.put("state", "" + state);
                                params.put("sid",AppUtils.getString("sid",""));
                                params.put("resource","2");
                                // The tapped button stays disabled while the request is in flight,
                                // which blocks a duplicate update. Both callbacks enable it again.
                                view.setEnabled(false);
                                OkHttpUtils.post().url("https://api.shop.example/appOrderController/updateOrderStatus").params(params).build().execute(new StringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        view.setEnabled(true);
                                        Log.d("UpdateOrderStatus",response);
                                        final SureBuyBean bean=JsonUtils.fromJson(response,SureBuyBean.class);

                                        if(bean!=null&&bean.getErrorCode()==0){
                                            // On success the spinner is shown and MyOrderActivity,
                                            // when it is the host, is asked to refresh its
                                            // fragments. Both steps are posted through
                                            // AppUtils.postToMainThread.
                                            AppUtils.postToMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loadingView.setVisibility(View.VISIBLE);
                                                    notifyParentRefresh();
                                                }
                                            });
                                            // Confirming receipt also opens OrderCompleteActivity
                                            // with the order id and the spuList returned by the
                                            // server.
                                            if(state==3){
                                                Intent intent=new Intent(getContext(), OrderCompleteActivity.class);
                                                intent.putExtra("orderId",orderId);
                                                intent.putParcelableArrayListExtra("spuList",bean.getSpuList());
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        view.setEnabled(true);
                                    }
                                });
                                dialogInterface.dismiss();
                            }
                        }).create();
                // Not cancelable, so only the two buttons can close it.
                dialog.setCancelable(false);
                dialog.show();
            }
        });

        orderAdapter.setEvaluateListener(new OrderListAdapter.EvaluateClickListener() {
            @Override
            public void onEvaluateClick(int orderId) {
                Intent intent=new Intent(getContext(), EvaluationActivity.class);
                intent.putExtra("orderId",orderId);
                startActivityForResult(intent,evaluateRequestCode);
            }
        });

        orderAdapter.setCancelRefundListener(new OrderListAdapter.CancelRefundClickListener() {
            @Override
            public void onCancelRefundClick(final int orderId, final View view) {
                //撤销退款申请
                CustomDialog dialog=new ChooseDialog.Builder(getContext())
                        .setContent("是否撤销退款申请?")
                        .setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("撤销", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Map<String,String> params = new HashMap<>();
                                params.put("orderId", "" + orderId);
                                params.put("sid",AppUtils.getString("sid",""));
                                // Disabled until the request ends, the same way as status updates.
                                view.setEnabled(false);
                                OkHttpUtils.post().url("https://api.shop.example/appOrderController/backoutApply").params(params).build().execute(new StringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        view.setEnabled(true);
                                        Log.d("BackoutApply",response);
                                        MessageBean bean=JsonUtils.fromJson(response,MessageBean.class);
                                        if(bean!=null&&bean.getErrorCode()==0){
                                            // Unlike a status update, success here asks for the
                                            // host refresh without showing the spinner first.
                                            notifyParentRefresh();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        view.setEnabled(true);
                                    }
                                });
                                dialogInterface.dismiss();
                            }
                        })
                        .create();
                dialog.setCancelable(false);
                dialog.show();
            }
        });

        orderAdapter.setBuyAgainListener(new OrderListAdapter.BuyAgainClickListener() {
            @Override
            public void onBuyAgainClick(final int orderId, final View view) {
                // Each of sid and oid is sent only when a non-empty value is stored.
                Map<String,String>params=new HashMap<>();
                params.put("ygfOrderId",""+orderId);
                String sid=AppUtils.getString("sid","");
                String oid=AppUtils.getString("oid","");
                if(!TextUtils.isEmpty(sid)){
                    params.put("sid",sid);
                }
                if(!TextUtils.isEmpty(oid)){
                    params.put("oid",oid);
                }
                view.setEnabled(false);
                OkHttpUtils.post().url("https://api.shop.example/appOrderController/buyAgain").params(params).build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        view.setEnabled(true);
                        Log.d("BuyAgain",response);
                        BuyAgainBean bean=JsonUtils.fromJson(response,BuyAgainBean.class);
                        if(bean!=null){
                            // Error codes 0 and 1 both open the cart. Any other code shows the
                            // server's message as a toast. An unparseable response does nothing
                            // beyond enabling the button again.
                            if(bean.getErrorCode()==1||bean.getErrorCode()==0){
                                startActivity(new Intent(getContext(), CartActivity.class));
                            }else{
                                ToastUtils.showToast(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.setEnabled(true);
                    }
                });
            }
        });

        orderAdapter.setLogisticsListener(new OrderListAdapter.LogisticsClickListener() {
            @Override
            public void onLogisticsClick(List<SendListBean> sendList, int sendNumber) {
                // sendNumber 1 opens tracking for the first shipment in sendList, so the list must
                // not be empty. Value 2 opens the overview of all shipments, and any other value
                // does nothing.
                if(sendNumber==1){
                    Intent intent=new Intent(getContext(), LogisticsTrackActivity.class);
                    intent.putExtra("code",sendList.get(0).getCode());
                    intent.putExtra("name",sendList.get(0).getName());
                    intent.putExtra("sendCode",sendList.get(0).getShipperCode());
                    intent.putExtra("expressId",sendList.get(0).getYgfExpressId());
                    startActivity(intent);
                }else if(sendNumber==2){
                    Intent intent=new Intent(getContext(), LogisticsLookActivity.class);
                    // The cast requires the adapter to pass an ArrayList of parcelable
                    // SendListBean items.
                    intent.putParcelableArrayListExtra("LogisticsLook",(ArrayList)sendList);
                    startActivity(intent);
                }

            }
        });

        orderAdapter.setCountdownListener(new OrderListAdapter.CountdownFinishListener() {
            @Override
            public void onCountdownFinish() {
                Log.d("onStatuChange","onStatuChange");
                // When an order countdown finishes, the host is asked to refresh, so the lists are
                // requested again from the server.
                notifyParentRefresh();
            }
        });

        recyclerView.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull-down always restarts from page 1 and ends any pending load-more state.
                loadingMore=false;
                currentPage=1;
                loadOrders();
            }

            @Override
            public void onLoadMore() {
                // Loads the next page when the last response had no page info or totalPage is
                // above currentPage. With totalPage 3, currentPage 2 moves to page 3, while
                // currentPage 3 marks the list as having no more data.
                if(orderBean.getPage()==null||orderBean.getPage().getTotalPage()>currentPage){
                    currentPage++;
                    loadingMore=true;
                    loadOrders();
                }else{
                    recyclerView.setNoMoreData(true);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 and code 12, which equals cancelRequestCode, reload whatever the result. The
        // evaluation code reloads only on result code 12.
        if(requestCode==10){
            loadOrders();
        }else if(requestCode==evaluateRequestCode){
            if(resultCode==12){
                loadOrders();
            }
        }else if(requestCode==12){
            loadOrders();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flags and the adapter makes a recreated view behave like a new one. It
        // waits for both flags again, and showOrders builds a fresh adapter and divider for the
        // new RecyclerView.
        viewCreated=false;
        visibleToUser=false;
        orderAdapter=null;
    }

    /**
     * Does nothing when the fragment is detached or hosted by any other activity.
     */
    public void notifyParentRefresh(){
        if(getActivity() instanceof MyOrderActivity){
            ((MyOrderActivity)getActivity()).refreshFragments();
        }
    }
}
