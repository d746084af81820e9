/*
 * Pager adapter that always reports four pages. Each page is a fresh inflation of the
 * flash_item_item layout, added to the pager container and removed again when the pager discards
 * it. Binding writes the page's views into this adapter's own fields, so those fields point at the
 * page most recently instantiated, not at any particular position.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravozo.ygapp.yugongfang.R;

public class FlashPageAdapter extends PagerAdapter {

    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_flash_price)
    TextView mTvFlashPrice;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.flash)
    TextView mFlash;
    @BindView(R.id.coupons)
    LinearLayout mCoupons;
    @BindView(R.id.tv_sec_head)
    TextView mTvSecHead;
    private Context context;

    public FlashPageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The identity check works because instantiateItem returns the inflated view itself as the
        // page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.flash_item_item, null);
        // Each call overwrites the bound fields, so earlier pages keep their views but the adapter
        // loses its references to them.
        ButterKnife.bind(this,view);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
