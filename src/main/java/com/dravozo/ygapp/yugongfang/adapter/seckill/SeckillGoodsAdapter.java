/*
 * Displays a flash-sale goods list in a RecyclerView, one inflated row per ActivityMsGoodsBean.
 * Each bind loads the SKU image and fills the name, prices and sales progress. It shows a sold-out
 * overlay and picks one of two button actions from the quota, stock and sold counts. Add-to-cart
 * and collect clicks go to optional listeners that the caller sets. Image, row and repeat-purchase
 * clicks open GoodsDetailActivity with the SKU id.
 */
package com.dravozo.ygapp.yugongfang.adapter.seckill;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.bean.seckill.ActivityMsGoodsBean;

import java.util.List;

public class SeckillGoodsAdapter extends RecyclerView.Adapter<SeckillGoodsAdapter.GoodsViewHolder> {

    private List<ActivityMsGoodsBean> goods;
    private Context context;
    private OnAddCartClickListener addCartListener;
    private OnCollectClickListener collectListener;

    /**
     * The list is stored as passed, not copied, so getItemCount and binding always see the
     * caller's current contents; the caller must notify the adapter after changing it.
     */
    public SeckillGoodsAdapter(Context context, List<ActivityMsGoodsBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.ms_goods_item, parent, false);
        return new GoodsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, int position) {
        // Glide caches both original and transformed images on disk (DiskCacheStrategy.ALL) and
        // shows the placeholder while loading.
        final ActivityMsGoodsBean bean = goods.get(position);
        Glide.with(context).load(bean.getGoodsSkuImage())
                .apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.image);
        // Sold-out overlay when the seckill quota is used up or the store is empty
        if (bean.getMsNum() == bean.getBuyNum() || bean.getStoreNum() == 0) {
            // Both branches set visibility because a recycled holder may still show the overlay
            // from an earlier sold-out item.
            holder.soldOutLayout.setVisibility(View.VISIBLE);
        }else {
            holder.soldOutLayout.setVisibility(View.GONE);
        }
        holder.name.setText(bean.getGoodsName());
        holder.subhead.setText(bean.getSubhead());
        holder.killPrice.setText("￥" + bean.getMsPrice());
        holder.oldPrice.setText("￥" + bean.getGoodsMarketPrice());
        holder.sellCount.setText("已售 " + bean.getBuyNum() + "件");
        // The bar shows sales against the quota; 3 sold out of a quota of 10 fills it to 30%.
        holder.progressBar.setMax(bean.getMsNum());
        holder.progressBar.setProgress(bean.getBuyNum());
        // Read once per bind and captured by the icon listener, so the requested state is derived
        // from this bind-time value, not from the icon image currently shown.
        final int isCollect = bean.getIsCollect();
        if (isCollect == 0) {
            holder.collectIcon.setImageResource(R.mipmap.guanzhu2);
        }else {
            holder.collectIcon.setImageResource(R.mipmap.guanzhu3);
        }
        // Once sales reach the quota, the button no longer adds to the cart and opens the detail
        // screen instead; msNum 10 with buyNum 10 takes this branch.
        if (bean.getBuyNum() >= bean.getMsNum()) {
            holder.addCartButton.setText("我还要购买");
            holder.addCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("skuId", bean.getYgfGoodsSkuId());
                    context.startActivity(intent);
                }
            });
        }else {
            holder.addCartButton.setText("加入购物车");
            holder.addCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the tap does nothing; listeners are read at click
                    // time, so setting one after binding still takes effect.
                    if (addCartListener != null) {
                        addCartListener.onAddCartClick(bean.getYgfGoodsSkuId(), v);
                    }
                }
            });
        }
        holder.collectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectListener != null) {
                    // Sends 1 when the item was uncollected at bind time and 0 otherwise, passing
                    // the icon view and both SPU and SKU ids along.
                    if (isCollect == 0) {
                        collectListener.onCollectClick(1, holder.collectIcon, bean.getYgfGoodsSpuId(), bean.getYgfGoodsSkuId());
                    }else {
                        collectListener.onCollectClick(0, holder.collectIcon, bean.getYgfGoodsSpuId(), bean.getYgfGoodsSkuId());
                    }
                }
            }
        });
        // The image and the click layout below both open the same detail screen, keyed only by the
        // SKU id extra.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("skuId", bean.getYgfGoodsSkuId());
                context.startActivity(intent);
            }
        });
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("skuId", bean.getYgfGoodsSkuId());
                context.startActivity(intent);
            }
        });
    }

    public void setAddCartListener(OnAddCartClickListener addCartListener) {
        this.addCartListener = addCartListener;
    }

    public void setCollectListener(OnCollectClickListener collectListener) {
        this.collectListener = collectListener;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Looks up each child view once when the row is inflated, so binding reuses these fields
     * instead of searching the layout again.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder{

        ImageView image;
        TextView name;
        TextView subhead;
        TextView killPrice;
        TextView oldPrice;
        TextView sellCount;
        ProgressBar progressBar;
        TextView addCartButton;
        ImageView collectIcon;
        RelativeLayout soldOutLayout;
        LinearLayout clickLayout;

        public GoodsViewHolder(View root) {
            super(root);
            image = root.findViewById(R.id.iv_img);
            name = root.findViewById(R.id.tv_goods_name);
            subhead = root.findViewById(R.id.tv_subhead);
            killPrice = root.findViewById(R.id.tv_kill_price);
            oldPrice = root.findViewById(R.id.tv_old_price);
            sellCount = root.findViewById(R.id.tv_sell_num);
            progressBar = root.findViewById(R.id.progressBar);
            addCartButton = root.findViewById(R.id.tv_add_cart);
            collectIcon = root.findViewById(R.id.iv_uncollection);
            soldOutLayout = root.findViewById(R.id.rl_end);
            clickLayout = root.findViewById(R.id.ll_click);
        }
    }

    /**
     * Receives the SKU id and the tapped button view; only called while sales are below the quota.
     */
    public interface OnAddCartClickListener{
        void onAddCartClick(int ygfGoodsSkuId, View view);
    }

    /**
     * The state is 1 to request collecting and 0 to request removing it, based on the flag at bind
     * time.
     */
    public interface OnCollectClickListener{
        void onCollectClick(int state, ImageView collectIcon, int spuId, int skuId);
    }
}
