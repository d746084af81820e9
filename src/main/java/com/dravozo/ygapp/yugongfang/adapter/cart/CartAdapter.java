/*
 * Renders a shopping cart list in which each row is one group of goods. The row is bound according
 * to the group's activity type and cut type: plain goods, failed goods with a delete icon, seckill
 * groups, reduction cuts and gift cuts. Each bind method sets the visibility of the shared row
 * layout, clears the row's goods container and inflates one child view per goods item, plus the
 * chosen gift where there is one. User actions are forwarded to optional listeners set through the
 * setters, each checked for null when the tap happens. Tapping a goods view opens
 * GoodsDetailActivity with its SKU id.
 */
package com.dravozo.ygapp.yugongfang.adapter.cart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.bean.cart.CartBean;
import com.dravozo.ygapp.yugongfang.bean.cart.SeeOrChangeGiftBean;
import com.dravozo.ygapp.yugongfang.bean.cart.ShopGiftBean;
import com.dravozo.ygapp.yugongfang.bean.cart.ShopGoodsBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.NumberBtn;
import com.dravozo.ygapp.yugongfang.view.countdownview.CartFlashCountDownView;

import java.util.List;

/**
 * One row layout serves every group type, so each bind method must set the visibility of the
 * sections it uses. A recycled holder otherwise keeps whatever the previous row left visible.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {
    /**
     * Held by reference as given, not copied. getItemCount reads its size, so the caller must
     * notify the adapter after changing this list.
     */
    private List<CartBean.ShopGoodsCutListBean> cutList;
    private Context context;
    private OnCutAddGoodsListener cutClickListener;
    private OnGiftClickListener giftClickListener;
    private OnDeleteListener deleteListener;
    private OnCheckChangeListener checkListener;
    private OnNumberChangeListener numberChangeListener;
    private boolean enabled=true;

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to inflateViewHolder, so every row uses the same layout whatever viewType is
        // passed.
        return CartAdapter.this.inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {
        // Delegates to bindItem, which picks the bind method from the row's data rather than from
        // the view type.
        CartAdapter.this.bindItem(holder, position);
    }

    public CartAdapter(Context context, List<CartBean.ShopGoodsCutListBean> cutList) {
        this.context = context;
        this.cutList = cutList;
    }

    public CartViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the root's layout params are kept.
        View view = LayoutInflater.from(context).inflate(R.layout.cart_module, parent, false);
        CartViewHolder holder = new CartViewHolder(view);
        return holder;
    }

    /**
     * Dispatches on activityType, and on cutType when activityType is 1. For example, activityType
     * 1 with cutType 2 goes to bindGiftCut. activityType 1 with a cutType other than 1 or 2 binds
     * nothing, and so does any activityType outside -1 to 3.
     */
    public void bindItem(CartViewHolder holder, int position) {
        final CartBean.ShopGoodsCutListBean bean = cutList.get(position);
        int type = bean.getActivityType();
        if (type == 1) {
            if (bean.getCutType() == 1) {
                CartAdapter.this.bindReductionCut(holder, bean);
            } else if (bean.getCutType() == 2) {
                CartAdapter.this.bindGiftCut(holder, bean);
            }

        } else if (type == 0) {
            bindNormalGoods(holder, bean);
        } else if (type == 2) {
            // nothing is bound for activity type 2
        } else if (type == 3) {
            CartAdapter.this.bindSeckill(holder, bean);
        } else if (type == -1) {
            CartAdapter.this.bindFailureGoods(holder, bean);
        }
    }

    private void bindNormalGoods(CartViewHolder holder, CartBean.ShopGoodsCutListBean bean) {
        // Hides both the failure header and the activity header, so a plain group shows only its
        // goods rows.
        holder.failureLayout.setVisibility(View.GONE);
        holder.notFailureLayout.setVisibility(View.GONE);
        holder.goodsLayout.removeAllViews();
        addGoodsViews(holder.goodsLayout, bean.getShopGoods());
    }

    /**
     * The failure header is shown and the activity header hidden. Goods here get the read-only
     * failure item layout.
     */
    private void bindFailureGoods(CartViewHolder holder, CartBean.ShopGoodsCutListBean bean) {
        holder.goodsLayout.removeAllViews();
        holder.failureLayout.setVisibility(View.VISIBLE);
        holder.notFailureLayout.setVisibility(View.GONE);
        holder.deleteIcon.setVisibility(View.VISIBLE);
        // onDelete carries no argument, so the listener decides which entries to remove. Nothing
        // from this row is passed to it.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete();
                }

            }
        });
        addFailureGoodsViews(holder.goodsLayout, bean.getShopGoods());
    }

    /**
     * The header shows the label in white on pale red and the group's message in fullCutText. The
     * gift, end-time and add-goods sections are hidden because a seckill group uses none of them.
     */
    private void bindSeckill(CartViewHolder holder, CartBean.ShopGoodsCutListBean bean) {
        holder.goodsLayout.removeAllViews();
        holder.failureLayout.setVisibility(View.GONE);
        holder.notFailureLayout.setVisibility(View.VISIBLE);
        holder.seeGiftLayout.setVisibility(View.GONE);
        holder.addGoodsLayout.setVisibility(View.GONE);
        holder.endTimeLayout.setVisibility(View.GONE);
        holder.fullCutText.setVisibility(View.VISIBLE);
        holder.typeText.setText("秒杀");
        holder.typeText.setTextColor(AppUtils.getColorById(R.color.white));
        holder.typeText.setBackgroundColor(AppUtils.getColorById(R.color.pale_red));
        holder.fullCutText.setText(bean.getMessage());
        addGoodsViews(holder.goodsLayout, bean.getShopGoods());

    }

    /**
     * Walks every rule of the group, in see mode until a met rule with gifts, where a rule not met
     * hands on its gifts to see. A met rule with gifts switches to change-gift mode and shows
     * the chosen gift, the one whose SKU id equals the rule's SKU id. A met rule without gifts
     * switches to see mode. The header text comes from whichever rule has the group's cut id.
     */
    private void bindGiftCut(CartViewHolder holder, final CartBean.ShopGoodsCutListBean bean) {
        holder.failureLayout.setVisibility(View.GONE);
        holder.notFailureLayout.setVisibility(View.VISIBLE);
        holder.goodsLayout.removeAllViews();
        holder.endTimeLayout.setVisibility(View.GONE);
        holder.seeGiftLayout.setVisibility(View.VISIBLE);
        // A new bean for each bind, captured by the click listener below. A tap therefore reports
        // the state built during this bind.
        final SeeOrChangeGiftBean giftBean = new SeeOrChangeGiftBean();
        giftBean.setMessage(bean.getMessage());
        holder.seeGiftText.setText("查看赠品");
        giftBean.setSee(true);
        for (CartBean.ShopGoodsCutListBean.CutRuleEntityBean cutRule : bean.getCutRuleEntity()) {
            if (cutRule.getIsMeet() == 1) {
                if (cutRule.getList() != null && cutRule.getList().size() != 0) {
                    holder.seeGiftText.setText("更换赠品");
                    giftBean.setSee(false);
                    giftBean.setGiftBeanList(cutRule.getList());
                    giftBean.setMax(cutRule.getMax());
                    giftBean.setCutId(cutRule.getYgfCutId());
                    // Every gift whose SKU id matches is added as a view, and giftPosition ends at
                    // the last match. With no match, no gift view is added and giftPosition is
                    // never set.
                    for (int i = 0; i < cutRule.getList().size(); i++) {
                        if (cutRule.getYgfGoodsSkuId() == cutRule.getList().get(i).getYgfGoodsSkuId()) {
                            addGiftView(holder.goodsLayout, cutRule.getList().get(i));
                            giftBean.setGiftPosition(i);
                        }

                    }
                } else {
                    holder.seeGiftText.setText("查看赠品");
                    giftBean.setSee(true);
                }
            } else if (giftBean.isSee()) {
                giftBean.setGiftBeanList(cutRule.getList());
            }
            // The bean's message always uses full_give_desc, even when need is negative. Only the
            // header below switches to the string without the remaining amount. If several rules
            // share the group's cut id, the last one wins.
            if (cutRule.getYgfCutId() == bean.getYgfCutId()) {
                giftBean.setMessage(context.getString(R.string.full_give_desc, cutRule.getMax() , cutRule.getCutName(), cutRule.getNeed()));
                // A need of exactly 0 still uses the full string here. bindReductionCut instead
                // takes the shorter string for 0, because it tests need > 0.
                if (cutRule.getNeed() >= 0) {
                    holder.fullCutText.setText(context.getString(R.string.full_give_desc
                            , cutRule.getMax() , cutRule.getCutName(), cutRule.getNeed()));
                } else {
                    holder.fullCutText.setText(context.getString(R.string.full_give_desc_without_less, cutRule.getMax() , cutRule.getCutName()));
                }
            }

        }
        holder.seeGiftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after binding still receives later taps.
                if (giftClickListener != null) {
                    giftClickListener.onGiftClick(giftBean);
                }
            }
        });
        // A sign of 0 hides the add-goods entry. Any other value shows it and passes the group's
        // cut id to the listener.
        if (bean.getSign() == 0) {
            holder.addGoodsLayout.setVisibility(View.GONE);
        } else {
            holder.addGoodsLayout.setVisibility(View.VISIBLE);
            holder.addGoodsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cutClickListener != null) {
                        cutClickListener.onCutAddGoods(bean.getYgfCutId());
                    }
                }
            });
        }
        holder.typeText.setText("满赠");
        holder.typeText.setTextColor(AppUtils.getColorById(R.color.pale_red));
        holder.typeText.setBackgroundResource(R.drawable.pale_red_kong_bg);
        // goodsLayout was cleared above and any chosen gift view was added during the loop. Gifts
        // therefore appear before the group's goods in this layout.
        addGoodsViews(holder.goodsLayout, bean.getShopGoods());
    }

    /**
     * Sets the header from the rule whose cut id matches the group. It then adds the goods, then
     * the first rule's chosen gift or a see-gift entry from the second rule.
     */
    private void bindReductionCut(CartViewHolder holder, final CartBean.ShopGoodsCutListBean bean) {
        holder.failureLayout.setVisibility(View.GONE);
        holder.notFailureLayout.setVisibility(View.VISIBLE);
        holder.endTimeLayout.setVisibility(View.GONE);
        holder.goodsLayout.removeAllViews();
        // The rule list may be null, as the gift check further down allows.
        if (bean.getCutRuleEntity() != null) {
            for (CartBean.ShopGoodsCutListBean.CutRuleEntityBean cutRule : bean.getCutRuleEntity()) {
                if (bean.getYgfCutId() == cutRule.getYgfCutId()) {
                    // For example, need 5 uses full_reduction_desc with max, cut and need. need 0
                    // or below drops the need argument and uses the shorter string.
                    if (cutRule.getNeed() > 0) {
                        holder.fullCutText.setText(context.getString(R.string.full_reduction_desc, cutRule.getMax()
                                , cutRule.getCut(), cutRule.getNeed()));
                    } else {
                        holder.fullCutText.setText(context.getString(R.string.full_reduction_desc_without_less,
                                cutRule.getMax(), cutRule.getCut()));
                    }
                }
            }
        }
        // Starts in the bean's default mode and is filled in further down, before any tap can read
        // it.
        final SeeOrChangeGiftBean giftBean = new SeeOrChangeGiftBean();
        giftBean.setMessage(bean.getMessage());
        holder.seeGiftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftClickListener != null) {
                    giftClickListener.onGiftClick(giftBean);

                }
            }
        });
        holder.typeText.setText("满减");
        holder.typeText.setTextColor(AppUtils.getColorById(R.color.pale_red));
        holder.typeText.setBackgroundResource(R.drawable.pale_red_kong_bg);
        // Same add-goods rule as the gift cut: a sign of 0 hides the entry, and a tap reports the
        // group's cut id.
        if (bean.getSign() == 0) {
            holder.addGoodsLayout.setVisibility(View.GONE);
        } else {
            holder.addGoodsLayout.setVisibility(View.VISIBLE);
            holder.addGoodsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cutClickListener != null) {
                        cutClickListener.onCutAddGoods(bean.getYgfCutId());
                    }
                }
            });
        }
        // Goods are added before the gift view here. The chosen gift therefore shows after the
        // goods, the reverse of bindGiftCut.
        addGoodsViews(holder.goodsLayout, bean.getShopGoods());
        // Only the first two rules are read. The first rule's gift list gives change mode. The
        // second rule, when there is one, is read only when the first has no gifts.
        List<CartBean.ShopGoodsCutListBean.CutRuleEntityBean> list = bean.getCutRuleEntity();
        if (list != null && list.size() != 0) {
            if (list.get(0).getList() != null && list.get(0).getList().size() > 0) {
                holder.seeGiftLayout.setVisibility(View.VISIBLE);
                holder.seeGiftText.setText("更换赠品");
                giftBean.setSee(false);
                giftBean.setMax(list.get(0).getMax());
                giftBean.setCutId(list.get(0).getYgfCutId());
                giftBean.setGiftBeanList(list.get(0).getList());
                for (int i = 0; i < list.get(0).getList().size(); i++) {
                    // Matches the first rule's selected SKU id against its gift list. All matches
                    // are added and giftPosition holds the last one, as in bindGiftCut.
                    if(list.get(0).getYgfGoodsSkuId()==list.get(0).getList().get(i).getYgfGoodsSkuId()){
                        addGiftView(holder.goodsLayout, list.get(0).getList().get(i));
                        giftBean.setGiftPosition(i);
                    }
                }
            } else if (list.size() > 1 && list.get(1).getList() != null && list.get(1).getList().size() > 0) {
                holder.seeGiftText.setText("查看赠品");
                holder.seeGiftLayout.setVisibility(View.VISIBLE);
                giftBean.setSee(true);
                giftBean.setGiftBeanList(list.get(1).getList());
            } else {
                holder.seeGiftLayout.setVisibility(View.GONE);
            }
        } else {
            holder.seeGiftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the container again, so the removeAllViews in bindFailureGoods is not needed for
     * correctness here. No listeners are attached to failed goods.
     */
    private void addFailureGoodsViews(LinearLayout goodsLayout, List<ShopGoodsBean> shopGoods) {
        goodsLayout.removeAllViews();
        for (ShopGoodsBean bean : shopGoods) {
            // Inflating with a null root drops the item root's layout attributes. goodsLayout then
            // applies its own default params when the view is added.
            View view = LayoutInflater.from(context).inflate(R.layout.cart_goods_failue_item, null);
            ImageView imageView = view.findViewById(R.id.iv_goods_img);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvSupTitle = view.findViewById(R.id.tv_sup_title);
            TextView tvPrice = view.findViewById(R.id.tv_price);

            // The placeholder shows until the image loads. DiskCacheStrategy.ALL keeps both the
            // source and the transformed image on disk for later rows.
            Glide.with(context).load(bean.getGoodsSkuImage()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
            // Failed goods always show the app price and the subhead. Unlike addGoodsViews, the
            // activity price and spec value are ignored.
            tvPrice.setText("￥" + bean.getGoodsAppPrice());
            tvName.setText(bean.getGoodsName());
            tvSupTitle.setText(bean.getSubhead());
            goodsLayout.addView(view);
        }

    }

    private void addGiftView(LinearLayout goodsLayout, ShopGiftBean bean) {
        View view = LayoutInflater.from(context).inflate(R.layout.cart_gift, null);
        ImageView imageView = view.findViewById(R.id.iv_image);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvSupTitle = view.findViewById(R.id.tv_sup_title);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvOldPrice = view.findViewById(R.id.tv_old_price);
        TextView tvNum = view.findViewById(R.id.tv_num);
        Glide.with(context).load(bean.getGoodsSkuImage()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang)
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
        // Two leading spaces are added. The span below covers only index 0 with the icon, and
        // index 1 stays as a gap. For the name "X", the text is icon, space, "X".
        SpannableString ss = new SpannableString("  " + bean.getGoodsName());
        Drawable d = AppUtils.getResources().getDrawable(R.mipmap.zengpin);//Drawable对象
        // ImageSpan draws within the drawable's bounds. Without this call the bounds stay empty
        // and the icon would not appear.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan imgSpan = new ImageSpan(d);
        ss.setSpan(imgSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(ss);
        tvSupTitle.setText(bean.getSubhead());
        // A gift is always shown at zero price. Its market price is shown struck through as the
        // old price.
        tvPrice.setText("￥0.00");
        tvOldPrice.setText("原价￥" + bean.getGoodsMarketPrice());
        // setFlags replaces all the paint's flags with these two rather than adding to them.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The gift's count is taken from its storeNum.
        tvNum.setText("x" + bean.getStoreNum());
        goodsLayout.addView(view);
    }

    private void addGoodsViews(LinearLayout goodsLayout, List<ShopGoodsBean> shopGoods) {
        for (final ShopGoodsBean bean : shopGoods) {
            View view = LayoutInflater.from(context).inflate(R.layout.cart_goods_item, null);
            final ImageView iv_select = view.findViewById(R.id.iv_select);
            ImageView imageView = view.findViewById(R.id.iv_goods_img);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvSupTitle = view.findViewById(R.id.tv_sup_title);
            final TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvCardIcon = view.findViewById(R.id.tv_card_icon);
            // A NumberBtn is created per goods view, and its listener reports back with that
            // item's shopping item id.
            final NumberBtn numberBtn = view.findViewById(R.id.numBt);
            if (bean.getCardDiscOn() == 1) {
                tvCardIcon.setVisibility(View.VISIBLE);
            } else {
                tvCardIcon.setVisibility(View.GONE);
            }
            // setBuyMax is called only for a positive stock count. Zero or negative stock leaves
            // the button's limit as inflated.
            if (bean.getStoreNum() > 0) {
                numberBtn.setBuyMax(bean.getStoreNum());
            }
            // The number is set before the listener is attached. A callback raised while setting
            // it cannot reach numberChangeListener through this listener.
            numberBtn.setCurrentNumber("" + bean.getGoodsNum());
            numberBtn.setOnNumberChangeListener(new NumberBtn.OnNumberChangeListener() {
                @Override
                public void onNumberChange(int number) {
                    if (numberChangeListener != null) {
                        // The button itself is passed along so the listener can act on that view
                        // for this item.
                        numberChangeListener.onNumberChanged(bean.getYgfUserShoppingItemId(), number, numberBtn);
                    }
                    Log.d("onNumberChange", number + "");

                }

            });
            // The icon reflects the bean's current flag. A tap below does not change it; it
            // changes only when the row is bound again with new data.
            if (bean.getIsCheck() == 1) {
                iv_select.setImageResource(R.mipmap.xuanze);
            } else {
                iv_select.setImageResource(R.mipmap.xuankuang);
            }
            iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requests the opposite of the current flag. An isCheck of 1 sends 0, and any
                    // other value sends 1.
                    int num =bean.getIsCheck() == 1 ? 0 : 1;
                    if (checkListener != null) {
                        checkListener.onCheckChanged(bean.getYgfUserShoppingItemId(), num);
                    }
                }
            });

            Glide.with(context).load(bean.getGoodsSkuImage()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
            // Nonzero activityType with a nonzero activity price shows the activity price,
            // otherwise the app price. For example, activityType 3 with activityPrice 9.9 shows
            // "￥9.9". With activityPrice 0 it falls back to the app price. The test is an exact
            // double comparison with zero.
            if (bean.getActivityType() != 0) {
                if (bean.getActivityPrice() != 0.00) {
                    tvPrice.setText("￥" + bean.getActivityPrice());
                } else {
                    tvPrice.setText("￥" + bean.getGoodsAppPrice());
                }
            } else {
                tvPrice.setText("￥" + bean.getGoodsAppPrice());
            }
            tvName.setText(bean.getGoodsName());
            // TextUtils.isEmpty treats both null and "" as empty, so the subhead is used in either
            // case.
            if(!TextUtils.isEmpty(bean.getSkuSpecValue())){
                tvSupTitle.setText(bean.getSkuSpecValue());
            }else {
                tvSupTitle.setText(bean.getSubhead());
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the detail screen from the adapter's context with the SKU id under
                    // the "skuId" extra.
                    Intent intent=new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("skuId",bean.getYgfGoodsSkuId());
                    context.startActivity(intent);
                }
            });
            goodsLayout.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every group, including activity type 2 rows, which bindItem leaves unbound.
        return cutList.size();
    }

    /**
     * The listener setters may be called at any time. Each click handler reads its field when the
     * tap happens, not when the row is bound.
     */
    public void setCutClickListener(OnCutAddGoodsListener cutClickListener) {
        this.cutClickListener = cutClickListener;
    }

    public void setGiftClickListener(OnGiftClickListener giftClickListener) {
        this.giftClickListener = giftClickListener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setCheckListener(OnCheckChangeListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setNumberChangeListener(OnNumberChangeListener listener) {
        this.numberChangeListener = listener;
    }

    /**
     * Looks up every section view once per inflated row, so the bind methods only toggle
     * visibility and text.
     */
    static class CartViewHolder extends RecyclerView.ViewHolder {
        TextView typeText, fullCutText, seeGiftText;
        LinearLayout seeGiftLayout, goodsLayout, endTimeLayout, addGoodsLayout, notFailureLayout;
        RelativeLayout failureLayout;
        ImageView deleteIcon;
        CartFlashCountDownView countDownView;

        public CartViewHolder(View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.tv_type);
            fullCutText = itemView.findViewById(R.id.tv_full_cut);
            countDownView = itemView.findViewById(R.id.cfcdv);
            endTimeLayout = itemView.findViewById(R.id.ll_end_time);
            addGoodsLayout = itemView.findViewById(R.id.tv_to_add_goods);
            seeGiftText = itemView.findViewById(R.id.tv_see_gift);
            seeGiftLayout = itemView.findViewById(R.id.ll_see_gift);
            notFailureLayout = itemView.findViewById(R.id.ll_not_failure);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
            failureLayout = itemView.findViewById(R.id.rl_failure);
            goodsLayout = itemView.findViewById(R.id.ll_cart_goods);

        }
    }

    public interface OnCutAddGoodsListener {
        /**
         * ruleId receives the group's ygfCutId from the bind methods.
         */
        void onCutAddGoods(int ruleId);
    }

    public interface OnGiftClickListener {
        /**
         * Receives the bean built during the last bind of that row. The see flag tells whether
         * max, cutId and giftPosition were filled.
         */
        void onGiftClick(SeeOrChangeGiftBean bean);
    }

    public interface OnDeleteListener {
        /**
         * Called with no arguments from the failure row's delete icon.
         */
        void onDelete();
    }

    public interface OnCheckChangeListener {
        /**
         * goodsId is the shopping item id, and type is the requested check state, 0 or 1.
         */
        void onCheckChanged(int goodsId, int type);
    }

    public interface OnNumberChangeListener {
        /**
         * goodsId is the shopping item id, number is the new count, and view is the button that
         * raised the change.
         */
        void onNumberChanged(int goodsId, int number, NumberBtn view);
    }

}
