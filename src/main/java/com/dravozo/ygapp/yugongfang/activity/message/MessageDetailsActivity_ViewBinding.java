/*
 * Fills MessageDetailsActivity's title text view, toolbar and recycler view from the given root
 * view by id, and sets them to null again on unbind.
 */
package com.dravozo.ygapp.yugongfang.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
    private MessageDetailsActivity target;

    @UiThread
    public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has another type, so a
        // layout mismatch shows up at bind time.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDetailsActivity target = this.target;
        // Unbinding twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
    }
}
