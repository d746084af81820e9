package com.dravozo.ygapp.yugongfang.view.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns touch events into drag, fling and pinch-scale callbacks on an {@link OnGestureListener}.
 */
class CustomGestureDetector {

    private static final int INVALID_POINTER_ID = -1;

    private final ScaleGestureDetector scaleDetector;
    private final OnGestureListener listener;
    private final float touchSlop;
    private final float minimumVelocity;
    private int activePointerId = INVALID_POINTER_ID;
    private int activePointerIndex = 0;
    private VelocityTracker velocityTracker;
    private boolean isDragging;
    private float lastTouchX;
    private float lastTouchY;

    CustomGestureDetector(Context context, OnGestureListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                if (scaleFactor >= 0) {
                    CustomGestureDetector.this.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    boolean isDragging() {
        return isDragging;
    }

    boolean onTouchEvent(MotionEvent ev) {
        try {
            scaleDetector.onTouchEvent(ev);
            return processTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // A pointer index gone stale during a multi-touch gesture; the event is dropped.
            return true;
        }
    }

    private float getActiveX(MotionEvent ev) {
        return activePointerIndex >= 0 && activePointerIndex < ev.getPointerCount() ? ev.getX(activePointerIndex) : ev.getX();
    }

    private float getActiveY(MotionEvent ev) {
        return activePointerIndex >= 0 && activePointerIndex < ev.getPointerCount() ? ev.getY(activePointerIndex) : ev.getY();
    }

    private boolean processTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                lastTouchX = getActiveX(ev);
                lastTouchY = getActiveY(ev);
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = getActiveX(ev);
                float y = getActiveY(ev);
                float dx = x - lastTouchX;
                float dy = y - lastTouchY;
                if (!isDragging) {
                    isDragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (isDragging) {
                    listener.onDrag(dx, dy);
                    lastTouchX = x;
                    lastTouchY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                if (isDragging && velocityTracker != null) {
                    lastTouchX = getActiveX(ev);
                    lastTouchY = getActiveY(ev);
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    float vX = velocityTracker.getXVelocity();
                    float vY = velocityTracker.getYVelocity();
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumVelocity) {
                        listener.onFling(lastTouchX, lastTouchY, -vX, -vY);
                    }
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = ev.getActionIndex();
                if (ev.getPointerId(pointerIndex) == activePointerId) {
                    // The active finger was lifted: follow another one.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastTouchX = ev.getX(newPointerIndex);
                    lastTouchY = ev.getY(newPointerIndex);
                }
                break;
            default:
                break;
        }
        activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
        return true;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
