/*
 * Handles the phone step of password recovery. It sends a verification code to the entered number,
 * checks the typed code with the server and, on success, opens ResetPswActivity. Each network call
 * disables its button until a reply or an error arrives, and sends the phone through
 * AppUtils.encodeWithRandomPadding. The resend countdown starts only after the server accepts a
 * send. ForgetPswActivity offers another recovery method, and a 200 result from either child page
 * is passed back to this page's caller before it closes.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.bean.SendSmsBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.CountDownTimeView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class FindActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvName;
    private ImageView mSearch;
    private TextView mTvSave;
    private EditText mUserName;
    private EditText mEtCheckCode;
    private TextView mSendCheckCode;
    private TextView mTvNext;
    private TextView mOtherCheckType;

    /**
     * The number as typed, captured at click time; startResetPsw forwards it unencoded.
     */
    private String phone;
    /**
     * The same request code is used for both child pages, so onActivityResult treats their results
     * alike.
     */
    private int requestCode = 1;
    private CountDownTimeView mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
        bindViews();
        ButterKnife.bind(this);
        setupListeners();
    }

    private void setupListeners() {
        mTvName.setText("找回密码");

        mIvBack.setOnClickListener(this);
        mSendCheckCode.setOnClickListener(this);
        // The countdown is bound to the send button and built with a total of 60000 ms and a tick
        // of 1000 ms, so it runs for 60 one-second steps.
        mTimer = new CountDownTimeView(60000, 1000, mSendCheckCode);

        mTvNext.setOnClickListener(this);
        mOtherCheckType.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.send_check_code:
                // The number is read at click time, so later edits to the field do not change a
                // request already sent.
                phone = mUserName.getText().toString();
                // A number that fails the local check only shows a toast, and no request is made.
                if (AppUtils.isMobileNumber(phone)) {
                    // The button is disabled to block repeated sends while a request is pending;
                    // onError and onResponse both enable it again.
                    mSendCheckCode.setEnabled(false);
                    String encodedPhone = AppUtils.encodeWithRandomPadding(phone);
                    OkHttpUtils.post()
                            .url("https://app.shop.example/appLoginController/sendCode_findPwdByAppUser")
                            .addParams("phone", encodedPhone)
                            .build()
                            .execute(new ApiResponseCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    mSendCheckCode.setEnabled(true);
                                    showNetError();
                                }

                                @Override
                                public void onResponse(final Object response, int id) {
                                    mSendCheckCode.setEnabled(true);
                                    AppUtils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final SendSmsBean sendSmsBean
                                                    = JsonUtils.fromJson((String) response, SendSmsBean.class);
                                            // An unparseable reply shows nothing, and the timer is
                                            // not started.
                                            if (sendSmsBean == null) {
                                                return;
                                            }
                                            // The timer starts only on errorCode 0, but the
                                            // server's message is shown as a toast in every case,
                                            // whether the send succeeded or failed.
                                            if (sendSmsBean.getErrorCode() == 0) {
                                                mTimer.start();
                                            }
                                            ToastUtils.showToast(sendSmsBean.getMessage());
                                        }
                                    });
                                    Log.d("onResponse", (String) response);
                                }
                            });
                } else {
                    ToastUtils.showToast("手机号不符合规则");
                }
                break;
            case R.id.tv_next:
                phone = mUserName.getText().toString();
                String code = mEtCheckCode.getText().toString();
                // The phone and code are not checked locally, so the server decides; the button
                // stays disabled until the reply or error arrives.
                mTvNext.setEnabled(false);
                //校验验证码
                OkHttpUtils.post()
                        .url("https://app.shop.example/appLoginController/checkCodeForFindPwdByAppUser")
                        .addParams("phone", AppUtils.encodeWithRandomPadding(phone))
                        .addParams("validateCode", code)
                        .build()
                        .execute(new ApiResponseCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                mTvNext.setEnabled(true);
                                showNetError();
                            }

                            @Override
                            public void onResponse(final Object response, int id) {
                                mTvNext.setEnabled(true);
                                Log.d("onResponse", (String) response);
                                // The reply is parsed on the callback thread, and only the
                                // navigation or toast is posted to the main thread.
                                final SendSmsBean sendSmsBean
                                        = JsonUtils.fromJson((String) response, SendSmsBean.class);
                                AppUtils.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (sendSmsBean == null) {
                                            return;
                                        }
                                        // errorCode 0 leads to the reset page; any other code
                                        // shows the server's message, and the user stays here.
                                        if (sendSmsBean.getErrorCode() == 0) {
                                            //进入重置密码页面
                                            startResetPsw();
                                        } else {
                                            ToastUtils.showToast(sendSmsBean.getMessage());
                                        }
                                    }
                                });
                            }
                        });
                break;
            case R.id.other_check_type:
                // 其他校验方式
                Intent intent = new Intent(this, ForgetPswActivity.class);
                // findType 1 is passed to ForgetPswActivity, and it is started with the same
                // request code as the reset page.
                intent.putExtra("findType", 1);
                startActivityForResult(intent, requestCode);
                break;
        }
    }

    private void startResetPsw() {
        Intent intent = new Intent(this, ResetPswActivity.class);
        intent.putExtra("phone", phone);
        // The reset page is started for a result so that a completed reset can close this page
        // too.
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // this.requestCode is needed because the parameter shadows the field. A 200 from either
        // child is passed up unchanged with its data and this page finishes; any other result
        // leaves the user here.
        if (requestCode == this.requestCode && resultCode == 200) {
            setResult(resultCode, data);
            finish();
        }
    }

    private void bindViews() {
        mIvBack = findViewById(R.id.iv_back);
        mTvName = findViewById(R.id.tv_name);
        mSearch = findViewById(R.id.search);
        mTvSave = findViewById(R.id.tv_save);
        mUserName = findViewById(R.id.userName);
        mEtCheckCode = findViewById(R.id.et_check_code);
        mSendCheckCode = findViewById(R.id.send_check_code);
        mTvNext = findViewById(R.id.tv_next);
        mOtherCheckType = findViewById(R.id.other_check_type);
    }
}
