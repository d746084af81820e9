/*
 * Shows a bottom dialog for choosing one of two refund types and passes the chosen label text back
 * to the hosting activity. The initial choice comes from the type argument and is matched against
 * both option labels to set the selected and unselected icons. Tapping a row changes the choice.
 * The confirm button hands selectedType to OrderCancelActivity or ReturnGoodsDetailActivity,
 * whichever hosts the dialog, and then dismisses it.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.OrderCancelActivity;
import com.dravozo.ygapp.yugongfang.activity.afterservice.ReturnGoodsDetailActivity;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;

public class RefundTypeFragment extends DialogFragment implements View.OnClickListener{
    private ImageView typeOneIcon;
    private ImageView typeTwoIcon;
    private TextView typeOneText;
    private TextView typeTwoText;
    private RelativeLayout typeOneLayout;
    private RelativeLayout typeTwoLayout;
    private TextView sureView;
    /**
     * Holds the label text of the chosen option rather than an index, so the host gets the exact
     * string the dialog shows. It is null when no type argument was given and no row was tapped.
     */
    private String selectedType;
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_refund_type);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full width, sized to its content and anchored to the bottom of the screen, using the
        // AnimBottom window animation.
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        bindViews(dialog);
        return dialog;
    }

    private void bindViews(Dialog dialog) {
        typeOneText=dialog.findViewById(R.id.tv_type);
        typeTwoText=dialog.findViewById(R.id.tv_type2);
        typeOneIcon=dialog.findViewById(R.id.iv_type);
        typeTwoIcon=dialog.findViewById(R.id.iv_type2);
        typeOneLayout=dialog.findViewById(R.id.rl_type);
        typeTwoLayout=dialog.findViewById(R.id.rl_type2);
        sureView=dialog.findViewById(R.id.tv_sure);

        typeOneLayout.setOnClickListener(this);
        typeTwoLayout.setOnClickListener(this);
        sureView.setOnClickListener(this);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(typeOneText.getText().toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(AppUtils.getColorById(R.color.pale_red));
        // Colours characters 5 to 13 of the first label (end index 14 is exclusive) pale red. The
        // label must be at least 14 characters long, or setSpan throws.
        spannableStringBuilder.setSpan(redSpan, 5, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        typeOneText.setText(spannableStringBuilder);
        selectedType=getArguments().getString("type");
        updateSelection();
    }

    private void updateSelection() {
        // The comparison uses toString, which drops the span and compares plain characters. A type
        // that matches neither label leaves both options unselected.
        if(TextUtils.equals(selectedType,typeOneText.getText().toString())){
            typeOneIcon.setImageResource(R.mipmap.xuanze);
            typeTwoIcon.setImageResource(R.mipmap.xuankuang);
        }else if(TextUtils.equals(selectedType,typeTwoText.getText().toString())){
            typeOneIcon.setImageResource(R.mipmap.xuankuang);
            typeTwoIcon.setImageResource(R.mipmap.xuanze);
        }else{
            typeOneIcon.setImageResource(R.mipmap.xuankuang);
            typeTwoIcon.setImageResource(R.mipmap.xuankuang);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.rl_type:
                //退款类型一
                selectedType=typeOneText.getText().toString();
                // Sets the icons directly instead of calling updateSelection, because the choice
                // is already known.
                typeOneIcon.setImageResource(R.mipmap.xuanze);
                typeTwoIcon.setImageResource(R.mipmap.xuankuang);
                break;
            case R.id.rl_type2:
                //退款类型二
                selectedType=typeTwoText.getText().toString();
                typeOneIcon.setImageResource(R.mipmap.xuankuang);
                typeTwoIcon.setImageResource(R.mipmap.xuanze);
                break;
            case R.id.tv_sure:
                //确定选择
                if(getActivity() instanceof OrderCancelActivity){
                    ((OrderCancelActivity)getActivity()).setRefundType(selectedType);
                }else if(getActivity() instanceof ReturnGoodsDetailActivity){
                    ((ReturnGoodsDetailActivity)getActivity()).setRefundType(selectedType);
                }
                // The dialog closes even when the host is neither activity, and in that case the
                // choice is not passed on.
                dismiss();
                break;
        }
    }
}
