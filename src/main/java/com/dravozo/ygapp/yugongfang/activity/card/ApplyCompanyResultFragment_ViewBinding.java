/*
 * Connects ApplyCompanyResultFragment's annotated fields and click handler to the views of an
 * inflated layout using ButterKnife helpers. The constructor looks up each view by id, casts it to
 * the field's type and wires the apply button to the fragment's onClick. unbind reverses all of
 * this and may run only once per binding.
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

/**
* 申请的结果：公司
*/

public class ApplyCompanyResultFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ApplyCompanyResultFragment target;

  /**
   * Kept separately so unbind can still detach the listener after the fragment's button field has
   * been nulled.
   */
  private View applyButtonView;

  @UiThread
  public ApplyCompanyResultFragment_ViewBinding(final ApplyCompanyResultFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type makes the helper throw, naming
    // the field in the message.
    target.mIvCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_card_icon, "field 'mIvCardIcon'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mGvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'mGvImg'", GridSelectView.class);
    view = Utils.findRequiredView(source, R.id.bt_apply, "field 'mBtApply' and method 'onClick'");
    target.mBtApply = Utils.castView(view, R.id.bt_apply, "field 'mBtApply'", Button.class);
    applyButtonView = view;
    // The debouncing listener suppresses rapid repeat clicks, then forwards the clicked view to
    // the fragment, whose switch checks its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCompanyResultFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCardIcon = null;
    target.mTvResult = null;
    target.mTvCondition = null;
    target.mTvCompanyName = null;
    target.mTvName = null;
    target.mTvIdentity = null;
    target.mTvMobile = null;
    target.mGvImg = null;
    target.mBtApply = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
  }
}
