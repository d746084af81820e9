/*
 * Shows recommended goods as cards in a RecyclerView, each with a picture, name, price, promotion
 * tags and a specification label, and opens the goods detail screen on a tap. onCreateViewHolder
 * and onBindViewHolder forward to createHolder and bindHolder, which do the inflation and filling.
 * Tags, price and image follow the same rules as the goods rows in GoodsListAdapter.
 */
package com.dravozo.ygapp.yugongfang.adapter;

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
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.bean.RecommendBean;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<RecommendBean> recommends;

    public RecommendAdapter(Context context, List<RecommendBean> recommends) {
        this.context = context;
        this.recommends = recommends;
    }

    /**
     * Static, so it holds no reference to the adapter and keeps only the views it finds.
     */
    static class RecommendViewHolder extends RecyclerView.ViewHolder{
        ImageView goodsImage;
        TextView fullCutTag;
        TextView exclusiveCouponTag;
        TextView specLabel;
        TextView nameText;
        TextView subheadText;
        TextView priceText;

        public RecommendViewHolder(View itemView) {
            super(itemView);

            specLabel = itemView.findViewById(R.id.tv_mark);
            goodsImage = itemView.findViewById(R.id.iv_goods_img);
            fullCutTag = itemView.findViewById(R.id.mark1);
            exclusiveCouponTag = itemView.findViewById(R.id.mark2);
            nameText = itemView.findViewById(R.id.tv_name);
            subheadText = itemView.findViewById(R.id.tv_subhead);
            priceText = itemView.findViewById(R.id.tv_price);
        }
    }

    public RecommendViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        View root = LayoutInflater.from(context).inflate(R.layout.sign_recommend_item, parent, false);
        RecommendViewHolder viewHolder = new RecommendViewHolder(root);
        return viewHolder;
    }

    public void bindHolder(RecommendViewHolder holder, final int position) {
        final RecommendBean bean = recommends.get(position);
        holder.nameText.setText(bean.getGoodsName());
        Glide.with(context).load(bean.getGoodsSpuImage()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.goodsImage);
        // The value is concatenated as returned; for example, a price of 9.9 shows as ￥9.9.
        holder.priceText.setText("￥" + bean.getGoodsAppPrice());
        // Each tag gets an explicit visibility in every branch, so a recycled card does not keep
        // the previous item's tags. For the full-cut tag, 1 and 2 choose between two labels and
        // other values hide it.
        if(bean.getIsExclusiveCoupons() == 1) {
            holder.exclusiveCouponTag.setVisibility(View.VISIBLE);
            holder.exclusiveCouponTag.setText("专享券");
        }else {
            holder.exclusiveCouponTag.setVisibility(View.GONE);
        }
        if(bean.getIsFullCut() == 1) {
            holder.fullCutTag.setVisibility(View.VISIBLE);
            holder.fullCutTag.setText("满减");
        }else if(bean.getIsFullCut() == 2) {
            holder.fullCutTag.setVisibility(View.VISIBLE);
            holder.fullCutTag.setText("满赠");
        }else {
            holder.fullCutTag.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // Turns the id into a long through its string form, so the extra is always a long.
                // A value whose text is not a whole number, including null, throws
                // NumberFormatException when the card is tapped.
                intent.putExtra("spuId", Long.parseLong(bean.getYgfGoodsSpuId() + ""));
                context.startActivity(intent);
            }
        });
        // A null or empty label hides the tag.
        if(TextUtils.isEmpty(bean.getSpecificationLabel())) {
            holder.specLabel.setVisibility(View.GONE);
        }else {
            holder.specLabel.setVisibility(View.VISIBLE);
            holder.specLabel.setText(bean.getSpecificationLabel());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecommendViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return recommends.size();
    }
}
