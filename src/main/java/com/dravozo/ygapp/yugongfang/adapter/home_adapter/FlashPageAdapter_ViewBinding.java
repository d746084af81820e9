/*
 * ButterKnife binder for FlashPageAdapter. The constructor looks up ten views in the given page
 * view by id and stores them in the adapter's fields, and unbind nulls the same fields again. Each
 * binder holds its target until unbind, which may be called only once.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class FlashPageAdapter_ViewBinding implements Unbinder {
  private FlashPageAdapter target;

  @UiThread
  public FlashPageAdapter_ViewBinding(FlashPageAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from source or the view
    // is not of the stated class; the quoted field name is used in that error message.
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mIvFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvFlashPrice = Utils.findRequiredViewAsType(source, R.id.tv_flash_price, "field 'mTvFlashPrice'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mFlash = Utils.findRequiredViewAsType(source, R.id.flash, "field 'mFlash'", TextView.class);
    target.mCoupons = Utils.findRequiredViewAsType(source, R.id.coupons, "field 'mCoupons'", LinearLayout.class);
    target.mTvSecHead = Utils.findRequiredViewAsType(source, R.id.tv_sec_head, "field 'mTvSecHead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashPageAdapter target = this.target;
    // A second unbind finds the target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoods = null;
    target.mIvFinish = null;
    target.mTvName = null;
    target.mTvFlashPrice = null;
    target.mTvPrice = null;
    target.mTvProgress = null;
    target.mProgressBar = null;
    target.mFlash = null;
    target.mCoupons = null;
    target.mTvSecHead = null;
  }
}
