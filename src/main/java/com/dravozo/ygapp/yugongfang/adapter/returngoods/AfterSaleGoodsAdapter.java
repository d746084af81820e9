/*
 * Shows the product images of one after-sale record's goods as RecyclerView rows, one image per
 * AfterSaleRefBean. The caller passes the context and the list in at construction, and the adapter
 * keeps that same list object rather than a copy. onCreateViewHolder inflates an order_goods_item
 * row, the holder finds its image view once, and onBindViewHolder loads each ref's order goods
 * image into it with Glide.
 */
package com.dravozo.ygapp.yugongfang.adapter.returngoods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.aftersale.AfterSaleListBean;

import java.util.List;

public class AfterSaleGoodsAdapter extends RecyclerView.Adapter<AfterSaleGoodsAdapter.AfterSaleGoodsViewHolder> {

    private List<AfterSaleListBean.AfterSaleRefBean> items;
    private Context context;

    public AfterSaleGoodsAdapter(Context context, List<AfterSaleListBean.AfterSaleRefBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public AfterSaleGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_goods_item, parent, false);
        return new AfterSaleGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AfterSaleGoodsViewHolder holder, int position) {
        // Glide shows the placeholder mipmap until the load completes. DiskCacheStrategy.ALL keeps
        // both the source and the transformed image on disk, so binding the same URL again can be
        // served from disk.
        Glide.with(context)
                .load(items.get(position).getOrderGoodsImg())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class AfterSaleGoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public AfterSaleGoodsViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_goods_img);
        }
    }
}
