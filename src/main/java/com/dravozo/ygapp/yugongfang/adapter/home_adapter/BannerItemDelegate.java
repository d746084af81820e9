/*
 * Renders a home-list entry that is a list of ItemBean objects as an image carousel. The list
 * adapter asks isForViewType whether an entry qualifies, then inflates the banner_item layout and
 * calls convert. convert feeds each bean's picture URL to a FlyBanner and routes taps by parsing
 * that bean's channel link. The context given to the constructor is the one used to start the
 * goods detail screen.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.GoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.bean.home.ItemBean;
import com.dravozo.ygapp.yugongfang.view.FlyBanner;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerItemDelegate implements ItemViewDelegate<Object> {

    Context context;
    public BannerItemDelegate(Context context){
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.banner_item;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        if(item == null){
            return false;
        } else {
            // An entry qualifies when it is a non-empty List holding at least one ItemBean
            // anywhere in it; null, non-list and empty entries all return false.
            if(item instanceof List) {
                List list = (List) item;
                if(!list.isEmpty()) {
                    for (Object o : list) {
                        if(o instanceof ItemBean) {
                           return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, final Object item, int position) {
        if (item != null){
            // Every element is treated as an ItemBean, and URLs are added in list order, so a
            // banner tap index maps back to the same bean in list.
            final List<ItemBean> list = (List<ItemBean>) item;
            List<String> urls = new ArrayList<>();
            for (ItemBean bean : list) {
                urls.add(bean.getItemPicUrl());
            }
            FlyBanner banner = holder.getView(R.id.flyBanner);
            banner.setPointDrawableResId(R.drawable.selector_bgabanner_line);

            if(urls.isEmpty()){
                banner.setVisibility(View.GONE);
            } else {
                banner.setImagesUrl(urls);
                banner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        // Only a link that splits on '=' into exactly two parts acts: "spu=123"
                        // opens goods 123 and "url=..." only logs, while "spu=1=2" or a link with
                        // no '=' does nothing.
                        String channelItemUrl = list.get(index).getChannelItemUrl();
                        if(!TextUtils.isEmpty(channelItemUrl)) {
                            String[] ss = channelItemUrl.split("=");
                            if(ss != null && ss.length == 2){
                                if(TextUtils.equals(ss[0],"url")){
                                    Log.d("TAG","类型转换异常" + channelItemUrl);
                                }else if(TextUtils.equals(ss[0],"spu")){
                                    // A non-numeric id such as "spu=abc" makes parseLong throw;
                                    // the catch logs it and no screen opens.
                                    try {
                                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                                        intent.putExtra("spuId", Long.parseLong(ss[1]));
                                        context.startActivity(intent);
                                    }catch (Exception e){
                                        Log.d("TAG","类型转换异常" + ss[1]);
                                    }
                                }
                            }
                        }

                    }
                });
            }
        }
    }


}
