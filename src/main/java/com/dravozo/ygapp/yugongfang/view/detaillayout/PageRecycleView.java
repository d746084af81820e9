/*
 * List for the second page. Its scrollToTop halts any fling before jumping to the first item.
 */
package com.dravozo.ygapp.yugongfang.view.detaillayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 商品详情第二页(图文详情)的列表
 */
public class PageRecycleView extends RecyclerView {

    public PageRecycleView(Context context) {
        super(context);
    }

    public PageRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void scrollToTop() {
        // Without this, a running fling would keep moving the list after the jump.
        stopScroll();
        scrollToPosition(0);
    }
}
