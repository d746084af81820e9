/*
 * Second step of password recovery by phone. It shows the masked phone from the phone extra, sends
 * a verification code to it and checks the typed code with the server. A successful send starts a
 * 60-second CountDownTimeView on the send button. A successful check opens ResetPswActivity with
 * request code 1. Outcomes go back to the caller as codes: 13 with data after the reset screen
 * reports 200, and 14 when the user backs out or the reset screen returns 201.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.SendSmsBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.CountDownTimeView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class FindNextActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;

    private TextView nameText;

    private ImageView searchView;

    private TextView saveText;

    private TextView phoneText;

    private EditText checkCodeEdit;

    private TextView sendCodeButton;

    private TextView nextButton;

    private String phone;

    /**
     * Built in setupViews with a 60 000 ms total and a 1 000 ms step on sendCodeButton. It starts
     * only after the server accepts a send-code request.
     */
    private CountDownTimeView countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_next);
        findViews();
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        phoneText.setText(AppUtils.maskPhone(phone));
        setupViews();
    }

    private void setupViews() {
        nameText.setText("找回密码");
        backView.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        countDownTimer = new CountDownTimeView(60 * 1000, 1000, sendCodeButton);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Result 14 tells the caller the user left without resetting. It is the same code
                // used when the reset screen returns 201.
                setResult(14);
                finish();
                break;
            case R.id.send_check_code:
                // The phone is encoded with AppUtils.encodeWithRandomPadding before sending. The
                // button stays disabled until a callback runs, which blocks repeat taps while the
                // request is out.
                String phoneR = AppUtils.encodeWithRandomPadding(phone);
                sendCodeButton.setEnabled(false);
                OkHttpUtils
                        .post()
                        .url("https://app.shop.example/appLoginController/sendCode_findPwdByAppUser")
                        .addParams("phone", phoneR)
                        .build()
                        .execute(new ApiResponseCallback() {
                            @Override
                            public void onResponse(Object response, int id) {
                                sendCodeButton.setEnabled(true);
                                MessageBean message = JsonUtils.fromJson((String) response, MessageBean.class);
                                // A reply that cannot be parsed is ignored. A non-zero errorCode
                                // also leaves the button usable, with no countdown.
                                if (message == null) {
                                    return;
                                }
                                if (message.getErrorCode() == 0) {
                                    //成功
                                    countDownTimer.start();
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                sendCodeButton.setEnabled(true);
                                showNetError();
                            }
                        });
                break;
            case R.id.tv_next:
                // The code is sent as typed, with no trimming or empty check, and the server
                // decides whether it matches.
                String checkCode = checkCodeEdit.getText().toString();
                nextButton.setEnabled(false);
                OkHttpUtils
                        .post()
                        .url("https://app.shop.example/appLoginController/checkCodeForFindPwdByAppUser")
                        .addParams("phone", AppUtils.encodeWithRandomPadding(phone))
                        .addParams("validateCode", checkCode)
                        .build()
                        .execute(new ApiResponseCallback() {
                            @Override
                            public void onResponse(Object response, int id) {
                                nextButton.setEnabled(true);
                                final SendSmsBean result = JsonUtils.fromJson((String) response, SendSmsBean.class);
                                if (result == null) {
                                    return;
                                }
                                // errorCode 0 goes on to the reset screen and 1 shows the server
                                // message. Any other code does nothing.
                                AppUtils.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (result.getErrorCode() == 0) {
                                            //成功
                                            startResetActivity();
                                        } else if (result.getErrorCode() == 1) {
                                            //失败
                                            ToastUtils.showToast(result.getMessage());
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                nextButton.setEnabled(true);
                                showNetError();
                            }
                        });
                break;
        }
    }

    private void startResetActivity() {
        Intent intent = new Intent(this, ResetPswActivity.class);
        intent.putExtra("phone", phone);
        startActivityForResult(intent, 1);
    }

    /**
     * A 200 from the reset screen becomes 13 with its data and closes this screen. A 201 sets 14
     * but keeps this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == 200) {
                setResult(13, data);
                finish();
            } else if (resultCode == 201) {
                setResult(14);
            }
        }
    }

    private void findViews() {
        backView = findViewById(R.id.iv_back);
        nameText = findViewById(R.id.tv_name);
        searchView = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        phoneText = findViewById(R.id.replacePhone);
        checkCodeEdit = findViewById(R.id.et_check_code);
        sendCodeButton = findViewById(R.id.send_check_code);
        nextButton = findViewById(R.id.tv_next);
    }
}
