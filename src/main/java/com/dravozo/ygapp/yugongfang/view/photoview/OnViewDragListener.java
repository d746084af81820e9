package com.dravozo.ygapp.yugongfang.view.photoview;

/**
 * Receives per-event coordinate changes during a drag of the photo.
 */
public interface OnViewDragListener {

    /**
     * Callback for when the Photo is experiencing a drag event.
     *
     * @param dx - The change of the coordinates in the x-direction
     * @param dy - The change of the coordinates in the y-direction
     */
    void onDrag(float dx, float dy);
}
