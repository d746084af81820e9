/*
 * Shows a horizontal or grid strip of brand entries, each with a logo loaded by Glide and the
 * brand name, and reports taps by position. There is one view type. onCreateViewHolder and
 * onBindViewHolder pass straight through to the public createItemViewHolder and bindItem, and
 * getItemCount follows the brands list given to the constructor.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.FangBean;
import com.dravozo.ygapp.yugongfang.view.CircleImageView;

import java.util.List;

public class FangBrandAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnBrandClickListener listener;
    private List<FangBean.BrandListBean> brands;

    public FangBrandAdapter(Context context, List<FangBean.BrandListBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The view type is ignored because every row uses fang_brand_item.
        return createItemViewHolder(parent, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myViewHolder, int i) {
        // The cast holds because createItemViewHolder is the only source of holders for this
        // adapter.
        bindItem((ViewHolder) myViewHolder, i);
    }


    public ViewHolder createItemViewHolder(ViewGroup parent, int i) {
        View viewItem = LayoutInflater.from(context).inflate(R.layout.fang_brand_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(viewItem);
        return viewHolder;
    }

    public void bindItem(ViewHolder holder, final int position) {
        // The placeholder image shows until the logo loads. DiskCacheStrategy.ALL caches both the
        // source and the resized image on disk.
        Glide.with(context)
                .load(brands.get(position).getBrandLogoPic())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.mIvBrand);
        holder.mTvBrandName.setText(brands.get(position).getBrandName());
        // The click handler is replaced on each bind so it carries the current position, and it
        // reads listener at click time, so a listener set later still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBrandClick(position);
                }
            }
        });
    }

    public void setOnBrandClickListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_brand)
        CircleImageView mIvBrand;
        @BindView(R.id.tv_brand_name)
        TextView mTvBrandName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnBrandClickListener {
        void onBrandClick(int position);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }
}
