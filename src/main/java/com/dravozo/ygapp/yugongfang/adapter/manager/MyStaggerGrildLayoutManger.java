/*
 * Staggered grid manager whose smoothScrollToPosition starts a LinearSmoothScroller whose speed is
 * set by speedFactor.
 */
package com.dravozo.ygapp.yugongfang.adapter.manager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;

public class MyStaggerGrildLayoutManger extends StaggeredGridLayoutManager {

  /**
   * Scales the scroll duration; a larger value gives a slower scroll.
   */
  private float speedFactor = 1;

  public MyStaggerGrildLayoutManger(Context context, int spanCount, int orientation) {
    super(spanCount, orientation);
  }

  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
      @Override
      protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The return value is milliseconds per pixel: with factor 1 and density 3 each pixel takes
        // about 0.33 ms, so 1000 px take about 333 ms.
        return speedFactor / displayMetrics.density;
      }

      @Override
      public PointF computeScrollVectorForPosition(int targetPosition) {
        // Supplies no direction vector for the target position.
        return null;
      }
    };
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }
}
