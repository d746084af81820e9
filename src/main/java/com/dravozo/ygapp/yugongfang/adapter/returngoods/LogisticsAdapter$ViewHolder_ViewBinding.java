/*
 * Binds and releases the two views of a LogisticsAdapter row holder as a butterknife Unbinder. The
 * constructor looks up the reason text and reason icon in the row view and stores them in the
 * holder's fields; unbind clears them. A second unbind throws IllegalStateException, because the
 * holder reference is already null.
 */
package com.dravozo.ygapp.yugongfang.adapter.returngoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class LogisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LogisticsAdapter.ViewHolder holder;

  @UiThread
  public LogisticsAdapter$ViewHolder_ViewBinding(LogisticsAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;
    holder.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    holder.mIvReason = Utils.findRequiredViewAsType(source, R.id.iv_reason, "field 'mIvReason'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.mTvReason = null;
    holder.mIvReason = null;
  }
}
