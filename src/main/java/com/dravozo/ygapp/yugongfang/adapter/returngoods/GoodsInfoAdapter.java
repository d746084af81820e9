/*
 * Adapts a list of GoodsInfo objects to RecyclerView rows, each an order_goods_item layout whose
 * only bound view is the goods image. onCreateViewHolder inflates the row and the holder looks up
 * iv_goods_img once. onBindViewHolder then loads the item's goods image with Glide, showing the
 * placeholder mipmap until it arrives.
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
import com.dravozo.ygapp.yugongfang.bean.order.GoodsInfo;

import java.util.List;

public class GoodsInfoAdapter extends RecyclerView.Adapter<GoodsInfoAdapter.GoodsInfoViewHolder> {

    private List<GoodsInfo> items;

    private Context context;

    public GoodsInfoAdapter(Context context, List<GoodsInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public GoodsInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_goods_item, parent, false);
        return new GoodsInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsInfoViewHolder holder, int position) {
        // Items are read straight from the caller's list at bind time. Changes to that list
        // therefore appear only after the adapter is notified and rows are rebound.
        Glide.with(context)
                .load(items.get(position).getGoodsImg())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class GoodsInfoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public GoodsInfoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_goods_img);
        }
    }
}
