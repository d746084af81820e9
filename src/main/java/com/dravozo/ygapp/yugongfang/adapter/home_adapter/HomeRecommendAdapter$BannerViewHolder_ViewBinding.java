/*
 * Connects a BannerViewHolder to the views inside its row. The constructor looks up each id under
 * the source view, casts the view to the field's declared type and stores it in the holder. unbind
 * later clears the same fields. Construction happens on the UI thread before the holder is bound.
 * unbind works only once: it drops the target reference first, so a second call finds null and
 * throws.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.view.FlyBanner;
import com.dravozo.ygapp.yugongfang.view.ScrollBar;

public class HomeRecommendAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled here; it becomes null after unbind, which is what the guard
   * in unbind checks.
   */
  private HomeRecommendAdapter.BannerViewHolder target;

  @UiThread
  public HomeRecommendAdapter$BannerViewHolder_ViewBinding(HomeRecommendAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from the row
    // layout or the view has another class. So the banner layout must contain all eight ids.
    target.mFlyBanner = Utils.findRequiredViewAsType(source, R.id.flyBanner, "field 'mFlyBanner'", FlyBanner.class);
    target.mRvModule = Utils.findRequiredViewAsType(source, R.id.rv_module, "field 'mRvModule'", RecyclerView.class);
    target.mSvModule = Utils.findRequiredViewAsType(source, R.id.sv_module, "field 'mSvModule'", ScrollBar.class);
    target.mLLCommodityFunction = Utils.findRequiredViewAsType(source, R.id.ll_commodity_function, "field 'mLLCommodityFunction'", LinearLayout.class);
    target.mLLBargainFunction = Utils.findRequiredViewAsType(source, R.id.ll_bargain_function, "field 'mLLBargainFunction'", LinearLayout.class);
    target.mLLAssembleFunction = Utils.findRequiredViewAsType(source, R.id.ll_assemble_function, "field 'mLLAssembleFunction'", LinearLayout.class);
    target.mLLRegimentFunction = Utils.findRequiredViewAsType(source, R.id.ll_regiment_function, "field 'mLLRegimentFunction'", LinearLayout.class);
    target.mLLCouponFunction = Utils.findRequiredViewAsType(source, R.id.ll_coupon_function, "field 'mLLCouponFunction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.mFlyBanner = null;
    target.mRvModule = null;
    target.mSvModule = null;
    target.mLLCommodityFunction = null;
    target.mLLBargainFunction = null;
    target.mLLAssembleFunction = null;
    target.mLLRegimentFunction = null;
    target.mLLCouponFunction = null;
  }
}
