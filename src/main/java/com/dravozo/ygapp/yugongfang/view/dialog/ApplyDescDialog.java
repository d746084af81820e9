/*
 * Dialog fragment that builds its layout in code: a bold title, a scrollable body of HTML text, a
 * divider and a button that dismisses it. The text can be set before or after the view exists.
 * setDesc stores it and updates the body if it is already built, and onCreateView reads the stored
 * text when building. onStart then makes the window transparent and 300 dp wide, so only the
 * rounded white background shows.
 */
package com.dravozo.ygapp.yugongfang.view.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 申请说明: 显示卡片规则中的申请说明(HTML), "我知道了" 关闭
 */
public class ApplyDescDialog extends DialogFragment {

    /**
     * Never null, because setDesc maps null to an empty string before HTML parsing.
     */
    private String desc = "";
    /**
     * Set only while the view exists. onDestroyView clears it, so setDesc then only stores the
     * text.
     */
    private TextView descView;

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
        if (descView != null) {
            descView.setText(Html.fromHtml(this.desc));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Sizes are given in dp and multiplied by density; for example, 16 dp becomes 48 px at
        // density 3.
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        if (getDialog() != null) {
            // The title bar must be removed before content is set. The fragment's dialog already
            // exists when its view is created.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        TextView titleView = new TextView(getContext());
        titleView.setText("申请说明");
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setPadding(padding, (int) (20 * density), padding, 0);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(getContext());
        descView = new TextView(getContext());
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        descView.setTextColor(Color.parseColor("#666666"));
        descView.setLineSpacing(4 * density, 1);
        descView.setPadding(padding, padding, padding, padding);
        // Shows whatever setDesc stored earlier, so text set before the dialog is shown still
        // appears.
        descView.setText(Html.fromHtml(desc));
        scrollView.addView(descView);
        // Weighted, so a long text scrolls and the button below stays on screen.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider is at least 1 px, because 0.5 dp rounds to 0 at densities below 2.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

        TextView knowView = new TextView(getContext());
        knowView.setText("我知道了");
        knowView.setGravity(Gravity.CENTER);
        knowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        knowView.setTextColor(Color.parseColor("#F2453D"));
        knowView.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        knowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the fragment's dialog. No result is reported to anyone.
                dismiss();
            }
        });
        root.addView(knowView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view goes away, so a later setDesc only stores the text.
        descView = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 300 dp wide, for example 900 px at density 3. The height follows the content.
            window.setLayout((int) (300 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
