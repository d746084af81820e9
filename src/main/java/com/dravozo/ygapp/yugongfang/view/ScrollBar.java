/*
 * Draws a rounded track across the padded area and, once a RecyclerView is attached, a rounded
 * thumb on top of it. The thumb's width is the list's visible share of its horizontal scroll
 * range, and its position follows the list's horizontal scroll offset. setScrollView registers a
 * scroll listener and a layout-change listener on the list. Both listeners only invalidate this
 * view, so onDraw reads every value fresh from the list and no scroll state is cached here.
 */
package com.dravozo.ygapp.yugongfang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向列表的滚动进度条: 滑块宽度按可见比例, 位置跟随列表的横向滚动
 */
public class ScrollBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The list being followed; null until setScrollView is called, and while it is null onDraw
     * draws only the track.
     */
    private RecyclerView scrollView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            invalidate();
        }
    };

    /**
     * Content changes can alter the scroll range without any scrolling, and they arrive as layout
     * changes, so the thumb is redrawn for them too.
     */
    private final OnLayoutChangeListener layoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            invalidate();
        }
    };

    public ScrollBar(Context context) {
        this(context, null);
    }

    public ScrollBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        thumbPaint.setColor(Color.parseColor("#F2453D"));
    }

    /**
     * Follows the given list; a previously followed list is released, so rebinding the same
     * row does not stack listeners.
     */
    public void setScrollView(RecyclerView recyclerView) {
        // Listeners move only when the list changes, so passing the same list again adds nothing.
        if (scrollView != recyclerView) {
            if (scrollView != null) {
                scrollView.removeOnScrollListener(scrollListener);
                scrollView.removeOnLayoutChangeListener(layoutListener);
            }
            scrollView = recyclerView;
            scrollView.addOnScrollListener(scrollListener);
            scrollView.addOnLayoutChangeListener(layoutListener);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the height makes the track's ends fully round; the thumb uses the same radius.
        float radius = height / 2;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (scrollView == null) {
            return;
        }
        int range = scrollView.computeHorizontalScrollRange();
        int extent = scrollView.computeHorizontalScrollExtent();
        int offset = scrollView.computeHorizontalScrollOffset();
        // A list with no range yet, such as one that is empty or not yet measured, leaves only the
        // track drawn.
        if (range <= 0) {
            return;
        }
        // Example: width 100, range 1000 and extent 250 give a 25-wide thumb; offset 375 over a
        // scrollable 750 gives progress 0.5, so the thumb starts at paddingLeft + 37.5. When
        // everything fits, the thumb fills the whole track.
        float thumbWidth = range <= extent ? width : width * extent / range;
        float scrollable = range - extent;
        // Clamped to 0..1 so an offset beyond the scrollable distance cannot push the thumb
        // outside the track.
        float progress = scrollable <= 0 ? 0 : Math.min(1f, Math.max(0f, offset / scrollable));
        float left = getPaddingLeft() + (width - thumbWidth) * progress;
        rect.set(left, getPaddingTop(), left + thumbWidth, getPaddingTop() + height);
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }
}
