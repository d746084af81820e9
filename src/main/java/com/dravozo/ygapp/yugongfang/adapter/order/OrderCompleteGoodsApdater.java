/*
 * Builds the list shown after an order is completed. Position 0 is a header whose buttons open the
 * order list or the evaluation screen for this order, and each later position is one goods cell
 * with its name and price. Position p maps to goodsList.get(p - 1). When the RecyclerView uses a
 * GridLayoutManager, a span lookup gives the header 3 spans and each goods cell 1.
 */
package com.dravozo.ygapp.yugongfang.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.EvaluationActivity;
import com.dravozo.ygapp.yugongfang.activity.MyOrderActivity;

import java.util.List;

public class OrderCompleteGoodsApdater extends RecyclerView.Adapter {
    private final int headViewType = 1;
    private final int goodsViewType = 2;
    private Context context;
    private List<GoodsBean> goodsList;
    /**
     * Handed to the evaluation screen as an int extra under the key "orderId".
     */
    private int orderId;

    public OrderCompleteGoodsApdater(Context context, List<GoodsBean> goodsList, int orderId) {
        this.context = context;
        this.goodsList = goodsList;
        this.orderId = orderId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == headViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.order_complete_head, viewGroup, false);
            return new HeadViewHolder(view);
        } else if (i == goodsViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.order_complete_goods_item, viewGroup, false);
            return new GoodsViewHolder(view);
        }
        // getItemViewType only returns the two known types, so this branch is not reached by the
        // adapter's own positions.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            final HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // The click listeners are set again on every bind, replacing the earlier ones.
            headViewHolder.mTvSeeOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, MyOrderActivity.class));
                }
            });
            headViewHolder.mTvEvaluateGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EvaluationActivity.class);
                    intent.putExtra("orderId", orderId);
                    context.startActivity(intent);
                }
            });
        }
        // Each holder matches exactly one of the two instanceof checks, so only one branch runs
        // per bind.
        if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            // Example: position 1 shows goodsList.get(0), the first goods after the header.
            GoodsBean goodsBean = goodsList.get(position - 1);
            goodsViewHolder.mTvName.setText(goodsBean.getGoodsName());
            // The ￥ sign is prefixed to the price's string form as it is, with no formatting.
            goodsViewHolder.mTvPrice.setText("￥" + goodsBean.getGoodsAppPrice());
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one cell per goods; an empty goods list still shows the header.
        return goodsList.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is only set up here, when the adapter is attached, so the
        // GridLayoutManager must already be on the RecyclerView at that point; other layout
        // managers get no lookup.
        if (layoutManager instanceof GridLayoutManager) {
            // The header spans the full row of three columns
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: in a three-column grid, position 0 takes all 3 spans and fills its
                    // row, and the goods cells after it sit three per row.
                    switch (getItemViewType(position)) {
                        case headViewType:
                            return 3;
                        case goodsViewType:
                            return 1;
                        default:
                            // getItemViewType returns only the two known types, so the default
                            // case only gives a fallback width of 1.
                            return 1;
                    }

                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headViewType;
        } else {
            return goodsViewType;
        }
    }

    /**
     * ButterKnife fills these fields from the header layout in the constructor.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_state)
        TextView mTvOrderState;
        @BindView(R.id.tv_see_order)
        TextView mTvSeeOrder;
        @BindView(R.id.tv_evaluate_gift)
        TextView mTvEvaluateGift;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife fills these fields from the goods layout in the constructor; this adapter sets
     * only the name and price.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_img)
        ImageView mIvGoodsImg;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_price)
        TextView mTvPrice;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
