/*
 * Adapter for a list of liked goods, each drawn with the item_goods_list layout: image, name,
 * formatted price, promotion tags, a spec label and a fold-out panel of three recommendation
 * reasons. onCreateViewHolder inflates the layout and caches its views in GoodsLikeViewHolder.
 * onBindViewHolder fills them from the entry at that position and wires both the reason toggle and
 * a tap that opens GoodsDetailActivity. The only state is the context and the list passed in, and
 * every entry in the list gets a cell.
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
import com.dravozo.ygapp.api.responseVo.goods.GoodsLikeBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.utils.RecommendReasonUtils;

import java.util.List;

public class GoodsLikeAdapter extends RecyclerView.Adapter<GoodsLikeAdapter.GoodsLikeViewHolder> {
    private Context context;
    /**
     * Entries are read through the GoodsBean type at bind time, so only the fields GoodsLikeBean
     * shares with it are shown.
     */
    private List<GoodsLikeBean> goodsLikes;

    public GoodsLikeAdapter(Context context, List<GoodsLikeBean> goodsLikes) {
        this.context = context;
        this.goodsLikes = goodsLikes;
    }

    @Override
    public GoodsLikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false);
        return new GoodsLikeViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final GoodsLikeViewHolder holder, int position) {
        final GoodsBean bean = goodsLikes.get(position);
        // Fills the three reason lines and their sub-lines; the panel holding them is folded just
        // below.
        RecommendReasonUtils.bindRecommendReasons(
                holder.reason1Text,
                holder.reason1SubText,
                holder.reason2Text,
                holder.reason2SubText,
                holder.reason3Text,
                holder.reason3SubText,
                bean
        );
        // The panel is reset to folded on every bind because a recycled holder may still be open
        // from the item it showed before.
        holder.reasonLayout.setVisibility(View.INVISIBLE);
        // The listener is replaced on each bind so it always toggles this holder's own panel and
        // arrow.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 切换LinearLayout的显示和隐藏
                toggleReasonLayout(holder.reasonLayout, holder.moreButton);
            }
        });
        holder.nameText.setText(bean.getGoodsName());
        Glide.with(context)
                .load(bean.getGoodsSpuImage())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .into(holder.goodsImage);
        // 获取原始字符串
        String priceText = context.getString(R.string.money, bean.getGoodsAppPrice());
        // The price is passed as a format argument to the money string resource, so the
        // surrounding wording comes from that resource rather than from code.
        holder.priceText.setText(priceText);
        // Every branch sets visibility explicitly, because a reused holder may still show a tag
        // from its previous item. Only the flag value 1 shows the coupon tag.
        if (bean.getIsExclusiveCoupons() == 1) {
            holder.exclusiveMark.setVisibility(View.VISIBLE);
            holder.exclusiveMark.setText("专享券");
        } else {
            holder.exclusiveMark.setVisibility(View.GONE);

        }
        // The value 1 shows the full-reduction tag and 2 the full-gift tag; any other value hides
        // the tag.
        if (bean.getIsFullCut() == 1) {
            holder.fullCutMark.setVisibility(View.VISIBLE);
            holder.fullCutMark.setText("满减");
        } else if (bean.getIsFullCut() == 2) {
            holder.fullCutMark.setVisibility(View.VISIBLE);
            holder.fullCutMark.setText("满赠");
        } else {
            holder.fullCutMark.setVisibility(View.GONE);
        }



        holder.itemView.setOnClickListener((view) -> {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            // The detail screen is keyed by this bean's SPU id, which the final local keeps tied
            // to this position.
            intent.putExtra("spuId", bean.getYgfGoodsSpuId());
            context.startActivity(intent);
        });

        // TextUtils.isEmpty treats both null and "" as no label, so the tag is hidden in either
        // case.
        if (TextUtils.isEmpty(bean.getSpecificationLabel())) {
            holder.markText.setVisibility(View.GONE);
        } else {
            holder.markText.setVisibility(View.VISIBLE);
            holder.markText.setText(bean.getSpecificationLabel());
        }
    }

    // 切换LinearLayout的显示和隐藏
    private void toggleReasonLayout(LinearLayout linearLayout, ImageView moreButton) {
        // 0 and 4 are the values of View.VISIBLE and View.INVISIBLE. A panel set to GONE (8)
        // matches neither branch, so the click does nothing.
        int visibility = linearLayout.getVisibility();
        if (visibility == 0) {
            // 隐藏 LinearLayout
            linearLayout.setVisibility(View.INVISIBLE);
            // Hiding plays push_bottom_out and showing plays push_bottom_in1. The more-button icon
            // swaps between the two arrow images so it reflects the new state.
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

        // There is no cap here, unlike GoodsListAdapter; every liked item is bound.
        return goodsLikes.size();

    }

    /**
     * Caches the child views so that binding skips repeated findViewById calls. mark1 carries the
     * full-cut tag and mark2 the coupon tag.
     */
    static class GoodsLikeViewHolder extends RecyclerView.ViewHolder {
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

        public GoodsLikeViewHolder(View inflate) {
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
