/*
 * Binds the home page module row: a strip of channel tiles plus a set of fixed shortcut entries.
 * The host multi-type adapter calls isForViewType to check whether a row item fits, then calls
 * convert. convert builds a fresh inner CommonAdapter over the channel list, links a ScrollBar to
 * that strip and wires each shortcut's click. The constructor supplies the Context and a
 * CardApplyBean that the card shortcut reads when clicked, and builds one divider that every bound
 * row shares.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.dravozo.ygapp.api.responseVo.charity.bean.CardApplyBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BindPhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.CouponCenterActivity;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.HomeOtherActivity;
import com.dravozo.ygapp.yugongfang.activity.card.CardActivity;
import com.dravozo.ygapp.yugongfang.activity.card.CardApplyResultActivity;
import com.dravozo.ygapp.yugongfang.activity.card.CardIntroduceActivity;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.SignInActivity;
import com.dravozo.ygapp.yugongfang.bean.home.ChannelAndItemsAndSpusBean;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.ScrollBar;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FangModuleDelegate implements ItemViewDelegate<Object> {

    Context context;
    /**
     * Created once in the constructor with a 2dp size and a transparent colour, then reused for
     * every row this delegate binds.
     */
    DividerItemDecoration divider;
    /**
     * Held by reference and read only at click time, so later changes to this same object change
     * where the card shortcut leads.
     */
    CardApplyBean cardApply;

    public FangModuleDelegate(Context context, CardApplyBean cardApply) {
        this.context = context;
        this.cardApply = cardApply;
        divider = new DividerItemDecoration(this.context, 0,
                ScreenUtils.dip2px(2, this.context), R.color.transparent);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_fang_module;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Null and empty lists are rejected, so the host can offer them to another delegate.
        if (item == null) {
            return false;
        }
        if (item instanceof List) {
            List items = (List) item;
            if (items.isEmpty()) {
                return false;
            }
            // Matches when any element is a ChannelAndItemsAndSpusBean; the other elements are not
            // inspected here.
            for (Object i : items) {
                if (i instanceof ChannelAndItemsAndSpusBean) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        if (item != null) {
            List<ChannelAndItemsAndSpusBean> items = (List<ChannelAndItemsAndSpusBean>) item;
            // 首页模块
            int itemWidth = (ScreenUtils.getWidth(this.context) - ScreenUtils.dip2px(28, this.context)) / 5;
            RecyclerView moduleRecyclerView = holder.getView(R.id.rv_module);
            // The view holder is recycled across binds, so the divider is added only when none is
            // present. Without this check, each rebind would stack another spacing on the strip.
            if (moduleRecyclerView.getItemDecorationCount() < 1) {
                moduleRecyclerView.addItemDecoration(divider);
            }
            // A new inner adapter is built on every bind, so the strip always shows the list
            // passed in this call. Tile width is a fifth of the screen after taking off 28dp. On a
            // 1080px screen where 28dp is 84px, (1080 - 84) / 5 = 199px after integer division, so
            // five tiles fit across.
            CommonAdapter moduleAdapter = new CommonAdapter(context, R.layout.item_home_module_group_item, items) {
                @Override
                protected void convert(ViewHolder holder, Object item, int position) {
                    bindModuleItem(holder, (ChannelAndItemsAndSpusBean) item, position);
                }

                protected void bindModuleItem(ViewHolder holder, ChannelAndItemsAndSpusBean item, int position) {
                    // Forces each tile to itemWidth, so the number of tiles per screen does not
                    // depend on the tile layout's own width.
                    holder.getConvertView().setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                    Glide.with(mContext)
                            .load(item.getChannelIcon())
                            .into((ImageView) holder.getView(R.id.iv_module));
                    ((TextView) holder.getView(R.id.tv_module_name)).setText(item.getChannelName());
                    ImageView goodsImage = (ImageView) holder.getView(R.id.iv_goods_img);
                    Glide.with(mContext).load(item.getGoodsSkuImage()).into(goodsImage);
                    // Tapping the goods image opens goods detail for this tile's SKU. Tapping the
                    // tile body below opens the channel page instead.
                    goodsImage.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("skuId", item.getYgfGoodsSkuId());
                        mContext.startActivity(intent);
                    });
                    holder.getView(R.id.ly_temp).setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, HomeOtherActivity.class);
                        // Both extras are sent as strings, and concatenating with "" turns a null
                        // value into the text null.
                        intent.putExtra("ygfChannelId", "" + item.getYgfChannelId());
                        intent.putExtra("title", "" + item.getChannelName());
                        mContext.startActivity(intent);
                    });
                }
            };
            // 绑定适配器
            moduleRecyclerView.setAdapter(moduleAdapter);
            // 组件进度条
            ScrollBar scrollBar = holder.getView(R.id.sv_module);
            // Links the progress bar to the strip that has just been given its adapter.
            scrollBar.setScrollView(moduleRecyclerView);
            //绑定事件
            holder.getView(R.id.ly_commodity_function).setOnClickListener(v -> {
                ToastUtils.showToast("暂未开放");
            });
            // 砍价功能入口
            holder.getView(R.id.ly_bargain_function).setOnClickListener(v -> {
                ToastUtils.showToast("暂未开放");
            });
            holder.getView(R.id.ly_assemble_function).setOnClickListener(v -> {
                ToastUtils.showToast("暂未开放");
            });
            // 按卡片申请状态跳转
            holder.getView(R.id.ly_regiment_function).setOnClickListener(v -> {
                // A null status is handled like NO_CARD and sends the user to the introduction
                // page.
                if(cardApply.getCardStatus() == null){
                    context.startActivity(new Intent(context, CardIntroduceActivity.class));
                }else{
                    // AUDITING and NO_PASS open the apply result page, while PASS, INVALID and
                    // STOP open the card page. Any status not listed here starts nothing.
                    switch (cardApply.getCardStatus()){
                        case NO_CARD:
                            context.startActivity(new Intent(context, CardIntroduceActivity.class));
                            break;
                        case AUDITING:
                            context.startActivity(new Intent(context, CardApplyResultActivity.class));
                            break;
                        case PASS:
                            context.startActivity(new Intent(context, CardActivity.class));
                            break;
                        case NO_PASS:
                            context.startActivity(new Intent(context, CardApplyResultActivity.class));
                            break;
                        case INVALID:
                            context.startActivity(new Intent(context, CardActivity.class));
                            break;
                        case STOP:
                            context.startActivity(new Intent(context, CardActivity.class));
                            break;
                    }
                }
            });
            //签到入口
            holder.getView(R.id.ly_sgin_function).setOnClickListener(v -> {
                // Login state is read from stored strings at click time, not at bind time, so a
                // login made after binding still counts.
                String sid = AppUtils.getString("sid", "");
                String userToken = AppUtils.getString("userToken", "");
                String oid = AppUtils.getString("oid", "");
                // When both sid and userToken are present the user has a full session, and sign-in
                // opens directly.
                if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(userToken)) {
                    context.startActivity(new Intent(context, SignInActivity.class));
                } else {
                    // An oid without a session leads to phone binding, which is started for a
                    // result. The cast means context must be an Activity, or a ClassCastException
                    // is thrown. With no oid either, the login page opens.
                    if (!TextUtils.isEmpty(oid)) {
                        ToastUtils.showToast("账户未绑定");
                        Intent intent = new Intent(context, BindPhoneActivity.class);
                        ((Activity) context).startActivityForResult(intent, 10010);
                    } else {
                        ToastUtils.showToast("账户未登录");
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
            // Two separate entries both open the coupon centre.
            holder.getView(R.id.ly_coupon_function).setOnClickListener(v -> {
                context.startActivity(new Intent(context, CouponCenterActivity.class));
            });
            holder.getView(R.id.ly_coupon_function1).setOnClickListener(v -> {
                context.startActivity(new Intent(context, CouponCenterActivity.class));
            });
        }
    }
}
