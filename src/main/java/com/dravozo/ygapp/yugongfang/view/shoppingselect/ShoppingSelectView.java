/*
 * Builds a vertical list of specification groups from BigClassification data, each a heading
 * followed by a FlowLayout of labels. setData clears the view and rebuilds it, so every call
 * replaces the previous groups. Selection lives only in each TextView's selected flag. A group's
 * labels share one list that their click handlers capture, which keeps exactly one label selected
 * per group after a tap. showSelected repaints a label whenever that flag is set.
 */
package com.dravozo.ygapp.yugongfang.view.shoppingselect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格选择: 每组规格一个标题和一排可选标签, 组内单选; 默认选中各组的 normalSpec.
 * 点击未选中的标签时选中它并回调 OnSelectedListener(组名, 规格值).
 */
public class ShoppingSelectView extends LinearLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#F2453D");
    private static final int NORMAL_TEXT_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_BG_COLOR = Color.parseColor("#F5F5F5");

    private OnSelectedListener onSelectedListener;

    public ShoppingSelectView(Context context) {
        this(context, null);
    }

    public ShoppingSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    /**
     * Rebuilding from scratch discards any selection the user made, so each group returns to its
     * normalSpec default.
     */
    public void setData(List<BigClassification> data) {
        removeAllViews();
        for (BigClassification big : data) {
            addGroup(big);
        }
    }

    private void addGroup(final BigClassification big) {
        TextView titleView = new TextView(getContext());
        titleView.setText(big.getTitle());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setTextColor(NORMAL_TEXT_COLOR);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(12);
        titleParams.bottomMargin = dp(4);
        addView(titleView, titleParams);

        FlowLayout flowLayout = new FlowLayout(getContext());
        // Each group gets its own list, which every label's click handler closes over, so
        // selecting in one group never touches labels in another.
        final List<TextView> labels = new ArrayList<>();
        if (big.getList() != null) {
            for (BigClassification.SmallClassification small : big.getList()) {
                final TextView label = new TextView(getContext());
                final String name = small.getName();
                label.setText(name);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                label.setPadding(dp(12), dp(5), dp(12), dp(5));
                label.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the already-selected label changes nothing and does not notify
                        // the listener again.
                        if (label.isSelected()) {
                            return;
                        }
                        // Repaints every label in the group and selects only the tapped one, which
                        // keeps the group single-choice.
                        for (TextView other : labels) {
                            showSelected(other, other == label);
                        }
                        if (onSelectedListener != null) {
                            onSelectedListener.onSelected(big.getTitle(), name);
                        }
                    }
                });
                // Sets the initial state without any callback: the label whose name equals
                // normalSpec starts selected. TextUtils.equals treats two nulls as equal, so a
                // null name matches a null normalSpec.
                showSelected(label, TextUtils.equals(name, big.getNormalSpec()));
                labels.add(label);
                MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = dp(10);
                params.topMargin = dp(5);
                params.bottomMargin = dp(5);
                flowLayout.addView(label, params);
            }
        }
        addView(flowLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void showSelected(TextView label, boolean selected) {
        label.setSelected(selected);
        // A new drawable per call keeps each label's background independent of the others.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(3));
        if (selected) {
            background.setColor(Color.WHITE);
            // Math.max keeps the border at least one pixel wide even if dp(1) rounds to zero.
            background.setStroke(Math.max(1, dp(1)), SELECTED_COLOR);
            label.setTextColor(SELECTED_COLOR);
        } else {
            background.setColor(NORMAL_BG_COLOR);
            // The unselected stroke uses the fill colour, so no border is visible.
            background.setStroke(Math.max(1, dp(1)), NORMAL_BG_COLOR);
            label.setTextColor(NORMAL_TEXT_COLOR);
        }
        label.setBackground(background);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: at density 2.75, 5 dp gives 13.75 +
     * 0.5 = 14.25, which truncates to 14.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
