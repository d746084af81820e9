/*
 * Connects ApplyTaskResultFragment's annotated view fields to views in the inflated layout and
 * routes bt_apply clicks to the fragment's onClick. The constructor looks up each id in the source
 * view, failing with an exception when a view is absent or of the wrong type. unbind reverses this
 * by nulling the fields, detaching the click listener and refusing a second call.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrenor.view.image.select.GridSelectView;
import com.dravozo.ygapp.yugongfang.R;

public class ApplyTaskResultFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ApplyTaskResultFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's mBtApply field has already been
   * nulled.
   */
  private View viewBtApply;

  @UiThread
  public ApplyTaskResultFragment_ViewBinding(final ApplyTaskResultFragment target, View source) {
    this.target = target;

    View view;
    target.mIvCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_card_icon, "field 'mIvCardIcon'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mGvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'mGvImg'", GridSelectView.class);
    // The button is found once and used both for the mBtApply field and for the click listener.
    view = Utils.findRequiredView(source, R.id.bt_apply, "field 'mBtApply' and method 'onClick'");
    target.mBtApply = Utils.castView(view, R.id.bt_apply, "field 'mBtApply'", Button.class);
    viewBtApply = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap calls onClick once.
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
    ApplyTaskResultFragment target = this.target;
    // Guards against unbinding twice: the first call nulls target, so the second fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCardIcon = null;
    target.mTvResult = null;
    target.mTvCondition = null;
    target.mTvName = null;
    target.mTvIdentity = null;
    target.mTvMobile = null;
    target.mGvImg = null;
    target.mBtApply = null;

    // Removing the listener drops the listener's reference to the fragment, so the view no longer
    // keeps the fragment alive.
    viewBtApply.setOnClickListener(null);
    viewBtApply = null;
  }
}
