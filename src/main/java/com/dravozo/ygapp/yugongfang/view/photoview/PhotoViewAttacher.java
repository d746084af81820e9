package com.dravozo.ygapp.yugongfang.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.OverScroller;

/**
 * Zoom, pan and fling for an ImageView drawn through its image matrix: pinch or double tap to
 * zoom (1x, 1.75x, 3x), drag and fling to pan. While the photo is at an edge in the drag
 * direction, the parent (e.g. a ViewPager) may take over the gesture.
 */
class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;
    private static final int ZOOM_DURATION = 200;

    private static final int HORIZONTAL_EDGE_NONE = -1;
    private static final int HORIZONTAL_EDGE_LEFT = 0;
    private static final int HORIZONTAL_EDGE_RIGHT = 1;
    private static final int HORIZONTAL_EDGE_BOTH = 2;
    private static final int VERTICAL_EDGE_NONE = -1;
    private static final int VERTICAL_EDGE_TOP = 0;
    private static final int VERTICAL_EDGE_BOTTOM = 1;
    private static final int VERTICAL_EDGE_BOTH = 2;

    private final ImageView imageView;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private final GestureDetector gestureDetector;
    private final CustomGestureDetector scaleDragDetector;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private boolean blockParentIntercept;
    private int horizontalScrollEdge = HORIZONTAL_EDGE_BOTH;
    private int verticalScrollEdge = VERTICAL_EDGE_BOTH;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private FlingRunnable currentFlingRunnable;

    private View.OnClickListener onClickListener;
    private OnMatrixChangedListener matrixChangeListener;
    private OnPhotoTapListener photoTapListener;
    private OnOutsidePhotoTapListener outsidePhotoTapListener;
    private OnViewTapListener viewTapListener;
    private OnScaleChangedListener scaleChangeListener;
    private OnSingleFlingListener singleFlingListener;
    private OnViewDragListener viewDragListener;

    private final OnGestureListener onGestureListener = new OnGestureListener() {
        @Override
        public void onDrag(float dx, float dy) {
            if (scaleDragDetector.isScaling()) {
                return;
            }
            if (viewDragListener != null) {
                viewDragListener.onDrag(dx, dy);
            }
            suppMatrix.postTranslate(dx, dy);
            checkAndDisplayMatrix();
            ViewParent parent = imageView.getParent();
            if (parent == null) {
                return;
            }
            if (!blockParentIntercept) {
                // At an edge in the drag direction the parent may scroll instead.
                if (horizontalScrollEdge == HORIZONTAL_EDGE_BOTH
                        || (horizontalScrollEdge == HORIZONTAL_EDGE_LEFT && dx >= 1f)
                        || (horizontalScrollEdge == HORIZONTAL_EDGE_RIGHT && dx <= -1f)
                        || (verticalScrollEdge == VERTICAL_EDGE_TOP && dy >= 1f)
                        || (verticalScrollEdge == VERTICAL_EDGE_BOTTOM && dy <= -1f)) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            } else {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onFling(float startX, float startY, float velocityX, float velocityY) {
            currentFlingRunnable = new FlingRunnable(imageView.getContext());
            currentFlingRunnable.fling(getImageViewWidth(), getImageViewHeight(), (int) velocityX, (int) velocityY);
            imageView.post(currentFlingRunnable);
        }

        @Override
        public void onScale(float scaleFactor, float focusX, float focusY) {
            if (getScale() < MAX_SCALE || scaleFactor < 1f) {
                if (scaleChangeListener != null) {
                    scaleChangeListener.onScaleChange(scaleFactor, focusX, focusY);
                }
                suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
                checkAndDisplayMatrix();
            }
        }
    };

    PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDragDetector = new CustomGestureDetector(imageView.getContext(), onGestureListener);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (singleFlingListener == null || getScale() > MIN_SCALE
                        || e1 == null || e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
                    return false;
                }
                return singleFlingListener.onFling(e1, e2, velocityX, velocityY);
            }
        });
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onClickListener != null) {
                    onClickListener.onClick(PhotoViewAttacher.this.imageView);
                }
                float x = e.getX();
                float y = e.getY();
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, x, y);
                }
                RectF rect = getDisplayRect(getDrawMatrix());
                if (rect != null) {
                    if (rect.contains(x, y)) {
                        if (photoTapListener != null) {
                            // Reported as fractions of the photo: 0.5, 0.5 is its centre.
                            photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                                    (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
                        }
                        return true;
                    } else if (outsidePhotoTapListener != null) {
                        outsidePhotoTapListener.onOutsidePhotoTap(PhotoViewAttacher.this.imageView);
                    }
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                setScale(target, e.getX(), e.getY(), true);
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
    }

    void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixChangeListener = listener;
    }

    void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        outsidePhotoTapListener = listener;
    }

    void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    void setOnScaleChangeListener(OnScaleChangedListener listener) {
        scaleChangeListener = listener;
    }

    void setOnSingleFlingListener(OnSingleFlingListener listener) {
        singleFlingListener = listener;
    }

    void setOnViewDragListener(OnViewDragListener listener) {
        viewDragListener = listener;
    }

    ScaleType getScaleType() {
        return scaleType;
    }

    void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX && scaleType != this.scaleType) {
            this.scaleType = scaleType;
            update();
        }
    }

    float getScale() {
        float scaleX = getValue(suppMatrix, Matrix.MSCALE_X);
        float skewY = getValue(suppMatrix, Matrix.MSKEW_Y);
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    void setScale(float scale, float focalX, float focalY, boolean animate) {
        if (animate) {
            imageView.post(new AnimatedZoomRunnable(getScale(), scale, focalX, focalY));
        } else {
            suppMatrix.setScale(scale, scale, focalX, focalY);
            checkAndDisplayMatrix();
        }
    }

    /**
     * Called when the drawable or the scale type changes: fits the new drawable and resets zoom.
     */
    void update() {
        updateBaseMatrix(imageView.getDrawable());
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix(imageView.getDrawable());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        boolean handled = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = v.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                cancelFling();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pinched past the limits: spring back to the nearest limit.
                RectF rect = getDisplayRect(getDrawMatrix());
                if (rect != null && getScale() < MIN_SCALE) {
                    v.post(new AnimatedZoomRunnable(getScale(), MIN_SCALE, rect.centerX(), rect.centerY()));
                    handled = true;
                } else if (rect != null && getScale() > MAX_SCALE) {
                    v.post(new AnimatedZoomRunnable(getScale(), MAX_SCALE, rect.centerX(), rect.centerY()));
                    handled = true;
                }
                break;
            default:
                break;
        }
        boolean wasScaling = scaleDragDetector.isScaling();
        boolean wasDragging = scaleDragDetector.isDragging();
        handled = scaleDragDetector.onTouchEvent(ev);
        boolean didntScale = !wasScaling && !scaleDragDetector.isScaling();
        boolean didntDrag = !wasDragging && !scaleDragDetector.isDragging();
        blockParentIntercept = didntScale && didntDrag;
        if (gestureDetector.onTouchEvent(ev)) {
            handled = true;
        }
        return handled;
    }

    private void cancelFling() {
        if (currentFlingRunnable != null) {
            currentFlingRunnable.cancelFling();
            currentFlingRunnable = null;
        }
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private void checkAndDisplayMatrix() {
        if (checkMatrixBounds()) {
            setImageViewMatrix(getDrawMatrix());
        }
    }

    private void setImageViewMatrix(Matrix matrix) {
        imageView.setImageMatrix(matrix);
        if (matrixChangeListener != null) {
            RectF rect = getDisplayRect(matrix);
            if (rect != null) {
                matrixChangeListener.onMatrixChanged(rect);
            }
        }
    }

    private RectF getDisplayRect(Matrix matrix) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    private float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(matrixValues);
        return matrixValues[whichValue];
    }

    private void resetMatrix() {
        suppMatrix.reset();
        setImageViewMatrix(getDrawMatrix());
        checkMatrixBounds();
    }

    private void updateBaseMatrix(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        float viewWidth = getImageViewWidth();
        float viewHeight = getImageViewHeight();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        baseMatrix.reset();
        if (drawableWidth > 0 && drawableHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            float widthScale = viewWidth / drawableWidth;
            float heightScale = viewHeight / drawableHeight;
            if (scaleType == ScaleType.CENTER) {
                baseMatrix.postTranslate((viewWidth - drawableWidth) / 2f, (viewHeight - drawableHeight) / 2f);
            } else if (scaleType == ScaleType.CENTER_CROP || scaleType == ScaleType.CENTER_INSIDE) {
                float scale = scaleType == ScaleType.CENTER_CROP
                        ? Math.max(widthScale, heightScale) : Math.min(1.0f, Math.min(widthScale, heightScale));
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
            } else {
                RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
                RectF dst = new RectF(0, 0, viewWidth, viewHeight);
                Matrix.ScaleToFit fit;
                if (scaleType == ScaleType.FIT_START) {
                    fit = Matrix.ScaleToFit.START;
                } else if (scaleType == ScaleType.FIT_END) {
                    fit = Matrix.ScaleToFit.END;
                } else if (scaleType == ScaleType.FIT_XY) {
                    fit = Matrix.ScaleToFit.FILL;
                } else {
                    fit = Matrix.ScaleToFit.CENTER;
                }
                baseMatrix.setRectToRect(src, dst, fit);
            }
        }
        resetMatrix();
    }

    /**
     * Keeps the photo on screen: centred (or start/end aligned) when smaller than the view,
     * otherwise with no empty space at its edges. Also records which edges are reached.
     */
    private boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        float height = rect.height();
        float width = rect.width();
        float deltaX;
        float deltaY;
        int viewHeight = getImageViewHeight();
        if (height <= viewHeight) {
            if (scaleType == ScaleType.FIT_START) {
                deltaY = -rect.top;
            } else if (scaleType == ScaleType.FIT_END) {
                deltaY = viewHeight - height - rect.top;
            } else {
                deltaY = (viewHeight - height) / 2 - rect.top;
            }
            verticalScrollEdge = VERTICAL_EDGE_BOTH;
        } else if (rect.top > 0) {
            verticalScrollEdge = VERTICAL_EDGE_TOP;
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            verticalScrollEdge = VERTICAL_EDGE_BOTTOM;
            deltaY = viewHeight - rect.bottom;
        } else {
            verticalScrollEdge = VERTICAL_EDGE_NONE;
            deltaY = 0;
        }
        int viewWidth = getImageViewWidth();
        if (width <= viewWidth) {
            if (scaleType == ScaleType.FIT_START) {
                deltaX = -rect.left;
            } else if (scaleType == ScaleType.FIT_END) {
                deltaX = viewWidth - width - rect.left;
            } else {
                deltaX = (viewWidth - width) / 2 - rect.left;
            }
            horizontalScrollEdge = HORIZONTAL_EDGE_BOTH;
        } else if (rect.left > 0) {
            horizontalScrollEdge = HORIZONTAL_EDGE_LEFT;
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            horizontalScrollEdge = HORIZONTAL_EDGE_RIGHT;
            deltaX = viewWidth - rect.right;
        } else {
            horizontalScrollEdge = HORIZONTAL_EDGE_NONE;
            deltaX = 0;
        }
        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    private int getImageViewWidth() {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int getImageViewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    private class AnimatedZoomRunnable implements Runnable {
        private final float focalX;
        private final float focalY;
        private final long startTime;
        private final float zoomStart;
        private final float zoomEnd;

        AnimatedZoomRunnable(float currentZoom, float targetZoom, float focalX, float focalY) {
            this.focalX = focalX;
            this.focalY = focalY;
            this.startTime = System.currentTimeMillis();
            this.zoomStart = currentZoom;
            this.zoomEnd = targetZoom;
        }

        @Override
        public void run() {
            float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
            t = interpolator.getInterpolation(t);
            float scale = zoomStart + t * (zoomEnd - zoomStart);
            onGestureListener.onScale(scale / getScale(), focalX, focalY);
            if (t < 1f) {
                imageView.postOnAnimation(this);
            }
        }
    }

    private class FlingRunnable implements Runnable {
        private final OverScroller scroller;
        private int currentX;
        private int currentY;

        FlingRunnable(Context context) {
            scroller = new OverScroller(context);
        }

        void cancelFling() {
            scroller.forceFinished(true);
        }

        void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            RectF rect = getDisplayRect(getDrawMatrix());
            if (rect == null) {
                return;
            }
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            int minX;
            int maxX;
            int minY;
            int maxY;
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            } else {
                minX = maxX = startX;
            }
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            } else {
                minY = maxY = startY;
            }
            currentX = startX;
            currentY = startY;
            if (startX != maxX || startY != maxY) {
                scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
            }
        }

        @Override
        public void run() {
            if (scroller.isFinished()) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                suppMatrix.postTranslate(currentX - newX, currentY - newY);
                checkAndDisplayMatrix();
                currentX = newX;
                currentY = newY;
                imageView.postOnAnimation(this);
            }
        }
    }
}
