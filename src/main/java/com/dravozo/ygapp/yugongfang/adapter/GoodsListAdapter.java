/*
 * Lists goods in a RecyclerView in one of two layouts, chosen once in the constructor. With
 * loadMore set, the goods rows are followed by a single footer row whose text follows loadState.
 * Without it, the list begins with an empty-result row and a title row ahead of the goods.
 * getItemCount, getItemViewType and onBindViewHolder must agree on that layout, and
 * onAttachedToRecyclerView sizes the rows for a GridLayoutManager from the same view types. Goods
 * rows load their picture through Glide, show offer tags and open the goods detail screen when
 * tapped.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.utils.RecommendReasonUtils;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter {
    /**
     * Read by reference on every count and bind, so a caller that changes it must call a notify
     * method before the list is drawn again.
     */
    private List<GoodsBean> goods;
    private Context context;
    /**
     * View type codes returned by getItemViewType and matched by onCreateViewHolder. getSpanSize
     * repeats these numbers as literals, so changing one here means changing it there too.
     */
    private int typeEmpty = 0;
    private int typeTitle = 1;
    private int typeItem = 2;
    private int typeFooter = 3;
    /**
     * Fixed for the adapter's life. true selects the footer layout and false the
     * empty-result-plus-title layout.
     */
    private boolean loadMore = false;
    /**
     * Footer state: 0 shows the pull-up prompt, 1 shows that nothing more is left and 2 shows
     * loading. It starts at 1, so a fresh load-more list shows the no-more text until setLoadState
     * changes it.
     */
    private int loadState = 1;

    public GoodsListAdapter(Context context, List<GoodsBean> goods, boolean loadMore) {
        this.context = context;
        this.goods = goods;
        this.loadMore = loadMore;
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage;
        TextView markTag;
        TextView reason1;
        TextView reason12;
        TextView reason2;
        TextView reason22;
        TextView reason3;
        TextView reason32;
        LinearLayout reasonLayout;
        TextView fullCutTag;
        TextView exclusiveTag;
        ImageView expandButton;
        TextView nameText;
        TextView priceText;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            goodsImage = itemView.findViewById(R.id.iv_goods);
            markTag = itemView.findViewById(R.id.tv_mark);
            reason1 = itemView.findViewById(R.id.tv_reason1);
            reason12 = itemView.findViewById(R.id.tv_reason12);
            reason2 = itemView.findViewById(R.id.tv_reason2);
            reason22 = itemView.findViewById(R.id.tv_reason22);
            reason3 = itemView.findViewById(R.id.tv_reason3);
            reason32 = itemView.findViewById(R.id.tv_reason32);
            reasonLayout = itemView.findViewById(R.id.choose_reason);
            fullCutTag = itemView.findViewById(R.id.mark1);
            exclusiveTag = itemView.findViewById(R.id.mark2);
            expandButton = itemView.findViewById(R.id.iv_more);
            nameText = itemView.findViewById(R.id.tv_name);
            priceText = itemView.findViewById(R.id.tv_price);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class EmptyTitleViewHolder extends RecyclerView.ViewHolder {
        public EmptyTitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView footText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footText = itemView.findViewById(R.id.footView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeEmpty) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_empty, parent, false);
            EmptyViewHolder viewHolder = new EmptyViewHolder(root);
            return viewHolder;
        } else if (viewType == typeTitle) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_search_title, parent, false);
            EmptyTitleViewHolder viewHolder = new EmptyTitleViewHolder(root);
            return viewHolder;
        } else if (viewType == typeItem) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fang_item_item, parent, false);
            GoodsViewHolder viewHolder = new GoodsViewHolder(root);
            return viewHolder;
        } else if (viewType == typeFooter) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.foot_view, parent, false);
            FooterViewHolder viewHolder = new FooterViewHolder(root);
            return viewHolder;
        }
        // Reached only for a view type outside the four codes, which getItemViewType never
        // returns.
        return null;
    }

    // 改变加载状态并刷新
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // notifyDataSetChanged rebinds every row, not just the footer.
        notifyDataSetChanged();
    }

    final private int spareTypeA = 0;
    final private int spareTypeB = 1;
    final private int spareTypeC = 2;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // 这里为header和footer进行的处理
        if (loadMore) {// 加载更多模式,最后一项为footer
            // In load-more mode the footer sits at index goods.size(), one past the last goods
            // row. For example, with 10 goods, position 10 is the footer and positions 0 to 9 map
            // straight to goods.
            if (position == goods.size()) {
                if (holder instanceof FooterViewHolder) {
                    FooterViewHolder viewHolder = (FooterViewHolder) holder;
                    // This first text stays only when loadState is outside 0 to 2; the switch
                    // replaces it otherwise.
                    viewHolder.footText.setText("上啦下载更多");
                    switch (loadState) {
                        case 0:
                            viewHolder.footText.setText("上拉下载更多");
                            break;
                        case 1:
                            viewHolder.footText.setText("没有更多了");
                            break;
                        case 2:
                            viewHolder.footText.setText("正在加载...");
                            break;
                        default:
                            break;
                    }
                }
                // Returning here keeps the footer position away from goods.get, where it would be
                // out of range.
                return;
            }
        } else { // 前两项为空结果占位和标题
            // Shifts past the empty-result and title rows, so position 2 becomes goods index 0.
            // Those two rows get negative values, which the instanceof check below keeps from
            // reaching goods.get.
            position -= 2;
        }

        if (holder instanceof GoodsViewHolder) {
            // Only goods rows get here, so position is a valid goods index in both modes.
            final GoodsBean bean = goods.get(position);

            // Recommendation reasons and the expand button exist only in load-more mode. The other
            // mode hides the button and leaves the reason texts as the layout has them.
            if (loadMore) {
                ((GoodsViewHolder) holder).expandButton.setVisibility(View.VISIBLE);
                RecommendReasonUtils.bindRecommendReasons(((GoodsViewHolder) holder).reason1, ((GoodsViewHolder) holder).reason12, ((GoodsViewHolder) holder).reason2, ((GoodsViewHolder) holder).reason22, ((GoodsViewHolder) holder).reason3, ((GoodsViewHolder) holder).reason32, bean);
                // 绑定监听实现展开折叠,注意考虑复用
                ((GoodsViewHolder) holder).expandButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reason block's own visibility is the expanded or folded state, so
                        // that state travels with the recycled view rather than with the goods
                        // item.
                        toggleExpand(((GoodsViewHolder) holder).reasonLayout, ((GoodsViewHolder) holder).expandButton);
                    }
                });
            } else {
                ((GoodsViewHolder) holder).expandButton.setVisibility(View.GONE);
            }

            ((GoodsViewHolder) holder).nameText.setText(bean.getGoodsName());
            // Shows the app placeholder image until the picture loads, and caches both the source
            // and the resized image on disk.
            Glide.with(context).load(bean.getGoodsSpuImage()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(((GoodsViewHolder) holder).goodsImage);
            ((GoodsViewHolder) holder).priceText.setText("￥" + bean.getGoodsAppPrice());
            // Each tag also gets an explicit visibility in the else branch, because a recycled row
            // would otherwise keep the tag of the goods it showed before.
            if (bean.getIsExclusiveCoupons() == 1) {
                ((GoodsViewHolder) holder).exclusiveTag.setVisibility(View.VISIBLE);
                ((GoodsViewHolder) holder).exclusiveTag.setText("专享券");
            } else {
                ((GoodsViewHolder) holder).exclusiveTag.setVisibility(View.GONE);
            }
            // 1 and 2 pick one of two promotion labels; any other value hides the tag.
            if (bean.getIsFullCut() == 1) {
                ((GoodsViewHolder) holder).fullCutTag.setVisibility(View.VISIBLE);
                ((GoodsViewHolder) holder).fullCutTag.setText("满减");
            } else if (bean.getIsFullCut() == 2) {
                ((GoodsViewHolder) holder).fullCutTag.setVisibility(View.VISIBLE);
                ((GoodsViewHolder) holder).fullCutTag.setText("满赠");
            } else {
                ((GoodsViewHolder) holder).fullCutTag.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    // Passes the goods id under the spuId key, with whatever type getYgfGoodsSpuId
                    // returns.
                    intent.putExtra("spuId", bean.getYgfGoodsSpuId());
                    context.startActivity(intent);
                }
            });
            // TextUtils.isEmpty treats null as empty, so a missing label also hides the tag.
            if (TextUtils.isEmpty(bean.getSpecificationLabel())) {
                ((GoodsViewHolder) holder).markTag.setVisibility(View.GONE);
            } else {
                ((GoodsViewHolder) holder).markTag.setVisibility(View.VISIBLE);
                ((GoodsViewHolder) holder).markTag.setText(bean.getSpecificationLabel());
            }
        }
    }

    /**
     * Switches the reason block between shown and hidden with a slide animation and swaps the
     * arrow icon. It uses INVISIBLE rather than GONE, so the row keeps its space. A block that is
     * GONE matches neither case and is left alone.
     */
    private void toggleExpand(LinearLayout layout, ImageView imageView) {
        int visibility = layout.getVisibility();
        Animation animation;
        switch (visibility) {
            case View.VISIBLE:
                layout.setVisibility(View.INVISIBLE);
                animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
                layout.startAnimation(animation);
                imageView.setImageResource(R.mipmap.xiangshang);
                break;
            case View.INVISIBLE:
                layout.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in1);
                layout.startAnimation(animation);
                imageView.setImageResource(R.mipmap.xiangxia);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer; for example, 10 goods give 11 rows.
        if (loadMore) {
            return goods.size() + 1;
        } else {
            if (goods.size() == 0) {
                return 1; // 空占位罢了
            }
            // The empty-result row and title row come first, so 3 goods give 5 rows. With no
            // goods, only the empty-result row is counted and the title row is not shown.
            return goods.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (loadMore) {
            // 最后一项为footer,其余为商品
            if (position == goods.size()) {
                return typeFooter;
            } else {
                return typeItem;
            }
        } else {
            // 第0项为空结果占位,第1项为标题,其余为商品
            if (position == 0) {
                return typeEmpty;
            } else if (position == 1) {
                return typeTitle;
            } else {
                return typeItem;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span rule is installed only when the RecyclerView already has a GridLayoutManager at
        // attach time; any other manager gets no span rule.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {// 占不占两格
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Empty-result, title and footer rows return 2 spans and goods rows return 1,
                    // so in a two-column grid goods sit in pairs while the other rows take the
                    // full width.
                    switch (getItemViewType(position)) {
                        case 0:// 占位
                            return 2;
                        case 1:
                            return 2;
                        case 2:
                            return 1;
                        case 3:
                            return 2;
                        default:
                            return 1;
                    }
                }
            });
        }
    }
}
