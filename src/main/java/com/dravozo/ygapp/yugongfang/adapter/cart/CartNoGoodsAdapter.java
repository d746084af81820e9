/*
 * Shows the cart screen when it has no goods: a header row with a flash-sale shortcut and an
 * order-list shortcut, then a title row, then one cell per recommended product. getItemViewType
 * fixes each row's kind by position alone, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder maps goods rows back into the recommendation list with an offset of two. When
 * attached to a grid, a span lookup gives the two top rows two spans and each goods cell one. The
 * order shortcut first runs a login check that may send the user to login or phone binding
 * instead.
 */
package com.dravozo.ygapp.yugongfang.adapter.cart;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.dravozo.ygapp.yugongfang.activity.BindPhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.MyOrderActivity;
import com.dravozo.ygapp.yugongfang.activity.activity.SecKillActivity;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.bean.RecommendBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;

import java.util.List;

public class CartNoGoodsAdapter extends RecyclerView.Adapter{
    private Context context;

    /**
     * These are final fields with constant initializers, so Java treats them as constant
     * expressions, which lets the switch in getSpanSize use them as case labels.
     */
    private final int TYPE_IMAGE = 1;
    private final int TYPE_TEXT = 2;
    private final int TYPE_ITEM = 3;

    /**
     * Kept by reference, so the row count and goods data follow whatever this list holds at the
     * next count or bind.
     */
    private List<RecommendBean> recommends;

    public CartNoGoodsAdapter(Context context, List<RecommendBean> recommends) {
        this.context = context;
        this.recommends = recommends;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any view type other than image or text falls through to the goods layout, so TYPE_ITEM
        // needs no branch of its own.
        if (viewType == TYPE_IMAGE) {
            View view = inflater.inflate(R.layout.cart_empty_img,parent, false);
            return new ImageViewHolder(view);
        } else if (viewType == TYPE_TEXT) {
            View view = inflater.inflate(R.layout.cart_recommend_text, parent, false);
            return new RecommendTitleViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.cart_recommend_item, parent, false);
            return new RecommendGoodsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch goes by holder class, relying on getItemViewType having created the right
        // holder type for each position.
        if (holder instanceof ImageViewHolder) {
            bindImageHolder((ImageViewHolder) holder);
        } else if (holder instanceof RecommendTitleViewHolder) {

        } else if (holder instanceof RecommendGoodsViewHolder) {
            RecommendGoodsViewHolder goodsHolder = (RecommendGoodsViewHolder) holder;
            // Goods rows start at adapter position 2, after the header and title, so position 2
            // reads recommends.get(0); with 4 recommendations the last position, 5, reads get(3).
            RecommendBean bean = recommends.get(position-2);
            bindGoodsHolder(goodsHolder, bean);
        }
    }

