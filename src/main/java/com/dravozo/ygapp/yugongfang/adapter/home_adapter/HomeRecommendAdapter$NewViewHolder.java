package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravozo.ygapp.yugongfang.R;

public class HomeRecommendAdapter$NewViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_new)
    TextView mTvNew;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.rl_new_name)
    RelativeLayout mRlNewName;
    @BindView(R.id.rv_new)
    RecyclerView mRvNew;
    /**
     * Back reference to the adapter that created this holder.
     */
    final HomeRecommendAdapter adapter;
    public HomeRecommendAdapter$NewViewHolder(HomeRecommendAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
