/*
 * A RecyclerView that draws pull-to-refresh and load-more hints in its own padding instead of
 * adding items to the adapter. The top padding grows by refreshOffset while the user pulls or a
 * refresh runs. The bottom padding grows by footerHeight while more data loads or after
 * no-more-data is set. onTouchEvent turns downward moves at the top into refreshOffset, and
 * dispatchTouchEvent, which sees the end of every gesture, releases the pull into a refresh or a
 * collapse. Each downward scroll checks for load-more, and the caller reports back through
 * setReFreshComplete, setloadMoreComplete and setNoMoreData.
 */
package com.dravozo.ygapp.yugongfang.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 支持下拉刷新和上拉加载更多的RecyclerView.
 * 下拉时列表顶部让出一块区域显示刷新提示, 拉过一定距离松手即刷新; 滑到最后一条时加载更多,
 * 列表末尾显示 "正在加载..." 或 "没有更多了". 提示都画在列表的内边距里, 不改动调用方的适配器.
 */
public class YRecycleview extends RecyclerView {

    private final int headerHeight;
    private final int footerHeight;
    /**
     * Padding from the layout is captured once here, and updatePadding always builds the top and
     * bottom padding from these values plus the current offsets.
     */
    private final int basePaddingTop;
    private final int basePaddingBottom;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRefreshAndLoadMoreListener refreshAndLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMoreData;
    private boolean pulling;
    /**
     * Height of the refresh area in pixels, never negative; headerHeight or more means a release
     * starts a refresh.
     */
    private float refreshOffset;
    private float lastY;
    private ValueAnimator offsetAnimator;

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public YRecycleview(Context context) {
        this(context, null);
    }

    public YRecycleview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YRecycleview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (56 * density);
        footerHeight = (int) (44 * density);
        basePaddingTop = getPaddingTop();
        basePaddingBottom = getPaddingBottom();
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Rows keep drawing inside the padding, so when the padding grows the list content moves
        // down instead of being cut off at the padding edge.
        setClipToPadding(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls toward the end can trigger load-more.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.refreshAndLoadMoreListener = listener;
    }

    public void setReFreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    /**
     * 刷新结束, 收起刷新提示
     */
    public void setReFreshComplete() {
        refreshing = false;
        animateOffsetTo(0);
    }

    /**
     * 本次加载更多结束
     */
    public void setloadMoreComplete() {
        loadingMore = false;
        updatePadding();
    }

