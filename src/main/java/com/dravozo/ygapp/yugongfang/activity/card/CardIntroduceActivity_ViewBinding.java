/*
 * Wires the views of CardIntroduceActivity's layout into its fields and routes clicks on the apply
 * button to onClick; unbind undoes both. Each lookup is required, so a view missing from source
 * makes the constructor fail instead of leaving a null field.
 */
package com.dravozo.ygapp.yugongfang.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class CardIntroduceActivity_ViewBinding implements Unbinder {
    private CardIntroduceActivity target;

    /**
     * Kept so that unbind can remove the click listener it sets.
     */
    private View goApplyButton;

    @UiThread
    public CardIntroduceActivity_ViewBinding(CardIntroduceActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mTvCardDetailsDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_details_description_title, "field 'mTvCardDetailsDescriptionTitle'", TextView.class);
        target.mTvCardDetailsDescriptionContent = Utils.findRequiredViewAsType(source, R.id.tv_card_details_description_content, "field 'mTvCardDetailsDescriptionContent'", TextView.class);
        target.mRvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'mRvCard'", RecyclerView.class);
        goApplyButton = Utils.findRequiredView(source, R.id.bt_go_apply, "method 'onClick'");
        // The debouncing listener ignores a click that follows another too closely, so a quick
        // double tap does not run onClick twice.
        goApplyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardIntroduceActivity target = this.target;
        // The target is cleared first, so a second call to unbind is detected here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mTvCardDetailsDescriptionTitle = null;
        target.mTvCardDetailsDescriptionContent = null;
        target.mRvCard = null;

        // The listener is removed before the reference is dropped, so the button no longer reaches
        // the activity.
        goApplyButton.setOnClickListener(null);
        goApplyButton = null;
    }
}