    /**
     * Both click listeners are set again on every bind; the header carries no per-item data, so
     * nothing else needs setting.
     */
    private void bindImageHolder(ImageViewHolder holder) {
        holder.mTvKill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //秒杀入口
                Intent intent = new Intent(context, SecKillActivity.class);
                context.startActivity(intent);
            }
        });

        holder.mTvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看订单
                if (ensureLoggedIn()) {
                    Intent intent = new Intent(context, MyOrderActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Decides from three stored strings whether the user may go on: a non-empty sid and userToken
     * together return true. Without both, a non-empty oid leads to the phone-binding screen, and
     * otherwise the login screen opens; each path shows a toast first and returns false. For
     * example sid "a", userToken "" and oid "x" opens BindPhoneActivity. The empty default makes a
     * missing key count as absent.
     */
    private boolean ensureLoggedIn() {
        String sid = AppUtils.getString("sid", "");
        String userToken = AppUtils.getString("userToken","");
        String oid = AppUtils.getString("oid", "");

        if (!TextUtils.isEmpty(sid)&&!TextUtils.isEmpty(userToken)) {
            return true;
        } else if (!TextUtils.isEmpty(oid)){
            ToastUtils.showToast("账户未绑定");
            Intent intent = new Intent(context, BindPhoneActivity.class);
            context.startActivity(intent);
            return false;
        } else {
            ToastUtils.showToast("账户未登录");
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return false;
        }
    }

    /**
     * Every label branch sets visibility in both directions, because a recycled holder may still
     * show a label from the goods it displayed before.
     */
    private void bindGoodsHolder(RecommendGoodsViewHolder holder, final RecommendBean bean) {
        holder.nameText.setText(bean.getGoodsName());
        // Glide shows the app placeholder until the image loads and keeps loaded images in its
        // disk cache.
        Glide.with(context).load(bean.getGoodsSpuImage()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.goodsImage);
        holder.priceText.setText("￥" + bean.getGoodsAppPrice());
        // Only a value of exactly 1 shows the exclusive coupon label; any other value hides it.
        if (bean.getIsExclusiveCoupons() == 1){
            holder.secondMarkLabel.setVisibility(View.VISIBLE);
            holder.secondMarkLabel.setText("专享券");
        } else {
            holder.secondMarkLabel.setVisibility(View.GONE);
        }
        // The first label has three outcomes: 1 and 2 pick one of two promotion texts, and any
        // other value hides the label.
        if (bean.getIsFullCut() == 1){
            holder.firstMarkLabel.setVisibility(View.VISIBLE);
            holder.firstMarkLabel.setText("满减");
        }else if (bean.getIsFullCut() == 2) {
            holder.firstMarkLabel.setVisibility(View.VISIBLE);
            holder.firstMarkLabel.setText("满赠");
        } else {
            holder.firstMarkLabel.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The id is turned into text and parsed as a long, so a value that does not read
                // as a whole number would throw NumberFormatException on tap.
                intent.putExtra("spuId", Long.parseLong(bean.getYgfGoodsSpuId()+""));
                context.startActivity(intent);
            }
        });
        // TextUtils.isEmpty treats null and "" alike, so either one hides the specification label.
        if (TextUtils.isEmpty(bean.getSpecificationLabel())){
            holder.markLabel.setVisibility(View.GONE);
        } else {
            holder.markLabel.setVisibility(View.VISIBLE);
            holder.markLabel.setText(bean.getSpecificationLabel());
        }
    }

    @Override
    public int getItemCount() {
        //没有商品推荐
        if (recommends.size() == 0) {
            return 1;
        } else {
            return recommends.size() + 2;
        }
    }

    /**
     * The span lookup is installed only if a GridLayoutManager is already set when the adapter is
     * attached, so the layout manager must be assigned before setAdapter; with any other manager
     * every row keeps its default span.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (getItemViewType(position)) {
                        case TYPE_IMAGE:
                            return 2;
                        case TYPE_TEXT:
                            return 2;
                        case TYPE_ITEM:
                            return 1;
                    }
                    // Reached only for a view type outside the three cases, which then takes one
                    // span.
                    return 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position alone fixes the kind, so positions 0 and 1 are always header and title; with an
        // empty list only position 0 exists.
        if (position == 0) {
            return TYPE_IMAGE;
        } else if (position == 1) {
            return TYPE_TEXT;
        } else {
            return TYPE_ITEM;
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_kill)
        TextView mTvKill;
        @BindView(R.id.tv_order)
        TextView mTvOrder;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no view fields; the title row shows its layout as inflated and onBindViewHolder never
     * changes it.
     */
    class RecommendTitleViewHolder extends RecyclerView.ViewHolder {
        public RecommendTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Finds its views once per holder, so each bind only sets content.
     */
    class RecommendGoodsViewHolder extends RecyclerView.ViewHolder{

        TextView markLabel, firstMarkLabel, secondMarkLabel;
        TextView nameText, priceText;
        ImageView goodsImage;

        public RecommendGoodsViewHolder(View itemView) {
            super(itemView);
            goodsImage = itemView.findViewById(R.id.iv_goods);
            markLabel = itemView.findViewById(R.id.tv_mark);
            firstMarkLabel = itemView.findViewById(R.id.mark1);
            secondMarkLabel = itemView.findViewById(R.id.mark2);
            nameText = itemView.findViewById(R.id.tv_name);
            priceText = itemView.findViewById(R.id.tv_price);

        }
    }
}
