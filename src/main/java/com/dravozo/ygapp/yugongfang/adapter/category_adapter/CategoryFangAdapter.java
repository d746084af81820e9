/*
 * Shows goods as RecyclerView rows, each with an image, name, price, promotion marks and a
 * collapsible panel of recommendation reasons. onBindViewHolder reads one GoodsBean by position
 * and hands the six reason text views to RecommendReasonUtils. It also sets two click handlers:
 * the more icon calls toggleReasons to slide the reason panel in or out, and the whole row opens
 * GoodsDetailActivity with the goods spu id. The list given to the constructor is read directly
 * for count and binding, so changes to it appear only after the adapter is told to refresh.
 */
package com.dravozo.ygapp.yugongfang.adapter.category_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.utils.RecommendReasonUtils;

import java.util.List;

public class CategoryFangAdapter extends RecyclerView.Adapter<CategoryFangAdapter.ViewHolder>{

    /**
     * Used for Glide loads, loading the panel animations and starting the detail activity.
     */
    private Context context;
    private List<GoodsBean> goods;

    public CategoryFangAdapter(Context context, List<GoodsBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row gets the right layout params.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_fang_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GoodsBean good = goods.get(position);
        // Passes the reason views in pairs (1 with 12, 2 with 22, 3 with 32) together with the
        // bean, for RecommendReasonUtils to fill.
        RecommendReasonUtils.bindRecommendReasons(holder.mTvReason1, holder.mTvReason12, holder.mTvReason2, holder.mTvReason22, holder.mTvReason3, holder.mTvReason32, good);
        // A new listener is set on every bind, replacing the one a recycled holder carried, so the
        // icon always toggles the panel of this same holder.
        holder.mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleReasons(holder.mChooseReason,holder.mIvMore);
            }
        });
        holder.mTvName.setText(good.getGoodsName());
        // The placeholder shows until the image arrives; ALL keeps both the downloaded source and
        // the resized result in the disk cache.
        Glide.with(context).load(good.getGoodsSpuImage()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.mIvGoods);
        holder.mTvPrice.setText("￥" + good.getGoodsAppPrice());
        // Each mark is set to VISIBLE or GONE on every bind so a recycled row never keeps a tag
        // from its previous goods. For isFullCut, 1 shows the full-reduction text, 2 the full-gift
        // text, and any other value such as 0 or 3 hides mMark1.
        if (good.getIsExclusiveCoupons() == 1) {
            holder.mMark2.setVisibility(View.VISIBLE);
            holder.mMark2.setText("专享券");
        } else {
            holder.mMark2.setVisibility(View.GONE);
        }
        if (good.getIsFullCut() == 1) {
            holder.mMark1.setVisibility(View.VISIBLE);
            holder.mMark1.setText("满减");
        } else if (good.getIsFullCut() == 2) {
            holder.mMark1.setVisibility(View.VISIBLE);
            holder.mMark1.setText("满赠");
        } else {
            holder.mMark1.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives only the "spuId" extra to identify the goods.
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("spuId",good.getYgfGoodsSpuId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Flips the reason panel between VISIBLE and INVISIBLE with a slide animation and swaps the
     * arrow icon to match. A panel in the GONE state matches neither branch and is left unchanged.
     * INVISIBLE rather than GONE keeps the panel's space, so the row height does not jump when it
     * hides.
     */
    private void toggleReasons(LinearLayout layout, ImageView view) {
        int visibility = layout.getVisibility();
        if (visibility == View.VISIBLE) {
            layout.setVisibility(View.INVISIBLE);
            layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_out));
            view.setImageResource(R.mipmap.xiangshang);
        } else if (visibility == View.INVISIBLE) {
            layout.setVisibility(View.VISIBLE);
            layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in1));
            view.setImageResource(R.mipmap.xiangxia);
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Inner, non-static class, so it holds a reference to the adapter; its fields are
     * package-visible so the binding class can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_goods)
        ImageView mIvGoods;
        @BindView(R.id.tv_reason1)
        TextView mTvReason1;
        @BindView(R.id.tv_reason12)
        TextView mTvReason12;
        @BindView(R.id.tv_reason2)
        TextView mTvReason2;
        @BindView(R.id.tv_reason22)
        TextView mTvReason22;
        @BindView(R.id.tv_reason3)
        TextView mTvReason3;
        @BindView(R.id.tv_reason32)
        TextView mTvReason32;
        @BindView(R.id.choose_reason)
        LinearLayout mChooseReason;
        @BindView(R.id.mark1)
        TextView mMark1;
        @BindView(R.id.mark2)
        TextView mMark2;
        @BindView(R.id.iv_more)
        ImageView mIvMore;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_price)
        TextView mTvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
