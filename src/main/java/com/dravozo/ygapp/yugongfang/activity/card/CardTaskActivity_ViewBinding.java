/*
 * Assigns the seven views of CardTaskActivity's layout to its fields. Each is looked up as
 * required and cast to its field type, so a missing or wrongly typed view fails construction. No
 * click listeners are bound, and unbind nulls the fields and may run only once.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class CardTaskActivity_ViewBinding implements Unbinder {
    private CardTaskActivity target;

    @UiThread
    public CardTaskActivity_ViewBinding(CardTaskActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvHintExpire = Utils.findRequiredViewAsType(source, R.id.tv_hint_expire, "field 'mTvHintExpire'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvCardIcon = Utils.findRequiredViewAsType(source, R.id.tv_card_icon, "field 'mTvCardIcon'", ImageView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardTaskActivity target = this.target;
        // The target is cleared first, so a second call to unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views after unbinding.
        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mTvHintExpire = null;
        target.mTvDesc = null;
        target.mTvCardIcon = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
