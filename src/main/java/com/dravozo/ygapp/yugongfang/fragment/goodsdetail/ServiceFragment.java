/*
 * Builds a bottom sheet in code that lists the fixed entries of SERVICES, each a name line
 * followed by a grey description, under a centred title and above a red close button. The window
 * is pinned to the bottom edge at full width; the button and a touch outside both dismiss it.
 */
package com.dravozo.ygapp.yugongfang.fragment.goodsdetail;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;

/**
 * 商品详情的特色服务说明，底部弹出
 */
public class ServiceFragment extends DialogFragment {
    /**
     * Each row is {name, description}; onCreateDialog reads index 0 and 1, so every row needs both
     * entries.
     */
    private static final String[][] SERVICES = {
            {"正品保障", "商城所售商品均为正品"},
            {"七天无理由退换", "签收之日起七天内，商品完好可申请无理由退换货"},
            {"极速发货", "付款后48小时内发货"},
            {"售后无忧", "售后问题可在订单中申请，客服全程跟进"}
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // 15dp of padding on all four sides, converted to pixels for the current density.
        int padding = dp(15);
        content.setPadding(padding, padding, padding, padding);
        TextView title = addText(content, "服务说明", 16, "#333333");
        title.setGravity(Gravity.CENTER);
        for (String[] service : SERVICES) {
            TextView name = addText(content, service[0], 14, "#333333");
            // 12dp above each name separates it from the previous description, and 4dp sits
            // between the name and its own description.
            name.setPadding(0, dp(12), 0, dp(4));
            addText(content, service[1], 12, "#999999");
        }
        TextView close = addText(content, "完成", 16, "#FFFFFF");
        close.setGravity(Gravity.CENTER);
        close.setBackgroundColor(Color.parseColor("#E83C3C"));
        close.setPadding(0, dp(12), 0, dp(12));
        ((LinearLayout.LayoutParams) close.getLayoutParams()).topMargin = dp(20);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the fragment's dismiss rather than the dialog's, so the DialogFragment
                // removes itself too.
                dismiss();
            }
        });
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * Appends a full-width, wrap-height TextView with its size in sp and a #RRGGBB color,
     * returning it so the caller can change gravity, padding or margins afterwards.
     */
    private TextView addText(LinearLayout parent, String text, int sp, String color) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor(color));
        parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Converts dp to pixels and truncates, e.g. 15dp at density 2.0 gives 30 px; it needs the
     * fragment attached, as getResources does.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
