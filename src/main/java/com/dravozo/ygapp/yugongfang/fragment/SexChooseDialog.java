/*
 * Bottom-anchored dialog with a wheel picker for the user's sex, which sends the chosen label to
 * the server and reports the outcome back to a hosting UserInfoActivity. bindViews sets the
 * wheel's starting row from the "sex" argument, and the selection listener keeps selectedSex in
 * step with the wheel. Pressing complete posts selectedSex with the stored sid and userToken. A
 * success updates the host's sex text and a server error shows its message, and both close the
 * dialog. A network failure leaves the dialog open for another try.
 */
package com.dravozo.ygapp.yugongfang.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.UserInfoActivity;
import com.dravozo.ygapp.yugongfang.bean.SetUserInfoBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SexChooseDialog extends DialogFragment implements View.OnClickListener {
    private WheelView wheelView;
    private TextView completeView;
    /**
     * The wheel rows in order; rows 0 to 2 correspond to "sex" argument values 1 to 3 in
     * bindViews.
     */
    private String[] sexOptions={"男","女","保密"};
    private String selectedSex;
    /**
     * Adapter over sexOptions: getItem returns the label for a row, and indexOf maps a label back
     * to its row.
     */
    WheelAdapter<String> sexAdapter=new WheelAdapter() {

        @Override
        public int indexOf(Object item) {
            return indexOfSex((String) item);
        }
        @Override
        public Object getItem(int index) {
            return getSexOption(index);
        }
        @Override
        public int getItemsCount() {
            return sexOptions.length;
        }

        public String getSexOption(int index){
            return sexOptions[index];
        }

        public int indexOfSex(String sex){
            // The bound 3 equals sexOptions.length. An unknown or null label returns -1.
            for(int i=0;i<3;i++){
                if(TextUtils.equals(sex,sexOptions[i])){
                    return i;
                }
            }
            return -1;
        }
    };
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The BottomDialog style, together with the gravity and size set below, gives a full-width
        // panel pinned to the bottom of the screen and sized to its content.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_sex_choose);//dialog layout
        dialog.setCanceledOnTouchOutside(true);
        //set dialog show in the location.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);//animation
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;//location
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        bindViews(dialog);
        return dialog;
    }

    private void bindViews(Dialog dialog) {
        TextView cancelView=dialog.findViewById(R.id.tv_cancel);
        completeView=dialog.findViewById(R.id.tv_complete);
        cancelView.setOnClickListener(this);
        completeView.setOnClickListener(this);

        wheelView=dialog.findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        // The arguments Bundle is required. With no "sex" value the wheel starts on row 3 % 2 = 1,
        // the second option. Otherwise the stored value, which must be 1 to 3, is shifted to row 0
        // to 2, so 3 selects the third option.
        if(getArguments().getInt("sex",-1)==-1){
            wheelView.setCurrentItem(sexOptions.length%2);
        }else{
            wheelView.setCurrentItem(getArguments().getInt("sex",-1)-1);
        }

        wheelView.setAdapter(sexAdapter);
        // Seeds selectedSex from the starting row so that pressing complete without scrolling
        // still sends a label.
        selectedSex=sexOptions[wheelView.getCurrentItem()];
        wheelView.setOnItemSelectedListener(new com.bigkoo.pickerview.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedSex=sexOptions[index];
                Log.e("ChooseSexFragment",selectedSex);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_complete:
                // The request carries the label text itself, not its row index.
                Map<String,String> map=new HashMap<>();
                map.put("sid", AppUtils.getString("sid",""));
                map.put("sex",selectedSex);
                map.put("userToken", AppUtils.getString("userToken",""));
                // Complete stays disabled while the request is in flight, which blocks duplicate
                // submissions; both outcomes enable it again.
                completeView.setEnabled(false);
                OkHttpUtils
                        .post()
                        .url("https://app.shop.example/appUserController/toSetSexByAppUser")
                        .params(map)
                        .build()
                        .execute(new ApiResponseCallback() {
                            @Override
                            public void onResponse(Object response, int id) {
                                // The callback's response is passed on as a String.
                                handleResponse((String) response,id);
                            }

                            // On failure the dialog stays open, so the user can press complete
                            // again.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                completeView.setEnabled(true);
                                // The dialog may have been cancelled while the choice was sent.
                                if(getActivity() instanceof UserInfoActivity){
                                    ((UserInfoActivity)getActivity()).showNetError();
                                }
                            }
                            public void handleResponse(final String response, int id){
                                completeView.setEnabled(true);
                                Log.e("ChooseSexFragment",response);
                                final SetUserInfoBean bean= JsonUtils.fromJson(response,SetUserInfoBean.class);
                                // The outcome, which updates the host's views and dismisses the
                                // dialog, is handed to AppUtils.postToMainThread as a Runnable.
                                AppUtils.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On success selectedSex is shown in the host only when
                                        // the host is a UserInfoActivity. Any other error code
                                        // shows the server message, and the dialog closes in both
                                        // cases.
                                        if(bean.getErrorCode()==0){
                                            if(getActivity() instanceof UserInfoActivity){
                                                ((UserInfoActivity)getActivity()).setSexText(selectedSex);
                                            }
                                        }else{
                                            ToastUtils.showToast(bean.getMessage());
                                        }
                                        dismiss();
                                    }
                                });
                            }
                        });
                break;
            default:
                break;
        }
    }
}
