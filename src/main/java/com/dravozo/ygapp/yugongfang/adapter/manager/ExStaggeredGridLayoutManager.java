/*
 * Lets a RecyclerView with a staggered grid size itself to its content. onMeasure measures every
 * adapter item through the private measureChild, which writes that item's size plus margins into
 * the shared childSize array. Each item's length is then added to whichever column in
 * columnHeights is currently shortest, and the tallest column becomes the content length along the
 * scroll axis. That length replaces only a width or height whose measure mode is not EXACTLY.
 */
package com.dravozo.ygapp.yugongfang.adapter.manager;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description: RecyclerView使用StaggeredGridLayoutManger无法自动测量，因此在此只为让RecyclerView自动测量
 */
public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

  /**
   * Running content length of each span, rebuilt from zero on every onMeasure pass.
   */
  private int[] columnHeights;
  /**
   * Width (index 0) and height (index 1), margins included, of the item measureChild handled last;
   * the loop in onMeasure reads it right after each call.
   */
  private int[] childSize = new int[2];

  public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
    super(spanCount, orientation);
  }

  @Override
  public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
      int heightSpec) {
    int widthMode = View.MeasureSpec.getMode(widthSpec);
    int widthSize = View.MeasureSpec.getSize(widthSpec);
    int heightMode = View.MeasureSpec.getMode(heightSpec);
    int heightSize = View.MeasureSpec.getSize(heightSpec);

    int deltaWidth = 0;
    int deltaHeight = 0;

    int itemCount = getItemCount();
    // Fresh zeroed columns each pass: with 2 spans and items 100, 50 and 80 tall, the columns go
    // 100/0, then 100/50, then 100/130, giving 130.
    columnHeights = new int[getSpanCount()];
    for (int i = 0; i < itemCount; i++) {
      // Each item gets an equal share of the cross axis in the parent's mode, e.g. 1080 / 2 = 540,
      // and an UNSPECIFIED spec along the scroll axis so its natural length is measured.
      measureChild(recycler, i, getOrientation() == VERTICAL
              ? View.MeasureSpec.makeMeasureSpec(widthSize / getSpanCount(), widthMode)
              : View.MeasureSpec.makeMeasureSpec(widthSize,  View.MeasureSpec.UNSPECIFIED),
          getOrientation() == VERTICAL
              ? View.MeasureSpec.makeMeasureSpec(heightSize,  View.MeasureSpec.UNSPECIFIED)
              : View.MeasureSpec.makeMeasureSpec(heightSize / getSpanCount(), heightMode), childSize);
      //纵向滚动
      if (getOrientation() == VERTICAL) {
        int shortestColumnIndex = findShortestColumnIndex(columnHeights);
        columnHeights[shortestColumnIndex] += childSize[1];

      } else {
        int shortestColumnIndex = findShortestColumnIndex(columnHeights);
        columnHeights[shortestColumnIndex] += childSize[0];
      }
    }
    // Only the scroll-axis delta is derived from the columns; the other delta stays 0.
    if (getOrientation() == VERTICAL) {
      deltaHeight = findMaxHeight(columnHeights);
    } else {
      deltaWidth = findMaxHeight(columnHeights);
    }

    // A side measured EXACTLY keeps the parent's size; any other mode takes the derived delta.
    if (widthMode != View.MeasureSpec.EXACTLY) {
      widthSize = deltaWidth;
    }
    if (heightMode != View.MeasureSpec.EXACTLY) {
      heightSize = deltaHeight;
    }
    setMeasuredDimension(widthSize, heightSize);
  }

  private void measureChild(RecyclerView.Recycler recycler, int position, int parentWidthSpec,
       int parentHeightSpec, int[] childSize) {
    // Positions past the adapter's count leave childSize untouched.
    if (position >= getItemCount()) {
      return;
    }

    // Any exception is printed and swallowed, so childSize keeps the previous item's size and the
    // caller adds that size again.
    try {
    View view = recycler.getViewForPosition(position);
    if (view != null) {
      RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

      int childWidthSpec =
          ViewGroup.getChildMeasureSpec(parentWidthSpec, getPaddingLeft() + getPaddingRight(), lp.width);

      int childHeightSpec =
          ViewGroup.getChildMeasureSpec(parentHeightSpec, getPaddingTop() + getPaddingBottom(), lp.height);

      //测量item
      view.measure(childWidthSpec, childHeightSpec);

      // Margins are added because columns stack whole item footprints, not bare views.
      childSize[0] = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      childSize[1] = view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

      //view不在窗口上，必须回收，否则就丢弃了
      recycler.recycleView(view);
    }
    }catch (Exception e) {
      e.printStackTrace();
    }
  }

  private int findMaxHeight(int[] columnHeights) {
    // Assumes at least one span; a zero-length array would throw here.
    int maxHeight = columnHeights[0];
    for (int columnHeight : columnHeights) {
      if (columnHeight > maxHeight) {
        maxHeight = columnHeight;
      }
    }
    return maxHeight;
  }

  private int findShortestColumnIndex(int[] columnHeights) {
    // Starts at column 0 and moves only on a strictly smaller height, so ties go to the lowest
    // index.
    int shorestColumnHeight = columnHeights[0];
    int columnIndex = 0;
    for (int i = 0; i < columnHeights.length; i++) {
      if (columnHeights[i] < shorestColumnHeight) {
        shorestColumnHeight = columnHeights[i];
        columnIndex = i;
      }
    }
    return columnIndex;
  }
}
