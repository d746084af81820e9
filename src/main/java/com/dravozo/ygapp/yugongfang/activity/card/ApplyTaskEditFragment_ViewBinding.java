/*
 * Connects ApplyTaskEditFragment's annotated fields and its no-argument onClick to the views of a
 * layout root, and undoes that link in unbind. Each of the twelve fields is looked up by id with a
 * type check, so a layout missing one of them fails when binding rather than later. bt_apply has
 * no field: only its view is kept, with a DebouncingOnClickListener that calls target.onClick()
 * without passing which view was clicked.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrenor.view.image.select.GridSelectView;
import com.dravozo.ygapp.yugongfang.R;

public class ApplyTaskEditFragment_ViewBinding implements Unbinder {
  private ApplyTaskEditFragment target;

  /**
   * Held only so unbind can remove the click listener, since no field of the fragment refers to
   * this button.
   */
  private View btApplyView;

  @UiThread
  public ApplyTaskEditFragment_ViewBinding(final ApplyTaskEditFragment target, View source) {
    this.target = target;

    View view;
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    target.mTvSpinner = Utils.findRequiredViewAsType(source, R.id.tv_spinner, "field 'mTvSpinner'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mEtIdentity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'mEtIdentity'", EditText.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mTvUploadDescription = Utils.findRequiredViewAsType(source, R.id.tv_upload_description, "field 'mTvUploadDescription'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mGvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'mGvImg'", GridSelectView.class);
    target.mTvInvitationNumber = Utils.findRequiredViewAsType(source, R.id.tv_invitation_number, "field 'mTvInvitationNumber'", TextView.class);
    // Looked up without a type cast because it is used only as a click source.
    view = Utils.findRequiredView(source, R.id.bt_apply, "method 'onClick'");
    btApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyTaskEditFragment target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCondition = null;
    target.mTvSpinner = null;
    target.mTvName = null;
    target.mEtName = null;
    target.mTvIdentity = null;
    target.mEtIdentity = null;
    target.mTvMobile = null;
    target.mEtMobile = null;
    target.mTvUploadDescription = null;
    target.mTvHint = null;
    target.mGvImg = null;
    target.mTvInvitationNumber = null;

    // Detaching the listener releases the anonymous listener's captured reference to the fragment
    // before the view reference is dropped.
    btApplyView.setOnClickListener(null);
    btApplyView = null;

    this.target = null;
  }
}
