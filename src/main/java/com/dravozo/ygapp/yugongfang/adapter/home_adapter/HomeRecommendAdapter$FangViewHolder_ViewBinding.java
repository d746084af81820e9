/*
 * Fills the six view fields of a FangViewHolder from its inflated row, and clears them again on
 * unbind. Lookups happen once, in the constructor, on the UI thread. unbind drops the holder
 * reference before nulling the fields, so calling it twice throws an IllegalStateException instead
 * of repeating the work.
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
import com.dravozo.ygapp.yugongfang.view.FlyBanner;

public class HomeRecommendAdapter$FangViewHolder_ViewBinding implements Unbinder {
  private HomeRecommendAdapter.FangViewHolder target;

  @UiThread
  public HomeRecommendAdapter$FangViewHolder_ViewBinding(HomeRecommendAdapter.FangViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw with the field name. The
    // row layout must therefore supply tv_fang, rl_fang_name, flyBanner, rv_fang, iv_more and
    // iv_icon.
    target.mTvFang = Utils.findRequiredViewAsType(source, R.id.tv_fang, "field 'mTvFang'", TextView.class);
    target.mRlFangName = Utils.findRequiredViewAsType(source, R.id.rl_fang_name, "field 'mRlFangName'", RelativeLayout.class);
    target.mFlyBanner = Utils.findRequiredViewAsType(source, R.id.flyBanner, "field 'mFlyBanner'", FlyBanner.class);
    target.mRvFang = Utils.findRequiredViewAsType(source, R.id.rv_fang, "field 'mRvFang'", RecyclerView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendAdapter.FangViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFang = null;
    target.mRlFangName = null;
    target.mFlyBanner = null;
    target.mRvFang = null;
    target.mIvMore = null;
    target.mIvIcon = null;
  }
}
