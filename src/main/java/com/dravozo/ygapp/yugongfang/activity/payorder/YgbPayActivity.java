/*
 * Lets the user confirm a payment in the in-app currency by entering a six-digit pay password.
 * Tapping confirm first runs checkPasswordFormat on the device. If that passes, it posts the
 * session sid and the AppUtils.md5 value of the password to the checkPayPassWord endpoint. A
 * response with error code 0 sets result code 20 for the caller and closes the screen. The confirm
 * button stays disabled from the tap until validation fails or the request answers, so one tap
 * sends at most one request.
 */
package com.dravozo.ygapp.yugongfang.activity.payorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.PasswordInputView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 愚公币支付页面
 */

public class YgbPayActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private ImageView searchButton;
    private TextView saveView;
    private TextView hintView;
    private PasswordInputView passwordInput;
    private TextView sureButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ygb_pay);
        initViews();
        titleView.setText("愚公币支付");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                // Disabled before anything else so repeated taps cannot start a second check while
                // this one runs; every exit path below turns it back on.
                sureButton.setEnabled(false);
                final String pass = passwordInput.getText().toString();
                // An empty string means the format passed; anything else is the message to show.
                String err = checkPasswordFormat(pass);
                if (!TextUtils.isEmpty(err)) {
                    ToastUtils.showToast(err);
                    sureButton.setEnabled(true);
                    return;
                }


                Map<String, String> parmas = new HashMap<>();
                parmas.put("sid", AppUtils.getString("sid", ""));
                parmas.put("payPassword", AppUtils.md5(pass));
                OkHttpUtils.post()
                        .url("https://app.store.example/appOrderController/checkPayPassWord")
                        .params(parmas)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                // Re-enabled on every response, including success, before the body
                                // is parsed.
                                sureButton.setEnabled(true);
                                Log.d("CHECK_OK",response);

                                // A body that JsonUtils cannot turn into a MessageBean leaves the
                                // screen unchanged and shows no message.
                                MessageBean bean = JsonUtils.fromJson(response,MessageBean.class);

                                if(bean != null) {

                                    // Only error code 0 counts as a correct password and sets
                                    // result code 20; any other code leaves the result unset.
                                    if(bean.getErrorCode() == 0) {
                                        YgbPayActivity.this.setResult(20);
                                        finish();
                                    }
                                    // Shown for both outcomes, so the server message still appears
                                    // as the screen closes after success.
                                    ToastUtils.showToast(bean.getMessage());
                                }


                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {

                                sureButton.setEnabled(true);
                            }
                        });

                break;
        }
    }

    /**
     * Returns a message for the first rule the input breaks, or an empty string when it passes:
     * exactly six characters, not all the same, and not an evenly stepped run. The step test
     * compares the five differences between neighbours, so "123456" (all -1) and "654321" (all +1)
     * are rejected, while "135792" (-2, -2, -2, -2, +7) passes.
     */
    private String checkPasswordFormat(String password) {
        char[] chars = password.toCharArray();

        if(chars.length != 6) {
            return "密码必须为6位数字";
        }

        //checkEquals
        if(chars[0] == chars[1] && chars[0] == chars[2] && chars[0] == chars[3]
                && chars[0] == chars[4] && chars[0] == chars[5]) {
            return "支付密码不可以为相同数字";
        }

        int diff01 = chars[0] - chars[1];
        int diff12 = chars[1] - chars[2];
        int diff23 = chars[2] - chars[3];
        int diff34 = chars[3] - chars[4];
        int diff45 = chars[4] - chars[5];

        if(diff01 == diff12 && diff12 == diff23 && diff23 == diff34
                && diff34 == diff45) {
            return "支付密码不可以为连续数字";
        }


        return "";
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        hintView = findViewById(R.id.tv_hint);
        passwordInput = findViewById(R.id.passwordInputView);
        sureButton = findViewById(R.id.tv_sure);
        backButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }
}
