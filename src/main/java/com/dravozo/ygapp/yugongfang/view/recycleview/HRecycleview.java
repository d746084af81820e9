/*
 * Adds nothing to YRecycleview: each of the three constructors passes its arguments unchanged to
 * the matching superclass constructor, so loading, refreshing and every other behaviour come from
 * YRecycleview.
 */
package com.dravozo.ygapp.yugongfang.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import com.dravozo.ygapp.yugongfang.view.YRecycleview;

/**
 * 放在 PullExtendLayout 中的商品列表: 与 YRecycleview 相同的加载更多,
 * 下拉通常由外层布局处理, 调用方用 setReFreshEnabled(false) 关闭自身的下拉刷新
 */
public class HRecycleview extends YRecycleview {

    public HRecycleview(Context context) {
        super(context);
    }

    public HRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HRecycleview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
