/*
 * Scroll view for the first page that reports an alpha between 0 and 1 to a listener on every
 * scroll change. The alpha grows linearly with the vertical scroll and reaches 1 once the scroll
 * is half the view's width. It also offers jumps to the very top and the very bottom.
 */
package com.dravozo.ygapp.yugongfang.view.detaillayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 商品详情第一页的滚动视图: 滚动时按滚动距离回调导航栏透明度(0~1),
 * 滚过控件宽度的一半(顶部方形主图的一半)时为1
 */
public class PageOneScrollView extends ScrollView {

    private OnPageScrollTransparentListener onPageScrollTransparentListener;

    public interface OnPageScrollTransparentListener {
        void onTransparent(float alpha);
    }

    public PageOneScrollView(Context context) {
        super(context);
    }

    public PageOneScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageOneScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPageScrollTransparentListener(OnPageScrollTransparentListener listener) {
        this.onPageScrollTransparentListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onPageScrollTransparentListener != null) {
            float distance = getWidth() / 2f;
            // Example: width 1080 gives distance 540, so t 270 yields 0.5, t 900 clamps to 1, and
            // a negative t clamps to 0. Before layout the width is 0, so the alpha is 1 rather
            // than a division by zero.
            float alpha = distance <= 0 ? 1 : Math.min(1f, Math.max(0f, t / distance));
            onPageScrollTransparentListener.onTransparent(alpha);
        }
    }

    public void scrollToTop() {
        scrollTo(0, 0);
    }

    public void scrollToBottom() {
        if (getChildCount() > 0) {
            // The maximum scroll is the child's height minus this view's height. A child shorter
            // than the view gives 0, so the view stays at the top.
            scrollTo(0, Math.max(0, getChildAt(0).getHeight() - getHeight()));
        }
    }
}
