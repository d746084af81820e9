/*
 * Adds an input filter to an EditText that rejects any typed or pasted chunk containing
 * emoji-range characters, keeping the filters the field already had.
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

public class EditTextUtils {

    private static final Pattern EMOJI = Pattern.compile("[\\ud83c\\udc00-\\ud83e\\udfff]|[\\u2600-\\u27bf]");

    /**
     * 在输入框原有的过滤器之后加上表情过滤
     */
    public static void setupInputFilter(EditText editText) {
        InputFilter[] old = editText.getFilters();
        // Copying the old filters first keeps length limits and any other filters active, with
        // this one running last.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole inserted chunk is dropped when any character in it matches, e.g.
                // pasting a word followed by one emoji inserts nothing.
                if (EMOJI.matcher(source.subSequence(start, end)).find()) {
                    ToastUtils.showToast("不支持输入表情");
                    return "";
                }
                // Returning null accepts the source as typed.
                return null;
            }
        };
        editText.setFilters(filters);
    }
}
