package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.view.FlyBanner;

public class HomeRecommendAdapter$FangViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_fang)
    TextView mTvFang;
    @BindView(R.id.rl_fang_name)
    RelativeLayout mRlFangName;
    @BindView(R.id.flyBanner)
    FlyBanner mFlyBanner;
    @BindView(R.id.rv_fang)
    RecyclerView mRvFang;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    /**
     * Back reference to the adapter that created this holder.
     */
    final HomeRecommendAdapter adapter;
    public HomeRecommendAdapter$FangViewHolder(HomeRecommendAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
