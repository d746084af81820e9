/*
 * Verifies the user's phone by SMS code before security questions are set. onCreate shows the
 * masked phone from the intent and prepares a 60-second countdown on the send button. A send click
 * asks the server to text a code and starts the countdown on success. A confirm click posts the
 * phone and the typed code, and a confirmed code opens SetQuestionThirdActivity. Result code 11
 * from that screen is passed on to this screen's caller, which then closes.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.SendSmsBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.CountDownTimeView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SetQuestionSecActivity extends BaseActivity implements View.OnClickListener{

    private ImageView backBtn;
    private TextView title;
    private ImageView search;
    private TextView tvSave;
    private TextView replacePhone;
    private EditText checkCode;
    private TextView sendCheckCode;
    private TextView tvSure;
    private TextView otherCheckType;
    private String phone;
    private CountDownTimeView countDown;
    /**
     * Tags the SetQuestionThirdActivity launch for onActivityResult.
     */
    private final int requestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_question_sec);
        initViews();
        title.setText("设置密保问题");
        phone = getIntent().getStringExtra("phone");
        otherCheckType.setVisibility(View.GONE);
        // Masking is skipped when the extra is missing or empty, so the label keeps its layout
        // text.
        if (!TextUtils.isEmpty(phone)){
            replacePhone.setText(AppUtils.maskPhone(phone));
        }
        // 60000 ms in total with 1000 ms ticks, bound to the send button. It is built once here
        // and only started after a successful send.
        countDown = new CountDownTimeView(60000L, 1000L, sendCheckCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.send_check_code:
                Map<String, String> sendCodeParams = new HashMap<>();

                // Session values that are not stored are sent as empty strings.
                sendCodeParams.put("sid", AppUtils.getString("sid", ""));
                sendCodeParams.put("userToken", AppUtils.getString("userToken", ""));
                sendCodeParams.put("type", "questionSafety");

                // Disabled while the request is in flight and re-enabled on either outcome, so
                // taps cannot start overlapping requests.
                sendCheckCode.setEnabled(false);
                OkHttpUtils
                        .post()
                        .url("https://app.shop.example/appUserSafeController/sendCodeCommentByAppUser")
                        .params(sendCodeParams)
                        .build()
                        .execute(new ApiResponseCallback() {
                            @Override
                            public void onResponse(Object response, int id) {
                                handleResponse((String) response, id);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                sendCheckCode.setEnabled(true);
                                Log.d("onError", String.valueOf(e.getMessage()));
                                SetQuestionSecActivity.this.showNetError();
                            }

                            public void handleResponse(String response, int id) {

                                sendCheckCode.setEnabled(true);
                                Log.d("onResponse", response);
                                // A body that does not parse to SendSmsBean ends here with no
                                // message shown to the user.
                                final SendSmsBean sendSmsBean = JsonUtils.fromJson(response, SendSmsBean.class);
                                if (sendSmsBean == null) {
                                    return;
                                }

                                // The toast and countdown start are posted to the main thread.
                                // Both branches show the server message, but only errorCode 0
                                // starts the countdown.
                                AppUtils.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(sendSmsBean.getErrorCode() == 0) {
                                            ToastUtils.showToast(sendSmsBean.getMessage());
                                            countDown.start();
                                        } else{
                                            ToastUtils.showToast(sendSmsBean.getMessage());
                                        }
                                    }
                                });
                            }
                        });
                break;
            case R.id.tv_sure:
                Map<String, String> verifyCodeParams = new HashMap<>();
                // This request carries only the encoded phone and the typed code, with no session
                // values.
                verifyCodeParams.put("phone", AppUtils.encodeWithRandomPadding(phone));
                verifyCodeParams.put("code", checkCode.getText().toString());

                OkHttpUtils
                        .post()
                        .url("https://app.shop.example/appUserSafeController/codeSureByPhoneByAppUser")
                        .params(verifyCodeParams)
                        .build()
                        .execute(new ApiResponseCallback() {
                            @Override
                            public void onResponse(Object response, int id) {
                                handleResponse((String) response, id);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.d("onError", String.valueOf(e.getMessage()));
                                SetQuestionSecActivity.this.showNetError();
                            }

                            public void handleResponse(String response, int id) {
                                Log.d("onResponse", response);
                                final MessageBean messageBean = JsonUtils.fromJson(response, MessageBean.class);
                                if (messageBean == null) {
                                    return;
                                }
                                // errorCode 0 opens SetQuestionThirdActivity straight from the
                                // callback, passing the phone extra this screen received. Any
                                // other code shows the server message on the main thread.
                                if(messageBean.getErrorCode() == 0) {
                                    Intent intent = new Intent(SetQuestionSecActivity.this,SetQuestionThirdActivity.class);
                                    intent.putExtra("phone",SetQuestionSecActivity.this.getIntent().getStringExtra("phone"));
                                    SetQuestionSecActivity.this.startActivityForResult(intent,requestCode);
                                } else{
                                    AppUtils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(messageBean.getMessage());
                                        }
                                    });
                                }
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode){
            if (resultCode == 11){
                setResult(11);
                finish();
            }
        }
    }

    /**
     * Also registers the back, send and confirm clicks. Must run before onCreate sets the title
     * and builds the countdown.
     */
    private void initViews() {
        backBtn = findViewById(R.id.iv_back);
        title = findViewById(R.id.tv_name);
        search = findViewById(R.id.search);
        tvSave = findViewById(R.id.tv_save);
        replacePhone = findViewById(R.id.replacePhone);
        checkCode = findViewById(R.id.et_check_code);
        sendCheckCode = findViewById(R.id.send_check_code);
        tvSure = findViewById(R.id.tv_sure);
        otherCheckType = findViewById(R.id.other_check_type);

        backBtn.setOnClickListener(this);
        sendCheckCode.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }
}
