/*
 * Links HomeOtherActivity's annotated fields to views in the source layout and sends taps on the
 * back, search and customer-service views to its onClick. The constructor fills the four fields
 * and installs the listeners, keeping each clicked view so unbind can detach it later. unbind may
 * run only once and nulls everything the constructor set.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class HomeOtherActivity_ViewBinding implements Unbinder{
  private HomeOtherActivity target;

  private View backView;

  private View searchView;

  private View customerServiceView;

  @UiThread
  public HomeOtherActivity_ViewBinding(final HomeOtherActivity target, View source) {
    this.target = target;

    View view;
    // These required lookups throw an exception naming the field if a view id is missing or has
    // the wrong type, so the layout and the fields must stay in step.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'mTvMsgNum'", TextView.class);
    target.mRlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'mRlMsg'", RelativeLayout.class);
    target.mFlFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'mFlFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_fanhui, "method 'onClick'");
    backView = view;
    // The debouncing listener drops further clicks that arrive before the first one is handled, so
    // a double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onClick'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOtherActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum = null;
    target.mTvMsgNum = null;
    target.mRlMsg = null;
    target.mFlFragment = null;

    // Removing the listeners stops the views from holding on to the activity through the anonymous
    // listeners, which capture target.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
  }
}
