/*
 * Generated view binding for TaskReceiveFragment. The constructor looks up the required
 * RecyclerView by id and assigns it to the fragment's field, and unbind clears that field.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class TaskReceiveFragment_ViewBinding implements Unbinder {
  private TaskReceiveFragment target;

  @UiThread
  public TaskReceiveFragment_ViewBinding(TaskReceiveFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskReceiveFragment target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
