/*
 * Shows the shopping cart as a list of groups, one `cutList` entry per `cart_module` row.
 * `bindHolder` picks a binder from the group's `activityType` and `cutType`. Each binder sets
 * which header views are shown, then fills `goodsLayout` with one inflated child view per goods
 * bean. Goods rows built by `addCartGoods` report checkbox toggles and quantity changes through
 * the two listener interfaces, keyed by the shopping item id. The listener fields are read only
 * when a click or number change happens, so they can be set before or after binding.
 */
package com.dravozo.ygapp.yugongfang.adapter.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.cart.CartBean;
import com.dravozo.ygapp.yugongfang.bean.cart.SeeOrChangeGiftBean;
import com.dravozo.ygapp.yugongfang.bean.cart.ShopGoodsBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.NumberBtn;
import com.dravozo.ygapp.yugongfang.view.countdownview.CartFlashCountDownView;

import java.util.List;

/**
 * A single row type is used; the visible parts of each row are switched by visibility depending on
 * the group's activity.
 */
public class CartShopAdapter extends RecyclerView.Adapter<CartShopAdapter.CartShopViewHolder> {

    private Context context;
    /**
     * The caller's list is stored as given, so `getItemCount` and binding always read its current
     * contents.
     */
    private List<CartBean.ShopGoodsCutListBean> cutList;
    private OnItemCheckListener checkListener;
    private OnCartNumberListener numberListener;
    private boolean enabled = true;
    /**
     * Holds the last check value sent to `checkListener`; it is shared by every goods row in every
     * group.
     */
    private int lastCheck = 0;

    public CartShopAdapter(Context context, List<CartBean.ShopGoodsCutListBean> cutList) {
        this.context = context;
        this.cutList = cutList;
    }

    @Override
    public CartShopViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(CartShopViewHolder holder, int i) {
        bindHolder(holder, i);
    }

