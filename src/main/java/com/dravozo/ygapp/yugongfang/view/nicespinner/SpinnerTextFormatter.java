package com.dravozo.ygapp.yugongfang.view.nicespinner;

import android.text.Spannable;

/**
 * Implement this to generate a {@link Spannable} content which is visible in collapsed or expanded NiceSpinner.
 */
public interface SpinnerTextFormatter {
    /**
     * Implement this to generate the {@link Spannable} which is visible in collapsed or expanded NiceSpinner.
     *
     * @param text the String corresponding to the currently selected or about to be selected item
     * @return the final Spannable representation of the given String.
     */
    Spannable format(String text);
}
