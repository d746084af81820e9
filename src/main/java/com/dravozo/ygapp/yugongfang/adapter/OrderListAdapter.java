/*
 * Shows a list of orders in a RecyclerView, picking one of six row layouts from each order's
 * numeric state string and filling it from the order's fields. getItemViewType parses the state
 * and returns it as the view type, onCreateViewHolder maps that number to a layout and holder
 * class, and onBindViewHolder dispatches on the holder class to a bind method for that layout.
 * Each bind method writes the order code, wires the row's buttons to optional listener interfaces
 * kept in fields, and shows either one goods row or a horizontal strip of goods images. The list
 * and context given to the constructor are shared by every bind and click handler.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.AfterSaleServiceActivity;
import com.dravozo.ygapp.yugongfang.activity.RefundDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.payorder.PayTypeActivity;
import com.dravozo.ygapp.yugongfang.adapter.order.GoodsImageAdapter;
import com.dravozo.ygapp.yugongfang.bean.order.OrderGoodsBean;
import com.dravozo.ygapp.yugongfang.bean.order.OrderItemBean;
import com.dravozo.ygapp.yugongfang.bean.order.SendListBean;
import com.dravozo.ygapp.yugongfang.view.countdownview.OnCountDownTimerListener;
import com.dravozo.ygapp.yugongfang.view.countdownview.PayCountDownView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holders are recycled across orders, so a bind method has to set every view and handler it relies
 * on. The state branches below rewrite labels, visibility and click listeners for that reason.
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's own list, stored without copying. RecyclerView positions index straight into
     * it, so the caller must notify the adapter after changing it.
     */
    private List<OrderItemBean> orderList;
    /**
     * Used for Glide loads, for building intents and for the startActivity calls made inside click
     * handlers.
     */
    private Context context;
    
    /**
     * These numbers equal the order state values, because getItemViewType returns the parsed state
     * unchanged. For example, state "9" becomes view type 9, viewTypeRefunding.
     */
    private final int viewTypeNoPay = 1;
    private final int viewTypeNoDelivery = 2;
    private final int viewTypeNoReceipt = 3;
    private final int viewTypeDone = 4;
    private final int viewTypeAfterSale = 5;
    private final int viewTypeEvaluated = 6;
    private final int viewTypeEvaluate = 7;
    private final int viewTypeCancel = 8;
    private final int viewTypeRefunding = 9;
    private final int viewTypeRefunded = 10;
    private final int viewTypeRefundClosed = 11;
    
    /**
     * Every listener is optional. Each handler that uses one checks it for null at click time and
     * does nothing when it is unset.
     */
    private CountdownFinishListener countdownListener;
    private RefundClickListener refundListener;
    private CancelRefundClickListener cancelRefundListener;
    private EvaluateClickListener evaluateListener;
    private ItemClickListener itemClickListener;
    private BuyAgainClickListener buyAgainListener;
    private LogisticsClickListener logisticsListener;
    private ActionClickListener actionListener;
    
    public OrderListAdapter(List<OrderItemBean> orderList,Context context) {
        this.orderList = orderList;
        this.context = context;
    }

    /**
     * Several states share one layout. States 2, 9, 10 and 11 all get the delivery layout and
     * holder, and 4, 5 and 6 all get the add-evaluate layout, so the bind methods read the state
     * again to tell them apart. Inflating with attachToRoot false leaves attaching the row to
     * RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == viewTypeNoPay){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item_nopay,parent,false);
            return new NoPayViewHolder(view);
        }else if (viewType == viewTypeNoDelivery || viewType == viewTypeRefunding ||
                viewType == viewTypeRefunded || viewType == viewTypeRefundClosed){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item_delivery,parent,false);
            return new NoDelivevyViewHolder(view);
        }else if (viewType == viewTypeNoReceipt){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item_receipt,parent,false);
            return new NoReceiptViewHolder(view);
        }else if (viewType == viewTypeCancel){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item_cancel,parent,false);
            return new CancelViewHolder(view);
        }else if (viewType == viewTypeEvaluate){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item_evaluate,parent,false);
            return new EvaluateViewHolder(view);
        }else if (viewType == viewTypeAfterSale || viewType == viewTypeDone || viewType == viewTypeEvaluated){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item_add_evaluate,parent,false);
            return new AddEvaluateViewHolder(view);
        }
        
        return null;
    }

    /**
     * Dispatches on the holder's runtime class, which onCreateViewHolder chose from the view type,
     * so each bind method receives the layout it expects.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        
        if (holder instanceof NoPayViewHolder){
            bindNoPayViewHolder((NoPayViewHolder) holder,position);
        }else if (holder instanceof NoDelivevyViewHolder){
            bindNoDeliveryViewHolder((NoDelivevyViewHolder) holder, position);
        }else if (holder instanceof NoReceiptViewHolder){
            bindNoReceiptViewHolder((NoReceiptViewHolder) holder, position);
        }else if (holder instanceof EvaluateViewHolder){
            bindEvaluateViewHolder((EvaluateViewHolder) holder, position);
        }else if (holder instanceof AddEvaluateViewHolder){
            bindAddEvaluateViewHolder((AddEvaluateViewHolder) holder, position);
        }else if (holder instanceof CancelViewHolder){
            bindCancelViewHolder((CancelViewHolder) holder, position);
        }
        
        // The row click listener is replaced on every bind, so it reports the order bound at this
        // position. It parses both the order id and the state to int on click, and a non-numeric
        // value in either throws NumberFormatException there.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(Integer.parseInt(orderList.get(position).getYgfOrderId()),
                            Integer.parseInt(orderList.get(position).getState()));
                }
            }
        });
    }

    /**
     * Fills a cancelled (state 8) order's row with its code and paid total, plus a buy-again
     * button and a delete icon.
     */
    private void bindCancelViewHolder(CancelViewHolder holder, int position) {
        final OrderItemBean item = orderList.get(position);
        holder.theOrderNumView.setText(item.getOrderCode());
        // The total is the yuan sign followed by getPayTotalMoney() unchanged, so "58.00" shows as
        // ￥58.00.
        holder.totalPriceView.setText("￥" + item.getPayTotalMoney());
        holder.buyAgainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buyAgainListener != null){
                    buyAgainListener.onBuyAgainClick(Integer.parseInt(item.getYgfOrderId()),view);
                }
            }
        });
        
        // Delete sends action code 2, the same code the delete buttons of the evaluate and
        // add-evaluate rows send, so the listener handles all three alike.
        holder.ivDeleteOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null){
                    actionListener.onActionClick(Integer.parseInt(item.getYgfOrderId()),
                            2,view);
                }
            }
        });
        
        // Exactly one goods item fills the single row with its image, name, spec, price and
        // quantity. Zero items, or two or more, take the else branch and show a horizontal image
        // strip. Both branches set the visibility of both containers, since a recycled holder may
        // come from the other case.
        List<OrderGoodsBean> goodsList = item.getGoodsList();
        if (goodsList.size() == 1){
            holder.llOrderView.setVisibility(View.GONE);
            holder.rlOrderView.setVisibility(View.VISIBLE);

            // Shows the app placeholder until the SKU image arrives. DiskCacheStrategy.ALL keeps
            // both the source data and the decoded resource on disk.
            Glide.with(context).load(
                    goodsList.get(0).getGoodsSkuImage())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.yugongfang)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.goodsImgView);
            holder.goodsNameView.setText(goodsList.get(0).getOrderGoodsName());
            holder.goodsSpecView.setText(goodsList.get(0).getSpecValue());
            holder.goodsPriceView.setText("￥" + goodsList.get(0).getOrderGoodsPrice());
            // Quantity is "x" followed by the count, so 3 shows as x3.
            holder.goodsNumView.setText("x" + goodsList.get(0).getOrderGoodsNum());
        }else{
            holder.llOrderView.setVisibility(View.VISIBLE);
            holder.rlOrderView.setVisibility(View.GONE);

            // A new GoodsImageAdapter and LinearLayoutManager are set on each bind, replacing
            // whatever a previous order left on this recycled strip.
            GoodsImageAdapter goodsAdapter = new GoodsImageAdapter(context, goodsList);

            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.recyclerView.setAdapter(goodsAdapter);
        }
    }


    /**
     * Serves states 4, 5 and 6, the three that onCreateViewHolder maps to this layout. Only the
     * customer service button differs between them, and the add-evaluate button is hidden in all
     * three.
     */
    private void bindAddEvaluateViewHolder(AddEvaluateViewHolder holder, int position) {
        
        final OrderItemBean item = orderList.get(position);
        holder.theOrderNumView.setText(item.getOrderCode());

        // Sends action code 2 with the parsed order id and the clicked view.
        holder.deleteOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null){
                    actionListener.onActionClick(Integer.parseInt(item.getYgfOrderId()),
                            2,view);
                }
            }
        });

        holder.buyAgainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buyAgainListener != null){
                    buyAgainListener.onBuyAgainClick(Integer.parseInt(item.getYgfOrderId()),view);
                }
            }
        });

        // States 4 and 6 hide both buttons. Each state sets both visibilities itself, so a holder
        // recycled from a state-5 row does not keep a visible customer service button.
        if (item.getState().equals("4")){
            holder.customerServiceView.setVisibility(View.GONE);
            holder.addEvaluateView.setVisibility(View.GONE);
        }

        if (item.getState().equals("5")){
            holder.customerServiceView.setVisibility(View.VISIBLE);
            holder.addEvaluateView.setVisibility(View.GONE);

            // Only state 5 gets a customer service click handler. It opens the after-sale screen
            // with the order id passed as an int.
            holder.customerServiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AfterSaleServiceActivity.class);
                    intent.putExtra("orderId",Integer.parseInt(item.getYgfOrderId()));
                    context.startActivity(intent);
                }
            });
        }

        if (item.getState().equals("6")){
            holder.customerServiceView.setVisibility(View.GONE);
            holder.addEvaluateView.setVisibility(View.GONE);
        }

        List<OrderGoodsBean> goodsList = item.getGoodsList();
        if (goodsList.size() == 1){
            holder.llOrderView.setVisibility(View.GONE);
            holder.rlOrderView.setVisibility(View.VISIBLE);

            Glide.with(context).load(
                    goodsList.get(0).getGoodsSkuImage())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.yugongfang)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.goodsImgView);
            holder.goodsNameView.setText(goodsList.get(0).getOrderGoodsName());
            holder.goodsSpecView.setText(goodsList.get(0).getSpecValue());
            holder.goodsPriceView.setText("￥" + goodsList.get(0).getOrderGoodsPrice());
            holder.goodsNumView.setText("x" + goodsList.get(0).getOrderGoodsNum());
        }else{
            holder.llOrderView.setVisibility(View.VISIBLE);
            holder.rlOrderView.setVisibility(View.GONE);

            GoodsImageAdapter goodsAdapter = new GoodsImageAdapter(context, goodsList);

            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.recyclerView.setAdapter(goodsAdapter);
        }
    }

    /**
     * Binds the state-7 row. Customer service skips the listeners here: it starts
     * AfterSaleServiceActivity directly, passing the order id as an int extra named orderId.
     */
    private void bindEvaluateViewHolder(EvaluateViewHolder holder, int position) {
        
        final OrderItemBean item = orderList.get(position);
        holder.theOrderNumView.setText(item.getOrderCode());

        holder.deleteOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null){
                    actionListener.onActionClick(Integer.parseInt(item.getYgfOrderId()),
                            2,view);
                }
            }
        });

        holder.buyAgainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buyAgainListener != null){
                    buyAgainListener.onBuyAgainClick(Integer.parseInt(item.getYgfOrderId()),view);
                }
            }
        });

        holder.customerServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AfterSaleServiceActivity.class);
                intent.putExtra("orderId",Integer.parseInt(item.getYgfOrderId()));
                context.startActivity(intent);
            }
        });

        // Evaluate passes only the parsed order id to evaluateListener, with no view.
        holder.evaluateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (evaluateListener != null){
                    evaluateListener.onEvaluateClick(Integer.parseInt(item.getYgfOrderId()));
                }
            }
        });

        List<OrderGoodsBean> goodsList = item.getGoodsList();
        if (goodsList.size() == 1){
            holder.llOrderView.setVisibility(View.GONE);
            holder.rlOrderView.setVisibility(View.VISIBLE);

            Glide.with(context).load(
                    goodsList.get(0).getGoodsSkuImage())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.yugongfang)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.goodsImgView);
            holder.goodsNameView.setText(goodsList.get(0).getOrderGoodsName());
            holder.goodsSpecView.setText(goodsList.get(0).getSpecValue());
            holder.goodsPriceView.setText("￥" + goodsList.get(0).getOrderGoodsPrice());
            holder.goodsNumView.setText("x" + goodsList.get(0).getOrderGoodsNum());
        }else{
            holder.llOrderView.setVisibility(View.VISIBLE);
            holder.rlOrderView.setVisibility(View.GONE);

            GoodsImageAdapter goodsAdapter = new GoodsImageAdapter(context, goodsList);

            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.recyclerView.setAdapter(goodsAdapter);
        }
    }

    /**
     * Binds the state-3 row. getIsSend picks one of three shipping cases, which decides whether
     * confirm receipt is shown, what both state labels say and which type the tracking button
     * reports.
     */
    private void bindNoReceiptViewHolder(NoReceiptViewHolder holder, int position) {
        
        final OrderItemBean item = orderList.get(position);
        holder.mTheOrderNum.setText(item.getOrderCode());

        holder.mBuyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buyAgainListener != null){
                    buyAgainListener.onBuyAgainClick(Integer.parseInt(item.getYgfOrderId()),view);
                }
            }
        });

        // isSend "1" shows confirm receipt, puts the same text in both state views and reports
        // tracking with type 1.
        if (item.getIsSend().equals("1")){
            //已发货
            holder.mSureReceipt.setVisibility(View.VISIBLE);
            holder.mOrderState.setText("已发货");
            holder.mOrderState2.setText("已发货");

            holder.mLogisticsTracking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (logisticsListener != null){
                        // getOrderSendGoodsData() is read when the button is clicked, not at bind
                        // time.
                        logisticsListener.onLogisticsClick(item.getOrderSendGoodsData().getSendList(), 1);
                    }
                }
            });
        }

        // isSend "2" hides confirm receipt, shows the "(拆单)" label and reports type 2.
        if (item.getIsSend().equals("2")){
            holder.mSureReceipt.setVisibility(View.GONE);
            holder.mOrderState.setText("已发货(拆单)");
            holder.mOrderState2.setText("已发货(拆单)");

            holder.mLogisticsTracking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (logisticsListener != null){
                        logisticsListener.onLogisticsClick(item.getOrderSendGoodsData().getSendList(), 2);
                    }
                }
            });
        }

        // "3" matches "2" in label and tracking type but shows confirm receipt. Any value other
        // than "1", "2" or "3" sets none of these, so the holder keeps what it showed before.
        if (item.getIsSend().equals("3")){
            holder.mSureReceipt.setVisibility(View.VISIBLE);
            holder.mOrderState.setText("已发货(拆单)");
            holder.mOrderState2.setText("已发货(拆单)");

            holder.mLogisticsTracking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (logisticsListener != null){
                        logisticsListener.onLogisticsClick(item.getOrderSendGoodsData().getSendList(), 2);
                    }
                }
            });
        }

        //确认收货
        holder.mSureReceipt.setOnClickListener(new View.OnClickListener() {
            // Wired in every case, even while the button is hidden. It sends action code 3 with
            // the clicked view.
            @Override
            public void onClick(View view) {
                if (actionListener != null){
                    actionListener.onActionClick(Integer.parseInt(item.getYgfOrderId()),
                            3,view);
                }
            }
        });

        List<OrderGoodsBean> goodsList = item.getGoodsList();
        if (goodsList.size() == 1){
            holder.mLlOrder.setVisibility(View.GONE);
            holder.mRlOrder.setVisibility(View.VISIBLE);

            Glide.with(context).load(
                    goodsList.get(0).getGoodsSkuImage())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.yugongfang)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.mGoodsImg);
            holder.mGoodsName.setText(goodsList.get(0).getOrderGoodsName());
            holder.goodsSpecView.setText(goodsList.get(0).getSpecValue());
            holder.mGoodsPrice.setText("￥" + goodsList.get(0).getOrderGoodsPrice());
            holder.mGoodsNum.setText("x" + goodsList.get(0).getOrderGoodsNum());
        }else{
            holder.mLlOrder.setVisibility(View.VISIBLE);
            holder.mRlOrder.setVisibility(View.GONE);

            GoodsImageAdapter goodsAdapter = new GoodsImageAdapter(context, goodsList);

            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.mRecyclerView.setAdapter(goodsAdapter);
        }
    }

    /**
     * Binds states 2, 9, 10 and 11, which share one layout. The parsed state sets both labels, the
     * refund button's text and its action. Each branch replaces the button's click listener, so a
     * recycled holder cannot carry another state's action.
     */
    private void bindNoDeliveryViewHolder(NoDelivevyViewHolder holder, int position) {
        
        final OrderItemBean item = orderList.get(position);
        holder.mTheOrderNum.setText(item.getOrderCode());
        holder.mTotalPrice.setText("￥" + item.getPayTotalMoney());

        //待发货
        int state = Integer.parseInt(item.getState());
        // State 2 makes the button request a refund, passing only the order id to refundListener.
        if (state == 2){
            holder.mOrderState.setText("待发货");
            holder.mOrderState2.setText("待发货");

            holder.mRefundMoney.setText("申请退款");
            holder.mRefundMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (refundListener != null){
                        refundListener.onRefundClick(Integer.parseInt(item.getYgfOrderId()));
                    }
                }
            });
        }

        //撤销退款
        if (state == 9){
            // State 9 makes the button withdraw the pending refund through cancelRefundListener,
            // which also receives the clicked view.
            holder.mOrderState.setText("退款中");
            holder.mOrderState2.setText("退款中");

            holder.mRefundMoney.setText("撤销申请");
            holder.mRefundMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cancelRefundListener != null){
                        cancelRefundListener.onCancelRefundClick(Integer.parseInt(item.getYgfOrderId()),view);
                    }
                }
            });
        }

        //退款详情

        if (state == 10 || state == 11){
            // States 10 and 11 both open refund details. State 10 reuses state 9's label, while 11
            // has its own.
            if (state == 10) {
                holder.mOrderState.setText("退款中");
                holder.mOrderState2.setText("退款中");
            }else {
                holder.mOrderState.setText("已退款");
                holder.mOrderState2.setText("已退款");
            }

            holder.mRefundMoney.setText("退款详情");
            holder.mRefundMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts RefundDetailActivity itself with the after-sale id and the goods info
                    // of every item in the order, converted by toParcelableGoodsList.
                    Intent intent = new Intent(context,RefundDetailActivity.class);
                    intent.putExtra("ygfAfterSaleId",item.getYgfAfterSaleId());
                    intent.putParcelableArrayListExtra("GoodsList",toParcelableGoodsList(item.getGoodsList()));
                    context.startActivity(intent);
                }
            });
        }

        // Buy again is wired the same way for all four states of this layout.
        holder.mBuyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buyAgainListener != null){
                    buyAgainListener.onBuyAgainClick(Integer.parseInt(item.getYgfOrderId()),view);
                }
            }
        });

        List<OrderGoodsBean> goodsList = item.getGoodsList();
        if (goodsList.size() == 1){
            holder.mLlOrder.setVisibility(View.GONE);
            holder.mRlOrder.setVisibility(View.VISIBLE);

            Glide.with(context).load(
                    goodsList.get(0).getGoodsSkuImage())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.yugongfang)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.mGoodsImg);
            holder.mGoodsName.setText(goodsList.get(0).getOrderGoodsName());
            holder.goodsSpecView.setText(goodsList.get(0).getSpecValue());
            holder.mGoodsPrice.setText("￥" + goodsList.get(0).getOrderGoodsPrice());
            holder.mGoodsNum.setText("x" + goodsList.get(0).getOrderGoodsNum());
        }else{
            holder.mLlOrder.setVisibility(View.VISIBLE);
            holder.mRlOrder.setVisibility(View.GONE);

            GoodsImageAdapter goodsAdapter = new GoodsImageAdapter(context, goodsList);
            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.mRecyclerView.setAdapter(goodsAdapter);
        }
    }

    /**
     * Collects getGoodsInfo() from each goods item in list order, and an empty list gives an empty
     * ArrayList. The raw ArrayList skips the compile-time element check, so each collected object
     * must really be Parcelable for the intent extra to hold it.
     */
    private ArrayList<? extends Parcelable> toParcelableGoodsList(List<OrderGoodsBean> goodsList) {
        ArrayList goodsInfoBeans = new ArrayList<>();
        for (OrderGoodsBean goodsBean : goodsList){
            goodsInfoBeans.add(goodsBean.getGoodsInfo());
        }
        return goodsInfoBeans;
    }

    /**
     * Binds the state-1 row: a remove button, the total, a pay area and a countdown to a deadline
     * one hour after the order time.
     */
    private void bindNoPayViewHolder(NoPayViewHolder holder, int position) {
        final OrderItemBean item = orderList.get(position);
        holder.mTheOrderNum.setText(item.getOrderCode());

        // Remove sends action code 1, which only this row uses.
        holder.mRemoveOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null){
                    actionListener.onActionClick(Integer.parseInt(item.getYgfOrderId()),
                            1,view);
                }
            }
        });

        holder.mTotalPrice.setText("￥" + item.getPayTotalMoney());

        //继续支付
        holder.mLlDaojishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount due is the total minus getYgfMoney(), both parsed as doubles at click
                // time. For example, "100.00" and "20.00" put 80.0 in the needPay extra.
                Intent intent = new Intent(context, PayTypeActivity.class);
                double payTotalMoney = Double.parseDouble(item.getPayTotalMoney());
                double ygfMoney = Double.parseDouble(item.getYgfMoney());
                intent.putExtra("needPay",payTotalMoney - ygfMoney);
                String orderCode = item.getOrderCode();
                // Passes only the last 18 characters of the order code, so a 20-character code
                // loses its first two. A code shorter than 18 characters makes substring throw
                // StringIndexOutOfBoundsException.
                intent.putExtra("orderCode",orderCode.substring(orderCode.length()-18,orderCode.length()));
                context.startActivity(intent);
            }
        });

        // All deadline arithmetic is in milliseconds, matching Date.getTime(), so getOrderTime()
        // has to hold epoch milliseconds as a decimal string.
        long nowTime = new Date().getTime();//得到当前的时间
        long orderTime = Long.parseLong(item.getOrderTime());
        Log.d("time",""+orderTime);
        // Adds one hour: 1000*60*60 = 3,600,000 ms, which fits in an int before widening to long.
        // For an order placed 20 minutes ago, the remaining time is 3,600,000 - 1,200,000 =
        // 2,400,000 ms, or 40 minutes.
        orderTime += (1000 * 60 *60);
        Log.d("time",""+orderTime);
        Log.d("nowTime",""+nowTime);
        //设置时间
        if (holder.mPcdvTime.getStart()) {
            holder.mPcdvTime.cancelDownTimer();
        }
        
        // Once the deadline has passed, the value passed here is zero or negative, and the timer
        // is still started with it.
        holder.mPcdvTime.setDownTime(orderTime - nowTime);
        holder.mPcdvTime.startDownTimer();

        //判断是否超时
        if (orderTime - nowTime > 0){
            // The finish listener is attached only when time remains, after the timer has already
            // started. It tells countdownListener, if one is set, without any order details.
            holder.mPcdvTime.setDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onFinish() {
                    if (countdownListener != null)
                        countdownListener.onCountdownFinish();
                }
            });
        }

        List<OrderGoodsBean> goodsList = item.getGoodsList();
        if (goodsList.size() == 1){
            holder.mLlOrder.setVisibility(View.GONE);
            holder.mRlOrder.setVisibility(View.VISIBLE);

            Glide.with(context).load(
                    goodsList.get(0).getGoodsSkuImage())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.yugongfang)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.mGoodsImg);
            holder.mGoodsName.setText(goodsList.get(0).getOrderGoodsName());
            holder.goodsSpecView.setText(goodsList.get(0).getSpecValue());
            holder.mGoodsPrice.setText("￥" + goodsList.get(0).getOrderGoodsPrice());
            holder.mGoodsNum.setText("x" + goodsList.get(0).getOrderGoodsNum());
        }else{
            holder.mLlOrder.setVisibility(View.VISIBLE);
            holder.mRlOrder.setVisibility(View.GONE);

            GoodsImageAdapter goodsAdapter = new GoodsImageAdapter(context, goodsList);
            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.mRecyclerView.setAdapter(goodsAdapter);
        }
    }

    /**
     * The state string doubles as the view type with no lookup table, so the constants 1 to 11
     * above must keep matching the state codes. A non-numeric state throws NumberFormatException.
     * Each state is also logged at debug level.
     */
    @Override
    public int getItemViewType(int position) {
        int state = Integer.parseInt(orderList.get(position).getState());
        Log.d("state",""+state);
        return state;
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list on every call, so it changes as soon as the caller
        // changes that list.
        return orderList.size();
    }

    /**
     * OrderListAdapter$NoPayViewHolder_ViewBinding writes these fields directly, so they cannot be
     * private. goodsSpecView has no annotation and is fetched with findViewById, which gives null
     * rather than throwing when the id is missing.
     */
    class NoPayViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.orderNum)
        TextView mOrderNum;
        @BindView(R.id.theOrderNum)
        TextView mTheOrderNum;
        @BindView(R.id.remove_order)
        TextView mRemoveOrder;
        @BindView(R.id.goods_img)
        ImageView mGoodsImg;
        @BindView(R.id.goodsName)
        TextView mGoodsName;
        @BindView(R.id.goods_price)
        TextView mGoodsPrice;
        @BindView(R.id.goodsNum)
        TextView mGoodsNum;
        @BindView(R.id.order_state)
        TextView mOrderState;
        @BindView(R.id.rl_order)
        RelativeLayout mRlOrder;
        @BindView(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.order_state2)
        TextView mOrderState2;
        @BindView(R.id.ll_order)
        LinearLayout mLlOrder;
        @BindView(R.id.fukuan)
        TextView mFukuan;
        @BindView(R.id.total_price)
        TextView mTotalPrice;
        @BindView(R.id.pcdv_time)
        PayCountDownView mPcdvTime;
        @BindView(R.id.daojishi)
        TextView mDaojishi;
        @BindView(R.id.ll_daojishi)
        LinearLayout mLlDaojishi;
        @BindView(R.id.rlOrderState)
        RelativeLayout mRlOrderState;
        TextView goodsSpecView;


        public NoPayViewHolder(View itemView) {
            super(itemView);
            // Runs the binding for this holder, so a missing or wrongly typed required view fails
            // here, when the holder is created.
            ButterKnife.bind(this,itemView);
            goodsSpecView = itemView.findViewById(R.id.goodsSpec);
        }
    }
    
    /**
     * Holder for states 2, 9, 10 and 11. It is bound the same way as NoPayViewHolder, but without
     * the countdown and remove views and with refund and buy-again buttons added.
     */
    class NoDelivevyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.orderNum)
        TextView mOrderNum;
        @BindView(R.id.theOrderNum)
        TextView mTheOrderNum;
        @BindView(R.id.goods_img)
        ImageView mGoodsImg;
        @BindView(R.id.goodsName)
        TextView mGoodsName;
        @BindView(R.id.goods_price)
        TextView mGoodsPrice;
        @BindView(R.id.goodsNum)
        TextView mGoodsNum;
        @BindView(R.id.order_state)
        TextView mOrderState;
        @BindView(R.id.rl_order)
        RelativeLayout mRlOrder;
        @BindView(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.order_state2)
        TextView mOrderState2;
        @BindView(R.id.ll_order)
        LinearLayout mLlOrder;
        @BindView(R.id.fukuan)
        TextView mFukuan;
        @BindView(R.id.total_price)
        TextView mTotalPrice;
        @BindView(R.id.refund_money)
        TextView mRefundMoney;
        @BindView(R.id.buy_again)
        TextView mBuyAgain;
        @BindView(R.id.rlOrderState)
        RelativeLayout mRlOrderState;
        TextView goodsSpecView;

        public NoDelivevyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            goodsSpecView = itemView.findViewById(R.id.goodsSpec);
        }
    }

    /**
     * Holder for state 3, bound through ButterKnife like the two above, and adding the
     * confirm-receipt and tracking buttons.
     */
    class NoReceiptViewHolder extends RecyclerView.ViewHolder{
        
        @BindView(R.id.orderNum)
        TextView mOrderNum;
        @BindView(R.id.theOrderNum)
        TextView mTheOrderNum;
        @BindView(R.id.goods_img)
        ImageView mGoodsImg;
        @BindView(R.id.goodsName)
        TextView mGoodsName;
        @BindView(R.id.goods_price)
        TextView mGoodsPrice;
        @BindView(R.id.goodsNum)
        TextView mGoodsNum;
        @BindView(R.id.order_state)
        TextView mOrderState;
        @BindView(R.id.rl_order)
        RelativeLayout mRlOrder;
        @BindView(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.order_state2)
        TextView mOrderState2;
        @BindView(R.id.ll_order)
        LinearLayout mLlOrder;
        @BindView(R.id.sure_receipt)
        TextView mSureReceipt;
        @BindView(R.id.logistics_tracking)
        TextView mLogisticsTracking;
        @BindView(R.id.buy_again)
        TextView mBuyAgain;
        @BindView(R.id.rlOrderState)
        RelativeLayout mRlOrderState;
        TextView goodsSpecView;

        public NoReceiptViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            goodsSpecView = itemView.findViewById(R.id.goodsSpec);
        }
    }

    /**
     * Holder for state 8. It finds every view with findViewById instead of ButterKnife, so a
     * missing id leaves a null field that fails only when a bind method uses it. Its delete icon
     * uses the id iv_delete_order, while the evaluate holders use deleteOrder.
     */
    class CancelViewHolder extends RecyclerView.ViewHolder{

        TextView orderNumView;
        TextView theOrderNumView;
        ImageView ivDeleteOrderView;
        ImageView goodsImgView;
        TextView goodsNameView;
        TextView goodsPriceView;
        TextView goodsNumView;
        TextView orderStateView;
        RelativeLayout rlOrderView;
        RecyclerView recyclerView;
        TextView orderState2View;
        LinearLayout llOrderView;
        FrameLayout flOrderGoodsView;
        TextView fukuanView;
        TextView totalPriceView;
        TextView buyAgainView;
        RelativeLayout rlOrderStateView;
        TextView goodsSpecView;

        public CancelViewHolder(View view) {
            super(view);
            orderNumView = view.findViewById(R.id.orderNum);
            theOrderNumView = view.findViewById(R.id.theOrderNum);
            ivDeleteOrderView = view.findViewById(R.id.iv_delete_order);
            goodsImgView = view.findViewById(R.id.goods_img);
            goodsNameView = view.findViewById(R.id.goodsName);
            goodsPriceView = view.findViewById(R.id.goods_price);
            goodsNumView = view.findViewById(R.id.goodsNum);
            orderStateView = view.findViewById(R.id.order_state);
            rlOrderView = view.findViewById(R.id.rl_order);
            recyclerView = view.findViewById(R.id.recyclerView);
            orderState2View = view.findViewById(R.id.order_state2);
            llOrderView = view.findViewById(R.id.ll_order);
            flOrderGoodsView = view.findViewById(R.id.fl_order_goods);
            fukuanView = view.findViewById(R.id.fukuan);
            totalPriceView = view.findViewById(R.id.total_price);
            buyAgainView = view.findViewById(R.id.buy_again);
            rlOrderStateView = view.findViewById(R.id.rlOrderState);
            goodsSpecView = view.findViewById(R.id.goodsSpec);
        }
    }
    
    /**
     * Holder for state 7. Its views are found with findViewById as in CancelViewHolder, with
     * customer service and evaluate buttons added.
     */
    class EvaluateViewHolder extends RecyclerView.ViewHolder{

        TextView orderNumView;
        TextView theOrderNumView;
        ImageView deleteOrderView;
        ImageView goodsImgView;
        TextView goodsNameView;
        TextView goodsPriceView;
        TextView goodsNumView;
        TextView orderStateView;
        RelativeLayout rlOrderView;
        RecyclerView recyclerView;
        TextView orderState2View;
        LinearLayout llOrderView;
        FrameLayout flOrderGoodsView;
        TextView buyAgainView;
        TextView customerServiceView;
        TextView evaluateView;
        RelativeLayout rlOrderStateView;
        TextView goodsSpecView;

        public EvaluateViewHolder(View view) {
            super(view);
            orderNumView = view.findViewById(R.id.orderNum);
            theOrderNumView = view.findViewById(R.id.theOrderNum);
            deleteOrderView = view.findViewById(R.id.deleteOrder);
            goodsImgView = view.findViewById(R.id.goods_img);
            goodsNameView = view.findViewById(R.id.goodsName);
            goodsPriceView = view.findViewById(R.id.goods_price);
            goodsNumView = view.findViewById(R.id.goodsNum);
            orderStateView = view.findViewById(R.id.order_state);
            rlOrderView = view.findViewById(R.id.rl_order);
            recyclerView = view.findViewById(R.id.recyclerView);
            orderState2View = view.findViewById(R.id.order_state2);
            llOrderView = view.findViewById(R.id.ll_order);
            flOrderGoodsView = view.findViewById(R.id.fl_order_goods);
            buyAgainView = view.findViewById(R.id.buy_again);
            customerServiceView = view.findViewById(R.id.customer_service);
            evaluateView = view.findViewById(R.id.evaluate);
            rlOrderStateView = view.findViewById(R.id.rlOrderState);
            goodsSpecView = view.findViewById(R.id.goodsSpec);
        }
    }

    /**
     * Holder for states 4, 5 and 6. It matches EvaluateViewHolder except that add_evaluate takes
     * the place of evaluate.
     */
    class AddEvaluateViewHolder extends RecyclerView.ViewHolder{

        TextView orderNumView;
        TextView theOrderNumView;
        ImageView deleteOrderView;
        ImageView goodsImgView;
        TextView goodsNameView;
        TextView goodsPriceView;
        TextView goodsNumView;
        TextView orderStateView;
        RelativeLayout rlOrderView;
        RecyclerView recyclerView;
        TextView orderState2View;
        LinearLayout llOrderView;
        FrameLayout flOrderGoodsView;
        TextView buyAgainView;
        TextView customerServiceView;
        TextView addEvaluateView;
        RelativeLayout rlOrderStateView;
        TextView goodsSpecView;

        public AddEvaluateViewHolder(View view) {
            super(view);
            orderNumView = view.findViewById(R.id.orderNum);
            theOrderNumView = view.findViewById(R.id.theOrderNum);
            deleteOrderView = view.findViewById(R.id.deleteOrder);
            goodsImgView = view.findViewById(R.id.goods_img);
            goodsNameView = view.findViewById(R.id.goodsName);
            goodsPriceView = view.findViewById(R.id.goods_price);
            goodsNumView = view.findViewById(R.id.goodsNum);
            orderStateView = view.findViewById(R.id.order_state);
            rlOrderView = view.findViewById(R.id.rl_order);
            recyclerView = view.findViewById(R.id.recyclerView);
            orderState2View = view.findViewById(R.id.order_state2);
            llOrderView = view.findViewById(R.id.ll_order);
            flOrderGoodsView = view.findViewById(R.id.fl_order_goods);
            buyAgainView = view.findViewById(R.id.buy_again);
            customerServiceView = view.findViewById(R.id.customer_service);
            addEvaluateView = view.findViewById(R.id.add_evaluate);
            rlOrderStateView = view.findViewById(R.id.rlOrderState);
            goodsSpecView = view.findViewById(R.id.goodsSpec);
        }
    }

    /**
     * Setters may be called before or after binding. Click handlers read these fields at click
     * time, so a listener set later still applies to rows already shown, and setting null turns
     * that action off.
     */
    public void setRefundListener(RefundClickListener refundListener){
        this.refundListener = refundListener;
    }
    
    public void setCancelRefundListener(CancelRefundClickListener cancelRefundListener){
        this.cancelRefundListener = cancelRefundListener;
    }
    
    public void setCountdownListener(CountdownFinishListener listener){
        this.countdownListener = listener;
    }
    
    public void setEvaluateListener(EvaluateClickListener evaluateListener){
        this.evaluateListener = evaluateListener;
    }
    
    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    
    public void setBuyAgainListener(BuyAgainClickListener buyAgainListener){
        this.buyAgainListener = buyAgainListener;
    }
    
    public void setLogisticsListener(LogisticsClickListener logisticsListener){
        this.logisticsListener = logisticsListener;
    }
    
    public void setActionListener(ActionClickListener actionListener){
        this.actionListener = actionListener;
    }

    /**
     * Called when a state-1 row's timer finishes, provided the row still had time left when it was
     * bound.
     */
    public interface CountdownFinishListener{
        void onCountdownFinish();
    }
    
    /**
     * Receives the order id from a state-2 row's refund button.
     */
    public interface RefundClickListener{
        void onRefundClick(int orderId);
    }
    
    /**
     * Receives the order id and the clicked view from a state-9 row.
     */
    public interface CancelRefundClickListener{
        void onCancelRefundClick(int orderId,View view);
    }
    
    /**
     * Receives the order id from a state-7 row's evaluate button.
     */
    public interface EvaluateClickListener{
        void onEvaluateClick(int orderId);
    }
    
    /**
     * Receives the order id and state of any clicked row, both parsed from strings.
     */
    public interface ItemClickListener{
        void onItemClick(int orderId,int state);
    }
    
    /**
     * Sent by the buy-again buttons of every layout except the state-1 row, with the parsed order
     * id and the clicked view.
     */
    public interface BuyAgainClickListener{
        void onBuyAgainClick(int orderId,View view);
    }
    
    /**
     * type is 1 when isSend is "1", and 2 when it is "2" or "3". The list comes from the order's
     * send data.
     */
    public interface LogisticsClickListener{
        void onLogisticsClick(List<SendListBean> sendListBeanList,int type);
    }
    
    /**
     * Action codes: 1 is remove, from the state-1 row; 2 is delete, from the cancel, evaluate and
     * add-evaluate rows; 3 is confirm receipt, from the state-3 row.
     */
    public interface ActionClickListener{
        void onActionClick(int orderId,int action,View view);
    }
}
