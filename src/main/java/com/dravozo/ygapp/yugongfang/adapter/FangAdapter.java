/*
 * Builds a RecyclerView list of goods that can be topped by a brand section. When brandGoods is
 * empty the rows are just goods. Otherwise the order is a brand header, the brand goods, a spacer
 * row, then the goods. getItemCount, getItemViewType and onBindViewHolder must all use the same
 * position arithmetic based on brandGoods.size(). For a GridLayoutManager,
 * onAttachedToRecyclerView gives header and spacer two spans and goods one. Goods rows load the
 * image with Glide, show promotion marks and a label, fold or unfold a panel of recommendation
 * reasons, and open GoodsDetailActivity when the image is tapped.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.dravozo.ygapp.yugongfang.bean.FangBean;
import com.dravozo.ygapp.yugongfang.utils.RecommendReasonUtils;

import java.util.List;

public class FangAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The three type values must stay 0, 1 and 2, because the span lookup in
     * onAttachedToRecyclerView switches on those literals rather than on these fields.
     */
    private int TYPE_BRAND = 0; // 品牌头部信息
    private int TYPE_EMPTY = 1; // 空白占位布局
    private int TYPE_ITEM = 2; // 产品信息
    private boolean isLoaded = false;
    /**
     * General goods list. It is indexed directly in the plain layout and offset by
     * brandGoods.size() + 2 in the brand layout.
     */
    private List<GoodsBean> goods;
    /**
     * Must be set before a header is bound whenever brandGoods is non-empty, since bindBrandHeader
     * reads it without a null check.
     */
    private FangBean.BrandListBean brand;
    private List<GoodsBean> brandGoods;

    /**
     * Only stores the list and does not notify the RecyclerView. A null or empty list switches
     * every method back to the plain goods layout.
     */
    public void setBrandGoods(List<GoodsBean> brandGoods) {
        this.brandGoods = brandGoods;
    }

    public void setBrand(FangBean.BrandListBean brand) {
        this.brand = brand;
    }

    public FangAdapter(Context context, List<GoodsBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own layout and holder; a type other than the three known values
        // returns null.
        if (viewType == TYPE_BRAND) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_view, parent, false);
            BrandViewHolder viewHolder = new BrandViewHolder(itemView);
            return viewHolder;
        } else if (viewType == TYPE_EMPTY) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
            EmptyViewHolder emptyViewHolder = new EmptyViewHolder(itemView);
            return emptyViewHolder;
        } else if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fang_item_item, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
            return itemViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // With no brand goods every row is TYPE_ITEM, so the position maps straight into goods.
        if (holder == null)
            return;
        if (brandGoods == null || brandGoods.size() == 0) {
            if (holder instanceof ItemViewHolder) {
                bindGoodsItem(goods.get(position), (ItemViewHolder) holder);
            }
        } else {
            if (holder instanceof BrandViewHolder) {
                bindBrandHeader((BrandViewHolder) holder);
            } else if (holder instanceof EmptyViewHolder) {
                Log.d("holder", "holder");
            } else if (holder instanceof ItemViewHolder) {
                // Example with brandGoods of size 3: position 0 is the header, 1 to 3 map to
                // brandGoods 0 to 2 through position - 1, position 4 is the spacer, and position 5
                // maps to goods 0 through 5 - 3 - 2. The two ranges do not overlap and both leave
                // out the header and spacer positions.
                if (position > (brandGoods.size() + 1)) {
                    bindGoodsItem(goods.get(position - brandGoods.size() - 2), (ItemViewHolder) holder);
                }
                if (position > 0 && position < (brandGoods.size() + 1)) {
                    bindGoodsItem(brandGoods.get(position - 1), (ItemViewHolder) holder);
                }
            }
        }
    }

    /**
     * Requires brand to be non-null. The count text uses brandGoods.size(), so for 3 brand goods
     * it reads 共3件产品.
     */
    private void bindBrandHeader(BrandViewHolder holder) {
        Glide.with(context)
                .load(brand.getBrandLogoPic())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.mIvGoods);

        holder.mTvGoodsName.setText(brand.getBrandName());

        holder.mTvGoodsNum.setText("共" + brandGoods.size() + "件产品");

        holder.mTvBrandAll.setText(brand.getBrandDesc());

        // The header's layout params are reset to full width and wrap-content height and the view
        // is made visible each time, so a reused header view cannot keep a different size or
        // visibility.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        lp.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        lp.width = RecyclerView.LayoutParams.MATCH_PARENT;
        holder.itemView.setVisibility(View.VISIBLE);
        holder.itemView.setLayoutParams(lp);
    }


    /**
     * Fills one goods row from bean. The brand goods rows and the general goods rows both use this
     * method.
     */
    private void bindGoodsItem(final GoodsBean bean, final ItemViewHolder holder) {
        RecommendReasonUtils.bindRecommendReasons(holder.reasonOne, holder.reasonOneDetail, holder.reasonTwo,
                holder.reasonTwoDetail, holder.reasonThree, holder.reasonThreeDetail, bean);

        // The reasons panel starts every bind folded, so a reused row does not show the previous
        // item's open panel. INVISIBLE is used rather than GONE because toggleReasons only acts on
        // those two states.
        holder.chooseReason.setVisibility(View.INVISIBLE);

        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleReasons(holder.chooseReason, holder.moreIcon);
            }
        });

        holder.goodsName.setText(bean.getGoodsName());

        Glide.with(context)
                .load(bean.getGoodsSpuImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.ivGoods);

        // The app price is shown with a ￥ prefix, for example 9.9 becomes ￥9.9.
        holder.price.setText("￥" + bean.getGoodsAppPrice());

        //标识
        if (bean.getIsExclusiveCoupons() == 1) {//专享券标识
            holder.markExclusive.setVisibility(View.VISIBLE);
            holder.markExclusive.setText("专享券");
        } else {
            holder.markExclusive.setVisibility(View.GONE);
        }
        // isFullCut 1 shows 满减, 2 shows 满赠, and any other value hides the badge.
        if (bean.getIsFullCut() == 1) {
            holder.markFullCut.setVisibility(View.VISIBLE);
            holder.markFullCut.setText("满减");
        } else if (bean.getIsFullCut() == 2) {
            holder.markFullCut.setVisibility(View.VISIBLE);
            holder.markFullCut.setText("满赠");
        } else {
            holder.markFullCut.setVisibility(View.GONE);
        }

        holder.ivGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the image opens the detail page, and it passes the SPU id under the extra
                // key spuId.
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("spuId", bean.getYgfGoodsSpuId());
                context.startActivity(intent);
            }
        });

        if (TextUtils.isEmpty(bean.getSpecificationLabel())) {
            holder.mark.setVisibility(View.GONE);
        } else {
            holder.mark.setVisibility(View.VISIBLE);
            holder.mark.setText(bean.getSpecificationLabel());
        }
    }


    //更改理由显示状态
    private void toggleReasons(LinearLayout view, ImageView img) {
        // Switches between VISIBLE and INVISIBLE, playing the slide-out or slide-in animation and
        // swapping the arrow icon. A view in the GONE state is left as it is.
        int visibility = view.getVisibility();
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.INVISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_out));
            img.setImageResource(R.mipmap.xiangshang);
        } else if (visibility == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in1));
            img.setImageResource(R.mipmap.xiangxia);
        }
    }

    @Override
    public int getItemCount() {
        // With brand goods, two extra rows are added for the header and the spacer. For example, 3
        // brand goods and 4 goods give 9 rows.
        if (brandGoods == null || brandGoods.size() == 0) {
            return goods.size();
        } else {
            return brandGoods.size() + goods.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (brandGoods == null || brandGoods.size() == 0) {
            return TYPE_ITEM;
        } else {
            // Position 0 is the header and position brandGoods.size() + 1 is the spacer, the same
            // positions that onBindViewHolder skips when mapping goods.
            if (position == 0) {
                return TYPE_BRAND;
            } else if (position == (brandGoods.size() + 1)) {
                return TYPE_EMPTY;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    /**
     * Looks up views with findViewById rather than ButterKnife annotations. chooseReason is the
     * panel that toggleReasons shows and hides.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoods;
        TextView mark, reasonOne, reasonTwo, reasonThree;
        TextView reasonOneDetail, reasonTwoDetail, reasonThreeDetail;
        TextView markFullCut, markExclusive, goodsName, price;
        LinearLayout chooseReason;
        ImageView moreIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            mark = itemView.findViewById(R.id.tv_mark);
            reasonOne = itemView.findViewById(R.id.tv_reason1);
            reasonOneDetail = itemView.findViewById(R.id.tv_reason12);
            reasonTwo = itemView.findViewById(R.id.tv_reason2);
            reasonTwoDetail = itemView.findViewById(R.id.tv_reason22);
            reasonThree = itemView.findViewById(R.id.tv_reason3);
            reasonThreeDetail = itemView.findViewById(R.id.tv_reason32);
            chooseReason = itemView.findViewById(R.id.choose_reason);
            markFullCut = itemView.findViewById(R.id.mark1);
            markExclusive = itemView.findViewById(R.id.mark2);
            moreIcon = itemView.findViewById(R.id.iv_more);
            goodsName = itemView.findViewById(R.id.tv_name);
            price = itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * Has no annotated fields, so the bind call here sets nothing on the holder.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its fields are set by FangAdapter$BrandViewHolder_ViewBinding, which ButterKnife.bind
     * creates for this class. The fields are not private so that class can assign them.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_brand_all)
        TextView mTvBrandAll;
        @BindView(R.id.tv_goodsNum)
        TextView mTvGoodsNum;
        @BindView(R.id.tv_goodsName)
        TextView mTvGoodsName;
        @BindView(R.id.iv_goods)
        ImageView mIvGoods;

        public BrandViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Span sizes are set only when the RecyclerView already has a GridLayoutManager at attach
        // time; any other manager is left as it is.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (getItemViewType(position)) {
                        case 0:
                            //Header View
                            return 2;
                        case 1:
                            // Empty View
                            return 2;
                        case 2:
                            // Item View
                            return 1;
                    }
                    // Any type outside 0 to 2 spans two columns, the same as the header and the
                    // spacer.
                    return 2;
                }
            });
        }
    }


}
