/*
 * Fills H5Activity's toolbar and web view fields with views looked up by id in the given root
 * view, and sets both back to null on unbind.
 */
package com.dravozo.ygapp.yugongfang.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravozo.ygapp.yugongfang.R;

public class H5Activity_ViewBinding implements Unbinder {
    private H5Activity target;

    @UiThread
    public H5Activity_ViewBinding(H5Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is of another type, so
        // a broken layout fails while binding.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H5Activity target = this.target;
        // Each binding can be unbound only once; a second call throws because target is already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mWebView = null;
    }
}
