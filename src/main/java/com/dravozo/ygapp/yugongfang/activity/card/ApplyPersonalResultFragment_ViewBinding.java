/*
 * Connects ApplyPersonalResultFragment's annotated fields and click handler to the views inside a
 * given layout root, and undoes that link in unbind. The constructor looks up each view by id with
 * ButterKnife's required-view helpers, which throw if a view is missing or of the wrong type. It
 * hooks bt_apply to a DebouncingOnClickListener that forwards the clicked view to target.onClick.
 * unbind nulls the fields, detaches the listener and clears target, so a second call throws
 * IllegalStateException.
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

public class ApplyPersonalResultFragment_ViewBinding implements Unbinder {
  private ApplyPersonalResultFragment target;

  /**
   * Kept separately so unbind can still detach the click listener after target.mBtApply has been
   * set to null.
   */
  private View btApplyView;

  @UiThread
  public ApplyPersonalResultFragment_ViewBinding(final ApplyPersonalResultFragment target, View source) {
    this.target = target;

    View view;
    target.mIvCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_card_icon, "field 'mIvCardIcon'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mGvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'mGvImg'", GridSelectView.class);
    // bt_apply is fetched as a plain View first because the same view serves as the mBtApply field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.bt_apply, "field 'mBtApply' and method 'onClick'");
    target.mBtApply = Utils.castView(view, R.id.bt_apply, "field 'mBtApply'", Button.class);
    btApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyPersonalResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCardIcon = null;
    target.mTvResult = null;
    target.mTvCondition = null;
    target.mTvName = null;
    target.mTvIdentity = null;
    target.mTvMobile = null;
    target.mGvImg = null;
    target.mBtApply = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment.
    btApplyView.setOnClickListener(null);
    btApplyView = null;

    this.target = null;
  }
}
