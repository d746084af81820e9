/* Stand-in for the Android-PickerView library (not served by Maven): a vertical wheel that shows its adapter's items and reports the one chosen by dragging or tapping. */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ROWS = 7;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float rowHeight;
    private final int touchSlop;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int currentItem;
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        rowHeight = textSize * 2.2f;
        textPaint.setTextSize(textSize * 0.9f);
        textPaint.setColor(0xFFA8A8A8);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Moves to an item without telling the listener. */
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    /** The shown item, fitted into the adapter's range. */
    public int getCurrentItem() {
        int count = count();
        if (count == 0) return 0;
        return cyclic ? wrap(currentItem, count) : Math.max(0, Math.min(currentItem, count - 1));
    }

    private static int wrap(int index, int count) {
        return ((index % count) + count) % count;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, linePaint);
        int count = count();
        if (count == 0) return;
        int current = getCurrentItem();
        int half = VISIBLE_ROWS / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int index = current + row;
            if (cyclic) index = wrap(index, count);
            else if (index < 0 || index >= count) continue;
            // Rows are drawn flat with equal spacing, whereas Android-PickerView draws them on a
            // curved drum that shrinks toward the edges.
            float y = centerY + row * rowHeight + dragOffset;
            Paint paint = Math.abs(y - centerY) < rowHeight / 2 ? centerPaint : textPaint;
            canvas.drawText(String.valueOf(adapter.getItem(index)), centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // a drag moves by the rows passed; a tap brings the tapped row to the centre
                int steps = Math.abs(dragOffset) > touchSlop ? -Math.round(dragOffset / rowHeight)
                        : Math.round((event.getY() - getHeight() / 2f) / rowHeight);
                // A release jumps straight to the new row; Android-PickerView's wheel instead
                // keeps scrolling at the speed of the swipe and eases into place.
                dragOffset = 0;
                if (steps == 0) performClick();
                moveBy(steps);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(int steps) {
        int count = count();
        invalidate();
        if (count == 0) return;
        int before = getCurrentItem();
        currentItem = before + steps;
        int after = getCurrentItem();
        currentItem = after;
        if (after != before && listener != null) listener.onItemSelected(after);
    }
}
