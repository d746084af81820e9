/*
 * Connects FangBrandAdapter.ViewHolder's logo and name fields to views in the brand item layout
 * through ButterKnife. The constructor resolves each required id to its view type, and unbind
 * clears both fields and the target reference. A second unbind throws.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.view.CircleImageView;

public class FangBrandAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FangBrandAdapter.ViewHolder target;

    @UiThread
    public FangBrandAdapter$ViewHolder_ViewBinding(FangBrandAdapter.ViewHolder target, View source) {
        this.target = target;

        // The logo view must be a CircleImageView, otherwise the typed lookup fails with an
        // exception that names the field.
        target.mIvBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'mIvBrand'", CircleImageView.class);
        target.mTvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'mTvBrandName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FangBrandAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBrand = null;
        target.mTvBrandName = null;
    }
}
