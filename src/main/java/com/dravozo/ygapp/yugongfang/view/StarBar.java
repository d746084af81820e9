/*
 * Draws five stars in a row, each as an empty star with a filled copy clipped to the part of the
 * mark that falls on it, so a mark of 2.5 shows two full stars and half of the third. onMeasure
 * sets the star size, and both onDraw and onTouchEvent reuse it with the same size-plus-spacing
 * stride to map between stars and pixels. setStarMark is the one place the mark is clamped and
 * rounded. Touch input also passes through it before the listener hears of a change.
 */
package com.dravozo.ygapp.yugongfang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分条: 5颗星, 分数 0~5; 可编辑时点按或滑动改变分数并回调
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Always within 0..5, and a whole number when integerMark is set, because setStarMark is its
     * only writer.
     */
    private float starMark;
    private boolean integerMark;
    private boolean enable;
    private float starSize;
    private float starSpacing;
    private OnStarChangeListener onStarChangeListener;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fillPaint.setColor(Color.parseColor("#FFB400"));
    }

    /**
     * Whether marks are whole stars only; a fractional mark is then rounded up.
     */
    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
        // Re-applies the rounding to the current mark, so turning integer mode on changes 2.3 to 3
        // at once.
        setStarMark(starMark);
    }

    /**
     * Whether the user may change the mark by touch.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setStarMark(float mark) {
        // Example: -1 becomes 0 and 7 becomes 5; with integerMark set, 2.1 becomes 3.
        float value = Math.max(0, Math.min(STAR_COUNT, mark));
        if (integerMark) {
            value = (float) Math.ceil(value);
        }
        starMark = value;
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.onStarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int contentHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // An exact height with room inside the padding sets the star size; otherwise stars are
        // 16dp. Spacing is a quarter of a star, so 16dp stars need 5*16 + 4*4 = 96dp of content
        // width.
        starSize = heightMode == MeasureSpec.EXACTLY && contentHeight > 0 ? contentHeight : 16 * density;
        starSpacing = starSize / 4;
        int width = (int) Math.ceil(starSize * STAR_COUNT + starSpacing * (STAR_COUNT - 1))
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(starSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            buildStar(left, getPaddingTop());
            canvas.drawPath(starPath, emptyPaint);
            // Example: mark 2.5 gives fills of 1, 1, 0.5, 0 and 0 for stars 0 to 4.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                int save = canvas.save();
                // The clip keeps only the left fraction of the star's square, so the filled copy
                // covers that share of the empty star drawn beneath.
                canvas.clipRect(left, getPaddingTop(), left + starSize * fill, getPaddingTop() + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void buildStar(float left, float top) {
        starPath.reset();
        float cx = left + starSize / 2;
        float cy = top + starSize / 2;
        float outer = starSize / 2;
        // Ten points alternate between the outer radius and 0.4 of it. They start straight up at
        // angle pi/2, with y subtracted for screen coordinates, and step 36 degrees each. The
        // whole star is shifted down by a tenth of the radius.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx - (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle)) + outer * 0.1f;
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a parent scroller from taking over the drag across the stars.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // The stride per star is size plus spacing, and a touch in the gap after a star
                // counts that star as full because inStar/starSize is clamped to 1. Example: size
                // 40, spacing 10 and x 115 give index 2, inStar 15, mark 2.375.
                int index = (int) (x / (starSize + starSpacing));
                float inStar = x - index * (starSize + starSpacing);
                float mark = index + Math.min(1, Math.max(0, inStar / starSize));
                // At least one star is always kept.
                mark = Math.max(integerMark ? 1 : 0.5f, mark);
                float old = starMark;
                setStarMark(mark);
                // The listener fires only when the clamped and rounded mark really changed, so in
                // integer mode a drag that stays within one star calls it once.
                if (starMark != old && onStarChangeListener != null) {
                    onStarChangeListener.onStarChange(starMark);
                }
                return true;
            default:
                // Other actions are consumed too, so the rest of the gesture keeps coming to this
                // view while it is enabled.
                return true;
        }
    }
}
