/*
 * Builds a rounded white prompt in code through the nested Builder: an optional bold title, a
 * message, and an optional single button under a divider. The setters only store values, and
 * create reads them once, so later builder changes do not touch a dialog already created. The
 * button passes the created dialog and BUTTON_POSITIVE to its listener and leaves dismissal to the
 * caller.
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
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;

/**
 * Plain Dialog subclass; all content comes from Builder.create.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(@NonNull Context context) {
        super(context);
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builds a prompt with a title, a message and one button. The button does not dismiss the
     * dialog by itself; its listener decides.
     */
    public static class Builder {
        /**
         * Used to create the dialog and every view, and to read the screen density.
         */
        private final Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.dialog);
            // Removes the title bar before setContentView below, which the window requires.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = context.getResources().getDisplayMetrics().density;

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(8 * density);
            root.setBackground(background);

            // A null or empty title leaves the title view out entirely, so the message becomes the
            // top item.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = createText(17, Color.parseColor("#333333"));
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setText(title);
                titleView.setPadding((int) (16 * density), (int) (20 * density), (int) (16 * density), 0);
                root.addView(titleView);
            }
            TextView messageView = createText(15, Color.parseColor("#666666"));
            // The message view is always added; a null message shows as empty text.
            messageView.setText(message);
            messageView.setPadding((int) (16 * density), (int) (16 * density), (int) (16 * density), (int) (20 * density));
            root.addView(messageView);

            // Null text means no divider and no button, but an empty string still adds a blank,
            // tappable button.
            if (positiveButtonText != null) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                // The divider is at least 1 px, because 0.5 dp rounds to 0 at densities below 2.
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));
                TextView positiveView = createText(16, Color.parseColor("#F2453D"));
                positiveView.setText(positiveButtonText);
                positiveView.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
                positiveView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A button without a listener does nothing when tapped, not even dismiss.
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
                root.addView(positiveView);
            }

            // Content fixed at 280 dp wide, for example 840 px at density 3, with the height
            // following the content.
            dialog.setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
            if (dialog.getWindow() != null) {
                // A transparent window background lets the rounded corners of the white layout
                // show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }

        /**
         * Centered text at full width. The layout params are set here, so the plain addView calls
         * above keep the full width.
         */
        private TextView createText(int sp, int color) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            textView.setTextColor(color);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return textView;
        }
    }
}