    /**
     * 没有更多数据: 不再触发加载更多, 末尾显示 "没有更多了"; 下次刷新时恢复
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        loadingMore = false;
        updatePadding();
    }

    private void checkLoadMore() {
        Adapter adapter = getAdapter();
        // Load-more is blocked during a refresh and when the list is empty.
        if (refreshAndLoadMoreListener == null || loadingMore || noMoreData || refreshing
                || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        // With a LinearLayoutManager, seeing the last adapter item counts as the end; any other
        // manager uses the list's inability to scroll further down.
        boolean atEnd = manager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1
                : !canScrollVertically(1);
        if (!atEnd) {
            return;
        }
        loadingMore = true;
        updatePadding();
        // Brings the footer text into view once the larger padding is laid out.
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the relayout that setPadding causes, and scrolling by
                // footerHeight brings the hint area into view.
                smoothScrollBy(0, footerHeight);
            }
        });
        refreshAndLoadMoreListener.onLoadMore();
    }

    private void updatePadding() {
        // Example: a base bottom of 0 and a 44dp footer at density 2 give 88px of bottom padding
        // while loading.
        int bottom = basePaddingBottom + (loadingMore || noMoreData ? footerHeight : 0);
        int top = basePaddingTop + (int) refreshOffset;
        // Padding is set only when it changes, so animation frames with the same value cause no
        // relayout.
        if (getPaddingTop() != top || getPaddingBottom() != bottom) {
            setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
        }
        invalidate();
    }

    private void setRefreshOffset(float offset) {
        refreshOffset = Math.max(0, offset);
        updatePadding();
    }

    private void animateOffsetTo(float target) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        // The cancel comes first, so a running animation stops even when the offset is already at
        // the target.
        if (refreshOffset == target) {
            return;
        }
        offsetAnimator = ValueAnimator.ofFloat(refreshOffset, target);
        offsetAnimator.setDuration(250);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setRefreshOffset((Float) animation.getAnimatedValue());
            }
        });
        offsetAnimator.start();
    }

    private void releasePull() {
        // Example at density 3: headerHeight is 168px, so a release at offset 170 refreshes and
        // settles at 168, while a release at 120 collapses to 0.
        if (refreshOffset >= headerHeight) {
            refreshing = true;
            // A refresh clears the no-more and loading states, which removes the footer and lets
            // load-more fire again.
            noMoreData = false;
            loadingMore = false;
            animateOffsetTo(headerHeight);
            refreshAndLoadMoreListener.onRefresh();
        } else {
            animateOffsetTo(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            // A touch stops a running collapse so the user can grab the header again; during a
            // refresh the animation is left running.
            if (!refreshing && offsetAnimator != null) {
                offsetAnimator.cancel();
            }
            // A header left half-way by a cancelled animation is released again on ACTION_UP.
            pulling = !refreshing && refreshOffset > 0;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // lastY is updated after dispatch, so onTouchEvent has measured dy against the previous
        // event.
        lastY = ev.getY();
        int action = ev.getActionMasked();
        // The release is done here rather than in onTouchEvent, so it runs even when a child
        // consumed the up event.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pulling) {
            pulling = false;
            releasePull();
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (refreshEnabled && refreshAndLoadMoreListener != null && !refreshing) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                float dy = e.getY() - lastY;
                // Pulling goes on while the header is showing, in either direction, or begins with
                // a downward move when the list cannot scroll up. Example: a 40px move changes the
                // offset by 20px.
                if (refreshOffset > 0 || (dy > 0 && !canScrollVertically(-1))) {
                    // Half the finger travel, so the header follows with some resistance.
                    setRefreshOffset(refreshOffset + dy / 2);
                    pulling = true;
                    if (refreshOffset <= 0) {
                        // Pushed back up to the top: the list scrolls again from this point.
                        pulling = false;
                        // A synthetic down event restarts the list's own drag from this point, so
                        // the next move scrolls the list without a jump.
                        MotionEvent down = MotionEvent.obtain(e);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        super.onTouchEvent(down);
                        down.recycle();
                    }
                    return true;
                }
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pulling) {
                // The list itself only resets here; dispatchTouchEvent releases the header.
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                // The cancel ends the list's own drag, so the release does not fling the list.
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshOffset > 0) {
            // The text follows the state: refreshing, pulled past the release threshold, or still
            // pulling.
            String text = refreshing ? "正在刷新..." : refreshOffset >= headerHeight ? "释放立即刷新" : "下拉刷新";
            int save = canvas.save();
            // The clip limits drawing to the grown top area. The text is centred half a header
            // above that area's bottom, so it is partly cut off until the area reaches
            // headerHeight.
            canvas.clipRect(0, basePaddingTop, getWidth(), basePaddingTop + refreshOffset);
            drawText(canvas, text, basePaddingTop + refreshOffset - headerHeight / 2f);
            canvas.restoreToCount(save);
        }
        Adapter adapter = getAdapter();
        if ((loadingMore || noMoreData) && adapter != null && adapter.getItemCount() > 0) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (getChildAdapterPosition(child) == adapter.getItemCount() - 1) {
                    // The footer text is centred footerHeight/2 below the last item's decorated
                    // bottom, inside the added bottom padding. Nothing is drawn while the last
                    // item is off-screen.
                    float bottom = getLayoutManager().getDecoratedBottom(child) + child.getTranslationY();
                    drawText(canvas, loadingMore ? "正在加载..." : "没有更多了", bottom + footerHeight / 2f);
                    break;
                }
            }
        }
    }

    private void drawText(Canvas canvas, String text, float centerY) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moving the baseline by half of ascent plus descent centres the text vertically on
        // centerY.
        canvas.drawText(text, getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
