/*
 * Makes a linear RecyclerView wrap its content by summing the measured sizes of its items.
 * onMeasure defers to the base class when both sides are EXACTLY; otherwise it measures items one
 * by one through measureChild, which fills the shared childSize array. It adds the lengths along
 * the scroll axis and stops once a bounded limit is reached. It then adds padding and clamps the
 * result to the spec. Decoration insets are recalculated per child by flipping a private
 * LayoutParams flag through reflection in forceInsetsDirty. When built from a RecyclerView whose
 * over-scroll mode is IF_CONTENT_SCROLLS, it turns over-scroll off whenever the content fits.
 */
package com.dravozo.ygapp.yugongfang.adapter.manager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Description: 继承自Linear的Manager,主要作用为根据其上添加的所有子View的高度，动态的修改Recyclerview的高度.
 *
 * Forces dirty insets so item decoration offsets are recalculated when measuring children.
 * See {@link #forceInsetsDirty(RecyclerView.LayoutParams)}
 */

public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Static, so it is shared by all instances; once the reflective access fails it stays off for
     * the rest of the process.
     */
    private static boolean insetsHackEnabled = true;
    /**
     * Looked up once and then reused for every LayoutParams.
     */
    private static Field insetsDirtyField;

    /**
     * Last measured item size (index 0 width, 1 height); it persists across items and passes, so a
     * position that is not measured reuses the previous value.
     */
    private final int[] childSize = new int[2];
    /**
     * Fallback item length along the scroll axis until a real item has been measured.
     */
    private int defaultSize = 100;
    /**
     * Read from the RecyclerView in its constructors; only IF_CONTENT_SCROLLS makes onMeasure
     * change the view's mode.
     */
    private int overScrollMode = View.OVER_SCROLL_ALWAYS;
    private final Rect itemDecorInsets = new Rect();

    private boolean skipChildMeasure;
    /**
     * Null for the Context constructors, which disables the over-scroll adjustment.
     */
    private final RecyclerView recyclerView;

    public FullyLinearLayoutManager(Context context) {
        super(context);
        recyclerView = null;
    }

    public FullyLinearLayoutManager(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        recyclerView = null;
    }

    public FullyLinearLayoutManager(RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(recyclerView.getContext(), orientation, reverseLayout);
        this.recyclerView = recyclerView;
        overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    /**
     * A spec of size 0 in UNSPECIFIED mode; measureChild passes it as the parent size along the
     * scroll axis.
     */
    public static int unspecifiedMeasureSpec() {
        return  View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
        int heightSpec) {
        final int widthMode =  View.MeasureSpec.getMode(widthSpec);
        final int heightMode =  View.MeasureSpec.getMode(heightSpec);
        final int widthSize =  View.MeasureSpec.getSize(widthSpec);
        final int heightSize =  View.MeasureSpec.getSize(heightSpec);
        final boolean hasWidthMode = widthMode !=  View.MeasureSpec.UNSPECIFIED;
        final boolean hasHeightMode = heightMode !=  View.MeasureSpec.UNSPECIFIED;
        final boolean isExactWidth = widthMode ==  View.MeasureSpec.EXACTLY;
        final boolean isExactHeight = heightMode ==  View.MeasureSpec.EXACTLY;
        final int unspecified = unspecifiedMeasureSpec();
        // With both sides fixed there is nothing to derive from content.
        if (isExactWidth && isExactHeight) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        final boolean isVertical = getOrientation() == VERTICAL;

        // Seeds childSize only while it is still 0 by 0, so an item that cannot be measured counts
        // as the default length.
        initDefaultSizes(widthSize, heightSize, isVertical);
        recycler.clear();

        final int stateItemCount = state.getItemCount();
        final int adapterItemCount = getItemCount();

        int width = 0;
        int height = 0;
        // Example, vertical with a height spec AT_MOST 500 and items 200 tall: the height goes
        // 200, 400, 600, then the loop breaks; with no padding it is clamped to 500.
        for (int i = 0; i < adapterItemCount; i++) {
            if (isVertical) {
                if (!skipChildMeasure) {
                    // Positions the state no longer holds are not measured; skipPosition does
                    // nothing, so the previous childSize is added again.
                    if (i < stateItemCount) {
                        measureChild(recycler, i, widthSize, unspecified, childSize);
                    } else {
                        skipPosition(i);
                    }
                }
                height += childSize[1];
                // The cross-axis size comes from the first item alone.
                if (i == 0) {
                    width = childSize[0];
                }
                // Once the bounded height is filled, further items cannot change the clamped
                // result, so measuring stops.
                if (hasHeightMode && height >= heightSize) {
                    break;
                }
            } else {
                if (!skipChildMeasure) {
                    if (i < stateItemCount) {
                        measureChild(recycler, i, unspecified, heightSize, childSize);
                    } else {
                        skipPosition(i);
                    }
                }
                width += childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
                if (hasWidthMode && width >= widthSize) {
                    break;
                }

            }
        }

        if (isExactWidth) {
            width = widthSize;
        } else {
            // Padding is added before clamping, so padded content still never exceeds an AT_MOST
            // limit.
            width += getPaddingLeft() + getPaddingRight();
            if (hasWidthMode) {
                width = Math.min(width, widthSize);
            }
        }

        if (isExactHeight) {
            height = heightSize;
        } else {
            height += getPaddingTop() + getPaddingBottom();
            if (hasHeightMode) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);

        if (recyclerView != null && overScrollMode ==  View.OVER_SCROLL_IF_CONTENT_SCROLLS) {
            // Content fits when there is no limit or when it ends strictly short of it; in the 500
            // example above fit is false, so over-scroll stays ALWAYS.
            boolean fit = isVertical
                ? (!hasHeightMode || height < heightSize)
                : (!hasWidthMode || width < widthSize);
            ViewCompat.setOverScrollMode(recyclerView,
                fit ?  View.OVER_SCROLL_NEVER : View.OVER_SCROLL_ALWAYS);
        }
    }

    private void initDefaultSizes(int widthSize, int heightSize, boolean isVertival) {
        if (childSize[0] != 0 || childSize[1] != 0) {
            return;
        }

        if (isVertival) {
            childSize[0] = widthSize;
            childSize[1] = defaultSize;
        } else {
            childSize[0] = defaultSize;
            childSize[1] = heightSize;
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // The null check covers calls made while the superclass constructor is running, before
        // this class's field initializers have run; resetting on an orientation change lets
        // initDefaultSizes seed the new axis.
        if (childSize != null && getOrientation() != orientation) {
            childSize[0] = 0;
            childSize[1] = 0;
        }

        super.setOrientation(orientation);
    }

    private void skipPosition(int position) {

    }

    /**
     * The parent sizes passed in are plain sizes (unspecified is 0); on the scrollable axis the
     * library yields an unbounded spec for wrap or match children.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSize, int unspecified,
        int[] childSize) {
        final View view;
        try {
            // A position outside the recycler's range leaves childSize as it was.
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int widthPadding = getPaddingLeft() + getPaddingRight();
        int heightPadding = getPaddingTop() + getPaddingBottom();
        int itemWidthMargins = params.leftMargin + params.rightMargin;
        int itemHeightMargins = params.topMargin + params.bottomMargin;

        // Marks the cached insets stale so calculateItemDecorationsForChild and the decoration
        // getters below reflect the current decorations.
        forceInsetsDirty(params);
        calculateItemDecorationsForChild(view, itemDecorInsets);
        int itemWidthInsets = getRightDecorationWidth(view) + getLeftDecorationWidth(view);
        int itemHeightInsets = getTopDecorationHeight(view) + getBottomDecorationHeight(view);

        // The padding, margins and decoration insets are subtracted from the available space
        // before the child spec is built.
        view.measure(getChildMeasureSpec(widthSize, widthPadding + itemWidthMargins + itemWidthInsets,
            params.width, canScrollHorizontally()),
            getChildMeasureSpec(unspecified, heightPadding + itemHeightMargins + itemHeightInsets,
                params.height, canScrollVertically()));

        // Decorated size plus margins gives the item's full footprint in the list.
        childSize[0] = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
        childSize[1] = getDecoratedMeasuredHeight(view) + params.bottomMargin + params.topMargin;
        // Left stale again, so the next insets lookup recomputes them instead of reusing values
        // from this pass.
        forceInsetsDirty(params);
        recycler.recycleView(view);
    }

    private static void forceInsetsDirty(RecyclerView.LayoutParams params) {
        if (!insetsHackEnabled) {
            return;
        }
        try {
            if (insetsDirtyField == null) {
                // Reaches a private field by name; if it is missing or not accessible, the catches
                // below disable further attempts.
                insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                insetsDirtyField.setAccessible(true);
            }
            insetsDirtyField.set(params, true);
        } catch (NoSuchFieldException e) {
            disableInsetsHack();
        } catch (IllegalAccessException e) {
            disableInsetsHack();
        }
    }

    private static void disableInsetsHack() {
        insetsHackEnabled = false;
    }
}
