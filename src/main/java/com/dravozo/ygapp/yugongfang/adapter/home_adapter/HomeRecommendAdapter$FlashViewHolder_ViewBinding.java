/*
 * Looks up the eleven views of a FlashViewHolder row and stores each in the holder field of
 * matching type. unbind reverses this by nulling the same fields. Lookups run once, in the
 * constructor, on the UI thread. unbind clears the target reference before the fields, so a second
 * call throws rather than running again.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.view.countdownview.FlashCountDownView;

public class HomeRecommendAdapter$FlashViewHolder_ViewBinding implements Unbinder {
  private HomeRecommendAdapter.FlashViewHolder target;

  @UiThread
  public HomeRecommendAdapter$FlashViewHolder_ViewBinding(HomeRecommendAdapter.FlashViewHolder target,
      View source) {
    this.target = target;

    target.mTvFlash = Utils.findRequiredViewAsType(source, R.id.tv_flash, "field 'mTvFlash'", TextView.class);
    // Field names and ids do not always line up. mTvLastDay takes tv_day, mFlashState takes
    // tv_state and mCountDownView takes cdv_flash, so search by id when changing the layout.
    target.mTvLastDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvLastDay'", TextView.class);
    target.mTvLastDayState = Utils.findRequiredViewAsType(source, R.id.tv_day_state, "field 'mTvLastDayState'", TextView.class);
    target.mTvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'mTvToday'", TextView.class);
    target.mTvTodayState = Utils.findRequiredViewAsType(source, R.id.tv_today_state, "field 'mTvTodayState'", TextView.class);
    target.mTvNextDay = Utils.findRequiredViewAsType(source, R.id.tv_nextday, "field 'mTvNextDay'", TextView.class);
    target.mTvNextDayState = Utils.findRequiredViewAsType(source, R.id.tv_nextday_state, "field 'mTvNextDayState'", TextView.class);
    target.mFlashState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mFlashState'", TextView.class);
    // The cast requires cdv_flash to be declared in the layout as a FlashCountDownView, or this
    // lookup throws.
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.cdv_flash, "field 'mCountDownView'", FlashCountDownView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // Every lookup is required. A flash layout missing any of these ids fails here, when the
    // holder is created, not later when it is bound.
    target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendAdapter.FlashViewHolder target = this.target;
    // Once target is null the bindings are gone, so this guard turns a repeated unbind into an
    // explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFlash = null;
    target.mTvLastDay = null;
    target.mTvLastDayState = null;
    target.mTvToday = null;
    target.mTvTodayState = null;
    target.mTvNextDay = null;
    target.mTvNextDayState = null;
    target.mFlashState = null;
    target.mCountDownView = null;
    target.mViewPager = null;
    target.mLlPoint = null;
  }
}
