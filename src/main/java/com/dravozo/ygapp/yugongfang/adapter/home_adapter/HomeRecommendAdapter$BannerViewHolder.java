package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.view.FlyBanner;
import com.dravozo.ygapp.yugongfang.view.ScrollBar;

public class HomeRecommendAdapter$BannerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.flyBanner)
    FlyBanner mFlyBanner;
    @BindView(R.id.rv_module)
    RecyclerView mRvModule;
    @BindView(R.id.sv_module)
    ScrollBar mSvModule;
    @BindView(R.id.ll_commodity_function)
    LinearLayout mLLCommodityFunction;
    @BindView(R.id.ll_bargain_function)
    LinearLayout mLLBargainFunction;
    @BindView(R.id.ll_assemble_function)
    LinearLayout mLLAssembleFunction;
    @BindView(R.id.ll_regiment_function)
    LinearLayout mLLRegimentFunction;
    @BindView(R.id.ll_coupon_function)
    LinearLayout mLLCouponFunction;
    /**
     * Back reference to the adapter that created this holder.
     */
    final HomeRecommendAdapter adapter;

    public HomeRecommendAdapter$BannerViewHolder(HomeRecommendAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
