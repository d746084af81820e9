/*
 * ButterKnife binder that sets the holder's FlyBanner field from the flyBanner view in the row and
 * clears it on unbind; unbind throws if it is called a second time.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.view.FlyBanner;

public class HomeOtherAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private HomeOtherAdapter.BannerViewHolder target;

  @UiThread
  public HomeOtherAdapter$BannerViewHolder_ViewBinding(HomeOtherAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no flyBanner view, or if that view is not a FlyBanner.
    target.mFlyBanner = Utils.findRequiredViewAsType(source, R.id.flyBanner, "field 'mFlyBanner'", FlyBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOtherAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlyBanner = null;
  }
}
