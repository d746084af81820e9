/*
 * ButterKnife binder that sets the section title holder's TextView field from the title view and
 * clears it on unbind; a second unbind throws because the target is already null.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class HomeOtherAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private HomeOtherAdapter.TitleViewHolder target;

  @UiThread
  public HomeOtherAdapter$TitleViewHolder_ViewBinding(HomeOtherAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // Construction throws if the row has no title view of type TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOtherAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
