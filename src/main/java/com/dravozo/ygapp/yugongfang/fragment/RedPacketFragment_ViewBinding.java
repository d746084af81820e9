/*
 * Binds RedPacketFragment's RecyclerView and empty-state image into its fields. unbind clears both
 * fields and throws if it is called twice.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class RedPacketFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private RedPacketFragment target;

  @UiThread
  public RedPacketFragment_ViewBinding(RedPacketFragment target, View source) {
    this.target = target;

    // Fails when the layout lacks the id or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNormal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'mNormal'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNormal = null;
  }
}
