/*
 * Builds a two-button confirmation dialog from a content string, optional button texts, colours
 * and click listeners. The Builder's setters only store values. create() inflates the choose
 * layout into a CustomDialog, fills in the content, and sets up each button only when its text was
 * set. Clicks call the stored listener with the dialog and the standard BUTTON_POSITIVE or
 * BUTTON_NEGATIVE code. These handlers do not dismiss the dialog, so a listener that wants it
 * closed must call dismiss() itself.
 */
package com.dravozo.ygapp.yugongfang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;

public class ChooseDialog extends Dialog {
    public ChooseDialog(@NonNull Context context) {
        super(context);
    }

    public ChooseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String content;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Both colours are ARGB ints passed to setTextColor, not resource ids. A value of 0 means
         * unset, and the layout's colour is kept.
         */
        private int negativeButtonColor;
        private int positiveButtonColor;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Leaves any colour already set by the three-argument form in place.
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, int positiveButtonColor, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveListener = listener;
            this.positiveButtonColor = positiveButtonColor;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, int negativeButtonColor, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonColor = negativeButtonColor;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Like the text-only positive setter, this keeps any negative colour set earlier.
         */
        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Returns a CustomDialog themed with R.style.dialog, not a ChooseDialog.
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) view.findViewById(R.id.content)).setText(content);
            // A null text leaves that button with its layout defaults and no click handler.
            if (positiveButtonText != null) {
                TextView textView = view.findViewById(R.id.positiveText);
                textView.setText(positiveButtonText);
                if (positiveButtonColor != 0) {
                    textView.setTextColor(positiveButtonColor);
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is passed so the listener can dismiss it; the button code
                        // tells the listener which button was pressed.
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            if (negativeButtonText != null) {
                TextView textView = view.findViewById(R.id.negativeText);
                textView.setText(negativeButtonText);
                if (negativeButtonColor != 0) {
                    textView.setTextColor(negativeButtonColor);
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            return dialog;
        }
    }
}
