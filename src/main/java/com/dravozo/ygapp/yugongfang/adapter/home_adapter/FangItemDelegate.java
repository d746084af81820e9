/*
 * Binds one home-page channel block from a ChannelAndItemsAndSpusBean: the header icon and name, a
 * banner built from the channel's items, and a two-column goods grid. The multi-type adapter uses
 * isForViewType to pick this delegate, then calls convert with the same row object each time a
 * holder is bound or rebound. Tapping the header opens HomeOtherActivity with the channel id and
 * name, and tapping a banner page with an spu link opens a goods detail screen. Holders are
 * recycled, so convert sets the banner visibility, the listeners and the grid adapter again on
 * every call.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.activity.HomeOtherActivity;
import com.dravozo.ygapp.yugongfang.bean.home.ChannelAndItemsAndSpusBean;
import com.dravozo.ygapp.yugongfang.bean.home.ItemBean;
import com.dravozo.ygapp.yugongfang.view.FlyBanner;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.GridItemDecoration;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FangItemDelegate implements ItemViewDelegate<Object> {

    /**
     * Used for Glide loads, for starting activities and for building the grid's adapter and
     * decoration.
     */
    Context context;

    public FangItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.home_fang_item;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Any row object of this bean type matches; the position is not consulted.
        return item instanceof ChannelAndItemsAndSpusBean;
    }

    @Override
    public void convert(final ViewHolder holder, Object itemNew, int position) {
        // Guards the cast; a row of any other type leaves the holder untouched.
        if (itemNew instanceof ChannelAndItemsAndSpusBean) {
            final ChannelAndItemsAndSpusBean channelAndItemsAndSpusBean = (ChannelAndItemsAndSpusBean) itemNew;
            ImageView iv_icon = holder.getView(R.id.iv_icon);
            Glide.with(context)
                    .load(channelAndItemsAndSpusBean.getIconUrl())
                    .into(iv_icon);
            holder.setText(R.id.tv_fang, channelAndItemsAndSpusBean.getChannelName());
            holder.setOnClickListener(R.id.rl_fang_name, v -> {
                Intent intent = new Intent(context, HomeOtherActivity.class);
                // Both values are concatenated with an empty string, so they travel as String
                // extras.
                intent.putExtra("ygfChannelId", channelAndItemsAndSpusBean.getYgfChannelId() + "");
                intent.putExtra("title", channelAndItemsAndSpusBean.getChannelName() + "");
                context.startActivity(intent);
            });
            /**
             * Banner
             */
            List<String> bannerList = new ArrayList<>();
            final List<ItemBean> items = channelAndItemsAndSpusBean.getItems();
            // Only the first four items feed the banner. Banner page i therefore always refers to
            // items.get(i); with six items, items 4 and 5 never appear.
            for (int i = 0; i < items.size(); i++) {
                if (i < 4) {
                    bannerList.add(items.get(i).getItemPicUrl());
                }
            }
            FlyBanner mBanner = holder.getView(R.id.flyBanner);
            // An empty item list hides the banner instead of showing an empty pager.
            if (bannerList.size() != 0) {
                mBanner.setVisibility(View.VISIBLE);
                mBanner.setImagesUrl(bannerList);
                mBanner.stopAutoPlay();
                mBanner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The page index equals the item index because the banner URLs were added
                        // from items in order.
                        String itemUrl = items.get(position).getChannelItemUrl();
                        if (!TextUtils.isEmpty(itemUrl)) {
                            // Links have the form key=value. For example, "spu=1024" splits into
                            // ["spu", "1024"] and opens GoodsDetailActivity with spuId 1024L. A
                            // link with no '=', or with two of them, gives a length other than 2
                            // and is ignored.
                            String[] split = itemUrl.split("=");
                            if (split != null && split.length == 2) {
                                if (TextUtils.equals(split[0], "url")) {
                                    Log.d("TAG", "类型转换异常" + itemUrl);
                                } else if (TextUtils.equals(split[0], "spu")) {
                                    try {
                                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                                        // A non-numeric value throws NumberFormatException here;
                                        // the catch logs it and no screen opens.
                                        intent.putExtra("spuId", Long.parseLong(split[1]));
                                        context.startActivity(intent);
                                    } catch (Exception e) {
                                        Log.d("TAG", "类型转换异常" + split[1]);
                                    }
                                }
                            }
                        }
                    }
                });
            } else {
                mBanner.setVisibility(View.GONE);
            }
            /**
             * 商品列表
             */
            List<GoodsBean> spus = channelAndItemsAndSpusBean.getSpus();
            RecyclerView rv_fang = holder.getView(R.id.rv_fang);
            // A fresh adapter is built on each bind; GoodsListAdapter shows at most six of these
            // goods.
            GoodsListAdapter goodsListAdapter = new GoodsListAdapter(context, spus);
            rv_fang.setLayoutManager(new GridLayoutManager(context, 2));
            // The decoration is added only once per RecyclerView. convert runs again for recycled
            // holders, and adding it on every bind would stack the spacing.
            if (rv_fang.getItemDecorationCount() < 1) {
                rv_fang.addItemDecoration(new GridItemDecoration.Builder(context)
                        .setColorResource(R.color.background)
                        .setHorizontalSpan(R.dimen.grid_item_decoration_height)
                        .setVerticalSpan(R.dimen.grid_item_decoration_height)
                        .setShowLastLine(false)
                        .build());
            }
            rv_fang.setAdapter(goodsListAdapter);

        }

    }

}
