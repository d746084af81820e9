/*
 * Builds a fixed bargain list whose row types depend only on position and the isExpanded flag:
 * banner, zero section header, two zero-goods cells, cut section header, then cut-goods rows.
 * updateItemCount sets the row count to match the tables in getItemViewType, 8 rows when expanded
 * and 5 otherwise, so the two must change together. When attached to a GridLayoutManager,
 * zero-goods cells take one span and every other row takes two, so with a span count of 2 the two
 * zero-goods cells share a line. Only cut-goods rows get a click action, which opens
 * BargainGoodsActivity.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.activity.BargainGoodsActivity;
import com.dravozo.ygapp.yugongfang.view.FlyBanner;

/**
 * 砍价商品列表的adapter
 */
public class BargainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; each maps to
     * one layout and one holder class.
     */
    private final int TYPE_BANNER = 1;
    private final int TYPE_ZORE = 2;
    private final int TYPE_ZORE_GOODS = 3;
    private final int TYPE_CUT = 4;
    private final int TYPE_CUT_GOODS = 5;

    private int itemCount;
    /**
     * Selects which position table getItemViewType uses and which count updateItemCount sets.
     */
    private boolean isExpanded = true;


    public BargainAdapter(Context context) {
        this.context = context;
        // Runs in the constructor so getItemCount is correct before the first layout pass.
        updateItemCount();
    }


    /**
     * 更新item数量
     */
    private void updateItemCount() {
        // Expanded: banner, zero header, two zero goods, cut header and three cut goods;
        // collapsed: banner, cut header and three cut goods.
        if (isExpanded)
            itemCount = 8;
        else
            itemCount = 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Layouts are inflated with the parent for layout params but not attached, since
        // RecyclerView attaches them itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_BANNER) {
            View view = inflater.inflate(R.layout.bargain_banner, parent, false);
            holder = new BannerViewHolder(view);
        } else if (viewType == TYPE_ZORE) {
            View view = inflater.inflate(R.layout.bargain_zore, parent, false);
            holder = new ZoreViewHolder(view);
        } else if (viewType == TYPE_ZORE_GOODS) {
            View view = inflater.inflate(R.layout.bargain_zore_goods, parent, false);
            holder = new ZoreGoodsViewHolder(view);
        } else if (viewType == TYPE_CUT) {
            View view = inflater.inflate(R.layout.bargain_cut, parent, false);
            holder = new CutViewHolder(view);
        } else if (viewType == TYPE_CUT_GOODS) {
            View view = inflater.inflate(R.layout.bargain_cut_goods, parent, false);
            holder = new CutGoodsViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The other holder types carry no data or listeners, so binding only wires the cut-goods
        // click.
        if (holder instanceof CutGoodsViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, BargainGoodsActivity.class));
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. expanded position 3 gives TYPE_ZORE_GOODS and position 6 TYPE_CUT_GOODS; collapsed
        // position 1 gives TYPE_CUT.
        if (isExpanded) {
            if (position == 0)
                return TYPE_BANNER;
            else if (position == 1)
                return TYPE_ZORE;
            else if (position == 2 || position == 3)
                return TYPE_ZORE_GOODS;
            else if (position == 4)
                return TYPE_CUT;
            else return TYPE_CUT_GOODS;
        } else {
            if (position == 0)
                return TYPE_BANNER;
            else if (position == 1)
                return TYPE_CUT;
            else return TYPE_CUT_GOODS;
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Span sizes are set only for a GridLayoutManager; other managers lay rows out unchanged.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // Reuses getItemViewType, so the span rule follows isExpanded too; in
                    // collapsed mode every row takes two spans.
                    if (getItemViewType(i) == TYPE_ZORE_GOODS)
                        return 1;
                    else
                        return 2;
                }
            });
        }
    }

    /**
     * Looks up the FlyBanner once when the holder is created.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        FlyBanner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);

            banner = itemView.findViewById(R.id.flyBanner);
        }
    }

    class ZoreViewHolder extends RecyclerView.ViewHolder {

        public ZoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ZoreGoodsViewHolder extends RecyclerView.ViewHolder {

        public ZoreGoodsViewHolder(View itemView) {
            super(itemView);
        }
    }

    class CutViewHolder extends RecyclerView.ViewHolder {

        public CutViewHolder(View itemView) {
            super(itemView);
        }
    }

    class CutGoodsViewHolder extends RecyclerView.ViewHolder {

        public CutGoodsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
