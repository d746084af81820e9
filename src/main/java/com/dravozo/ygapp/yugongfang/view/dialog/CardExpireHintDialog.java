/*
 * A DialogFragment that shows a scrollable hint text with a single confirm button. The caller sets
 * the text and the confirm handler before showing it, because onCreateView copies both into the
 * views only when the view is built. show() first removes any earlier instance of this fragment,
 * and onStart() makes the window transparent, centred and full-width.
 */
package com.dravozo.ygapp.yugongfang.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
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

public class CardExpireHintDialog extends DialogFragment{

    private TextView tvsure;
    private TextView tvcontent;
    View.OnClickListener click;
    /**
     * Defaults to an empty string, so setText gets a value even when setContent was never called.
     */
    String content="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_card_expire_hint, container,false);
        tvsure= view.findViewById(R.id.tv_sure);
        tvcontent= view.findViewById(R.id.tv_content);
        tvcontent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvcontent.setText(content);
        tvsure.setOnClickListener(click);
        return view;
    }

    /**
     * Null or empty input is ignored and the previous text is kept.
     */
    public void setContent(String content) {
        if(!TextUtils.isEmpty(content)){
            this.content=content;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removing this fragment first lets show() run again on an instance that is already added.
        // Any exception is only logged, including the IllegalStateException that commit() throws
        // after state has been saved.
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSureClick(View.OnClickListener click){
        this.click=click;
    }
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background is
        // visible.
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
