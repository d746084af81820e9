package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.view.countdownview.FlashCountDownView;

public class HomeRecommendAdapter$FlashViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_flash)
    TextView mTvFlash;
    @BindView(R.id.tv_day)
    TextView mTvLastDay;
    @BindView(R.id.tv_day_state)
    TextView mTvLastDayState;
    @BindView(R.id.tv_today)
    TextView mTvToday;
    @BindView(R.id.tv_today_state)
    TextView mTvTodayState;
    @BindView(R.id.tv_nextday)
    TextView mTvNextDay;
    @BindView(R.id.tv_nextday_state)
    TextView mTvNextDayState;
    @BindView(R.id.tv_state)
    TextView mFlashState;
    @BindView(R.id.cdv_flash)
    FlashCountDownView mCountDownView;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;
    /**
     * Back reference to the adapter that created this holder.
     */
    final HomeRecommendAdapter adapter;
    public HomeRecommendAdapter$FlashViewHolder(HomeRecommendAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
