/*
 * Second screen of the email flow. It shows the masked address the verification mail went to, lets
 * the user resend it, and reports how the flow ended. Completing maps emailType 0, 1 and 2 to
 * result codes 66, 67 and 68. The back icon or back key reports 8888, which BindEmailActivity
 * reads to decide whether it stays open. Resend repeats the sendEmailByAppUser request with the
 * plain address from the "email" extra.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class BindEmailSendActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private ImageView searchButton;
    private TextView saveView;
    private TextView emailView;
    private TextView loginEmailView;
    private TextView resendView;
    private TextView completeAndBackView;
    private TextView otherCheckTypeView;

    /**
     * From the "emailType" extra, -1 when missing; it sets the title and picks the completion
     * result code.
     */
    private int emailType;

    /**
     * Its length marks where the highlighted address starts in the combined message.
     */
    private String emailSentPrefix = "邮箱验证已发送至：";
    private String emailVerifyHint = "，请在24小时内进行邮箱验证";

    /**
     * The unmasked address from the previous screen, kept for resend requests.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email_send);
        initViews();
        emailType = getIntent().getIntExtra("emailType", -1);

        if (emailType == 0) {
            titleView.setText("绑定邮箱");
        } else if (emailType == 1) {
            titleView.setText("修改邮箱");
        } else if (emailType == 2) {
            titleView.setText("修改邮箱");
        }

        // Hidden from the start, so the screen never delivers its click case below.
        otherCheckTypeView.setVisibility(View.GONE);

        email = getIntent().getStringExtra("email");
        String emailEm = AppUtils.maskEmail(email);

        // The span covers exactly the masked address, from the prefix length (9 characters) to
        // that length plus the masked length. An 11-character masked address is coloured over
        // indices 9 to 20, while the prefix and the hint keep the normal colour.
        SpannableString spn = new SpannableString(emailSentPrefix.concat(emailEm).concat(emailVerifyHint));
        spn.setSpan(new ForegroundColorSpan(AppUtils.getColorById(R.color.login_press)),
                emailSentPrefix.length(), emailSentPrefix.length() + emailEm.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        emailView.setText(spn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                setResult(8888);
                finish();
                break;
            case R.id.login_email:
                // Taps here and on other_check_type reach this method but do nothing.
                break;
            case R.id.reSend:
                Map<String, String> parmas = new HashMap<>();
                parmas.put("sid", AppUtils.getString("sid", ""));
                parmas.put("userToken", AppUtils.getString("userToken", ""));
                parmas.put("email", AppUtils.encodeWithRandomPadding(email));
                // Disabled until the request answers, so one tap sends one mail; the callbacks
                // reach the button through the final copy view.
                v.setEnabled(false);
                final View view = v;
                OkHttpUtils
                        .post()
                        .url("https://app.store.example/appUserSafeController/sendEmailByAppUser")
                        .params(parmas)
                        .build()
                        .execute(new ApiResponseCallback() {
                            @Override
                            public void onResponse(Object response, int id) {
                                view.setEnabled(true);
                                Log.d("onResponse", (String) response);
                                final MessageBean bean = JsonUtils.fromJson((String) response, MessageBean.class);
                                if (bean == null) {
                                    return;
                                }
                                // Both branches show the server message; success does not change
                                // the screen.
                                if (bean.getErrorCode() == 0) {
                                    AppUtils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(bean.getMessage());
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

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.d("onError", String.valueOf(e.getMessage()));
                                view.setEnabled(true);
                                // A network failure re-enables resend and shows the BaseActivity
                                // network error.
                                BindEmailSendActivity.this.showNetError();
                            }
                        });
                break;
            case R.id.completeAndBack:
                // Any other emailType sets no result code here, so the caller gets whatever result
                // was already in place.
                if(emailType == 0) {
                    setResult(66);
                } else if (emailType == 1) {
                    setResult(67);
                } else if(emailType == 2) {
                    setResult(68);
                }
                finish();
                break;
            case R.id.other_check_type:
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Same as the back icon: 8888 keeps BindEmailActivity open.
        setResult(8888);
        finish();
        return true;
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        emailView = findViewById(R.id.email);
        loginEmailView = findViewById(R.id.login_email);
        resendView = findViewById(R.id.reSend);
        completeAndBackView = findViewById(R.id.completeAndBack);
        otherCheckTypeView = findViewById(R.id.other_check_type);

        backButton.setOnClickListener(this);
        loginEmailView.setOnClickListener(this);
        resendView.setOnClickListener(this);
        completeAndBackView.setOnClickListener(this);
        otherCheckTypeView.setOnClickListener(this);
    }
}
