/*
 * Connects a freight row holder to its image and price views: the constructor finds both required
 * views in the source view and stores them on the holder, and unbind nulls them again. A second
 * unbind call throws, because the first call clears the target reference.
 */
package com.dravozo.ygapp.yugongfang.adapter.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class FreightDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreightDialogAdapter.ViewHolder target;

  @UiThread
  public FreightDialogAdapter$ViewHolder_ViewBinding(FreightDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the layout lacks the id or holds
    // a different view class there.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FreightDialogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvFreight = null;
  }
}
