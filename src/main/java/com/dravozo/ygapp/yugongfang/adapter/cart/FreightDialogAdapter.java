/*
 * Lists goods in a freight dialog, one row per freight entry, each showing the entry's SKU image
 * and its freight price after a yuan sign. Rows are bound straight from the list by position, and
 * the holder's views are found through ButterKnife.
 */
package com.dravozo.ygapp.yugongfang.adapter.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.order.FreightBean;

import java.util.List;

public class FreightDialogAdapter extends RecyclerView.Adapter<FreightDialogAdapter.ViewHolder>{

    private Context context;
    /**
     * Kept by reference; the row count follows this list's size, so changes to it appear once the
     * adapter is notified.
     */
    private List<FreightBean> freights;

    public FreightDialogAdapter(Context context, List<FreightBean> freights) {
        this.context = context;
        this.freights = freights;
    }

    @Override
    public FreightDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.freight_goods_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FreightDialogAdapter.ViewHolder holder, int position) {
        holder.mTvFreight.setText("￥" + freights.get(position).getFreightPrice());
        // Glide shows the app placeholder until the image loads and keeps loaded images in its
        // disk cache.
        Glide.with(context).load(freights.get(position).getSkuImage()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.mIvImg);
    }

    @Override
    public int getItemCount() {
        return freights.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.tv_freight)
        TextView mTvFreight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
