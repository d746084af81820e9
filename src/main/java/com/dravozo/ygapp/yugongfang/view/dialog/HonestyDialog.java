/*
 * A DialogFragment that shows HTML-formatted text in a scrollable view with cancel and confirm
 * buttons. The text and the confirm handler are set before showing, because onCreateView reads
 * them once. Cancel always dismisses the fragment, while confirm runs only the caller's handler.
 * show() removes any earlier instance first, and onStart() makes the window transparent, centred
 * and full-width.
 */
package com.dravozo.ygapp.yugongfang.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.view.R;

/**
 * 自定义dialog
 */

public class HonestyDialog extends DialogFragment{

    private TextView tvcancel, tvsure;
    private TextView tvcontent;
    View.OnClickListener click;
    String content = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_honesty, container, false);
        tvsure = view.findViewById(R.id.tv_sure);
        tvcancel = view.findViewById(R.id.tv_cancel);
        tvcontent = view.findViewById(R.id.tv_content);
        tvcontent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Html.fromHtml parses the content, so tags such as <b> are shown as styling; the default
        // empty string gives empty text.
        tvcontent.setText(Html.fromHtml(content));
        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the fragment without calling the confirm handler.
                dismiss();
            }
        });
        // Confirm does not dismiss, so the supplied handler must call dismiss() if the dialog
        // should close. A null handler leaves the button with no click action.
        tvsure.setOnClickListener(click);
        return view;
    }

    /**
     * Null or empty input is ignored and the previous text is kept.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            this.content = content;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removing this fragment first lets show() run again on an instance that is already added.
        // Any exception from the transaction or from showing is only logged.
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSureClick(View.OnClickListener click) {
        this.click = click;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A fully transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;

        // Full width and content height replace the window size given by the dialog theme.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
