/*
 * Binds CardApplyResultActivity's toolbar and title views by id, and clears them on unbind.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class CardApplyResultActivity_ViewBinding implements Unbinder {
  private CardApplyResultActivity activity;

  @UiThread
  public CardApplyResultActivity_ViewBinding(CardApplyResultActivity target, View source) {
    this.activity = target;

    // Each lookup fails with an exception naming the field when the view is missing or has another
    // type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardApplyResultActivity target = this.activity;
    // A second unbind fails, because the first one clears the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
  }
}
