package com.dravozo.ygapp.yugongfang.view.nicespinner;

import android.text.Spannable;
import android.text.SpannableString;

/**
 * A simple {@link SpinnerTextFormatter} which formats the texts into just {@link SpannableString}.
 */
public class SimpleSpinnerTextFormatter implements SpinnerTextFormatter {
    /**
     * Wraps the text unchanged and adds no spans.
     */
    @Override public Spannable format(String text) {
        return new SpannableString(text);
    }
}
