/*
 * Pages through photo URLs in a ViewPager, building a zoomable PhotoView for each page and loading
 * it with Glide; tapping a photo finishes the hosting activity. Each page's view is also the key
 * object returned to the pager, which is why isViewFromObject compares identity and destroyItem
 * removes that same view.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.view.photoview.PhotoView;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    public static final String TAG = "m";
    private List<String> PhotoUrls;
    private Activity activity;

    public PhotoPagerAdapter(List<String> PhotoUrls, Activity activity){
        this.PhotoUrls = PhotoUrls;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = PhotoUrls.get(position);
        // A new view is created for each instantiation, so pages are not reused.
        PhotoView imageView = new PhotoView(activity);
        Glide.with(activity)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.yugongfang)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick: ");
                activity.finish();
            }
        });
        return imageView;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return PhotoUrls != null ? PhotoUrls.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so notifyDataSetChanged rebuilds all pages instead of
        // reusing existing ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
