/*
 * Verifies the user by an SMS code sent to their bound phone before opening SetPayPswActivity. The
 * phone number and "payPswType" come from the launching intent. The send button posts a request
 * whose type is "setPayPwd" with the session values, and on errorCode 0 it starts a 60-second
 * countdown on that button. The confirm button posts the encoded phone number and the typed code,
 * and on success opens SetPayPswActivity. Result codes 10 and 11 from that screen are forwarded to
 * the caller.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.SendSmsBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.UserUtils;
import com.dravozo.ygapp.yugongfang.view.CountDownTimeView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 通过手机方式修改或者启用支付密码
 */
public class PayPswByPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Also equals the literal 1 used for PayPswActivity in onClick, so results from both children
     * go through the same check in onActivityResult.
     */
    private final int setPayPswRequestCode = 1;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivSearch;
    private TextView tvSave;
    private TextView tvPhone;
    private EditText etCheckCode;
    private TextView tvSendCheckCode;
    private TextView tvSure;
    private TextView tvOtherCheckType;
    private CountDownTimeView countDownTimer;
    private int payPswType;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_psw_by_phone);
        initViews();
        payPswType = getIntent().getIntExtra("payPswType", -1);
        if (payPswType == 0) {
            tvTitle.setText("修改支付密码");
        } else if (payPswType == 1) {
            tvTitle.setText("启用支付密码");
        }
        phone = getIntent().getStringExtra("phone");
        // Only a masked form is shown; the raw number is kept in phone for the verification
        // request.
        tvPhone.setText(AppUtils.maskPhone(phone));
        // Confirm starts disabled with the normal background until the watcher sees a non-empty
        // code.
        tvSure.setEnabled(false);
        tvSure.setBackgroundResource(R.drawable.login_normal_bg);
        // 60000 ms total in 1000 ms steps, which gives 60 ticks driving the send button's text.
        countDownTimer = new CountDownTimeView(60000, 1000, tvSendCheckCode);
        // Checks only for emptiness, not code length. Any single character enables confirm and
        // switches it to the pressed background.
        etCheckCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.toString().length() == 0) {
                    tvSure.setEnabled(false);
                    tvSure.setBackgroundResource(R.drawable.login_normal_bg);
                } else {
                    tvSure.setEnabled(true);
                    tvSure.setBackgroundResource(R.drawable.login_press_bg);
                }
            }
        });
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_name);
        ivSearch = findViewById(R.id.search);
        tvSave = findViewById(R.id.tv_save);
        tvPhone = findViewById(R.id.replacePhone);
        etCheckCode = findViewById(R.id.et_check_code);
        tvSendCheckCode = findViewById(R.id.send_check_code);
        tvSure = findViewById(R.id.tv_sure);
        tvOtherCheckType = findViewById(R.id.other_check_type);
        ivBack.setOnClickListener(this);
        tvSendCheckCode.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvOtherCheckType.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Repeat clicks that UserUtils.isFastClick flags as too fast are ignored for every button.
        if (UserUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.send_check_code:
                Map<String, String> dateMap = new HashMap<>();
                // "setPayPwd" tells the server what the SMS code is for.
                dateMap.put("type", "setPayPwd");
                dateMap.put("sid", AppUtils.getString("sid", ""));
                dateMap.put("userToken", AppUtils.getString("userToken", ""));
                // Disabled during the request and re-enabled in both outcomes, before any
                // countdown starts.
                tvSendCheckCode.setEnabled(false);
                OkHttpUtils.post().url("https://app.example/appUserSafeController/sendCodeCommentByAppUser")
                        .params(dateMap)
                        .build().execute(new ApiResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        Log.d("onError", String.valueOf(e.getMessage()));
                        tvSendCheckCode.setEnabled(true);
                        PayPswByPhoneActivity.this.showNetError();
                    }

                    public void handleResponse(String response, int id) {
                        tvSendCheckCode.setEnabled(true);
                        Log.d("onResponse", response);
                        final SendSmsBean bean = JsonUtils.fromJson(response, SendSmsBean.class);
                        // If the body cannot be parsed, nothing else happens and no toast is
                        // shown.
                        if (bean == null) return;
                        if (bean.getErrorCode() == 0) {
                            AppUtils.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(bean.getMessage());
                                    // The countdown starts only after a reply with errorCode 0, so
                                    // failed sends leave the button ready to retry.
                                    countDownTimer.start();
                                }
                            });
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
            case R.id.tv_sure:
                Map<String, String> map = new HashMap<>();
                //校验短信验证码用手机号，没有使用sid
                map.put("phone", AppUtils.encodeWithRandomPadding(phone));
                map.put("code", etCheckCode.getText().toString());
                // Held disabled until the check ends; both onError and handleResponse re-enable
                // it.
                tvSure.setEnabled(false);
                OkHttpUtils.post().url("https://app.example/appUserSafeController/codeSureByPhoneByAppUser")
                        .params(map).build().execute(new ApiResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        Log.d("onError", String.valueOf(e.getMessage()));
                        tvSure.setEnabled(true);
                        PayPswByPhoneActivity.this.showNetError();
                    }

                    public void handleResponse(String response, int id) {
                        tvSure.setEnabled(true);
                        Log.d("onResponse", response);
                        final MessageBean bean = JsonUtils.fromJson(response, MessageBean.class);
                        if (bean == null) return;
                        if (bean.getErrorCode() == 0) {
                            // Passes payPswType on so the next screen knows whether it is changing
                            // or enabling the password.
                            Intent intent = new Intent(PayPswByPhoneActivity.this, SetPayPswActivity.class);
                            intent.putExtra("payPswType", payPswType);
                            startActivityForResult(intent, setPayPswRequestCode);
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
            case R.id.other_check_type:
                // Opens the method chooser with the same type and phone, using request code 1.
                Intent intent = new Intent(this, PayPswActivity.class);
                intent.putExtra("payPswType", payPswType);
                intent.putExtra("phone", phone);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 and 11 from the password screen are forwarded and this screen closes; other codes
        // keep it open.
        if (requestCode == setPayPswRequestCode) {
            if (resultCode == 10) {
                setResult(10);
                finish();
            } else if (resultCode == 11) {
                setResult(11);
                finish();
            }
        }
    }
}
