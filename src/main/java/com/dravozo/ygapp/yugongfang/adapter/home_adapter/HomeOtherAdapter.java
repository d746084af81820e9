/*
 * Lays out a channel page in a RecyclerView as one flat list: a banner at position 0, one tile per
 * category, then, for each category, a title row followed by its goods. getItemCount both counts
 * rows and rebuilds sectionPositions. getItemViewType, bindTitle and bindFangItem read that list
 * to map a flat position back to a category and goods index, so getItemCount must run before any
 * position is typed or bound. onBindViewHolder dispatches on the holder class created in
 * onCreateViewHolder. Taps open the goods detail screen or call the OnClassClickListener set
 * through setClassClickListener.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.dravozo.ygapp.yugongfang.bean.HomeOtherBean;
import com.dravozo.ygapp.yugongfang.utils.RecommendReasonUtils;
import com.dravozo.ygapp.yugongfang.view.FlyBanner;

import java.util.ArrayList;
import java.util.List;

public class HomeOtherAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * View type codes. The span lookup in onAttachedToRecyclerView switches on the same literal
     * numbers, so changing a value here needs the matching case changed there.
     */
    private int bannerType = 0;
    private int itemType = 3;
    private int secType = 1;
    private int titleType = 2;
    private List<HomeOtherBean.ChannelDetailListBean.ClassListBean> classList;
    private List<HomeOtherBean.ChannelItemUrlListBean> bannerList;
    /**
     * For each category, in classList order, the flat position of its first goods row; its title
     * row sits one position earlier. The list is rebuilt on every getItemCount call.
     */
    private List<Integer> sectionPositions = new ArrayList<>();
    private OnClassClickListener listener;
    private List extraList = new ArrayList<>();

    public HomeOtherAdapter(Context context, List<HomeOtherBean.ChannelDetailListBean.ClassListBean> classList, List<HomeOtherBean.ChannelItemUrlListBean> bannerList) {
        this.context = context;
        this.classList = classList;
        this.bannerList = bannerList;
        init();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Span sizes are set only if a GridLayoutManager is already on the RecyclerView when this
        // adapter is attached.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Banner and title rows take 12 spans, category tiles 3 and goods rows 6, so a
                    // tile is a quarter and a goods row half the width of a banner row.
                    switch (getItemViewType(position)) {
                        case 0:
                        case 2:
                            return 12;
                        case 1:
                            return 3;
                        case 3:
                            return 6;
                        default:
                            return 6;
                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than banner, category or title, including itemType, gets a goods row
        // holder.
        if (viewType == bannerType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_banner, parent, false);
            return new BannerViewHolder(itemView);
        } else if (viewType == secType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_sec_item, parent, false);
            return new SecViewHolder(itemView);
        } else if (viewType == titleType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_title, parent, false);
            return new TitleViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fang_item_item, parent, false);
            return new FangItemViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof BannerViewHolder) {
            bindBanner((BannerViewHolder) holder);
        } else if (holder instanceof SecViewHolder) {
            bindSec((SecViewHolder) holder, position);
        } else if (holder instanceof TitleViewHolder) {
            bindTitle((TitleViewHolder) holder, position);
        } else if (holder instanceof FangItemViewHolder) {
            bindFangItem((FangItemViewHolder) holder, position);
        }

    }

    private void bindFangItem(FangItemViewHolder holder, int position) {
        int index = -1;
        int indexItem = -1;
        // Picks the section whose range holds position. It skips sections starting after position
        // and, for all but the last, also skips when position has reached the next section's title
        // row. For example, with sections at 4 and 8, position 6 gives category 0, goods 2, and
        // position 9 gives category 1, goods 1.
        for (int i = 0; i < sectionPositions.size(); i++) {
            if (sectionPositions.size() - 1 == i) {

                if (sectionPositions.get(i) > position) {
                    continue;
                }

                indexItem = position - sectionPositions.get(i);
                index = i;
            } else {
                if (sectionPositions.get(i) > position) {
                    continue;
                }
                if (sectionPositions.get(i + 1) - 1 <= position) {
                    continue;
                }
                indexItem = position - sectionPositions.get(i);
                index = i;
            }
        }
        // If no section matches, the row is left unbound.
        if (index == -1 || indexItem == -1) {
            return;
        }

        GoodsBean bean = classList.get(index).getSpuList().get(indexItem);
        RecommendReasonUtils.bindRecommendReasons(holder.reasonText1, holder.reasonText12,
                holder.reasonText2, holder.reasonText22, holder.reasonText3, holder.reasonText32, bean);

        // The arrow toggles this row's reason panel through toggleLayout.
        holder.moreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleLayout(holder.chooseReason, holder.moreImg);
            }
        });
        holder.nameText.setText(bean.getGoodsName());
        Glide.with(context.getApplicationContext())
                .load(bean.getGoodsSpuImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.imgGoods);

        holder.priceText.setText("¥" + bean.getGoodsAppPrice());

        // Both marks are set visible or gone on every bind because holders are reused, so a label
        // from an earlier goods item must not stay. Coupon flag 1 shows the mark2 label; full-cut
        // flag 1 or 2 picks one of two mark1 labels, and any other value hides it.
        if (bean.getIsExclusiveCoupons() == 1) {
            holder.mark2Text.setVisibility(View.VISIBLE);
            holder.mark2Text.setText("专享券");
        } else {
            holder.mark2Text.setVisibility(View.GONE);
        }
        if (bean.getIsFullCut() == 1) {
            holder.mark1Text.setVisibility(View.VISIBLE);
            holder.mark1Text.setText("满减");
        } else if (bean.getIsFullCut() == 2) {
            holder.mark1Text.setVisibility(View.VISIBLE);
            holder.mark1Text.setText("满赠");
        } else {
            holder.mark1Text.setVisibility(View.GONE);
        }

        // Tapping the image or anywhere on the row opens the same detail screen with this goods
        // item's spu id.
        holder.imgGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("spuId",bean.getYgfGoodsSpuId());
                context.startActivity(intent);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("spuId",bean.getYgfGoodsSpuId());
                context.startActivity(intent);
            }
        });
        // A null or empty specification label hides the mark; otherwise the mark shows the label.
        if (TextUtils.isEmpty(bean.getSpecificationLabel())) {
            holder.markText.setVisibility(View.GONE);
        } else {
            holder.markText.setVisibility(View.VISIBLE);
            holder.markText.setText(bean.getSpecificationLabel());
        }
    }

    /**
     * Flips the panel between VISIBLE and INVISIBLE with a slide animation and swaps the indicator
     * icon; INVISIBLE keeps the panel's space in the row. A GONE panel is left as it is, so this
     * toggle never reveals it.
     */
    private void toggleLayout(LinearLayout layout, ImageView indicateImg) {
        int visibility = layout.getVisibility();

        switch (visibility) {
            case View.GONE:
                break;

            case View.VISIBLE:

                layout.setVisibility(View.INVISIBLE);


                Animation slideOut = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
                layout.startAnimation(slideOut);


                indicateImg.setImageResource(R.mipmap.xiangshang);
                break;

            case View.INVISIBLE:

                layout.setVisibility(View.VISIBLE);
                Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in1);
                layout.startAnimation(slideIn);

                indicateImg.setImageResource(R.mipmap.xiangxia);


                break;
        }
    }

    private void bindTitle(TitleViewHolder holder, int position) {
        for (int i = 0; i < classList.size(); i++) {
            // The title row for category i sits at sectionPositions.get(i) - 1, so matching
            // position + 1 finds its name. The loop assumes sectionPositions has one entry per
            // category.
            if (sectionPositions.get(i) == position + 1) {
                holder.mTitle.setText(classList.get(i).getClassName());
            }
        }

    }

    private void bindSec(SecViewHolder holder, int position) {
        // Category tiles occupy positions 1 to classList.size(), so position 1 is category 0.
        HomeOtherBean.ChannelDetailListBean.ClassListBean bean = classList.get(position - 1);

        Glide.with(context)
                .load(bean.getAppPicUrl())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.mIvImg);
        holder.mTvName.setText(bean.getClassName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the category index, not the adapter position.
                // setClassClickListener must have been called before a tile is tapped.
                listener.onClassClick(position - 1);
            }
        });


    }

    public void setClassClickListener(HomeOtherAdapter.OnClassClickListener listener) {
        this.listener = listener;
    }

    private void bindBanner(BannerViewHolder holder) {
        List<String> urls = new ArrayList<>();
        // Picture URLs are added in bannerList order, so the banner's tap index refers back to the
        // same bean.
        for (HomeOtherBean.ChannelItemUrlListBean bean : bannerList) {
            urls.add(bean.getItemPicUrl());
        }
        if (urls.isEmpty()) {
            holder.mFlyBanner.setVisibility(View.GONE);
        } else {
            // Visibility is set back to VISIBLE because a recycled holder may have been hidden by
            // an earlier empty bind.
            holder.mFlyBanner.setVisibility(View.VISIBLE);
            holder.mFlyBanner.setImagesUrl(urls);
            holder.mFlyBanner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    // Takes the text after the first '=' up to any '&' as the goods id, e.g.
                    // "x=123" opens 123. A URL without '=' or with a non-numeric id opens nothing.
                    String[] ss = bannerList.get(position).getChannelItemUrl().split("=");
                    if (ss != null && ss.length > 1) {
                        long spuId;
                        try {
                            // With "a=7&b=2", splitting on '=' gives "7&b" as the second part, and
                            // splitting that on '&' leaves "7".
                            spuId = Long.parseLong(ss[1].split("&")[0]);
                        } catch (NumberFormatException e) {
                            Log.w("HomeOtherAdapter", "banner link has no goods id", e);
                            return;
                        }
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("spuId",spuId);
                        context.startActivity(intent);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Two categories with 3 and 2 goods give 1 banner plus 2 tiles, for 3. Then come a title
        // at 3 with goods 4 to 6 and a title at 7 with goods 8 to 9, so sectionPositions becomes
        // [4, 8] and the count is 10.
        int count = 0;

        // 首部banner
        count++;

        // 分类
        count += classList.size();

        // 分类父Item
        sectionPositions.clear();
        for (HomeOtherBean.ChannelDetailListBean.ClassListBean bean : classList) {
            count++;
            // After the increment, count is the position right after this category's title row,
            // whether or not the category has goods.
            sectionPositions.add(count);
            count += bean.getSpuList().size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // 分类父
        for (Integer integer : sectionPositions) {
            if (position == integer - 1) {
                return titleType;
            }
        }

        if (position == 0) {
            return bannerType;
        } else if (position > 0 && position <= classList.size()) {
            Log.d("mData.size()", classList.size() + "");
            return secType;
        }
        // Everything past the tiles that is not a title row is a goods row.
        return itemType;


    }

    private void init() {

    }

    public interface OnClassClickListener {
        void onClassClick(int position);
    }

    /**
     * Holds the goods row views, looked up by id without ButterKnife.
     */
    class FangItemViewHolder extends RecyclerView.ViewHolder {

        ImageView imgGoods;
        TextView markText;
        TextView reasonText1;
        TextView reasonText12;
        TextView reasonText2;
        TextView reasonText22;
        TextView reasonText3;
        TextView reasonText32;
        /**
         * Reason panel that toggleLayout shows and hides when moreImg is tapped.
         */
        LinearLayout chooseReason;

        TextView mark1Text;
        TextView mark2Text;
        ImageView moreImg;
        TextView nameText;
        TextView priceText;

        public FangItemViewHolder(View itemView) {
            super(itemView);
            imgGoods = itemView.findViewById(R.id.iv_goods);
            markText = itemView.findViewById(R.id.tv_mark);
            reasonText1 = itemView.findViewById(R.id.tv_reason1);
            reasonText12 = itemView.findViewById(R.id.tv_reason12);
            reasonText2 = itemView.findViewById(R.id.tv_reason2);
            reasonText22 = itemView.findViewById(R.id.tv_reason22);
            reasonText3 = itemView.findViewById(R.id.tv_reason3);
            reasonText32 = itemView.findViewById(R.id.tv_reason32);
            chooseReason = itemView.findViewById(R.id.choose_reason);

            mark1Text = itemView.findViewById(R.id.mark1);
            mark2Text = itemView.findViewById(R.id.mark2);
            moreImg = itemView.findViewById(R.id.iv_more);
            nameText = itemView.findViewById(R.id.tv_name);
            priceText = itemView.findViewById(R.id.tv_price);
        }

    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView mTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class SecViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.tv_name)
        TextView mTvName;

        public SecViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.flyBanner)
        FlyBanner mFlyBanner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
