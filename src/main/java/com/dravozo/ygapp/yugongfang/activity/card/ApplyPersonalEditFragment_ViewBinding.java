/*
 * Connects ApplyPersonalEditFragment's annotated view fields and its apply handler to an inflated
 * layout through ButterKnife helpers. The constructor finds each required view by id, casts it to
 * the field's type and wires the apply button, and unbind clears every field and the listener,
 * once only. Unlike on the company result screen, the apply button is not stored in the fragment
 * here; only its click is bound.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrenor.view.image.select.GridSelectView;
import com.dravozo.ygapp.yugongfang.R;

/**
* 申请卡表単界面：个人
*/

public class ApplyPersonalEditFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null as a sign of a second call.
   */
  private ApplyPersonalEditFragment target;

  /**
   * The only handle on the apply button, needed to remove its listener in unbind.
   */
  private View applyButtonView;

  @UiThread
  public ApplyPersonalEditFragment_ViewBinding(final ApplyPersonalEditFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, with the field name in the
    // message.
    target.mTvSpinner = Utils.findRequiredViewAsType(source, R.id.tv_spinner, "field 'mTvSpinner'", Spinner.class);
    target.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdentity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'mEtIdentity'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mTvUploadDescription = Utils.findRequiredViewAsType(source, R.id.tv_upload_description, "field 'mTvUploadDescription'", TextView.class);
    target.mGvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'mGvImg'", GridSelectView.class);
    target.mTvInvitationNumber = Utils.findRequiredViewAsType(source, R.id.tv_invitation_number, "field 'mTvInvitationNumber'", TextView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_apply, "method 'onClick'");
    applyButtonView = view;
    // Rapid repeat clicks are suppressed before the no-argument onClick runs its validation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyPersonalEditFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's own null checks, such as the one in
    // setInvitationNumber, see that the view is gone.
    target.mTvSpinner = null;
    target.mIvArrowRight = null;
    target.mEtName = null;
    target.mEtIdentity = null;
    target.mEtMobile = null;
    target.mTvUploadDescription = null;
    target.mGvImg = null;
    target.mTvInvitationNumber = null;
    target.mTvCondition = null;
    target.mTvName = null;
    target.mTvIdentity = null;
    target.mTvMobile = null;

    // Detaching the listener drops its reference to the fragment.
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
  }
}
