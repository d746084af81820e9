/*
 * Binds HomeFragment to its layout. The constructor looks up six views into the fragment's fields
 * and sends clicks on four more views to HomeFragment.onClick. unbind reverses this and throws if
 * it is called a second time.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;
import com.zyao89.view.zloading.ZLoadingView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private HomeFragment target;

  /**
   * The click views are kept only so that unbind can detach their listeners.
   */
  private View msgClickView;
  private View kefuClickView;
  private View scanClickView;
  private View searchClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout lacks the id or the view has a different type.
    target.mReLoad = Utils.findRequiredViewAsType(source, R.id.reLoad, "field 'mReLoad'", TextView.class);
    target.mNoNet = Utils.findRequiredViewAsType(source, R.id.no_net, "field 'mNoNet'", RelativeLayout.class);
    target.mZltv = Utils.findRequiredViewAsType(source, R.id.zltv, "field 'mZltv'", ZLoadingView.class);
    target.mYRecycleView = Utils.findRequiredViewAsType(source, R.id.yRecycleView, "field 'mYRecycleView'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mTvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'mTvMsgNum'", TextView.class);
    msgClickView = Utils.findRequiredView(source, R.id.rl_msg, "method 'onClick'");
    // DebouncingOnClickListener drops a click that comes before the previous one's debounce is
    // released, so a double tap opens one screen.
    msgClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) { target.onClick(view); }
    });
    kefuClickView = Utils.findRequiredView(source, R.id.rl_kefu, "method 'onClick'");
    kefuClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) { target.onClick(view); }
    });
    scanClickView = Utils.findRequiredView(source, R.id.tv_scan, "method 'onClick'");
    scanClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) { target.onClick(view); }
    });
    searchClickView = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    searchClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) { target.onClick(view); }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is what the null checks on mSrl and mZltv in HomeFragment rely on.
    target.mReLoad = null;
    target.mNoNet = null;
    target.mZltv = null;
    target.mYRecycleView = null;
    target.mSrl = null;
    target.mTvMsgNum = null;

    // Each listener is removed before the view is dropped, so a late click no longer reaches the
    // fragment.
    msgClickView.setOnClickListener(null);
    msgClickView = null;
    kefuClickView.setOnClickListener(null);
    kefuClickView = null;
    scanClickView.setOnClickListener(null);
    scanClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
