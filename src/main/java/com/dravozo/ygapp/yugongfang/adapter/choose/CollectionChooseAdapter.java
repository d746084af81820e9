/*
 * Lets the user pick from collected items: each row shows an image, name, price and a select icon
 * whose look comes from a parallel list of checked flags. Items marked deleted or with zero stock
 * get a state icon, a muted name colour and no row click, while available items report row taps.
 * Taps on the select icon are reported for every item. The adapter only reads the flags; changing
 * them is left to whoever handles the callbacks.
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
import com.dravozo.ygapp.yugongfang.bean.CollectionItemBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;

import java.util.List;

public class CollectionChooseAdapter extends RecyclerView.Adapter<CollectionChooseAdapter.CollectionViewHolder> {
    private Context context;
    private List<CollectionItemBean> items;
    /**
     * Indexed by the same positions as items, so it must be at least as long; a null entry would
     * throw when unboxed in onBindViewHolder.
     */
    private List<Boolean> checked;
    private OnItemClickListener itemListener;
    private OnSelectClickListener selectListener;

    /**
     * Fired for a row tap on an available item, with the position the row had when it was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Fired for a tap on the select icon, for available and unavailable items alike.
     */
    public interface OnSelectClickListener {
        void onSelectClick(int position);
    }

    public CollectionChooseAdapter(Context context, List<CollectionItemBean> items, List<Boolean> checked) {
        super();
        this.context = context;
        this.items = items;
        this.checked = checked;
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_collenction_item, parent, false);
        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, final int position) {
        // The icon image is set in both cases, so a recycled holder never keeps the previous row's
        // selection look.
        if (checked.get(position)) {
            holder.selectIcon.setImageResource(R.mipmap.xuanze);
        } else {
            holder.selectIcon.setImageResource(R.mipmap.xuankuang);
        }
        final CollectionItemBean bean = items.get(position);
        Glide.with(context).load(bean.getGoodsSkuImage()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.goodsImage);
        holder.nameText.setText(bean.getGoodsName());
        holder.priceText.setText("¥" + bean.getGoodsAppPrice());

        // applyUnavailableState sets the state icon's image as a side effect and its result picks
        // the branch, so the icon is shown only right after an image was set on it.
        if (applyUnavailableState(bean, holder.stateIcon)) {
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(AppUtils.getColorById(R.color.overdue));
            holder.priceText.setTextColor(AppUtils.getColorById(R.color.pale_red));
            // a recycled holder may still carry the listener of an available item
            holder.itemView.setOnClickListener(null);
        } else {
            holder.stateIcon.setVisibility(View.GONE);
            holder.nameText.setTextColor(AppUtils.getColorById(R.color.major));
            holder.priceText.setTextColor(AppUtils.getColorById(R.color.pale_red));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null){
                        itemListener.onItemClick(position);
                    }
                }
            });
        }
        // The select icon keeps its listener even for unavailable items, so they can still be
        // selected although the row ignores taps.
        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null){
                    selectListener.onSelectClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //设置条目的点击事件监听
    public void setOnItemClickListener(OnItemClickListener listener){
        itemListener = listener;
    }

    public void setOnSelectListener(OnSelectClickListener listener) {
        selectListener = listener;
    }

    /**
     * 已下架时，不能在点击，而且图标是已下架的图标
     * 已售罄时，不能点击，图标是已售罄
     * @param itemBean 商品数据
     * @param stateIcon 商品状态图标
     * @return 问题商品时，返回true，反之false
     */
    private boolean applyUnavailableState(CollectionItemBean itemBean, ImageView stateIcon) {
        // Deletion is checked before stock, so an item both deleted and at zero stock gets the
        // delisted icon; only a stock of exactly 0 counts as sold out.
        if (itemBean.getIsDel() == 1) {
            stateIcon.setImageResource(R.mipmap.yixiajia);
            return true;
        } else if (itemBean.getStoreNum() == 0) {
            stateIcon.setImageResource(R.mipmap.yishouqing);
            return true;
        }
        return false;
    }

    /**
     * Static, so it holds no reference to the adapter; views are found once per holder.
     */
    static class CollectionViewHolder extends RecyclerView.ViewHolder{
        ImageView selectIcon, goodsImage, stateIcon;
        TextView nameText, priceText;
        public CollectionViewHolder(View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_select);
            goodsImage = itemView.findViewById(R.id.iv_img);
            stateIcon = itemView.findViewById(R.id.iv_state);
            nameText = itemView.findViewById(R.id.tv_name);
            priceText = itemView.findViewById(R.id.tv_price);
        }
    }
}
