/*
 * Shows a user's collected goods, one collection_item row per bean, with image, name, subhead,
 * price and a status badge. Binding derives each row's state from the bean: isDel 1 or goodsStatus
 * 2 counts as invalid, then storeNum 0 as sold out, then full-cut and gift promotions;
 * applyImageState and applyTextState test these in the same order. Invalid and sold-out rows are
 * greyed and not clickable, while other rows report their position to the item listener. Delete
 * taps report the position to a separate listener; both listeners are read at click time, so they
 * may be set after binding.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.CollectionItemBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;

import java.util.List;

/**
 * 用户收藏商品列表
 */
public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference; getItemCount and binding read it directly, so edits
     * need a matching notify call.
     */
    private List<CollectionItemBean> items;
    private Context context;

    public CollectionAdapter(Context context, List<CollectionItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        holder = createCollectionHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is only one view type, so every holder created here is a CollectionViewHolder.
        CollectionViewHolder baseHolder = (CollectionViewHolder) holder;
        bindCollectionHolder(baseHolder, position);
    }

    public CollectionViewHolder createCollectionHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.collection_item, parent, false);
        return new CollectionViewHolder(view);
    }

    public void bindCollectionHolder(CollectionViewHolder holder, final int position) {
        CollectionItemBean itemBean = items.get(position);
        // The placeholder shows until the image loads; DiskCacheStrategy.ALL caches both the
        // source data and the decoded result.
        Glide.with(context).load(itemBean.getGoodsSkuImage())
                .apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.goodsImage);
        holder.nameText.setText(itemBean.getGoodsName());
        // The price is the value's string form after a fullwidth yen sign, e.g. 12.5 shows as
        // ￥12.5.
        holder.priceText.setText("￥" + itemBean.getGoodsAppPrice());
        holder.subheadText.setText(itemBean.getSubhead());
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                if (onDeleteClickListener != null)
                    onDeleteClickListener.onDeleteClick(position);
            }
        });
        // applyImageState both sets the icon and reports whether the item is unavailable; that
        // result also picks the colours and whether the row is clickable.
        if (applyImageState(itemBean, holder.stateIcon)) {
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(AppUtils.getColorById(R.color.overdue));
            holder.subheadText.setTextColor(AppUtils.getColorById(R.color.overdue));
            holder.priceText.setTextColor(AppUtils.getColorById(R.color.overdue));
            // A recycled row may still hold the listener of an available item.
            holder.mainLayout.setOnClickListener(null);
        } else {
            // Every colour is set in both branches because recycled rows keep colours from their
            // last binding; the subhead uses the overdue colour either way.
            holder.stateIcon.setVisibility(View.GONE);
            holder.nameText.setTextColor(AppUtils.getColorById(R.color.major));
            holder.subheadText.setTextColor(AppUtils.getColorById(R.color.overdue));
            holder.priceText.setTextColor(AppUtils.getColorById(R.color.major));
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(position);
                }
            });
        }
        // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a badge
        // line up.
        if (applyTextState(itemBean, holder.stateText))
            holder.stateText.setVisibility(View.VISIBLE);
        else
            holder.stateText.setVisibility(View.INVISIBLE);

    }

    private boolean applyTextState(CollectionItemBean bean, TextView stateText) {
        // Checks run in priority order; e.g. isDel 0, goodsStatus 1, storeNum 0 and isFullCut 1
        // shows 宝贝已售罄, not 满减.
        if (bean.getIsDel() == 1 || bean.getGoodsStatus() == 2) {
            stateText.setText("宝贝已失效");
            stateText.setBackgroundColor(AppUtils.getColorById(R.color.white));
            stateText.setTextColor(AppUtils.getColorById(R.color.overdue));
            return true;
        } else if (bean.getStoreNum() == 0) {
            stateText.setText("宝贝已售罄");
            stateText.setBackgroundColor(AppUtils.getColorById(R.color.white));
            stateText.setTextColor(AppUtils.getColorById(R.color.overdue));
            return true;
        } else if (bean.getIsFullCut() == 1) {
            stateText.setText("满减");
            stateText.setBackgroundColor(AppUtils.getColorById(R.color.pale_red));
            stateText.setTextColor(AppUtils.getColorById(R.color.white));
            return true;
        } else if (bean.getIsGift() == 1) {
            stateText.setText("满赠");
            stateText.setBackgroundColor(AppUtils.getColorById(R.color.pale_red));
            stateText.setTextColor(AppUtils.getColorById(R.color.white));
            return true;
        } else
            return false;
    }

    /**
     * Uses the same first two conditions as applyTextState, so a row that shows a state icon
     * always shows a state text too.
     */
    private boolean applyImageState(CollectionItemBean bean, ImageView stateIcon) {
        if (bean.getIsDel() == 1 || bean.getGoodsStatus() == 2) {
            stateIcon.setImageResource(R.mipmap.yixiajia);
            return true;
        } else if (bean.getStoreNum() == 0) {
            stateIcon.setImageResource(R.mipmap.yishouqing);
            return true;
        } else
            return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up all row views once at creation so binding avoids repeated findViewById calls.
     */
    static class CollectionViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage;
        TextView stateText;
        TextView nameText;
        TextView subheadText;
        TextView priceText;
        RelativeLayout mainLayout;
        TextView deleteText;
        ImageView stateIcon;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            goodsImage = itemView.findViewById(R.id.iv_img);
            stateText = itemView.findViewById(R.id.tv_state);
            nameText = itemView.findViewById(R.id.tv_name);
            subheadText = itemView.findViewById(R.id.tv_subhead);
            priceText = itemView.findViewById(R.id.tv_price);
            mainLayout = itemView.findViewById(R.id.main);
            deleteText = itemView.findViewById(R.id.tv_delete);
            stateIcon = itemView.findViewById(R.id.iv_state);
        }
    }

    private OnDeleteClickListener onDeleteClickListener;

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    /**
     * 删除收藏商品点击事件
     */
    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }


    private OnItemClickListener onItemClickListener;

    /**
     * Fired only for rows that applyImageState treats as available.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
