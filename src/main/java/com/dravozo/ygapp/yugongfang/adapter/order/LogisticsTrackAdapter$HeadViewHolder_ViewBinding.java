/*
 * Connects the logistics header holder to its layout by finding the carrier text view and the
 * number text view by id and storing them in the holder's fields. Each lookup fails at once if the
 * id is missing or the view is not a TextView, and the quoted field name appears in the error
 * message. unbind clears both fields so the holder stops referring to the views.
 */
package com.dravozo.ygapp.yugongfang.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class LogisticsTrackAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private LogisticsTrackAdapter.HeadViewHolder target;

  @UiThread
  public LogisticsTrackAdapter$HeadViewHolder_ViewBinding(LogisticsTrackAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.mTvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'mTvLogistics'", TextView.class);
    target.mTvLogisticsNum = Utils.findRequiredViewAsType(source, R.id.tv_logistics_num, "field 'mTvLogisticsNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsTrackAdapter.HeadViewHolder target = this.target;
    // A second unbind call finds the target already cleared and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLogistics = null;
    target.mTvLogisticsNum = null;
  }
}
