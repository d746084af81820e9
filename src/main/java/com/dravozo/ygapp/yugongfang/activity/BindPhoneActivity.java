/*
 * Runs a two-step phone binding screen: the user first asks the server for a verification code,
 * then submits phone, code and, if the server asked for one, a password. The send-code response
 * sets passwordRequired, shows or hides the password block and starts the resend countdown. The
 * submit step validates fields against that flag and posts the encoded phone, code and MD5 hashes
 * of both password fields. On success it stores sid and userToken, feeds them to HttpConfig,
 * triggers a card status request, posts ToggleState(true) on the default EventBus and closes the
 * screen. Submitting before a code response leaves passwordRequired at its false default.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravozo.ygapp.api.okhttp.HttpConfig;
import com.dravozo.ygapp.api.request.charity.CardStatusRequest;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.bean.BindPhoneBean;
import com.dravozo.ygapp.yugongfang.bean.SendSmsBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.event.ToggleState;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.LoginUtils;
import com.dravozo.ygapp.yugongfang.utils.PasswordUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.CountDownTimeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号的页面
 */

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {


    /**
     * passwordRequired is written only by the send-code response, so it reflects the most recent
     * parsed reply; the visibility flags track which eye icon and transformation each password
     * field currently has.
     */
    private boolean passwordVisible = false, confirmVisible = false, passwordRequired = false;
    private TextView titleView, saveView, sendCodeButton, nextButton;
    private ImageView backButton, searchButton, togglePasswordButton, toggleConfirmButton;
    /**
     * phone is overwritten by the text watcher and again by both click branches, while code is
     * only read at submit time.
     */
    private String phone, code;
    private EditText phoneInput, codeInput, passwordInput, passwordConfirmInput;
    private FrameLayout passwordLayout;
    private CountDownTimeView countDownTimer;
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int key = msg.what;

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);

        // initViews must run before the title is set and before bindListeners, since those calls
        // dereference fields that stay null until findViewById has assigned them.
        initViews();
        ButterKnife.bind(this);

        titleView.setText("手机号绑定");
        // The countdown is built with a 60,000 ms total and a 1,000 ms step, which is 60 steps,
        // and is handed sendCodeButton; it only starts from the send-code response handler.
        countDownTimer = new CountDownTimeView(60 * 1000, 1000, sendCodeButton);

        bindListeners();
    }

    private void bindListeners() {
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        togglePasswordButton.setOnClickListener(this);
        toggleConfirmButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        // Keeps phone in sync while typing; both send and submit still re-read the input, so this
        // value is not what gets sent.
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                phone = s.toString().trim();
            }
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.isShowPsw:
                // With an empty field the tap does nothing and passwordVisible keeps its old
                // value, so the icon and flag stay consistent.
                if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                    break;
                }
                if (passwordVisible) {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    togglePasswordButton.setImageResource(R.mipmap.biyan);
                    passwordVisible = false;
                } else {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    togglePasswordButton.setImageResource(R.mipmap.zhengyan);
                    passwordVisible = true;
                }

                // Moves the cursor back to the end after the transformation swap, e.g. a
                // 10-character password ends with selection 10.
                passwordInput.setSelection(passwordInput.getText().toString().length());
                break;
            case R.id.isShowPsw2:
                if (TextUtils.isEmpty(passwordConfirmInput.getText().toString())) {
                    break;
                }
                if (confirmVisible) {
                    passwordConfirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    toggleConfirmButton.setImageResource(R.mipmap.biyan);
                    confirmVisible = false;
                } else {
                    passwordConfirmInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    toggleConfirmButton.setImageResource(R.mipmap.zhengyan);
                    confirmVisible = true;
                }
                passwordConfirmInput.setSelection(passwordConfirmInput.getText().toString().length());
                break;

            case R.id.send_check_code://点击发送验证码，验证后台是否需要密码

                // The phone is re-read and trimmed here so spaces around the number do not fail
                // the mobile check or reach the server.
                phone = phoneInput.getText().toString().trim();
                if (!AppUtils.isMobileNumber(phone)) {
                    ToastUtils.showToast("手机号格式不正确");
                    return;
                }
                String encodePhone = AppUtils.encodeWithRandomPadding(phone);
                // openId and oid come from stored strings with an empty-string default and are
                // sent as they are, even when empty.
                String openId = AppUtils.getString("openId", "");
                String oid = AppUtils.getString("oid", "");
                Map<String, String> map = new HashMap<>();
                map.put("openId", openId);
                map.put("oid", oid);
                map.put("phone", encodePhone);
                // Disabling the button blocks duplicate code requests while one is in flight; both
                // onError and onResponse turn it back on.
                sendCodeButton.setEnabled(false);
                OkHttpUtils.post().url("https://app.shop.example/appRegisterController/sendCode_boundPhoneByAppUser").params(map).build().execute(new ApiResponseCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sendCodeButton.setEnabled(true);
                        showNetError();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        sendCodeButton.setEnabled(true);
                        Log.d("BindPhoneActivity", (String) response);
                        final SendSmsBean smsBean = JsonUtils.fromJson((String) response, SendSmsBean.class);
                        // An unparseable reply returns with the button re-enabled but no UI
                        // change, so passwordRequired and the password block keep their previous
                        // state.
                        if (smsBean==null) {
                            return;
                        }
                        AppUtils.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Error code 6 is the branch that demands a password: the password
                                // block is shown, submit is unlocked and the countdown starts.
                                if (smsBean.getErrorCode() == 6) {
                                    ToastUtils.showToast(smsBean.getMessage());
                                    passwordRequired = true;
                                    passwordLayout.setVisibility(View.VISIBLE);
                                    nextButton.setEnabled(true);
                                    nextButton.setBackgroundResource(R.drawable.login_press_bg);
                                    countDownTimer.start();
                                } else {
                                    passwordRequired = false;
                                    passwordLayout.setVisibility(View.GONE);
                                    nextButton.setEnabled(true);
                                    nextButton.setBackgroundResource(R.drawable.login_press_bg);
                                    ToastUtils.showToast(smsBean.getMessage());
                                    // In the non-6 branch the countdown only runs for code 5; any
                                    // other code shows the message and unlocks submit without a
                                    // countdown, so the user can request again immediately.
                                    if (smsBean.getErrorCode() == 5) {
                                            countDownTimer.start();
                                    }
                                }
                            }
                        });

                    }
                });

                break;
            case R.id.tv_next:
                // Passwords are read untrimmed, so leading or trailing spaces count toward the
                // length check and the equality check.
                String password = passwordInput.getText().toString();
                String confirm = passwordConfirmInput.getText().toString();
                phone = phoneInput.getText().toString().trim();
                if (!AppUtils.isMobileNumber(phone)) {
                    ToastUtils.showToast("手机号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(codeInput.getText().toString())) {
                    ToastUtils.showToast("验证码不可为空");
                    return;
                }
                // Password checks run only when the last send-code reply was code 6; order is
                // empty password, empty confirm, length, then match, and the first failure shows
                // its toast and stops.
                if (passwordRequired) {
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showToast("密码不可为空");
                        return;
                    }
                    if (TextUtils.isEmpty(confirm)) {
                        ToastUtils.showToast("确认密码不可为空");
                        return;
                    }
                    if (!PasswordUtils.isValidLength(password)) {
                        ToastUtils.showToast("密码需为8-16位");
                        return;
                    }
                    // TextUtils.equals compares content, so two separately typed but identical
                    // strings pass.
                    if (!TextUtils.equals(password, confirm)) {
                        ToastUtils.showToast("两次密码不一致");
                        return;
                    }
                }

                phone = phoneInput.getText().toString().trim();
                code = codeInput.getText().toString().trim();
                Map<String, String> registerMap = new HashMap<>();

                registerMap.put("phoneNum", AppUtils.encodeWithRandomPadding(phone));
                registerMap.put("code", code);
                // Both fields are hashed and sent even when passwordRequired is false, in which
                // case they are usually empty strings.
                registerMap.put("password1", AppUtils.md5(password));
                registerMap.put("password2", AppUtils.md5(confirm));
                registerMap.put("oid", AppUtils.getString("oid", ""));
                registerMap.put("resource", AppUtils.getString("resource", ""));
                registerMap.put("device", "android");
                // As with the send button, submit is disabled during the request and re-enabled in
                // both callbacks before the response is inspected.
                nextButton.setEnabled(false);
                OkHttpUtils.post().url("https://app.shop.example/appRegisterController/regist_mobile_otherByAppUser").params(registerMap).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        nextButton.setEnabled(true);
                        showNetError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        nextButton.setEnabled(true);
                        // Unlike the send-code handler, there is no null check on the parsed bean
                        // before getErrorCode is called.
                        final BindPhoneBean bindPhoneBean = JsonUtils.fromJson(response, BindPhoneBean.class);
                        // Only errorCode 0 counts as a bound phone; every other code just shows
                        // the server message and leaves the screen open for another try.
                        if (bindPhoneBean.getErrorCode() == 0) {
                            AppUtils.saveString("sid", bindPhoneBean.getSid());
                            AppUtils.saveString("userToken", bindPhoneBean.getUserMessage().getUserToken());
                            // sid and token are saved and passed to HttpConfig, together with the
                            // stored oid, before CardStatusRequest is issued and ToggleState is
                            // posted.
                            HttpConfig.init(bindPhoneBean.getSid(), bindPhoneBean.getUserMessage().getUserToken(), AppUtils.getString("oid", ""));
                            new CardStatusRequest(EventBus.getDefault()).loadCardStatus().doRequest();
                            EventBus.getDefault().post(new ToggleState(true));
                            // The gift dialog is shown only when registGiftData is present, and it
                            // is called before finish on this activity.
                            if (null!=bindPhoneBean.getRegistGiftData()) {//红包不为空,展示红包
                                LoginUtils.showGiftDialog(bindPhoneBean.getRegistGiftData(), BindPhoneActivity.this, -1);
                            }
                            finish();
                        } else {
                            // The failure toast is wrapped in a Runnable for
                            // AppUtils.postToMainThread, the same route the send-code handler uses
                            // for its UI updates.
                            AppUtils.postToMainThread(new Runnable() {//绑定失败
                                @Override
                                public void run() {
                                    ToastUtils.showToast(bindPhoneBean.getMessage());
                                }
                            });
                        }
                    }
                });

                break;
        }
    }

    /**
     * Assigns each widget from the layout by id; the ids used here are the same ones onClick
     * switches on, so renaming one requires changing both places.
     */
    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        phoneInput = findViewById(R.id.userName);
        codeInput = findViewById(R.id.et_check_code);
        sendCodeButton = findViewById(R.id.send_check_code);
        passwordInput = findViewById(R.id.et_psw);
        togglePasswordButton = findViewById(R.id.isShowPsw);
        passwordConfirmInput = findViewById(R.id.et_psw2);
        toggleConfirmButton = findViewById(R.id.isShowPsw2);
        passwordLayout = findViewById(R.id.fl);
        nextButton = findViewById(R.id.tv_next);

    }
}
