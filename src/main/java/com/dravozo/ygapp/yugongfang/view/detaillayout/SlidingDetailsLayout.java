/*
 * Stacks its children as full-size pages, one below another, and switches between them by
 * scrolling itself vertically by whole page heights. Touch handling claims a vertical drag only
 * when the current page's inner scrolling view cannot scroll further in the drag direction. It
 * then follows the finger and, on release, animates to the same or the other page depending on how
 * far the finger went. The page index is the shared state: layout, drag and release all read it,
 * and setPage reports each change to the listener.
 */
package com.dravozo.ygapp.yugongfang.view.detaillayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import java.util.ArrayDeque;

/**
 * 上下两页的详情布局(上拉查看图文详情): 第一个子控件是第一页(商品), 第二个是第二页(详情),
 * 各占满整个布局. 第一页滚到底后继续上拉, 或第二页在顶部时继续下拉, 拖过一段距离松手即换页.
 */
public class SlidingDetailsLayout extends ViewGroup {

    /**
     * The running settle animation, or null when none runs. While it is set, onLayout does not
     * snap the scroll position.
     */
    private ValueAnimator scrollAnimator;
    private final int touchSlop;
    /**
     * Drag past the page's rest position needed to switch pages: 80 dp, for example 240 px at
     * density 3.
     */
    private final int switchDistance;
    /**
     * Current page, 0 or 1. When idle, scrollY rests at page times the height.
     */
    private int page;
    private float downX;
    private float downY;
    /**
     * Previous finger Y, used to turn each move into a scroll delta.
     */
    private float lastY;
    /**
     * True from the moment checkStartDrag accepts a drag until the finger lifts or the gesture is
     * cancelled.
     */
    private boolean dragging;
    private PositionChangListener positionChangListener;

    /**
     * 换页回调. 到第二页: position(1), backTop(), onBottom(); 回到第一页: position(0), backBottom(), onTop()
     */
    public interface PositionChangListener {
        void position(int position);

        void backBottom();

        void backTop();

        void onTop();

        void onBottom();
    }

    public SlidingDetailsLayout(Context context) {
        this(context, null);
    }

    public SlidingDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        switchDistance = (int) (80 * getResources().getDisplayMetrics().density);
    }

    public void setPositionChangListener(PositionChangListener listener) {
        this.positionChangListener = listener;
    }

    public void scrollToTop() {
        stopAnimation();
        scrollTo(0, 0);
        setPage(0);
    }

    public void scrollToBottom() {
        stopAnimation();
        // One full height down is where the second page is laid out.
        scrollTo(0, getHeight());
        setPage(1);
    }

    private void setPage(int newPage) {
        // A repeated call for the same page notifies nothing, so listeners see each change only
        // once.
        if (page == newPage) {
            return;
        }
        page = newPage;
        if (positionChangListener == null) {
            return;
        }
        positionChangListener.position(page);
        // Order for page 1: position, then backTop, then onBottom. For page 0 the pair is
        // backBottom, then onTop.
        if (page == 1) {
            positionChangListener.backTop();
            positionChangListener.onBottom();
        } else {
            positionChangListener.backBottom();
            positionChangListener.onTop();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever their mode. Every child is forced to exactly this size,
        // so each page fills the layout.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i sits i heights down, so page i shows when scrollY equals i times the height.
            // For example, a height of 1600 puts the second page at 1600 to 3200.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // A relayout snaps back onto the current page, but not while a finger or the animation
        // controls the scroll position.
        if (!dragging && scrollAnimator == null) {
            scrollTo(0, page * height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start point for checkStartDrag. Returning false leaves the gesture
                // with the children until a move qualifies.
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture from the child, so later events
                // arrive in onTouchEvent.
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
                // Returning true for the down event keeps move and up events coming when no child
                // consumed them.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A gesture not yet claimed is still tested here, because it reaches this method
                // directly when no child consumes it.
                if (!dragging && !checkStartDrag(ev)) {
                    return true;
                }
                // A finger moving up raises scrollY, so the pages follow the finger. For example,
                // lastY 500, Y 470 and scrollY 1600 give 1630.
                int target = (int) (getScrollY() + lastY - ev.getY());
                lastY = ev.getY();
                // Kept between the first and the last page.
                scrollTo(0, Math.max(0, Math.min(getHeight() * (getChildCount() - 1), target)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Signed distance from the current page's rest position; a positive value
                    // means a drag toward the second page.
                    int offset = getScrollY() - page * getHeight();
                    int newPage = page;
                    // Example at density 3 with height 1600: on page 0, releasing at scrollY 300
                    // gives offset 300, which exceeds 240, so the page becomes 1. At scrollY 200
                    // it springs back to page 0.
                    if (page == 0 && offset > switchDistance) {
                        newPage = 1;
                    } else if (page == 1 && -offset > switchDistance) {
                        newPage = 0;
                    }
                    // The animation also runs when the page is unchanged, to bring a partial drag
                    // back to rest.
                    smoothScrollTo(newPage * getHeight());
                    setPage(newPage);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean checkStartDrag(MotionEvent ev) {
        // With a single page there is nowhere to switch to.
        if (getChildCount() < 2) {
            return false;
        }
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        // Moves within the touch slop, or more horizontal than vertical, are left to the children.
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        // From page 0, only an upward drag (dy < 0) counts, and only once the inner view cannot
        // scroll further down. From page 1, only a downward drag counts, and only once its inner
        // view is at its top.
        boolean start = page == 0
                ? dy < 0 && !findScrollable(getChildAt(0)).canScrollVertically(1)
                : dy > 0 && !findScrollable(getChildAt(1)).canScrollVertically(-1);
        if (start) {
            dragging = true;
            // Resets lastY so the travel spent inside the slop is not applied as a jump.
            lastY = ev.getY();
            // A new drag takes over from any running settle animation.
            stopAnimation();
        }
        return start;
    }

    /**
     * The vertically scrolling view of a page: the page itself or the first one found inside it.
     */
    private View findScrollable(View pageView) {
        // The search is breadth-first, so the shallowest scrolling view wins. For example, a page
        // that is itself a ScrollView is returned before any list inside it.
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(pageView);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            // A RecyclerView counts only with a vertically scrolling layout manager, so a
            // horizontal list is passed over.
            if (view instanceof ScrollView || view instanceof NestedScrollView || view instanceof AbsListView
                    || view instanceof WebView
                    || (view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() != null
                    && ((RecyclerView) view).getLayoutManager().canScrollVertically())) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        // When no scrolling view is found, the page itself answers canScrollVertically.
        return pageView;
    }

    private void smoothScrollTo(int y) {
        stopAnimation();
        // Starts from the current scroll position, so it continues smoothly from a partial drag.
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(300);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only if it still refers to this animator, so an older cancelled
                // animator cannot null out a newer one.
                if (scrollAnimator == animation) {
                    scrollAnimator = null;
                }
            }
        });
        scrollAnimator.start();
    }

    private void stopAnimation() {
        if (scrollAnimator != null) {
            ValueAnimator animator = scrollAnimator;
            // Cleared before cancel, because cancel calls onAnimationEnd and the identity check
            // there must then leave the field alone.
            scrollAnimator = null;
            animator.cancel();
        }
    }
}
