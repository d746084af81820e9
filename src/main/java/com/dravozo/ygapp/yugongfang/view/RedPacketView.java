/*
 * Builds a red-packet card in code: a fixed-width amount column on the left and a column of name,
 * description and expiry text filling the rest. All text is white on one rounded GradientDrawable,
 * and setTimeOut switches that drawable's fill between the active and expired colours. The setters
 * only format and set text, so they can be called in any order.
 */
package com.dravozo.ygapp.yugongfang.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 红包卡片: 左侧金额, 右侧名称、说明和有效期; 已过期的红包显示为灰色
 */
public class RedPacketView extends LinearLayout {

    private static final int ACTIVE_COLOR = Color.parseColor("#F2453D");
    private static final int TIME_OUT_COLOR = Color.parseColor("#BBBBBB");

    private final TextView moneyText;
    private final TextView nameText;
    private final TextView descText;
    private final TextView timeText;
    /**
     * Kept as a field so setTimeOut can recolour the same drawable that is set as the background.
     */
    private final GradientDrawable background = new GradientDrawable();

    public RedPacketView(Context context) {
        this(context, null);
    }

    public RedPacketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp(12), dp(12), dp(12), dp(12));
        background.setCornerRadius(dp(6));
        setBackground(background);

        moneyText = createText(24);
        moneyText.setGravity(Gravity.CENTER);
        addView(moneyText, new LayoutParams(dp(96), LayoutParams.WRAP_CONTENT));

        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(VERTICAL);
        nameText = createText(16);
        descText = createText(12);
        timeText = createText(12);
        infoLayout.addView(nameText);
        infoLayout.addView(descText);
        infoLayout.addView(timeText);
        // Zero width with weight 1 gives the info column all the width left after the 96dp amount
        // column and its 12dp gap.
        LayoutParams infoParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        infoParams.leftMargin = dp(12);
        addView(infoLayout, infoParams);
        // New cards start in the active colour.
        setTimeOut(false);
    }

    private TextView createText(int sp) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return textView;
    }

    public void setTimeOut(boolean timeOut) {
        background.setColor(timeOut ? TIME_OUT_COLOR : ACTIVE_COLOR);
        invalidate();
    }

    /**
     * A null amount is shown as ￥0.
     */
    public void setRedpacketMoney(Double money) {
        // 12.50 shows as ￥12.5 and 10.0 as ￥10.
        moneyText.setText("￥" + new DecimalFormat("0.##").format(money == null ? 0 : money));
    }

    public void setTimeTo(String time) {
        // A null date leaves only the label.
        timeText.setText("有效期至 " + (time == null ? "" : time));
    }

    public void setRedpacketName(String name) {
        nameText.setText(name);
    }

    public void setRedpacketDesc(String desc) {
        descText.setText(desc);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
