/*
 * Frame holding one full-width RecyclerView that callers fill through the getter. PullExtendLayout
 * finds this class by type and uses its measured height as the pull range. The list has 10 dp of
 * top and bottom padding, and clipping to padding is off, so items scroll through that padding.
 */
package com.dravozo.ygapp.yugongfang.view.extendheader;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * PullExtendLayout 的头部: 下拉展开后显示的一个列表, 调用方通过 getRecyclerView 设置其内容
 */
public class ExtendListHeader extends FrameLayout {

    private final RecyclerView recyclerView;

    public ExtendListHeader(Context context) {
        this(context, null);
    }

    public ExtendListHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        recyclerView = new RecyclerView(context);
        recyclerView.setPadding(0, padding, 0, padding);
        recyclerView.setClipToPadding(false);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public RecyclerView getRecyclerView() {
        // Always the same instance, built in the constructor.
        return recyclerView;
    }
}
