/*
 * Drives phone-number registration. A shared watcher on four text fields enables the submit
 * button. A send-code click posts the encoded phone; on success it stores the phone and returned
 * code in sentPhone and checkCode and starts the countdown on the send view. Submitting checks the
 * form against those stored values before posting the encoded phone and hashed passwords. A
 * successful reply saves session values and sets a result, then either queues a gift dialog
 * through the handler once the gift picture loads or finishes. The protocol line links to two
 * agreement screens, and the social icons start third-party sign-in.
 */
package com.dravozo.ygapp.yugongfang.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.bean.RegistBean;
import com.dravozo.ygapp.yugongfang.bean.RegistGiftData;
import com.dravozo.ygapp.yugongfang.bean.SendSmsBean;
import com.dravozo.ygapp.yugongfang.bean.UserMessageBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.LoginConstants;
import com.dravozo.ygapp.yugongfang.utils.LoginUtils;
import com.dravozo.ygapp.yugongfang.utils.PasswordUtils;
import com.dravozo.ygapp.yugongfang.utils.ThirdLoginUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.CountDownTimeView;
import com.dravozo.ygapp.yugongfang.view.MyToast;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 *注册页面
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backIcon;
    private TextView loginText;
    private EditText phoneEdit;
    private EditText pswEdit;
    private EditText surePswEdit;
    private EditText checkCodeEdit;
    private EditText invitationEdit;
    private TextView sendCodeView;
    private Button registButton;
    private ImageView checkbox;
    /**
     * Built once in initViews around sendCodeView and started only after a send-code reply with
     * error code 0.
     */
    private CountDownTimeView countDownTimer;
    private TextView protocolText;
    private String agreementHint = "注册账号即表示您同意《注册协议》和《隐私协议》";
    private ImageView weChatLoginView;
    private ImageView qqView;
    private ImageView weiboView;
    private ImageView zhifubaoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);

        // Must run after setContentView, because every findViewById in it searches the layout
        // inflated there.
        initViews();
    }

    private void initViews() {
        backIcon = findViewById(R.id.iv_back);
        loginText = findViewById(R.id.tv_login);
        phoneEdit = findViewById(R.id.et_phone);
        pswEdit = findViewById(R.id.et_psw);
        surePswEdit = findViewById(R.id.et_sure_psw);
        checkCodeEdit = findViewById(R.id.et_check_code);
        sendCodeView = findViewById(R.id.send_check_code);
        registButton = findViewById(R.id.btn_regist);
        registButton.setOnClickListener(this);
        checkbox = findViewById(R.id.checkbox);
        weChatLoginView = findViewById(R.id.weiChatLogin);
        qqView = findViewById(R.id.qq);
        weiboView = findViewById(R.id.weibo);
        zhifubaoView = findViewById(R.id.zhifubao);
        protocolText = findViewById(R.id.tv_protocol);
        invitationEdit = findViewById(R.id.et_invitation);

        checkbox.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        registButton.setOnClickListener(this);
        loginText.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        weChatLoginView.setOnClickListener(this);
        weiboView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        zhifubaoView.setOnClickListener(this);

        // Starts disabled because the four watched fields are empty at creation;
        // updateRegistButton turns it on once all four have text.
        registButton.setEnabled(false);

        // The invitation field is not watched, so it stays optional and never affects the button
        // state.
        checkCodeEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
        pswEdit.addTextChangedListener(textWatcher);
        surePswEdit.addTextChangedListener(textWatcher);


        // One instance is reused: every successful send-code reply calls start on this same
        // object.
        countDownTimer = new CountDownTimeView(60000, 1000, sendCodeView);

        initProtocolText();
    }

    private void initProtocolText() {
        // Each agreement title gets its own builder, so its span covers exactly that title's
        // characters and a tap opens only the matching screen.
        SpannableStringBuilder registProtocol = new SpannableStringBuilder("《注册协议》");
        //点击注册协议部分的响应
        registProtocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegistActivity.this, RegisterProtocolActivity.class);
                startActivity(intent);
            }

            //不显示下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.daohang));
            }
        }, 0, registProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder privateProtocol = new SpannableStringBuilder("《隐私协议》");
        privateProtocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegistActivity.this, PrivacyProtocolActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.daohang));
            }
        }, 0, registProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Appends after whatever text the layout already gives tv_protocol, so calling
        // initProtocolText twice would show the links twice.
        protocolText.append(registProtocol);
        protocolText.append("和");
        protocolText.append(privateProtocol);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan onClick
        // handlers.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 输入框监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit of any of the four watched fields, so the button follows the
            // current contents.
            updateRegistButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 更新注册按钮状态
     */
    private void updateRegistButton() {
        // Only tests for non-empty fields. Format, length and match checks happen in doRegister,
        // so a one-digit phone still enables the button.
        if (!TextUtils.isEmpty(phoneEdit.getText()) && !TextUtils.isEmpty(pswEdit.getText())
                && !TextUtils.isEmpty(surePswEdit.getText())
                && !TextUtils.isEmpty(checkCodeEdit.getText())) {
            registButton.setEnabled(true);
            // The background changes together with the enabled flag, so the look always matches
            // the state.
            registButton.setBackgroundResource(R.drawable.login_press_bg);
        } else {
            registButton.setEnabled(false);
            registButton.setBackgroundResource(R.drawable.login_normal_bg);
        }

    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view and branches on the view id.
        switch (v.getId()) {
            case R.id.btn_regist:   //注册
                doRegister();
                break;
            case R.id.send_check_code:  //发送验证码
                // The raw phone is kept final so the reply handler can store it as sentPhone. Only
                // the padded encoding goes to the server.
                final String phone = phoneEdit.getText().toString();
                String encodeStr = AppUtils.encodeWithRandomPadding(phone);

                // Blocks repeat taps while the request is pending; both the reply and the error
                // path enable the view again.
                sendCodeView.setEnabled(false);
                OkHttpUtils.post().url("https://app.mall.example/appRegisterController/sendCode_registerByAppUser")
                        .addParams("phone", encodeStr)
                        .build().execute(new ApiResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleSendCodeResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sendCodeView.setEnabled(true);
                        showNetError();
                    }

                    public void handleSendCodeResponse(String responseContent, int id) {
                        sendCodeView.setEnabled(true);
                        final SendSmsBean bean = JsonUtils.fromJson(responseContent, SendSmsBean.class);
                        // An unparsable reply leaves the view enabled and ends quietly, with no
                        // toast and no countdown.
                        if (bean == null) {
                            return;
                        }

                        // The stored values and the countdown view are updated in a runnable
                        // handed to AppUtils.postToMainThread.
                        AppUtils.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bean.getErrorCode() == 0) {
                                    // sentPhone and checkCode change only when errorCode is 0.
                                    // doRegister compares against them, so registration cannot
                                    // pass its checks until a send succeeds.
                                    sentPhone = phone;
                                    checkCode = bean.getCode();
                                    countDownTimer.start();
                                }
                                // The server message is shown on success and on failure alike.
                                ToastUtils.showToast(bean.getMessage());
                            }
                        });
                    }
                });

                break;
            case R.id.tv_login:     //登录
                Intent intent = new Intent(RegistActivity.this, LoginActivity.class);
                startActivity(intent);

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.checkbox:
                // The selected state is the agreement flag that doRegister reads, and each tap
                // toggles it.
                checkbox.setSelected(!checkbox.isSelected());
                break;
            case R.id.weiChatLogin:
                // All four third-party entries pass this activity with REQUEST_LOGIN_CODE (110)
                // and the REGISTER platform flag.
                ThirdLoginUtils.loginWithPlatform(Wechat.NAME,
                        LoginConstants.LoginPlatform.REGISTER, this, REQUEST_LOGIN_CODE);

                break;
            case R.id.weibo:
                ThirdLoginUtils.loginWithPlatform(SinaWeibo.NAME,
                        LoginConstants.LoginPlatform.REGISTER, this, REQUEST_LOGIN_CODE);
                break;
            case R.id.qq:
                ThirdLoginUtils.loginWithPlatform(QQ.NAME,
                        LoginConstants.LoginPlatform.REGISTER, this, REQUEST_LOGIN_CODE);
                break;
            case R.id.zhifubao:
                ThirdLoginUtils.authAlipayForResult(this, REQUEST_LOGIN_CODE);

                break;
        }
    }

    /**
     * 执行注册操作
     */
    private void doRegister() {
        final String phone = phoneEdit.getText().toString();
        final String psw = pswEdit.getText().toString();
        final String surePsw = surePswEdit.getText().toString();
        final String checkCodeStr = checkCodeEdit.getText().toString();
        final String invitationCodeStr = invitationEdit.getText().toString();

        boolean phoneValid = AppUtils.isMobileNumber(phone);
        boolean pswValid = PasswordUtils.isValidLength(psw);
        boolean secondPswValid = TextUtils.equals(psw, surePsw);
        boolean protocolAgreed = checkbox.isSelected();

        // Checks run in a fixed order: phone match, code, password length, confirmation match,
        // agreement. The first failure shows its toast and returns. For example, requesting a code
        // and then editing the phone field fails here even when the code is right.
        if (!TextUtils.equals(sentPhone, phone)) {
            ToastUtils.showToast("验证手机号码与注册手机号码不一致");
            return;
        } else if (!TextUtils.equals(String.valueOf(checkCode), checkCodeStr)) {
            ToastUtils.showToast("验证码错误");
            return;
        } else if (!pswValid) {
            MyToast.makeText(this, "密码需为8-16位", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!secondPswValid) {
            MyToast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!protocolAgreed) {
            MyToast.makeText(this, "需要同意青禾集用户协议", Toast.LENGTH_SHORT).show();
            return;
        }

        // The phone is encoded the same way as in the send-code request, and both password entries
        // are hashed with AppUtils.md5 before sending.
        String encodePhone = AppUtils.encodeWithRandomPadding(phone);
        String md5Psw = AppUtils.md5(psw);
        String md5SurePsw = AppUtils.md5(surePsw);

        // Disabled for the whole request; the reply handler and onError both enable it again.
        registButton.setEnabled(false);

        //注册
        OkHttpUtils.post().url("https://app.mall.example/appRegisterController/userRegisterByAppUser")
                .addParams("phone", encodePhone)
                .addParams("device", "android")
                .addParams("passwordOne", md5Psw)
                .addParams("passwordTwo", md5SurePsw)
                .addParams("validateCode", checkCodeStr)
                .addParams("c_uid", invitationCodeStr)
                .build().execute(new ApiResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleRegisterResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                registButton.setEnabled(true);
                showNetError();
            }

            public void handleRegisterResponse(String responseContent, int id) {
                // Enabled again before parsing, so even an unparsable reply leaves the button
                // usable.
                registButton.setEnabled(true);
                final RegistBean registBean = JsonUtils.fromJson(responseContent, RegistBean.class);
                if (registBean == null) {
                    return;
                }

                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (registBean.getErrorCode() == 0) {
                            // LoginActivity and NoUserActivity wait for 0x6F with the new account's phone and password.
                            setResult(GIFT_REQUEST_CODE, new Intent().putExtra("phone", phone).putExtra("password", psw));
                            // sid and userToken are saved only when the reply carries user data;
                            // the result has already been set either way.
                            UserMessageBean userLoginData = registBean.getUserMessage();
                            if (userLoginData != null) {
                                AppUtils.saveString("sid", userLoginData.getYgfUserCode());
                                AppUtils.saveString("userToken", userLoginData.getUserToken());
                            }

                            // With gift data the activity stays open and the dialog waits for the
                            // picture. Without it, the message is shown and finish returns the
                            // result set above to the caller.
                            final RegistGiftData registGiftData = registBean.getRegistGiftData();
                            if (registGiftData != null) {
                                Glide.with(getApplicationContext()).asBitmap()
                                        .load(registGiftData.getPicUrl()).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // The width is cast to float before dividing so the ratio
                                        // is not cut to an integer; a 750×1000 picture gives 0.75.
                                        registGiftData.setRatio((float) resource.getWidth() / resource.getHeight());

                                        Log.e("验证码w", "" + resource.getWidth());
                                        Log.e("验证码h", "" + resource.getHeight());
                                        Log.e("验证码r", "" + (float) resource.getWidth() / resource.getHeight());
                                        // The gift data travels as the message object, and the
                                        // handler shows the dialog for this activity.
                                        Message message = handler.obtainMessage();
                                        message.obj = registGiftData;
                                        handler.sendMessage(message);
                                    }

                                });

                            } else {
                                ToastUtils.showToast(registBean.getMessage());
                                finish();
                            }
                        } else {
                            ToastUtils.showToast(registBean.getMessage());
                        }
                    }
                });

            }

        });

    }

    /**
     * Request code that all four third-party sign-in calls send with this activity.
     */
    private int REQUEST_LOGIN_CODE = 110;

    /**
     * Used as the result code in setResult after a successful registration, not as a request code.
     */
    private int GIFT_REQUEST_CODE = 111;


    /**
     * Set only by a successful send-code reply. doRegister requires the phone typed at submit time
     * to equal this value.
     */
    private String sentPhone = "";
    /**
     * Set together with sentPhone from the send-code reply's code and compared as a string in
     * doRegister.
     */
    private int checkCode = 0;

    /**
     * Created while the activity is being built, so it handles messages on that thread's looper.
     * It receives the gift data once the picture has loaded.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LoginUtils.showGiftDialog((RegistGiftData) msg.obj, RegistActivity.this, -1);
        }
    };

}
