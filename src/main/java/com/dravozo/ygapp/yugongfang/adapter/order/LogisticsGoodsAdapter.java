/*
 * Fills a RecyclerView with one row per logistics goods bean, showing only the goods image, which
 * Glide loads from the bean's SKU image address. The adapter overrides pass straight to the public
 * helpers createGoodsViewHolder and bindGoods. As a result, the row creation and binding logic
 * lives in one place and can also be called directly.
 */
package com.dravozo.ygapp.yugongfang.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.order.LogisticsGoodsBean;

import java.util.List;

public class LogisticsGoodsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<LogisticsGoodsBean> goodsList;

    public LogisticsGoodsAdapter(Context context, List<LogisticsGoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored because every row uses the same layout.
        return createGoodsViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates LogisticsGoodsViewHolder
        // instances.
        bindGoods((LogisticsGoodsViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public LogisticsGoodsViewHolder createGoodsViewHolder(
            ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_goods_item, viewGroup, false);
        return new LogisticsGoodsViewHolder(view);
    }

    public void bindGoods(LogisticsGoodsViewHolder holder, int i) {
        // The application context ties the image request to the app's lifetime rather than to the
        // screen that owns the list.
        Glide.with(context.getApplicationContext())
                .load(goodsList.get(i).getGoodsSkuImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(holder.goodsImage);
    }

    /**
     * Caches the image view lookup so binding does not search the row's views again.
     */
    class LogisticsGoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView goodsImage;

        public LogisticsGoodsViewHolder(View itemView) {
            super(itemView);
            goodsImage = itemView.findViewById(R.id.iv_goods_img);
        }
    }
}
