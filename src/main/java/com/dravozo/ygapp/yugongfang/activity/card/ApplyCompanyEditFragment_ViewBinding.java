/*
 * Binds the view fields of ApplyCompanyEditFragment to its layout and releases them again. The
 * constructor finds each view by id in source, checks that it has the expected type and assigns it
 * to the fragment field. It then routes taps on bt_apply to the fragment's onClick through a
 * debouncing listener. unbind nulls every field and removes the click listener, and calling it a
 * second time throws.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrenor.view.image.select.GridSelectView;
import com.dravozo.ygapp.yugongfang.R;

/**
 * @描述: 机构卡申请
 */
public class ApplyCompanyEditFragment_ViewBinding implements Unbinder {
    private ApplyCompanyEditFragment target;

    private View btApplyView;

    @UiThread
    public ApplyCompanyEditFragment_ViewBinding(final ApplyCompanyEditFragment target, View source) {
        this.target = target;

        View view;
        target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
        target.mTvSpinner = Utils.findRequiredViewAsType(source, R.id.tv_spinner, "field 'mTvSpinner'", Spinner.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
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
        // bt_apply has no field on the fragment; it is kept here only so that unbind can detach
        // its listener.
        view = Utils.findRequiredView(source, R.id.bt_apply, "method 'onClick'");
        btApplyView = view;
        // DebouncingOnClickListener ignores taps that arrive right after one it has just handled,
        // so a quick double tap does not submit twice.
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
        // Clearing target first makes a second unbind fail with IllegalStateException instead of
        // nulling the fields again.
        ApplyCompanyEditFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvCondition = null;
        target.mTvSpinner = null;
        target.mTvCompanyName = null;
        target.mEtCompanyName = null;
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

        // The listener refers to the fragment, so it is detached before the view reference is
        // dropped.
        btApplyView.setOnClickListener(null);
        btApplyView = null;
    }
}
