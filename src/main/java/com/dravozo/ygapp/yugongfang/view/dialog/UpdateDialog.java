/*
 * Builds an update prompt in code through the nested Builder. The prompt has a bold centered
 * title, a start-aligned release note capped at ten visible lines that scrolls within itself, a
 * divider, and a row of up to two equal-width buttons. create reads the stored values once. Each
 * button reports the dialog and its BUTTON_NEGATIVE or BUTTON_POSITIVE code to its own listener
 * through createButton, and no button closes the dialog by itself.
 */
package com.dravozo.ygapp.yugongfang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;

/**
 * 版本更新提示(非强制更新): 标题、更新说明, 以及 "稍后" 和 "更新" 两个按钮
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(@NonNull Context context) {
        super(context);
    }

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The buttons do not dismiss the dialog by themselves; their listeners decide.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Either listener may be null; a button without one ignores taps.
         */
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        public UpdateDialog create() {
            final UpdateDialog dialog = new UpdateDialog(context, R.style.dialog);
            // Removes the title bar before setContentView below, which the window requires.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = context.getResources().getDisplayMetrics().density;
            // 16 dp, for example 48 px at density 3, used for the side padding of the title and
            // the content.
            int padding = (int) (16 * density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(8 * density);
            root.setBackground(background);

            // The title is always added; a null title still leaves an empty view with its 20 dp
            // top padding.
            TextView titleView = createText(17, Color.parseColor("#333333"), Gravity.CENTER);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setText(title);
            titleView.setPadding(padding, (int) (20 * density), padding, 0);
            root.addView(titleView, matchWidth());

            TextView contentView = createText(14, Color.parseColor("#666666"), Gravity.START);
            contentView.setText(content);
            // At most ten lines show, so the dialog height stays bounded. With the scrolling
            // movement method, the rest is reached by dragging inside the text itself.
            contentView.setMaxLines(10);
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            contentView.setPadding(padding, padding, padding, (int) (20 * density));
            root.addView(contentView, matchWidth());

            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            // The divider is at least 1 px, because 0.5 dp rounds to 0 at densities below 2.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // The negative button is added first, so it sits at the row's start, before the
            // positive one.
            if (negativeButtonText != null) {
                buttons.addView(createButton(dialog, negativeButtonText, Color.parseColor("#999999"),
                        negativeListener, DialogInterface.BUTTON_NEGATIVE),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            // Null text leaves that button out. With both texts null, the row is empty.
            if (positiveButtonText != null) {
                buttons.addView(createButton(dialog, positiveButtonText, Color.parseColor("#F2453D"),
                        positiveListener, DialogInterface.BUTTON_POSITIVE),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(buttons, matchWidth());

            // Content fixed at 280 dp wide, with the height following the content.
            dialog.setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }

        private TextView createButton(final UpdateDialog dialog, String text, int color,
                                      final DialogInterface.OnClickListener listener, final int which) {
            // Wraps a tap into a DialogInterface listener call with the dialog and a which code,
            // so a single listener could tell the buttons apart.
            float density = context.getResources().getDisplayMetrics().density;
            TextView button = createText(16, color, Gravity.CENTER);
            button.setText(text);
            button.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
            return button;
        }

        /**
         * No layout params here; callers pass them to addView, for example matchWidth for
         * full-width rows.
         */
        private TextView createText(int sp, int color, int gravity) {
            TextView textView = new TextView(context);
            textView.setGravity(gravity);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            textView.setTextColor(color);
            return textView;
        }

        private LinearLayout.LayoutParams matchWidth() {
            // Returns a new object on each call, so each child gets its own layout params.
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
