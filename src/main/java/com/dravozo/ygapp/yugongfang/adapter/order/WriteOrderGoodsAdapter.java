/*
 * Shows the goods being ordered on the order-writing screen, one row per WriteOrderGoodsBean with
 * image, name, spec line, quantity and price. Gift rows (isGift 1) get a highlighted two-character
 * prefix in the name and a fixed x1 quantity, and they swap the normal price for the gift and
 * struck-through reference price views. Other rows show their own quantity and price. For both
 * kinds of row the price shown is the activity price when activityType is 3 and goodsStatus is not
 * 2, and the app price otherwise.
 */
package com.dravozo.ygapp.yugongfang.adapter.order;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.order.WriteOrderGoodsBean;
import com.dravozo.ygapp.yugongfang.view.RoundBackgroundColorSpan;

import java.util.List;

public class WriteOrderGoodsAdapter extends RecyclerView.Adapter<WriteOrderGoodsAdapter.WriteOrderGoodsViewHolder> {

    private Context context;
    private List<WriteOrderGoodsBean> goodsList;

    public WriteOrderGoodsAdapter(Context context, List<WriteOrderGoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public WriteOrderGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.write_order_goods_item,parent,false);
        WriteOrderGoodsViewHolder goodsViewHolder = new WriteOrderGoodsViewHolder(view);
        return goodsViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull WriteOrderGoodsViewHolder holder, int position) {
        WriteOrderGoodsBean bean = goodsList.get(position);
        if (bean.getIsGift() == 1) {
            // The span covers characters 0 to 2, which is exactly the two-character prefix, so the
            // goods name itself keeps normal styling; changing the prefix length means changing
            // the span end too.
            SpannableString str = new SpannableString("满赠" + bean.getGoodsName());
            str.setSpan(new RoundBackgroundColorSpan(context, context.getResources().getColor(R.color.dark_yellow), context.getResources().getColor(R.color.dark_yellow)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.goodsName.setText(str);
            holder.goodsNum.setText("x1");
            // On gift rows goodsPrice is hidden and giftPrice is shown, while tempPrice carries
            // the crossed-out reference price.
            holder.goodsPrice.setVisibility(View.GONE);
            holder.giftPrice.setVisibility(View.VISIBLE);
            holder.tempPrice.setVisibility(View.VISIBLE);
            // Example: activityType 3 with goodsStatus 1 shows the activity price, while
            // activityType 3 with goodsStatus 2, or any other activityType, shows the app price.
            if (bean.getActivityType() == 3 &&  bean.getGoodsStatus() != 2) {
                holder.tempPrice.setText("￥"+bean.getActivityPrice());
            } else {
                holder.tempPrice.setText("￥"+bean.getGoodsAppPrice());
            }
            // These paint changes stay on the recycled TextView, but non-gift rows hide tempPrice,
            // so the strike-through and gray colour appear only on gift rows.
            holder.tempPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tempPrice.getPaint().setColor(context.getResources().getColor(R.color.gray));
        } else {
            holder.goodsName.setText(bean.getGoodsName());
            // Unlike gift rows, normal rows show the stored quantity, so a goodsNum of 3 displays
            // as x3.
            holder.goodsNum.setText("x"+bean.getGoodsNum());
            holder.goodsPrice.setVisibility(View.VISIBLE);
            holder.giftPrice.setVisibility(View.GONE);
            holder.tempPrice.setVisibility(View.GONE);
            if (bean.getActivityType() == 3 &&  bean.getGoodsStatus() != 2) {
                holder.goodsPrice.setText("￥"+bean.getActivityPrice());
            } else {
                holder.goodsPrice.setText("￥"+bean.getGoodsAppPrice());
            }
        }
        String speciValue = bean.getSpecValue();

        // A null or empty spec hides the subtitle. Otherwise the spec is shown trimmed, so " 500g
        // " displays as "500g".
        if (speciValue != null) {
            if (!TextUtils.isEmpty(speciValue)) {
                holder.supTitle.setVisibility(View.VISIBLE);
                holder.supTitle.setText(speciValue.toString().trim());
            } else {
                holder.supTitle.setVisibility(View.GONE);
            }
        } else {
            holder.supTitle.setVisibility(View.GONE);
        }

        // The image loads last with the yugongfang placeholder and full disk caching, so the text
        // fields are already set while the picture arrives.
        Glide.with(context).load(bean.getGoodsSkuImage()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.goodsImage);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Caches the seven views of write_order_goods_item, including the gift and reference price
     * views that only gift rows make visible.
     */
    static class WriteOrderGoodsViewHolder extends RecyclerView.ViewHolder {

        TextView goodsName, supTitle, goodsPrice, goodsNum,giftPrice,tempPrice;
        ImageView goodsImage;

        public WriteOrderGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsImage =itemView.findViewById(R.id.goods_img);
            goodsName = itemView.findViewById(R.id.goodsName);
            supTitle = itemView.findViewById(R.id.tv_sup_title);
            goodsPrice = itemView.findViewById(R.id.goods_price);
            goodsNum = itemView.findViewById(R.id.goodsNum);
            giftPrice = itemView.findViewById(R.id.gift_goods_price);
            tempPrice = itemView.findViewById(R.id.temp_goods_price);
        }
    }
}
