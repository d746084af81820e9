/*
 * Offers ways to verify identity before the phone number is changed, then relays the verification
 * result back to its own caller. The phone-check row opens ChangeLoginPswByPhoneActivity with the
 * current phone. The question-check row first asks the server whether security questions exist
 * and, if they do, opens ChangeLoginPswByQuestionActivity with the returned list. Both screens are
 * started for a result, and onActivityResult passes a matching result code and its data upward
 * before finishing. onCreate hides the phone-check row.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.activity.ChangeLoginPswByPhoneActivity;
import com.dravozo.ygapp.yugongfang.bean.AnswerQuestionBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backIcon;
    private TextView titleText, saveText;
    private ImageView searchIcon;
    private RelativeLayout checkByPhoneLayout, checkByQuestionLayout;
    /**
     * Each request code pairs a launched screen with the result code accepted for it in
     * onActivityResult: 80 expects 0x21, and 81 expects 0x2c.
     */
    private final int requestCodeCheckByPhone = 80;
    private final int requestCodeCheckByQuestion=81;
    /**
     * The current phone from the "phone" extra, passed on unchanged to the phone-check screen. It
     * is null if the caller omits the extra.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        initViews();
        titleText.setText("修改手机号码");
        phone = getIntent().getStringExtra("phone");
        // Set to GONE, so from the UI only the question check can be tapped, although the row's
        // click branch is still wired.
        checkByPhoneLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_checkByPhone:
                intent = new Intent(this, ChangeLoginPswByPhoneActivity.class);
                // whereFrom 10 is the same value given to the question-check screen.
                intent.putExtra("whereFrom", 10);
                intent.putExtra("phone",phone);
                startActivityForResult(intent, requestCodeCheckByPhone);
                break;
            case R.id.rl_checkByQuestion:
                Map<String, String> params = new HashMap<>();
                params.put("sid", AppUtils.getString("sid", ""));
                params.put("userToken", AppUtils.getString("userToken", ""));
                // Disabled while the existence check is in flight, and both callbacks re-enable
                // it. This onClick has no fast-click guard, so disabling the row is what blocks
                // repeat requests.
                checkByQuestionLayout.setEnabled(false);
                OkHttpUtils.post().url("https://app.shop.example/appUserSafeController/checkQuestionIsExeitByAppUser").params(params).build()
                        .execute(new ApiResponseCallback() {
                            @Override
                            public void onResponse(Object response, int id) {
                                handleResponse((String) response, id);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                checkByQuestionLayout.setEnabled(true);
                                Log.d("onError", String.valueOf(e.getMessage()));
                                showNetError();
                            }

                            public void handleResponse(String string, int id) {
                                // Re-enabled before parsing. An unparsable body returns with no
                                // message shown.
                                checkByQuestionLayout.setEnabled(true);
                                Log.d("onResponse", string);
                                final AnswerQuestionBean bean = JsonUtils.fromJson(string, AnswerQuestionBean.class);
                                if (bean == null) {
                                    return;
                                }
                                // On errorCode 0 the question list from the response is passed as
                                // a parcelable list extra. Any other code shows the server's
                                // message instead.
                                if (bean.getErrorCode() == 0) {
                                    Intent intent = new Intent(ChangePhoneActivity.this, ChangeLoginPswByQuestionActivity.class);
                                    intent.putParcelableArrayListExtra("AllQuestionBean", bean.getList());
                                    intent.putExtra("whereFrom", 10);
                                    startActivityForResult(intent, requestCodeCheckByQuestion);
                                } else {
                                    AppUtils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(bean.getMessage());
                                        }
                                    });
                                }
                            }
                        });
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // A check counts only when its result matches its own request. For example, 0x2c arriving
        // for request 80 is ignored. On a match, the result code and data intent are passed
        // through unchanged and this screen closes.
        if (requestCode==requestCodeCheckByPhone&&resultCode==0x21){
            setResult(resultCode,data);
            finish();
        }
        if (requestCode==requestCodeCheckByQuestion&&resultCode==0x2c){
            setResult(resultCode,data);
            finish();
        }
    }
    /**
     * Binds the back icon and both check rows to onClick. The title, search and save views are
     * only looked up.
     */
    private void initViews() {
        backIcon = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchIcon = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        checkByPhoneLayout = findViewById(R.id.rl_checkByPhone);
        checkByQuestionLayout = findViewById(R.id.rl_checkByQuestion);
        backIcon.setOnClickListener(this);
        checkByPhoneLayout.setOnClickListener(this);
        checkByQuestionLayout.setOnClickListener(this);
    }
}
