/*
 * Lists the shipment packages of an order, one card per SendListBean, showing a numbered package
 * label, the send code and the shipping state, plus the carrier name and tracking number once
 * shipped. A package with exactly one SKU is drawn in a flat single-item layout; any other SKU
 * count goes to a horizontal nested RecyclerView driven by LogisticsGoodsAdapter. Taps on shipped
 * cards are forwarded to the listener given through setListener. That listener is read at click
 * time, so it may be set before or after binding.
 */
package com.dravozo.ygapp.yugongfang.adapter.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.order.LogisticsGoodsBean;
import com.dravozo.ygapp.yugongfang.bean.order.SendListBean;

import java.util.List;

public class LogisticsPackageAdapter extends RecyclerView.Adapter<LogisticsPackageAdapter.LogisticsViewHolder> {

    private Context context;
    private List<SendListBean> sendList;

    /**
     * Optional; while it is null, taps on shipped packages do nothing.
     */
    private OnPackageClickListener listener;

    public LogisticsPackageAdapter(Context context, List<SendListBean> sendList) {
        this.context = context;
        this.sendList = sendList;
    }

    @NonNull
    @Override
    public LogisticsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.logistics_look_item,parent,false);
        LogisticsViewHolder goodsViewHolder = new LogisticsViewHolder(view);
        return goodsViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LogisticsViewHolder holder, int position) {
        // Package numbers are 1-based: position 0 is labelled with suffix 1 and position 2 with
        // suffix 3.
        holder.packageName.setText("包裹"+(position+1));
        holder.serial.setText(sendList.get(position).getSendCode());
        // Only an isSend of exactly "0" counts as unshipped; any other value takes the shipped
        // branch. Each branch sets both state texts, the logistics row visibility and the click
        // listener, because holders are recycled and would otherwise keep the previous package's
        // state.
        if (sendList.get(position).getIsSend().equals("0")) {
            holder.orderState.setText("未发货");
            holder.orderState2.setText("未发货");
            holder.logisticsLayout.setVisibility(View.GONE);
            // Clearing the listener stops an unshipped card from reacting to taps left over from a
            // shipped package that used this holder before.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.orderState.setText("已发货");
            holder.orderState2.setText("已发货");
            holder.logisticsLayout.setVisibility(View.VISIBLE);
            holder.logisticsName.setText(sendList.get(position).getName()+": ");
            holder.logisticsNum.setText(sendList.get(position).getShipperCode());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Reports the position bound here, so the caller can index its own copy of
                        // the send list to open that package's tracking.
                        listener.onPackageClick(position);
                    }
                }
            });
        }
        List<LogisticsGoodsBean> skuList = sendList.get(position).getSkuList();
        // Exactly one SKU uses the flat layout. Zero or several SKUs go to the nested list, so an
        // empty skuList shows an empty horizontal list rather than reaching get(0).
        if (skuList.size() == 1) {
            holder.multiSkuLayout.setVisibility(View.GONE);
            holder.singleSkuLayout.setVisibility(View.VISIBLE);
            Glide.with(context).load(skuList.get(0).getGoodsSkuImage()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.goodsImage);
            holder.goodsName.setText(skuList.get(0).getGoodsName());
            holder.goodsPrice.setText("￥"+skuList.get(0).getGoodsAppPrice());

            // The quantity is shown with an x prefix, so a skuNum of 2 displays as x2.
            holder.goodsNum.setText("x"+skuList.get(0).getSkuNum());
        } else {
            holder.multiSkuLayout.setVisibility(View.VISIBLE);
            holder.singleSkuLayout.setVisibility(View.GONE);
            // A new LogisticsGoodsAdapter and LinearLayoutManager are built on every bind,
            // replacing whatever this recycled holder's skuRecycler showed before.
            LogisticsGoodsAdapter adapter = new LogisticsGoodsAdapter(context,skuList);
            holder.skuRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            holder.skuRecycler.setAdapter(adapter);
        }


    }

    @Override
    public int getItemCount() {
        return sendList.size();
    }

    public void setListener(OnPackageClickListener listener) {
        this.listener = listener;
    }

    public interface OnPackageClickListener {
        public void onPackageClick(int position);
    }

    /**
     * Caches the view lookups from logistics_look_item once per inflated card, so binding only
     * assigns values and visibility.
     */
    static class LogisticsViewHolder extends RecyclerView.ViewHolder {

        TextView packageName,serial,logisticsName,logisticsNum,orderState,orderState2,goodsName,goodsPrice,goodsNum;
        LinearLayout logisticsLayout,multiSkuLayout;
        RelativeLayout singleSkuLayout;
        RecyclerView skuRecycler;
        ImageView goodsImage;

        public LogisticsViewHolder(@NonNull View itemView) {
            super(itemView);
            packageName = itemView.findViewById(R.id.tv_package_name);
            serial = itemView.findViewById(R.id.tv_serial);
            logisticsName = itemView.findViewById(R.id.tv_logistics_name);
            logisticsNum = itemView.findViewById(R.id.tv_logistics_num);
            logisticsLayout = itemView.findViewById(R.id.ll_logistics);
            goodsImage =itemView.findViewById(R.id.goods_img);
            goodsName = itemView.findViewById(R.id.goodsName);
            goodsPrice = itemView.findViewById(R.id.goods_price);
            goodsNum = itemView.findViewById(R.id.goodsNum);
            orderState = itemView.findViewById(R.id.order_state);
            singleSkuLayout = itemView.findViewById(R.id.rl_order);
            skuRecycler = itemView.findViewById(R.id.recyclerView);
            orderState2 = itemView.findViewById(R.id.order_state2);
            multiSkuLayout = itemView.findViewById(R.id.ll_order);
        }
    }
}
