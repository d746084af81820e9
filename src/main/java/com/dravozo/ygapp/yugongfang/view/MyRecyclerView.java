/*
 * Makes a RecyclerView as tall as all its items for use inside a scrolling parent, and keeps it
 * out of nested scrolling.
 */
package com.dravozo.ygapp.yugongfang.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 嵌套在滚动控件中的RecyclerView: 高度展开显示全部条目, 自身不滚动
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The largest size the spec's size bits can hold, passed as AT_MOST, so the full content
        // height is measured instead of a viewport.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
