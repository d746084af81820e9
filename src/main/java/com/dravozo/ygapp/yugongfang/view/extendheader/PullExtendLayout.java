/*
 * Places the header child just above the top edge and the content child over the full area, and
 * reveals the header by scrolling itself to a negative scrollY. A vertical drag is claimed when
 * the header is already partly open, or when pulling is enabled, the finger moves down and the
 * content's scrolling view is at its top. During the drag the header moves by half the finger
 * travel, and on release it animates fully open or closed. The open amount lives only in the
 * scroll position, read back through getOffset.
 */
package com.dravozo.ygapp.yugongfang.view.extendheader;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import java.util.ArrayDeque;

/**
 * 可下拉展开头部的布局. 子控件中的 ExtendListHeader 是头部, 藏在内容上方; 另一个子控件是内容.
 * 内容已在顶部时继续下拉拉出头部, 拉过头部一半高度松手即保持展开; 展开时上推收起.
 */
public class PullExtendLayout extends ViewGroup {

    /**
     * The latest open or close animation. Each smoothScrollTo replaces it, and the start of a drag
     * cancels it.
     */
    private ValueAnimator scrollAnimator;
    private final int touchSlop;
    /**
     * False by default, so a closed header cannot be pulled out until setPullRefreshEnabled(true)
     * is called. Closing an open header is still allowed.
     */
    private boolean pullRefreshEnabled;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastY;

    public PullExtendLayout(Context context) {
        this(context, null);
    }

    public PullExtendLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullExtendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Whether the header may be pulled out.
     */
    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    /**
     * Hides the header again.
     */
    public void closeExtendHeadAndFooter() {
        // Animates to offset 0, whatever pullRefreshEnabled is set to.
        smoothScrollTo(0);
    }

    private View getHeader() {
        // The first ExtendListHeader child, looked up on every call, so the child order does not
        // matter.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ExtendListHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private View getContent() {
        // The first child that is not a header. Any further children are neither measured nor laid
        // out here.
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof ExtendListHeader)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int getHeaderHeight() {
        View header = getHeader();
        // Measured height, so it is 0 before the first measure pass. It also bounds how far the
        // header can be pulled.
        return header == null ? 0 : header.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        View header = getHeader();
        if (header != null) {
            // The header gets the full width and its own height rule, bounded by this layout's
            // height; a WRAP_CONTENT header gets an AT_MOST height.
            header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST), 0,
                            header.getLayoutParams().height));
        }
        View content = getContent();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View header = getHeader();
        if (header != null) {
            // The header spans from minus its height up to 0, so a scrollY of minus that height
            // shows it whole.
            header.layout(0, -header.getMeasuredHeight(), r - l, 0);
        }
        View content = getContent();
        if (content != null) {
            content.layout(0, 0, r - l, b - t);
        }
    }

    private int getOffset() {
        // How far the header is pulled out, as a positive number; for example, scrollY -120 gives
        // 120.
        return -getScrollY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the gesture from the content, so later events arrive in
                // onTouchEvent.
                return checkStartDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A gesture not yet claimed is still tested here, because it reaches this method
                // directly when no child consumes it.
                if (!dragging && !checkStartDrag(ev)) {
                    return true;
                }
                // Half the finger travel, within the header's height.
                float offset = getOffset() + (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                // Example with a 300 px header: offset 100 and a 60 px move down give 130. Pushing
                // up past closed clamps to 0, and pulling beyond 300 stops at 300.
                scrollTo(0, -(int) Math.max(0, Math.min(getHeaderHeight(), offset)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Example with a 300 px header: offset 160 opens to 300, while offset 150
                    // closes, because 150 is not greater than 150.
                    smoothScrollTo(getOffset() > getHeaderHeight() / 2 ? getHeaderHeight() : 0);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean checkStartDrag(MotionEvent ev) {
        View content = getContent();
        // Without both a header and content there is nothing to pull.
        if (content == null || getHeader() == null) {
            return false;
        }
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        // Moves within the touch slop, or more horizontal than vertical, are left to the children.
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        boolean start;
        if (getOffset() > 0) {
            // Open: pushing up closes it, and pulling further down is taken too.
            start = true;
        } else {
            // When closed, only a downward drag counts, and only with pulling enabled and once the
            // content's scrolling view cannot scroll further up.
            start = pullRefreshEnabled && dy > 0 && !findScrollable(content).canScrollVertically(-1);
        }
        if (start) {
            dragging = true;
            // Resets lastY so the travel spent inside the slop is not applied as a jump.
            lastY = ev.getY();
            stopAnimation();
        }
        return start;
    }

    /**
     * The vertically scrolling view of the content: the content itself or the first one inside it.
     */
    private View findScrollable(View view) {
        // A RecyclerView counts only with a vertical layout manager. When nothing matches, the
        // content view itself answers canScrollVertically.
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(view);
        while (!queue.isEmpty()) {
            View candidate = queue.poll();
            if (candidate instanceof ScrollView || candidate instanceof NestedScrollView || candidate instanceof AbsListView
                    || (candidate instanceof RecyclerView && ((RecyclerView) candidate).getLayoutManager() != null
                    && ((RecyclerView) candidate).getLayoutManager().canScrollVertically())) {
                return candidate;
            }
            if (candidate instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) candidate;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return view;
    }

    private void smoothScrollTo(int offset) {
        stopAnimation();
        // The target scrollY is the negative of the wanted offset. Starting from the current
        // scrollY lets it continue from a partial drag.
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), -offset);
        scrollAnimator.setDuration(250);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    private void stopAnimation() {
        if (scrollAnimator != null) {
            // Once cancelled, the animation stops moving the layout, and the new drag drives the
            // scroll position.
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }
}
