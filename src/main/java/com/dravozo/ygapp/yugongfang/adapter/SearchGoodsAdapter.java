/*
 * Shows goods found by a search as rows with a picture, name, price, an optional property line and
 * a brand mark. Each tap is passed up with the row position and the goods sku id.
 * onCreateViewHolder and onBindViewHolder forward to createHolder and bindHolder.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.SearchGoodsListBean;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The empty list assigned here is replaced by the constructor argument straight away.
     */
    private List<SearchGoodsListBean.GoodsBean> goods = new ArrayList<>();
    private OnGoodsClickListener listener;

    public SearchGoodsAdapter(List<SearchGoodsListBean.GoodsBean> goods, Context context) {
        this.goods = goods;
        this.context = context;
    }

    public interface OnGoodsClickListener {
        /**
         * Receives the tapped row's position and its sku id from getYgGoodsSkuId.
         */
        void onGoodsClick(int position, int SkuId);
    }

    public static class SearchGoodsViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView propertyText;
        public TextView priceText;
        public ImageView goodsImage;
        public TextView brandTag;

        public SearchGoodsViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.goods_name);
            propertyText = itemView.findViewById(R.id.property);
            priceText = itemView.findViewById(R.id.goods_price);
            brandTag = itemView.findViewById(R.id.biaoshi);
            goodsImage = itemView.findViewById(R.id.goods_img);
        }
    }

    public SearchGoodsViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.search_goods_list_item, parent, false);
        SearchGoodsViewHolder viewHolder = new SearchGoodsViewHolder(root);
        return viewHolder;
    }

    public void bindHolder(SearchGoodsViewHolder holder, final int position) {
        // Loaded through Glide with no placeholder or cache options, unlike the other goods lists
        // here.
        Glide.with(context).load(goods.get(position).getGoodsSkuImage()).into(holder.goodsImage);
        holder.nameText.setText(goods.get(position).getGoodsName());
        holder.priceText.setText("￥" + goods.get(position).getGoodsSellPrice());
        // TextUtils.isEmpty counts null as empty, so a missing property hides the line instead of
        // leaving a blank space.
        if (TextUtils.isEmpty(goods.get(position).getProperty())) {
            holder.propertyText.setVisibility(View.GONE);
        } else {
            holder.propertyText.setVisibility(View.VISIBLE);
            holder.propertyText.setText(goods.get(position).getProperty());
        }
        // The mark appears only for one brand name, matched exactly. Calling equals on the literal
        // keeps a null brand name from throwing.
        if ("示例品牌".equals(goods.get(position).getBrandName())) {
            holder.brandTag.setVisibility(View.VISIBLE);
        } else {
            holder.brandTag.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setListener must run before any
                // row can be tapped.
                listener.onGoodsClick(position, goods.get(position).getYgGoodsSkuId());
            }
        });
    }

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SearchGoodsViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
