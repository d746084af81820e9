/*
 * Feeds a pager with one full-width ImageView per GoodsPicBean and loads each picture URL through
 * Glide. The pager calls instantiateItem to create and attach a page and destroyItem to detach it.
 * isViewFromObject matches pages to their keys; because the key returned is the ImageView itself,
 * matching is plain identity.
 */
package com.dravozo.ygapp.yugongfang.fragment.goodsdetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.goodsdetail.GoodsPicBean;

import java.util.List;

public class GoodsPicPagerAdapter extends PagerAdapter {

    private Context context;
    private List<GoodsPicBean> pics;

    public GoodsPicPagerAdapter(Context context, List<GoodsPicBean> pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        // The page count is the list size, so pics must not be null, and a changed list needs
        // notifyDataSetChanged on this adapter.
        return pics.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final ImageView imageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The placeholder shows until the load finishes; DiskCacheStrategy.ALL keeps both source
        // and transformed images on disk, so revisiting a page avoids another download.
        Glide.with(context).load(pics.get(position).getGoodsPicUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
