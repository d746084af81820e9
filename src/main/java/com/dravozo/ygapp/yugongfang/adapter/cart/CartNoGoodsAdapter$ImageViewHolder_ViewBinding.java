/*
 * Connects the cart empty-state header holder to its two text views: the constructor finds both
 * required views in the source view and stores them on the holder, and unbind nulls them again. A
 * second unbind call throws, because the first call drops the target reference.
 */
package com.dravozo.ygapp.yugongfang.adapter.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class CartNoGoodsAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private CartNoGoodsAdapter.ImageViewHolder target;

  @UiThread
  public CartNoGoodsAdapter$ImageViewHolder_ViewBinding(CartNoGoodsAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    // The quoted field text is only used in the error ButterKnife raises if the layout lacks this
    // id or the view is not a TextView.
    target.mTvKill = Utils.findRequiredViewAsType(source, R.id.tv_kill, "field 'mTvKill'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CartNoGoodsAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKill = null;
    target.mTvOrder = null;
  }
}
