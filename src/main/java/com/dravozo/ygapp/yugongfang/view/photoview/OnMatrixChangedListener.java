package com.dravozo.ygapp.yugongfang.view.photoview;

import android.graphics.RectF;

/**
 * Lets callers follow the drawable's displayed bounds after each zoom or layout change.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed. This could be because
     * the View's bounds have changed, or the user has zoomed.
     *
     * @param rect - Rectangle displaying the Drawable's new bounds.
     */
    void onMatrixChanged(RectF rect);
}
