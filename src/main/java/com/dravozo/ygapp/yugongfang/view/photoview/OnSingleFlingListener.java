package com.dravozo.ygapp.yugongfang.view.photoview;

import android.view.MotionEvent;

/**
 * Returning true consumes the fling. The velocities follow GestureDetector's convention, so their
 * signs give the swipe direction, e.g. for swiping a view off.
 */
public interface OnSingleFlingListener {

    /**
     * A callback for receiving a fling event.
     * This is similar to {@link android.view.GestureDetector.OnGestureListener#onFling(MotionEvent, MotionEvent, float, float)}.
     * Should be used to determine if a view can be swiped off for example.
     *
     * @param e1           The first down MotionEvent that started the fling.
     * @param e2           The move MotionEvent that triggered the fling event.
     * @param velocityX    The X velocity of the fling.
     * @param velocityY    The Y velocity of the fling.
     * @return true if the event is consumed.
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
