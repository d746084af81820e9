/*
 * Wraps ViewPager's touch handling so an IllegalArgumentException thrown during interception or
 * touch handling is caught instead of crashing.
 */
package com.dravozo.ygapp.yugongfang.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 承载可缩放图片的ViewPager. 多指缩放时 ViewPager 可能收到无效的 pointer index,
 * 这里吞掉由此抛出的 IllegalArgumentException
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The failing event is treated as not intercepted, so it stays with the child view.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The failing event is reported as not handled.
            return false;
        }
    }
}
