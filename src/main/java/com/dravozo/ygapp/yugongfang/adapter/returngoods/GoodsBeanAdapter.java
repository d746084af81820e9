/*
 * Shows one product image per GoodsBean in a RecyclerView, using the same order_goods_item row as
 * the other image adapters in this package. A GoodsBean may carry its GoodsInfo either as an
 * object or only as a JSON string. onBindViewHolder resolves whichever is present and then has
 * Glide load that GoodsInfo's image into the row, with a placeholder and full disk caching.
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
import com.dravozo.ygapp.yugongfang.bean.aftersale.GoodsBean;
import com.dravozo.ygapp.yugongfang.bean.order.GoodsInfo;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;

import java.util.List;

public class GoodsBeanAdapter extends RecyclerView.Adapter<GoodsBeanAdapter.GoodsBeanViewHolder> {

    private List<GoodsBean> items;
    private Context context;

    public GoodsBeanAdapter(Context context, List<GoodsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public GoodsBeanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_goods_item, parent, false);
        return new GoodsBeanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsBeanViewHolder holder, int position) {

        // The object wins when it is set. Otherwise goodsInfoStr is parsed with JsonUtils into a
        // fresh GoodsInfo on every bind, and nothing is written back to the bean. For example, a
        // bean with goodsInfo null and only a JSON string is parsed again each time its row is
        // bound.
        GoodsInfo goodsInfo = items.get(position).getGoodsInfo() == null ?
                JsonUtils.fromJson(items.get(position).getGoodsInfoStr(), GoodsInfo.class)
                :
                items.get(position).getGoodsInfo();

        Glide.with(context)
                .load(goodsInfo.getGoodsImg())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class GoodsBeanViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public GoodsBeanViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_goods_img);
        }
    }
}
