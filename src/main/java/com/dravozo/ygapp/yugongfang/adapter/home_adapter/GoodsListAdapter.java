/*
 * Adapter for a channel's goods grid, used by FangItemDelegate with a two-column
 * GridLayoutManager. onCreateViewHolder inflates item_goods_list and caches its child views in
 * GoodsViewHolder. onBindViewHolder fills the name, image, price, promotion tags, spec label and
 * three recommendation reasons from the GoodsBean at that position, and wires a tap that opens
 * GoodsDetailActivity. getItemCount caps the count at six, so only the first six goods are ever
 * bound.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.utils.RecommendReasonUtils;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {
    private Context context;
    /**
     * Held as given and indexed directly by position; nothing here filters it.
     */
    private List<GoodsBean> goods;

    public GoodsListAdapter(Context context, List<GoodsBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false);
        return new GoodsViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, int position) {
        // getItemCount keeps position below six, so later goods are never read.
        final GoodsBean bean = goods.get(position);
        // Fills the reason lines before the panel holding them is folded on the next line.
        RecommendReasonUtils.bindRecommendReasons(
                holder.reason1Text,
                holder.reason1SubText,
                holder.reason2Text,
                holder.reason2SubText,
                holder.reason3Text,
                holder.reason3SubText,
                bean
        );
        // A recycled holder may still have its panel open from another item, so each bind starts
        // folded.
        holder.reasonLayout.setVisibility(View.INVISIBLE);
        // 设置按钮点击事件
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 切换LinearLayout的显示和隐藏
                toggleReasonLayout(holder.reasonLayout, holder.moreButton);
            }
        });

        holder.nameText.setText(bean.getGoodsName());
        // A placeholder shows while the image loads, and DiskCacheStrategy.ALL keeps both the
        // source and the resized image on disk.
        Glide.with(context)
                .load(bean.getGoodsSpuImage())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .into(holder.goodsImage);
        /** 价格设置*/
        // 获取原始字符串
        String priceText = context.getString(R.string.money, bean.getGoodsAppPrice());
        // The price is inserted as the format argument of the money string resource.
        holder.priceText.setText(priceText);
        // Visibility is set in both branches because the holder is reused; only the value 1 shows
        // the coupon tag.
        if (bean.getIsExclusiveCoupons() == 1) {
            holder.exclusiveMark.setVisibility(View.VISIBLE);
            holder.exclusiveMark.setText("专享券");
        } else {
            holder.exclusiveMark.setVisibility(View.GONE);

        }
        // The value 1 selects the full-reduction tag and 2 the full-gift tag; any other value
        // hides the tag.
        if (bean.getIsFullCut() == 1) {
            holder.fullCutMark.setVisibility(View.VISIBLE);
            holder.fullCutMark.setText("满减");
        } else if (bean.getIsFullCut() == 2) {
            holder.fullCutMark.setVisibility(View.VISIBLE);
            holder.fullCutMark.setText("满赠");
        } else {
            holder.fullCutMark.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // Opens the detail screen for this bean's SPU id.
                intent.putExtra("spuId", bean.getYgfGoodsSpuId());
                context.startActivity(intent);
            }
        });

        // A null or empty label hides the tag, so no empty tag is left showing.
        if (TextUtils.isEmpty(bean.getSpecificationLabel())) {
            holder.markText.setVisibility(View.GONE);
        } else {
            holder.markText.setVisibility(View.VISIBLE);
            holder.markText.setText(bean.getSpecificationLabel());
        }
    }

    // 切换LinearLayout的显示和隐藏
    private void toggleReasonLayout(LinearLayout linearLayout, ImageView moreButton) {
        // 0 is View.VISIBLE and 4 is View.INVISIBLE; a GONE panel matches neither branch and stays
        // as it is.
        int visibility = linearLayout.getVisibility();
        if (visibility == 0) {

            // 隐藏 LinearLayout
            linearLayout.setVisibility(View.INVISIBLE);
            // Folding plays push_bottom_out and unfolding plays push_bottom_in1, while the button
            // image swaps to match.
            Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
            linearLayout.startAnimation(operatingAnim);
            moreButton.setImageResource(R.mipmap.xiangshang);
        } else if (visibility == 4) {
            linearLayout.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in1);
            linearLayout.startAnimation(operatingAnim);
            moreButton.setImageResource(R.mipmap.xiangxia);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 goods give 6, which fills three rows of the two-column grid; 3 goods
        // give 3.
        if (goods.size() <= 6) {
            return goods.size();
        } else {
            return 6;
        }
    }

    /**
     * Caches the views looked up from item_goods_list; mark1 carries the full-cut tag and mark2
     * the coupon tag.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage;
        TextView priceText;
        TextView exclusiveMark;
        TextView fullCutMark;
        TextView markText;
        TextView nameText;
        TextView reason1Text;
        TextView reason2Text;
        TextView reason3Text;
        TextView reason1SubText;
        TextView reason2SubText;
        TextView reason3SubText;
        LinearLayout reasonLayout;
        ImageView moreButton;

        public GoodsViewHolder(View inflate) {
            super(inflate);
            goodsImage = inflate.findViewById(R.id.iv_goods);
            markText = inflate.findViewById(R.id.tv_mark);
            reason1Text = inflate.findViewById(R.id.tv_reason1);
            reason1SubText = inflate.findViewById(R.id.tv_reason12);
            reason2Text = inflate.findViewById(R.id.tv_reason2);
            reason2SubText = inflate.findViewById(R.id.tv_reason22);
            reason3Text = inflate.findViewById(R.id.tv_reason3);
            reason3SubText = inflate.findViewById(R.id.tv_reason32);
            reasonLayout = inflate.findViewById(R.id.choose_reason);
            fullCutMark = inflate.findViewById(R.id.mark1);
            exclusiveMark = inflate.findViewById(R.id.mark2);
            moreButton = inflate.findViewById(R.id.iv_more);
            nameText = inflate.findViewById(R.id.tv_name);
            priceText = inflate.findViewById(R.id.tv_price);
        }
    }
}
