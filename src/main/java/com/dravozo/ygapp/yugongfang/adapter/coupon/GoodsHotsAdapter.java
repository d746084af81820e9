/*
 * Shows a list of recommended goods. Each GoodsBean row shows its image, name, price with a yuan
 * sign and an optional specification label. Tapping a row opens GoodsDetailActivity with that
 * item's SPU id under the "spuId" extra.
 */
package com.dravozo.ygapp.yugongfang.adapter.coupon;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;

import java.util.List;

public class GoodsHotsAdapter extends RecyclerView.Adapter
{
    private Context context;
    private List<GoodsBean> goods;

    public GoodsHotsAdapter(Context context,List<GoodsBean> goods)
    {
        this.context = context;
        this.goods = goods;
    }

    public GoodsViewHolder createGoodsViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.goods_hots_item,
                parent,false);
        return new GoodsViewHolder(view);
    }

    public void bindViewHolder(GoodsViewHolder holder, final int position)
    {
        // Glide shows the placeholder until the image loads and caches both the original and the
        // resized image on disk.
        Glide.with(context).load(goods.get(position).getGoodsSpuImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.goodsImage);
        holder.nameView.setText(goods.get(position).getGoodsName());
        // The price is concatenated as returned, so 12.5 shows as "￥12.5".
        holder.priceView.setText("￥"+goods.get(position).getGoodsAppPrice());
        // Setting a listener on each bind replaces the one left by the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context,GoodsDetailActivity.class);
                // GoodsDetailActivity reads the extra under the key "spuId", so both sides must
                // use the same key.
                intent.putExtra("spuId",goods.get(position).getYgfGoodsSpuId());
                context.startActivity(intent);
            }
        });

        // A null or empty label hides the mark. A non-empty one sets it visible again, because a
        // recycled row may have been hidden before.
        if(TextUtils.isEmpty(goods.get(position).getSpecificationLabel())){
            holder.markView.setVisibility(View.GONE);
        }
        else{
            holder.markView.setVisibility(View.VISIBLE);
            holder.markView.setText(goods.get(position).getSpecificationLabel());
        }
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder
    {
        ImageView goodsImage;
        TextView nameView;
        TextView priceView;
        TextView markView;

        public GoodsViewHolder(View itemView)
        {
            super(itemView);
            goodsImage = itemView.findViewById(R.id.iv_goods);
            markView = itemView.findViewById(R.id.tv_mark);
            nameView = itemView.findViewById(R.id.tv_goodsName);
            priceView = itemView.findViewById(R.id.tv_goodsPrice);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createGoodsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only creates GoodsViewHolder instances.
        bindViewHolder((GoodsViewHolder) holder,position);
    }

    @Override
    public int getItemCount()
    {
        return goods.size();
    }
}
