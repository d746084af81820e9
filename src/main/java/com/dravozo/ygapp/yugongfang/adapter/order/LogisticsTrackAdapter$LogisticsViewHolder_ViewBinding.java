/*
 * Connects the logistics entry holder to its layout by finding the top and bottom connector views,
 * the state icon, the message text and the time text by id. Each lookup fails at once if the id is
 * missing or the view has the wrong type. unbind clears all five fields so the holder no longer
 * refers to the views.
 */
package com.dravozo.ygapp.yugongfang.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class LogisticsTrackAdapter$LogisticsViewHolder_ViewBinding implements Unbinder {
  private LogisticsTrackAdapter.LogisticsViewHolder target;

  @UiThread
  public LogisticsTrackAdapter$LogisticsViewHolder_ViewBinding(
      LogisticsTrackAdapter.LogisticsViewHolder target, View source) {
    this.target = target;

    // The two connector fields are typed View, so a plain lookup without a cast is enough.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsTrackAdapter.LogisticsViewHolder target = this.target;
    // A second unbind call finds the target already cleared and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mIvState = null;
    target.mViewBottom = null;
    target.mTvMessage = null;
    target.mTvTime = null;
  }
}
