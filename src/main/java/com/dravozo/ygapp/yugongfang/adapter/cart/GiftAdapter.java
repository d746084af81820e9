/*
 * Lists the gifts a user can pick from. Each row shows name, subtitle, cost price, a
 * struck-through market price, image and count. The adapter keeps one selected position. Tapping a
 * row's choose icon moves the selection, rebinds all rows and reports that gift's SKU id to the
 * listener. An adapter built as disabled draws every row in overdue colors with an unselectable
 * icon and attaches no click handler.
 */
package com.dravozo.ygapp.yugongfang.adapter.cart;

import android.content.Context;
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
import com.dravozo.ygapp.yugongfang.bean.cart.ShopGiftBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {

    private Context context;
    private List<ShopGiftBean> gifts;
    /**
     * Fixed at construction, so every row of one adapter is either selectable or not.
     */
    private boolean disabled;
    /**
     * Index into `gifts`. A value that matches no index leaves every row showing the empty box.
     */
    private int selectedPosition;
    private OnGiftSelectListener listener;

    public GiftAdapter(Context context, List<ShopGiftBean> gifts, boolean disabled, int selectedPosition) {
        this.context = context;
        this.gifts = gifts;
        this.disabled = disabled;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int i) {
        bindGift(holder, i);
    }

    public GiftViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cart_gift_item, parent, false);
        GiftViewHolder holder = new GiftViewHolder(view);
        return holder;
    }

    /**
     * `position` is captured by the click handler, which then stores it as the new selection.
     */
    public void bindGift(GiftViewHolder holder, final int position) {
        final ShopGiftBean gift = gifts.get(position);
        holder.nameText.setText(gift.getGoodsName()); //赠品标题
        holder.subtitleText.setText(gift.getSubhead()); //赠品副标题
        holder.priceText.setText("￥" + gift.getGoodsCostPrice()); //价格
        holder.oldPriceText.setText("￥" + gift.getGoodsMarketPrice()); //原价
        Glide.with(context).load(gift.getGoodsSkuImage())
                .apply(new RequestOptions().placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.goodsImage); //赠品图片
        // `setFlags` replaces the paint's flags with strike-through plus anti-alias.
        holder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //原价添加删除线
        holder.numText.setText("x" + gift.getStoreNum()); //赠品数量
        // Because `disabled` never changes for the adapter, no holder carries a click handler from
        // the enabled branch.
        if (disabled) { // 不可选时显示过期状态
            holder.nameText.setTextColor(AppUtils.getColorById(R.color.overdue));
            holder.chooseImage.setImageResource(R.mipmap.bukexuan);
            holder.priceText.setTextColor(AppUtils.getColorById(R.color.overdue));
            holder.numText.setTextColor(AppUtils.getColorById(R.color.overdue));
        } else {
            holder.nameText.setTextColor(AppUtils.getColorById(R.color.major));
            holder.priceText.setTextColor(AppUtils.getColorById(R.color.pale_red));
            holder.numText.setTextColor(AppUtils.getColorById(R.color.major));
            // Example: with `selectedPosition` 2, the third row shows the checked icon and all
            // other rows show the empty box.
            if (selectedPosition == position) {
                holder.chooseImage.setImageResource(R.mipmap.xuanze);
            } else {
                holder.chooseImage.setImageResource(R.mipmap.xuankuang);
            }
            holder.chooseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebinding every row is what resets the previously selected row's icon to the
                    // empty box.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (listener != null) {
                        // The listener receives the gift's SKU id, not its list position.
                        listener.onGiftSelected(gift.getYgfGoodsSkuId());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public void setOnGiftSelectListener(OnGiftSelectListener listener) {
        this.listener = listener;
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {
        ImageView chooseImage;
        ImageView goodsImage;
        TextView nameText;
        TextView subtitleText;
        TextView priceText;
        TextView oldPriceText;
        TextView numText;

        public GiftViewHolder(View itemView) {
            super(itemView);
            chooseImage = itemView.findViewById(R.id.iv_choose);
            goodsImage = itemView.findViewById(R.id.iv_image);
            nameText = itemView.findViewById(R.id.tv_name);
            subtitleText = itemView.findViewById(R.id.tv_sup_title);
            priceText = itemView.findViewById(R.id.tv_price);
            oldPriceText = itemView.findViewById(R.id.tv_old_price);
            numText = itemView.findViewById(R.id.tv_num);
        }
    }

    /**
     * Called each time a selectable row's choose icon is tapped, including when that row is
     * already selected.
     */
    public interface OnGiftSelectListener {
        void onGiftSelected(int goodsSkuId);
    }
}
