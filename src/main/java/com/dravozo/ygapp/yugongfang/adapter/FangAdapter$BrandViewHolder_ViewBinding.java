/*
 * Connects FangAdapter.BrandViewHolder's annotated fields to views in the brand header layout
 * through ButterKnife. The constructor looks up each required view by id and stores it in the
 * holder's package-visible fields. unbind clears those fields and its own reference, and it can
 * run only once per binding.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class FangAdapter$BrandViewHolder_ViewBinding implements Unbinder {
    private FangAdapter.BrandViewHolder target;

    @UiThread
    public FangAdapter$BrandViewHolder_ViewBinding(FangAdapter.BrandViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view has the wrong type.
        target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'mTvGoodsName'", TextView.class);
        target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goodsNum, "field 'mTvGoodsNum'", TextView.class);
        target.mTvBrandAll = Utils.findRequiredViewAsType(source, R.id.tv_brand_all, "field 'mTvBrandAll'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FangAdapter.BrandViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGoods = null;
        target.mTvGoodsName = null;
        target.mTvGoodsNum = null;
        target.mTvBrandAll = null;
    }
}
