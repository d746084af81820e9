/*
 * Shows up to six digits typed into an EditText as a row of six boxes with one dot per digit. The
 * constructor restricts input to at most six numeric password characters and hides the cursor.
 * onDraw paints the grid and dots itself without calling the superclass drawing, so the digits are
 * never drawn.
 */
package com.dravozo.ygapp.yugongfang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 6位支付密码输入框: 6个方格, 每输入一位数字显示一个圆点
 */
public class PasswordInputView extends AppCompatEditText {

    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        // Passing the editTextStyle attribute applies the theme's EditText style, as the framework
        // EditText does.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1, density));
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        // With long click off, a long press does not open text selection over the drawn boxes.
        setLongClickable(false);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The frame is inset by half the stroke so its outer edge lies inside the view instead of
        // being clipped. Example: a 300px-wide view with a 2px stroke gets a 298px frame and cells
        // about 49.7px wide.
        float half = borderPaint.getStrokeWidth() / 2;
        float width = getWidth() - 2 * half;
        float height = getHeight() - 2 * half;
        rect.set(half, half, half + width, half + height);
        canvas.drawRect(rect, borderPaint);
        float cell = width / LENGTH;
        for (int i = 1; i < LENGTH; i++) {
            float x = half + cell * i;
            canvas.drawLine(x, half, x, half + height, borderPaint);
        }
        int count = getText() == null ? 0 : getText().length();
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(half + cell * i + cell / 2, half + height / 2, radius, dotPaint);
        }
    }
}
