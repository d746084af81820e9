/* Stand-in for the zyao89 ZLoading library (not served by Maven): a plain loading view drawing a turning arc while shown. */
package com.zyao89.view.zloading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ZLoadingView extends View {
    private static final long TURN_MS = 1000;
    private static final long FRAME_MS = 30;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int defaultSize;

    public ZLoadingView(Context context) {
        this(context, null);
    }

    public ZLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        defaultSize = (int) (40 * dp);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * dp);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Always this colour and this arc: the stub ignores the z_type and z_color XML attributes,
        // with which the library picks its animation and colour.
        paint.setColor(0xFFFF6A3C);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        float side = Math.min(getWidth(), getHeight()) - 2 * inset;
        if (side <= 0) return;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        bounds.set(left, top, left + side, top + side);
        float angle = 360f * (SystemClock.uptimeMillis() % TURN_MS) / TURN_MS;
        canvas.drawArc(bounds, angle, 270, false, paint);
        // keeps turning only while on screen: a hidden view is not drawn, so no further frame is asked for
        if (isShown()) postInvalidateDelayed(FRAME_MS);
    }
}
