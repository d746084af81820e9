package com.dravozo.ygapp.yugongfang.view.photoview;

import android.widget.ImageView;

/**
 * Counterpart of OnPhotoTapListener for taps outside the photo's area.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive when the user taps outside of the photo.
     *
     * @param imageView ImageView being clicked
     */
    void onOutsidePhotoTap(ImageView imageView);
}
