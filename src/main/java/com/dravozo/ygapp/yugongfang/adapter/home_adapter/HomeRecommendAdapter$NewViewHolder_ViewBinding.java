/*
 * Binds the five views of a NewViewHolder row into its fields and clears them on unbind. The
 * constructor must run on the UI thread before the holder is bound. unbind nulls the target
 * reference first, so it can succeed only once.
 */
package com.dravozo.ygapp.yugongfang.adapter.home_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class HomeRecommendAdapter$NewViewHolder_ViewBinding implements Unbinder {
  private HomeRecommendAdapter.NewViewHolder target;

  @UiThread
  public HomeRecommendAdapter$NewViewHolder_ViewBinding(HomeRecommendAdapter.NewViewHolder target,
      View source) {
    this.target = target;

    target.mTvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'mTvNew'", TextView.class);
    // iv_more and iv_icon are also ids in the channel row. Each lookup searches only under this
    // row's source view, so the two layouts do not interfere.
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mRlNewName = Utils.findRequiredViewAsType(source, R.id.rl_new_name, "field 'mRlNewName'", RelativeLayout.class);
    target.mRvNew = Utils.findRequiredViewAsType(source, R.id.rv_new, "field 'mRvNew'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendAdapter.NewViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNew = null;
    target.mIvMore = null;
    target.mIvIcon = null;
    target.mRlNewName = null;
    target.mRvNew = null;
  }
}