    /**
     * `viewType` is not used, so every position gets the same `cart_module` layout.
     */
    public CartShopViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cart_module, parent, false);
        CartShopViewHolder holder = new CartShopViewHolder(view);
        return holder;
    }

    /**
     * Dispatch example: `activityType` 1 with `cutType` 2 goes to `bindGiftPromotion`, and
     * `activityType` 3 goes to `bindFlashSale`. For any combination without a binder, the recycled
     * holder keeps the views from its last binding.
     */
    public void bindHolder(CartShopViewHolder holder, int position) {
        CartBean.ShopGoodsCutListBean listBean = cutList.get(position);
        int activityType = listBean.getActivityType(); //(0.普通商品,1.满减满赠活动,3.秒杀活动,-1.失效)
        if (activityType == 1) {
            int cutType = listBean.getCutType(); //(1.减现金,2.满赠活动)
            if (cutType == 1) {
                bindReductionPromotion(holder, listBean);
            } else if (cutType == 2) {
                bindGiftPromotion(holder, listBean);
            }
        } else if (activityType == 0) {
            bindNormalGoods(holder, listBean);
        } else if (activityType == 2) {

        } else if (activityType == 3) {
            bindFlashSale(holder, listBean);
        } else if (activityType == -1) {
            bindFailureGoods(holder, listBean);
        }
    }

    /**
     * Both header layouts are hidden, so a normal group shows only its goods rows.
     */
    private void bindNormalGoods(CartShopViewHolder holder, CartBean.ShopGoodsCutListBean listBean) {
        holder.notFailureLayout.setVisibility(View.GONE);
        holder.failureLayout.setVisibility(View.GONE);
        holder.goodsLayout.removeAllViews();
        addCartGoods(holder.goodsLayout, listBean.getShopGoods());
    }

    /**
     * Goods rows here use the failure item layout, which has no checkbox or quantity control, so
     * nothing is reported to the listeners.
     */
    private void bindFailureGoods(CartShopViewHolder holder, CartBean.ShopGoodsCutListBean listBean) {
        holder.failureLayout.setVisibility(View.VISIBLE);
        holder.notFailureLayout.setVisibility(View.GONE);
        holder.deleteImage.setVisibility(View.GONE);
        addFailureGoods(holder.goodsLayout, listBean.getShopGoods());
    }

    /**
     * The type label is drawn white on a filled pale red background. This differs from the
     * outlined red label that the two promotion binders use.
     */
    private void bindFlashSale(CartShopViewHolder holder, CartBean.ShopGoodsCutListBean listBean) {
        holder.failureLayout.setVisibility(View.GONE);
        holder.notFailureLayout.setVisibility(View.VISIBLE);

        holder.seeGiftLayout.setVisibility(View.GONE);
        holder.addGoodsLayout.setVisibility(View.GONE);
        holder.endTimeLayout.setVisibility(View.GONE);
        holder.tvFullCut.setVisibility(View.VISIBLE);
        holder.tvType.setText("秒杀");
        holder.tvType.setTextColor(AppUtils.getColorById(R.color.white));
        holder.tvType.setBackgroundColor(AppUtils.getColorById(R.color.pale_red));
        holder.tvFullCut.setText(listBean.getMessage());
        addCartGoods(holder.goodsLayout, listBean.getShopGoods());
    }

    /**
     * The click handler is replaced on every bind, so a recycled holder never keeps a handler from
     * an earlier group.
     */
    private void bindGiftPromotion(CartShopViewHolder holder, CartBean.ShopGoodsCutListBean listBean) {
        holder.failureLayout.setVisibility(View.GONE);
        holder.notFailureLayout.setVisibility(View.VISIBLE);
        holder.endTimeLayout.setVisibility(View.GONE);
        holder.seeGiftLayout.setVisibility(View.VISIBLE);
        holder.seeGiftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("查看赠品");
            }
        });
        holder.addGoodsLayout.setVisibility(View.GONE);
        holder.tvType.setText("满赠");
        holder.tvType.setTextColor(AppUtils.getColorById(R.color.pale_red));
        holder.tvType.setBackgroundResource(R.drawable.pale_red_kong_bg);
        holder.tvFullCut.setText(listBean.getMessage());
        addCartGoods(holder.goodsLayout, listBean.getShopGoods());
    }

    /**
     * Cash reduction shows the outlined label with the group's message; the gift and add-goods
     * entries stay hidden.
     */
    private void bindReductionPromotion(CartShopViewHolder holder, CartBean.ShopGoodsCutListBean listBean) {
        holder.failureLayout.setVisibility(View.GONE);
        holder.notFailureLayout.setVisibility(View.VISIBLE);
        holder.endTimeLayout.setVisibility(View.GONE);
        holder.seeGiftLayout.setVisibility(View.GONE);
        holder.tvType.setText("满减");
        holder.tvType.setTextColor(AppUtils.getColorById(R.color.pale_red));
        holder.tvType.setBackgroundResource(R.drawable.pale_red_kong_bg);
        holder.tvFullCut.setText(listBean.getMessage());
        SeeOrChangeGiftBean changeGiftBean = new SeeOrChangeGiftBean();
        changeGiftBean.setMessage(listBean.getMessage());
        holder.addGoodsLayout.setVisibility(View.GONE);
        addCartGoods(holder.goodsLayout, listBean.getShopGoods());
    }

    /**
     * Existing children are cleared first so that rows from a previous binding of this recycled
     * holder do not remain. Each row shows the image, name, subhead and app price.
     */
    private void addFailureGoods(LinearLayout goodsLayout, List<ShopGoodsBean> goodsList) {
        goodsLayout.removeAllViews();
        for (ShopGoodsBean bean : goodsList) {
            View view = LayoutInflater.from(context).inflate(R.layout.cart_goods_failue_item, null);
            ImageView goodsImg = view.findViewById(R.id.iv_goods_img);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvSupTitle = view.findViewById(R.id.tv_sup_title);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            Glide.with(context).load(bean.getGoodsSkuImage())
                    .apply(new RequestOptions().placeholder(R.mipmap.yugongfang)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(goodsImg);
            tvPrice.setText("￥" + bean.getGoodsAppPrice());//售价
            tvName.setText(bean.getGoodsName());//商品名称
            tvSupTitle.setText(bean.getSubhead());
            goodsLayout.addView(view);
        }
    }

    /**
     * Clears and rebuilds the goods rows on every bind, inflating one `cart_goods_item` per bean
     * in list order. An empty list leaves the group with no goods rows.
     */
    private void addCartGoods(LinearLayout goodsLayout, final List<ShopGoodsBean> shopGoods) {
        goodsLayout.removeAllViews();
        for (final ShopGoodsBean bean : shopGoods) {
            View view = LayoutInflater.from(context).inflate(R.layout.cart_goods_item, null);
            final ImageView ivSelect = view.findViewById(R.id.iv_select);
            ImageView ivImg = view.findViewById(R.id.iv_goods_img);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvSupTitle = view.findViewById(R.id.tv_sup_title);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            NumberBtn numBtn = view.findViewById(R.id.numBt);
            // Caps the quantity control at 99; the starting value is the bean's current
            // `goodsNum`.
            numBtn.setBuyMax(99.0);
            numBtn.setCurrentNumber("" + bean.getGoodsNum());
            // Forwards the new number with the item id. The bean's own `goodsNum` is not changed
            // here.
            numBtn.setOnNumberChangeListener(new NumberBtn.OnNumberChangeListener() {
                @Override
                public void onNumberChange(int number) {
                    if (numberListener != null) {
                        numberListener.onNumberChanged(bean.getYgfUserShoppingItemId(), number);
                    }
                    Log.d("onNumberChange", number + "");
                }
            });
            // 0 means unchecked (empty box); any other value shows the checked icon.
            if (bean.getIsCheck() == 0) {
                ivSelect.setImageResource(R.mipmap.xuankuang);
            } else {
                ivSelect.setImageResource(R.mipmap.xuanze);
            }
            ivSelect.requestFocus();
            // Flips the bean's flag in place and reports the new value. The icon is only set
            // during binding, so it shows the flipped state once the row is rebound.
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getIsCheck() == 0) {
                        bean.setIsCheck(1);
                        lastCheck = 1;
                    } else {
                        bean.setIsCheck(0);
                        lastCheck = 0;
                    }
                    if (checkListener != null) {
                        checkListener.onItemChecked(bean.getYgfUserShoppingItemId(), lastCheck);
                    }
                }
            });
            Glide.with(context).load(bean.getGoodsSkuImage())
                    .apply(new RequestOptions().placeholder(R.mipmap.yugongfang)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(ivImg);
            // 是活动商品则 设置活动价格
            if (bean.getActivityType() != 0) {
                if (bean.getActivityPrice() != 0) {
                    tvPrice.setText("￥" + bean.getActivityPrice());
                } else {
                    tvPrice.setText("￥" + bean.getGoodsAppPrice());//售价
                }
            } else {
                tvPrice.setText("￥" + bean.getGoodsAppPrice());//售价
            }

            tvName.setText(bean.getGoodsName());
            // The SKU spec is preferred; the subhead is used when the spec is null or empty.
            if (!TextUtils.isEmpty(bean.getSkuSpecValue())) {
                tvSupTitle.setText(bean.getSkuSpecValue()); //商品sku规格
            } else {
                tvSupTitle.setText(bean.getSubhead());
            }

            goodsLayout.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        // One row per group, not per goods item.
        return cutList.size();
    }

    public void setOnItemCheckListener(OnItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setOnCartNumberListener(OnCartNumberListener numberListener) {
        this.numberListener = numberListener;
    }

    /**
     * `check` is 1 when the item became checked and 0 when it became unchecked.
     */
    public interface OnItemCheckListener { //选择购物车item
        void onItemChecked(int itemId, int check);
    }

    public interface OnCartNumberListener { //改变购物车item数量
        void onNumberChanged(int itemId, int number);
    }

    /**
     * Looks up every header and container view once per inflated row so that binding can reuse
     * them.
     */
    static class CartShopViewHolder extends RecyclerView.ViewHolder {

        TextView tvType;
        TextView tvFullCut;
        CartFlashCountDownView countDownView;
        LinearLayout endTimeLayout;
        LinearLayout addGoodsLayout;
        TextView seeGiftText;
        LinearLayout seeGiftLayout;
        LinearLayout notFailureLayout;
        ImageView deleteImage;
        RelativeLayout failureLayout;
        LinearLayout goodsLayout;

        public CartShopViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            tvFullCut = itemView.findViewById(R.id.tv_full_cut);
            countDownView = itemView.findViewById(R.id.cfcdv);
            endTimeLayout = itemView.findViewById(R.id.ll_end_time);
            addGoodsLayout = itemView.findViewById(R.id.tv_to_add_goods);
            seeGiftText = itemView.findViewById(R.id.tv_see_gift);
            seeGiftLayout = itemView.findViewById(R.id.ll_see_gift);
            notFailureLayout = itemView.findViewById(R.id.ll_not_failure);
            deleteImage = itemView.findViewById(R.id.iv_delete);
            failureLayout = itemView.findViewById(R.id.rl_failure);
            goodsLayout = itemView.findViewById(R.id.ll_cart_goods);
        }
    }
}
