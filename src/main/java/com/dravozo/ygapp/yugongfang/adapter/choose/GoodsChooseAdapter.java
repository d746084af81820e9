/*
 * Shows shop goods as selectable rows with image, name, price and a select icon drawn from a
 * parallel list of checked flags. Only the select icon reacts to taps and passes the row position
 * to the listener; the adapter reads the flags but leaves changing them to the listener's side.
 */
package com.dravozo.ygapp.yugongfang.adapter.choose;

import android.content.Context;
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
import com.dravozo.ygapp.yugongfang.bean.cart.ShopGoodsBean;

import java.util.List;

public class GoodsChooseAdapter extends RecyclerView.Adapter<GoodsChooseAdapter.GoodsViewHolder> {
    private Context context;
    private List<ShopGoodsBean> goods;
    /**
     * Indexed by the same positions as goods, so it must be at least as long; a null entry would
     * throw when unboxed.
     */
    private List<Boolean> checked;
    private OnItemClickListener itemListener;

    public GoodsChooseAdapter(Context context, List<ShopGoodsBean> goods, List<Boolean> checked){
        this.context = context;
        this.goods = goods;
        this.checked = checked;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_goods_item, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, final int position) {
        ShopGoodsBean bean = goods.get(position);
        Glide.with(context).load(bean.getGoodsSkuImage()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.goodsImage);
        holder.nameText.setText(bean.getGoodsName());
        holder.priceText.setText("¥" + bean.getGoodsAppPrice());
        // A new listener replaces the previous item's one on each bind, so taps report this row's
        // position; with no listener set, taps do nothing.
        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            }
        });
        // Set in both branches so a recycled holder never keeps the previous row's selection look.
        if (checked.get(position)) {
            holder.selectIcon.setImageResource(R.mipmap.xuanze);
        } else {
            holder.selectIcon.setImageResource(R.mipmap.xuankuang);
        }

    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    //设置条目的点击事件监听
    public void setOnItemClickListener(OnItemClickListener listener){
        itemListener = listener;
    }

    /**
     * Being an inner class, each holder keeps a reference to the adapter, though it uses none of
     * its state.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder{
        ImageView selectIcon, goodsImage;
        TextView nameText, priceText;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_select);
            goodsImage = itemView.findViewById(R.id.iv_img);
            nameText = itemView.findViewById(R.id.tv_name);
            priceText = itemView.findViewById(R.id.tv_price);
        }
    }
}
