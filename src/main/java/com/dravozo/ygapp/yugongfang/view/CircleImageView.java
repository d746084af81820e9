/*
 * Shows its image clipped to the largest circle that fits the padded content area: the circle path
 * is rebuilt on each size change and applied as a clip around the normal ImageView drawing.
 */
package com.dravozo.ygapp.yugongfang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片(头像): 按控件内切圆裁剪显示
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after the superclass has read the XML attributes, so any scaleType set there
        // is replaced by CENTER_CROP and the image covers the whole area the circle is cut from.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentW = w - getPaddingLeft() - getPaddingRight();
        int contentH = h - getPaddingTop() - getPaddingBottom();
        clipPath.reset();
        // Example: a 100x80 view with no padding gets a circle centred at (50, 40) with radius 40.
        clipPath.addCircle(getPaddingLeft() + contentW / 2f, getPaddingTop() + contentH / 2f,
                Math.min(contentW, contentH) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring the saved count lifts the clip, so drawing done after onDraw is not cut to the
        // circle.
        canvas.restoreToCount(save);
    }
}
