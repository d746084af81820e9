/*
 * Shows one product image per entry of an order's goods list inside a RecyclerView, each cell
 * inflated from order_goods_item and filled by Glide from the entry's SKU image URL. The list is
 * kept by reference, so a caller that changes it must notify the adapter for the cells to follow.
 */
package com.dravozo.ygapp.yugongfang.adapter.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.order.OrderGoodsBean;

import java.util.List;

public class GoodsImageAdapter extends RecyclerView.Adapter<GoodsImageAdapter.GoodsImageViewHolder> {

    private Context context;
    private List<OrderGoodsBean> goodsList;

    public GoodsImageAdapter(Context context, List<OrderGoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public GoodsImageAdapter() {

    }

    @NonNull
    @Override
    public GoodsImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_goods_item,parent,false);
        GoodsImageViewHolder goodsViewHolder = new GoodsImageViewHolder(view);
        return goodsViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsImageViewHolder holder, int position) {
        // Glide shows the yugongfang placeholder until the load completes, and
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so a recycled
        // cell that rebinds the same URL reloads from cache.
        Glide.with(context).load(goodsList.get(position).getGoodsSkuImage()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.goodsImage);
    }

    @Override
    public int getItemCount() {
        // The count is read from the list at call time, so an empty list shows no cells.
        return goodsList.size();
    }

    class GoodsImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView goodsImage;

        public GoodsImageViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsImage = itemView.findViewById(R.id.iv_goods_img);
        }
    }
}
