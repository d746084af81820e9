/*
 * ButterKnife binder that fills the category holder's image and name fields from the row by id and
 * nulls both on unbind. unbind throws once the target has already been cleared.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class HomeOtherAdapter$SecViewHolder_ViewBinding implements Unbinder {
  private HomeOtherAdapter.SecViewHolder target;

  @UiThread
  public HomeOtherAdapter$SecViewHolder_ViewBinding(HomeOtherAdapter.SecViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required: a missing iv_img or tv_name view, or one of another class, throws
    // during construction.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOtherAdapter.SecViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvName = null;
  }
}
