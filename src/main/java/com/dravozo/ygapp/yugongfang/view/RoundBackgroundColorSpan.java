/*
 * Replaces a span of text with a small tag: the text drawn at 0.8 of the line's size inside a
 * rounded outline, centred on the line. getSize and draw must agree on the same scaled width and
 * padding. Both change the shared Paint only for the duration of the call and then put it back,
 * because the layout goes on using it for the surrounding text.
 */
package com.dravozo.ygapp.yugongfang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角标签样式的文字, 如 "满赠": 文字外画一个 frameColor 的圆角边框, 文字用 textColor,
 * 字号为所在行的 0.8 倍
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private static final float TEXT_SCALE = 0.8f;

    private final int frameColor;
    private final int textColor;
    private final float padding;
    private final float radius;
    private final float strokeWidth;
    private final RectF rect = new RectF();

    public RoundBackgroundColorSpan(Context context, int frameColor, int textColor) {
        float density = context.getResources().getDisplayMetrics().density;
        this.frameColor = frameColor;
        this.textColor = textColor;
        // Pixel sizes are fixed from the density when the span is built.
        this.padding = 4 * density;
        this.radius = 3 * density;
        this.strokeWidth = Math.max(1, density);
    }

    /**
     * The font metrics are left unchanged, so the tag never changes the line's height.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float oldSize = paint.getTextSize();
        paint.setTextSize(oldSize * TEXT_SCALE);
        float width = paint.measureText(text, start, end);
        paint.setTextSize(oldSize);
        // A gap of one padding is left after the tag, before the following text.
        return Math.round(width + padding * 3);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        float oldSize = paint.getTextSize();
        Paint.Style oldStyle = paint.getStyle();
        float oldStroke = paint.getStrokeWidth();

        Paint.FontMetrics lineMetrics = paint.getFontMetrics();
        paint.setTextSize(oldSize * TEXT_SCALE);
        float textWidth = paint.measureText(text, start, end);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centred on the line's text, which sits between y + ascent and y + descent.
        float centerY = y + (lineMetrics.ascent + lineMetrics.descent) / 2;
        float textHeight = fm.descent - fm.ascent;
        // Example with padding 8 and text 30 wide: the span reserves 54, the frame runs from x +
        // strokeWidth to x + 46, and the text starts at x + 8, leaving 8 after the frame.
        rect.set(x + strokeWidth, centerY - textHeight / 2, x + textWidth + padding * 2, centerY + textHeight / 2);

        paint.setColor(frameColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        // Offsetting the baseline by the scaled font's ascent and descent centres the smaller
        // glyphs on centerY.
        canvas.drawText(text, start, end, x + padding, centerY - (fm.ascent + fm.descent) / 2, paint);

        paint.setColor(oldColor);
        paint.setTextSize(oldSize);
        paint.setStyle(oldStyle);
        paint.setStrokeWidth(oldStroke);
    }
}
