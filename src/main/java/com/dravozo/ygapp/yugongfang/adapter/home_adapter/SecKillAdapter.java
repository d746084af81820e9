/*
 * Shows seckill goods in a home row. Each cell shows the struck-out market price, the seckill
 * price and the SKU image, and opens goods detail when tapped. The adapter keeps the caller's list
 * by reference, so getItemCount and binding follow its current contents. Changes to that list need
 * a notify call before the RecyclerView redraws.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.bean.seckill.SecKillGoodsBean;

import java.util.List;

public class SecKillAdapter extends RecyclerView.Adapter<SecKillAdapter.SecKillViewHolder> {

    private Context context;
    private List<SecKillGoodsBean> goods;

    public SecKillAdapter(Context context, List<SecKillGoodsBean> data) {
        this.context = context;
        this.goods = data;
    }

    @Override
    public SecKillViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.seconds_kill_item_item, viewGroup, false);
        return new SecKillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SecKillViewHolder holder, int position) {
        SecKillGoodsBean bean = goods.get(position);
        // Strikes through the market price so it reads as the old price beside the seckill price.
        // The flag is set on every bind because view holders are reused.
        holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Each price is the bean value after a ¥ sign with no number formatting, so a null price
        // shows as the text null.
        holder.price.setText("¥" + bean.getGoodsMarketPrice());
        holder.killPrice.setText("¥" + bean.getMsPrice());
        // The placeholder shows until the image loads. DiskCacheStrategy.ALL keeps both the source
        // image and the resized image on disk.
        Glide.with(context)
                .load(bean.getGoodsSkuImage())
                .apply(new RequestOptions().placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.image);
        // A new listener is made on each bind and captures this position's bean, so a recycled
        // cell opens the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("skuId", bean.getYgfGoodsSkuId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }


    static class SecKillViewHolder extends RecyclerView.ViewHolder{

        ImageView image;
        TextView price;
        TextView killPrice;

        public SecKillViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once when the holder is created, so binding does not search the
            // layout each time.
            image = itemView.findViewById(R.id.iv_kill);
            killPrice = itemView.findViewById(R.id.kill_price);
            price = itemView.findViewById(R.id.price);
        }
    }

}
