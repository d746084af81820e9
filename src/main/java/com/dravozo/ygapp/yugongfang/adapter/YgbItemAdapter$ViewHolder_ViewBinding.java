/*
 * Connects YgbItemAdapter.ViewHolder's five text fields to views in the coin history row layout
 * through ButterKnife. The constructor finds each required id as a TextView and stores it in the
 * holder. unbind clears the target reference first and then the fields, so a second call hits the
 * null check and throws.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class YgbItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private YgbItemAdapter.ViewHolder target;

    @UiThread
    public YgbItemAdapter$ViewHolder_ViewBinding(YgbItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a layout without one of these ids fails at bind time with an
        // error that names the field, not later with a null view.
        target.mTvOrderNu = Utils.findRequiredViewAsType(source, R.id.tv_order_nu, "field 'mTvOrderNu'", TextView.class);
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvYgbNum = Utils.findRequiredViewAsType(source, R.id.tv_ygb_num, "field 'mTvYgbNum'", TextView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YgbItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvOrderNu = null;
        target.mTvOrderNum = null;
        target.mTvTime = null;
        target.mTvYgbNum = null;
        target.mTvState = null;
    }
}
