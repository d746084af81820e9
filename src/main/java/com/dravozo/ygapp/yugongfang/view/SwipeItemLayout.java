/*
 * A row layout whose first child is the content, placed at the padded left, and whose other
 * visible children are menus placed one after another past the right edge. Opening the row is a
 * horizontal scroll of this layout by up to the total menu width, which slides the menus into
 * view. The nested OnSwipeItemTouchListener sits on the RecyclerView, works out which row is being
 * dragged, and drives it through dragBy, open and close. It also remembers the one open row, so a
 * touch elsewhere closes that row first. A scroll is either a drag clamped to 0..menu width or a
 * 250 ms animation, and starting either one cancels the running animation.
 */
package com.dravozo.ygapp.yugongfang.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 可左滑显示菜单的条目布局. 第一个子控件是条目内容, 占满整个宽度; 其余子控件是菜单,
 * 依次排在内容右侧, 左滑后露出. 滑动由列表上的 {@link OnSwipeItemTouchListener} 驱动.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * The open or close animation in progress, or null; every new scroll request cancels it, so
     * two sources never fight over scrollX.
     */
    private ValueAnimator scrollAnimator;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // The content is measured against the parent spec with its margins, and the row's size
        // comes from the content alone, so menus never widen or heighten the row.
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
        int width = resolveSize(content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // The menus take the content's height and their own width.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams menuLp = menu.getLayoutParams();
            // A positive fixed width is used as given; match_parent, wrap_content or 0 lets the
            // menu measure its own width without limit.
            int menuWidthSpec = menuLp.width > 0
                    ? MeasureSpec.makeMeasureSpec(menuLp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidthSpec, menuHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
        int left = getPaddingLeft() + lp.leftMargin;
        int top = getPaddingTop() + lp.topMargin;
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        // Menus start at the inner right edge and follow in child order, so they stay outside the
        // visible area until the row scrolls.
        int menuLeft = r - l - getPaddingRight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            menu.layout(menuLeft, getPaddingTop(), menuLeft + menu.getMeasuredWidth(), getPaddingTop() + menu.getMeasuredHeight());
            menuLeft += menu.getMeasuredWidth();
        }
        // If menus shrank or were hidden while the row was open, the scroll is clamped so no blank
        // space shows past the last menu.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    /**
     * Sums the measured widths of menus that are not GONE. The result is both the fully open
     * scroll position and the drag limit, and 0 means the row cannot swipe.
     */
    public int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                width += menu.getMeasuredWidth();
            }
        }
        return width;
    }

    /**
     * Any positive scroll counts as open, including a partial drag.
     */
    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    public void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        stopAnimation();
        // The animation starts from the current scroll, so closing after a partial drag runs from
        // that point.
        scrollAnimator = ValueAnimator.ofInt(getScrollX(), x);
        scrollAnimator.setDuration(250);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        scrollAnimator.start();
    }

    private void stopAnimation() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }

    private void dragBy(int dx) {
        stopAnimation();
        // Example: with menu width 200 and scrollX 150, a dx of 80 clamps to 200 and a dx of -300
        // clamps to 0.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx)), 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        stopAnimation();
        // The animation is cancelled first so a pending frame cannot scroll the row again after
        // this reset.
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Margins are kept when margin params are copied; other params get zero margins. onMeasure
        // and onLayout both cast the content's params to MarginLayoutParams.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other kind fail this check, so they are converted through
        // generateLayoutParams before the casts in onMeasure and onLayout see them.
        return p instanceof MarginLayoutParams;
    }

    /**
     * 加在 RecyclerView 上: 横向拖动条目时拉开/收起其菜单; 同一时间只有一个条目打开,
     * 有条目打开时触摸别处先将其收起
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private final int minFlingVelocity;
        /**
         * The row under the latest ACTION_DOWN, or null when that point hits no SwipeItemLayout.
         */
        private SwipeItemLayout touchedItem;
        /**
         * The row this listener last opened. Only one is tracked, and any other row is closed
         * before a new one opens.
         */
        private SwipeItemLayout openItem;
        private VelocityTracker velocityTracker;
        private float downX;
        private float downY;
        private float lastX;
        private boolean dragging;
        /**
         * Set when the down event closed another row; the rest of that gesture is swallowed.
         */
        private boolean closingGesture;
        /**
         * Set when the down event hit the open row's menu, so the up event still reaches the menu.
         */
        private boolean menuTouch;
        private final Rect rect = new Rect();

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Every event feeds the tracker, whether or not it is intercepted, so the fling
            // velocity covers the whole gesture.
            trackVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    closingGesture = false;
                    menuTouch = false;
                    // The hit test uses RecyclerView coordinates, and a direct child that is not a
                    // SwipeItemLayout counts as no row.
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touchedItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // isOpen is checked again because openItem may have been dragged closed or
                    // reset on detach since it was stored.
                    if (openItem != null && openItem.isOpen()) {
                        if (touchedItem == openItem && inMenu(openItem, e)) {
                            // A tap on the open item's menu goes to the menu.
                            menuTouch = true;
                            return false;
                        }
                        // Touching another row or empty space closes the open row, and
                        // intercepting keeps that tap from reaching whatever was touched.
                        if (touchedItem != openItem) {
                            openItem.close();
                            openItem = null;
                            // The rest of this gesture only closes the open item.
                            closingGesture = true;
                            return true;
                        }
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Rows with no visible menu never start a drag, so the move is left to the
                    // list.
                    if (touchedItem == null || touchedItem.getMenuWidth() == 0) {
                        return false;
                    }
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    // A drag starts only once horizontal travel passes touch slop and exceeds
                    // vertical travel. Example with slop 16: dx 20 and dy 10 starts a drag, while
                    // dx 20 and dy 25 leaves the vertical scroll to the list.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        // lastX restarts here, so the distance already travelled within the slop
                        // does not make the row jump.
                        lastX = e.getX();
                        // Stops an outer scroller from taking the horizontal drag.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                    recycleVelocity();
                    // Reached only when no drag was intercepted, so this is a tap on the open row
                    // itself.
                    if (touchedItem != null && touchedItem == openItem && touchedItem.isOpen()) {
                        touchedItem.close();
                        openItem = null;
                        // A tap on the open item's content only closes it; a tap on its menu
                        // still reaches the menu, then the item closes.
                        return !menuTouch;
                    }
                    return false;
                case MotionEvent.ACTION_CANCEL:
                    recycleVelocity();
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            trackVelocity(e);
            // After a gesture was intercepted to close a row, moves are ignored and only the
            // tracker is released at the end.
            if (closingGesture) {
                if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    recycleVelocity();
                }
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (dragging && touchedItem != null) {
                        // A finger moving left gives a positive amount, which scrolls the row
                        // open. lastX advances only by the whole-pixel amount, so fractions carry
                        // into the next move.
                        int moved = (int) (lastX - e.getX());
                        touchedItem.dragBy(moved);
                        lastX -= moved;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && touchedItem != null) {
                        float velocity = 0;
                        if (velocityTracker != null) {
                            // Units are pixels per second, and a negative x velocity means a
                            // leftward fling.
                            velocityTracker.computeCurrentVelocity(1000);
                            velocity = velocityTracker.getXVelocity();
                        }
                        boolean open;
                        // A fast fling decides by direction alone; otherwise the row opens only if
                        // dragged past half its menu width. Example: with menu width 200 and a
                        // slow release, scrollX 120 opens and 90 closes.
                        if (Math.abs(velocity) > minFlingVelocity) {
                            open = velocity < 0;
                        } else {
                            open = touchedItem.getScrollX() > touchedItem.getMenuWidth() / 2;
                        }
                        if (open) {
                            if (openItem != null && openItem != touchedItem) {
                                openItem.close();
                            }
                            touchedItem.open();
                            openItem = touchedItem;
                        } else {
                            touchedItem.close();
                            if (openItem == touchedItem) {
                                openItem = null;
                            }
                        }
                    }
                    dragging = false;
                    recycleVelocity();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private boolean inMenu(SwipeItemLayout item, MotionEvent e) {
            // The menus fill the item's right edge, one menu width wide.
            item.getHitRect(rect);
            return e.getX() >= rect.right - item.getMenuWidth() && e.getX() < rect.right
                    && e.getY() >= rect.top && e.getY() < rect.bottom;
        }

        /**
         * The tracker is obtained lazily and recycled when a gesture ends, so the next gesture
         * starts with a fresh one.
         */
        private void trackVelocity(MotionEvent e) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(e);
        }

        private void recycleVelocity() {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
    }
}
