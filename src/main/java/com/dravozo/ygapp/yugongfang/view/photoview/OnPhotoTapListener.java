package com.dravozo.ygapp.yugongfang.view.photoview;

import android.widget.ImageView;

/**
 * Fires only for taps inside the photo. Taps outside go to OnOutsidePhotoTapListener, and taps
 * anywhere go to OnViewTapListener.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo. You will only receive a callback if
     * the user taps on the area of the photo that contains the photo. Callback is invoked
     * right after on tap event occurs.
     *
     * @param view The ImageView being clicked.
     * @param x    The X location of the touch event relative to the View's top left.
     * @param y    The Y location of the touch event relative to the View's top left.
     */
    void onPhotoTap(ImageView view, float x, float y);
}
