package com.dravozo.ygapp.yugongfang.view.photoview;

import android.view.View;

/**
 * Unlike OnPhotoTapListener, this fires for taps anywhere on the view, including empty space.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a View. You will receive a callback if
     * the user taps anywhere on the view, tapping on empty space will not be ignored.
     *
     * @param view View the user tapped.
     * @param x    where the user tapped from the left of the Drawable's bounds.
     * @param y    where the user tapped from the top of the Drawable's bounds.
     */
    void onViewTap(View view, float x, float y);
}
