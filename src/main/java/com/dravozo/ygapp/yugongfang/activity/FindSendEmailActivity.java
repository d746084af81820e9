/*
 * Sends a password-recovery email for the address in the email extra. setupViews shows a prompt
 * containing the masked address with part of it coloured. Each tap on the send button posts the
 * encoded address to the server and disables the button until a callback runs. emailSent gives the
 * button one label on the first tap and a resend label on every later tap.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class FindSendEmailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;

    private TextView titleText;

    private ImageView searchView;

    private TextView saveText;

    private TextView emailText;

    private TextView sendEmailButton;

    /**
     * False until the first tap, after which every tap sets the resend label.
     */
    private boolean emailSent = false;

    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_send_email);
        findViews();
        Intent intent = getIntent();
        email = intent.getStringExtra("email");
        setupViews();
    }

    private void setupViews() {
        titleText.setText("找回密码");
        backView.setOnClickListener(this);
        sendEmailButton.setOnClickListener(this);
        String text = "请点击发送，您的邮箱" + AppUtils.maskEmail(email) + "将会收到一封激活邮件";
        // The prompt text before the address is 10 characters long, so index 10 is the first
        // character of the masked address. The colour span runs from there for email.length()
        // characters, with the end index exclusive.
        int start = 10;
        int end = start + email.length();
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(AppUtils.getColorById(R.color.login_press)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        emailText.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.send_email:
                if (!emailSent) {
                    emailSent = true;
                    sendEmailButton.setText("点击发送");
                } else {
                    sendEmailButton.setText("重新发送");
                }
                sendEmailButton.setEnabled(false);
                OkHttpUtils
                        .post()
                        .url("https://app.shop.example/appLoginController/findPasswordByEmailByAppUser")
                        .addParams("email", AppUtils.encodeWithRandomPadding(email))
                        .build()
                        .execute(new ApiResponseCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                sendEmailButton.setEnabled(true);
                                showNetError();
                            }

                            // The reply body is not read, so success and failure both only
                            // re-enable the button.
                            @Override
                            public void onResponse(Object response, int id) {
                                sendEmailButton.setEnabled(true);
                            }
                        });
                break;
        }
    }

    private void findViews() {
        backView = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchView = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        emailText = findViewById(R.id.email);
        sendEmailButton = findViewById(R.id.send_email);
    }
}
