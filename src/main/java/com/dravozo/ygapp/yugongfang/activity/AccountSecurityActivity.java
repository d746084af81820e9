/*
 * Shows the account-security screen: it posts the stored sid, userToken and oid to the server,
 * fills the phone, pay-password and email rows from the returned user data, then runs a second
 * request that decides whether the security-question row is shown. The loading view stays up until
 * that second request answers, so the content frame appears only after both calls have come back.
 * Each row opens its own sub-screen for a result, and onActivityResult turns the returned codes
 * into toasts or an updated phone number. Later resumes fetch the same data again so changes made
 * on the sub-screens show up.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.usercenter.BindEmailActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.CertificationActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.EmailByPhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.PayPswByPhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.SetQuestionSecActivity;
import com.dravozo.ygapp.yugongfang.bean.AnswerQuestionBean;
import com.dravozo.ygapp.yugongfang.bean.ToSafeCenterBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 账户安全主页
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleText;
    private ImageView searchIcon;
    private TextView saveText;
    private ZLoadingView loadingView;
    private RelativeLayout changeLoginPswLayout;
    private TextView phoneText;
    private RelativeLayout changePhoneLayout;
    private TextView payPswLabel;
    private TextView payPswStatus;
    private RelativeLayout changePayPswLayout;
    private TextView emailLabel;
    private TextView bindEmailText;
    private RelativeLayout changeEmailLayout;
    private TextView realnameText;
    private RelativeLayout realnameLayout;
    private RelativeLayout questionLayout;
    private FrameLayout contentFrame;

    /**
     * User data from the last response whose errorCode was 0; showUserInfo and every row tap in
     * onClick read it, and it stays null until such a response arrives.
     */
    private ToSafeCenterBean.UserMessageBean userMessage;

    /**
     * Shared by the login-password and phone rows because both open the same screen;
     * onActivityResult tells them apart by result code.
     */
    private final int loginRequestCode = 10;

    private final int payPswRequestCode = 11;

    private final int emailRequestCode = 12;
    /**
     * Request code for the question screen; it does not clash with 10, 11 or 12, so
     * onActivityResult can test each code separately.
     */
    private final int questionRequestCode = 2;

    /**
     * onResume also runs straight after onCreate, so this flag skips the first refetch (onCreate
     * has already started loadSafeCenter) and lets every later resume refetch.
     */
    private boolean hasResumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        bindViews();
        titleText.setText("账号安全");
        // Content stays hidden and the loader shows until loadQuestionStatus answers; on a load
        // error or any errorCode other than 0, the content frame never becomes visible.
        contentFrame.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadSafeCenter();
    }

    /**
     * Looks up every view and sends the seven tappable views to onClick.
     */
    private void bindViews() {
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchIcon = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        loadingView = findViewById(R.id.zltv);
        changeLoginPswLayout = findViewById(R.id.rl_changeLoginPsw);
        phoneText = findViewById(R.id.tv_phone);
        changePhoneLayout = findViewById(R.id.rl_changePhone);
        payPswLabel = findViewById(R.id.tv_payPsw);
        payPswStatus = findViewById(R.id.payPsw);
        changePayPswLayout = findViewById(R.id.rl_changePayPsw);
        emailLabel = findViewById(R.id.tv_email);
        bindEmailText = findViewById(R.id.bind_email);
        changeEmailLayout = findViewById(R.id.rl_changeEmail);
        realnameText = findViewById(R.id.shiming);
        realnameLayout = findViewById(R.id.rl_RealnameAuthentication);
        questionLayout = findViewById(R.id.rl_QuestionAuthentication);
        contentFrame = findViewById(R.id.fl);
        backButton.setOnClickListener(this);
        changeLoginPswLayout.setOnClickListener(this);
        changePhoneLayout.setOnClickListener(this);
        changePayPswLayout.setOnClickListener(this);
        changeEmailLayout.setOnClickListener(this);
        realnameLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);

    }

    /**
     * 进入账号安全主页
     */
    private void loadSafeCenter() {
        Map<String, String> params = new HashMap<>();
        // Missing keys fall back to "", so the request is still sent and the server decides how to
        // answer.
        params.put("sid", AppUtils.getString("sid", ""));
        params.put("userToken", AppUtils.getString("userToken", ""));
        params.put("oid", AppUtils.getString("oid", ""));
        OkHttpUtils.post()
                .url("https://app.example/appUserSafeController/goSafeIndexByAppUser")
                .params(params)
                .build()
                .execute(new ApiResponseCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the loader is hidden here, so after a network failure the screen
                        // shows just the error state with no content.
                        Log.d("onError", String.valueOf(e.getMessage()));
                        showNetError();
                        loadingView.setVisibility(View.GONE);
                    }

                    public void parseResponse(String result, int id) {
                        Log.d("onResponse", "safe center response received");
                        final ToSafeCenterBean bean = JsonUtils.fromJson(result, ToSafeCenterBean.class);
                        // An unparseable body only hides the loader; ApiResponseCallback has
                        // already shown its own server-error toast in that case.
                        if (bean == null) {
                            loadingView.setVisibility(View.GONE);
                            return;
                        }
                        if (bean.getErrorCode() != 100) {
                            if (bean.getErrorCode() == 0) {
                                userMessage = bean.getUserMessage();
                                showUserInfo();
                            } else {
                                AppUtils.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToast(bean.getMessage());
                                    }
                                });
                            }
                        }
                        // Skipped for 0 because the question check that follows hides the loader
                        // itself.
                        if (bean.getErrorCode() != 0) {
                            loadingView.setVisibility(View.GONE);
                        }
                        Log.e("ToSafeCenterByAppUser", "errorCode=" + bean.getErrorCode());
                    }

                    // The response object is the String that ApiResponseCallback.readBody returned
                    // from parseNetworkResponse, so the cast holds for every subclass of that
                    // callback.
                    @Override
                    public void onResponse(Object response, int id) {
                        parseResponse((String) response, id);
                    }
                });
    }

    /**
     * 填充主页内容
     */
    private void showUserInfo() {
        //实名认证
        realnameLayout.setVisibility(View.GONE);

        //设置手机
        if (!TextUtils.isEmpty(userMessage.getPhoneNo())) {
            // With an empty phone number the text keeps whatever it showed before: the layout
            // value, or the last masked number on a refresh.
            phoneText.setText(AppUtils.maskPhone(userMessage.getPhoneNo()));
        }

        //设置支付密码
        if (!TextUtils.isEmpty(userMessage.getPayPassword())) {
            // A non-empty payPassword field counts as set; the row then offers a change and clears
            // the status text.
            payPswLabel.setText("修改支付密码");
            payPswStatus.setText("");
        } else {
            payPswLabel.setText("启动支付密码");
            payPswStatus.setText("未设置");
        }

        //设置邮箱
        if (TextUtils.isEmpty(userMessage.getEmail())) {
            emailLabel.setText("绑定邮箱");
            bindEmailText.setText("未绑定");
        } else {
            emailLabel.setText("修改邮箱");
            // An emailStatus of 0 adds an "not activated" mark; any value other than 0 or 1 leaves
            // the earlier text in place.
            if (userMessage.getEmailStatus() == 0) {
                bindEmailText.setText(AppUtils.maskEmail(userMessage.getEmail()) + "(未激活)");
            } else if (userMessage.getEmailStatus() == 1) {
                bindEmailText.setText(AppUtils.maskEmail(userMessage.getEmail()));
            }
        }

        // Chained here so the content frame is only revealed after the user data has been written
        // into the rows.
        loadQuestionStatus();//密保状态
    }

    //设置密保情况
    private void loadQuestionStatus() {
        Map<String, String> params = new HashMap<>();
        // Sends only sid and userToken; oid is not part of this request.
        params.put("sid", AppUtils.getString("sid", ""));
        params.put("userToken", AppUtils.getString("userToken", ""));
        OkHttpUtils.post()
                .url("https://app.example/appUserSafeController/checkQuestionIsExeitByAppUser")
                .params(params)
                .build()
                .execute(new ApiResponseCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Like loadSafeCenter's error path, this hides the loader but leaves the
                        // content frame hidden.
                        Log.d("onError", String.valueOf(e.getMessage()));
                        showNetError();
                        loadingView.setVisibility(View.GONE);
                    }

                    public void parseResponse(String result, int id) {
                        // Runs before parsing, so even an unparseable body reveals the filled
                        // rows.
                        contentFrame.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        final AnswerQuestionBean bean = JsonUtils.fromJson(result, AnswerQuestionBean.class);
                        if (bean == null) {
                            return;
                        }
                        AppUtils.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // errorCode 0 hides the question row and any other code shows it,
                                // so the question screen can only be opened when the server
                                // returns a non-zero code.
                                if (bean.getErrorCode() == 0) {
                                    questionLayout.setVisibility(View.GONE);
                                } else {
                                    questionLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        Log.d("onResponse", result);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        parseResponse((String) response, id);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("onResume", "onResume");
        // Same request as loadSafeCenter, but the loader is not shown and is not touched on error,
        // so the visible content stays on screen while it refreshes. A success runs showUserInfo
        // again, which also repeats the question check.
        if (hasResumed) {
            Map<String, String> params = new HashMap<>();
            params.put("sid", AppUtils.getString("sid", ""));
            params.put("userToken", AppUtils.getString("userToken", ""));
            params.put("oid", AppUtils.getString("oid", ""));
            OkHttpUtils.post()
                    .url("https://app.example/appUserSafeController/goSafeIndexByAppUser")
                    .params(params)
                    .build()
                    .execute(new ApiResponseCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.d("onResponse", String.valueOf(e.getMessage()));
                            showNetError();

                        }

                        public void parseResponse(String response, int id) {
                            Log.d("onResponse", "safe center response received");
                            final ToSafeCenterBean bean = JsonUtils.fromJson(response, ToSafeCenterBean.class);
                            if (bean == null) {
                                return;
                            }
                            if (bean.getErrorCode() != 100) {
                                if (bean.getErrorCode() == 0) {
                                    userMessage = bean.getUserMessage();
                                    showUserInfo();
                                } else {
                                    AppUtils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(bean.getMessage());
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            parseResponse((String) response, id);
                        }
                    });
        }
        // Set after the check so that only the very first resume skips the refetch.
        hasResumed = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_changeLoginPsw://修改登录密码
                Intent changeLoginPswIntent = new Intent(AccountSecurityActivity.this, ChangeLoginPswByPhoneActivity.class);
                changeLoginPswIntent.putExtra("whereFrom", 11);
                changeLoginPswIntent.putExtra("phone", userMessage.getPhoneNo());
                startActivityForResult(changeLoginPswIntent, loginRequestCode);
                break;
            case R.id.rl_changePhone://修改手机号
                Intent changePhoneIntent = new Intent(AccountSecurityActivity.this, ChangeLoginPswByPhoneActivity.class);
                changePhoneIntent.putExtra("phone", userMessage.getPhoneNo());
                changePhoneIntent.putExtra("whereFrom", 10);
                startActivityForResult(changePhoneIntent, loginRequestCode);
                break;
            case R.id.rl_changePayPsw://启动／修改支付密码
                // payPswType 0 opens the change flow when a password is present, and 1 opens
                // first-time setup; both pass the phone and share payPswRequestCode.
                if (!TextUtils.isEmpty(userMessage.getPayPassword())) {//修改支付密码
                    Intent intent = new Intent(AccountSecurityActivity.this, PayPswByPhoneActivity.class);
                    intent.putExtra("payPswType", 0);
                    intent.putExtra("phone", userMessage.getPhoneNo());
                    startActivityForResult(intent, payPswRequestCode);
                } else {//设置支付密码
                    Intent intent = new Intent(AccountSecurityActivity.this, PayPswByPhoneActivity.class);
                    intent.putExtra("payPswType", 1);
                    intent.putExtra("phone", userMessage.getPhoneNo());
                    startActivityForResult(intent, payPswRequestCode);
                }
                break;
            case R.id.rl_changeEmail://绑定或修改邮箱
                // With no email, BindEmailActivity is opened with emailType 0 and no phone;
                // otherwise EmailByPhoneActivity gets emailType 1 and the phone.
                if (TextUtils.isEmpty(userMessage.getEmail())) {//绑定邮箱
                    Intent intent = new Intent(AccountSecurityActivity.this, BindEmailActivity.class);
                    intent.putExtra("emailType", 0);
                    startActivityForResult(intent, emailRequestCode);
                } else {
                    Intent intent = new Intent(AccountSecurityActivity.this, EmailByPhoneActivity.class);
                    intent.putExtra("emailType", 1);
                    intent.putExtra("phone", userMessage.getPhoneNo());
                    startActivityForResult(intent, emailRequestCode);
                }
                break;

            case R.id.rl_RealnameAuthentication://实名认证
                Intent intent = new Intent(AccountSecurityActivity.this, CertificationActivity.class);
                // Started without a result, so onActivityResult has no branch for it.
                startActivity(intent);
                break;
            case R.id.rl_QuestionAuthentication://密保认证
                Intent emailIntent = new Intent(AccountSecurityActivity.this, SetQuestionSecActivity.class);
                emailIntent.putExtra("phone", userMessage.getPhoneNo());
                startActivityForResult(emailIntent, questionRequestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // onActivityResult runs before the next onResume, whose refetch then overwrites any row
        // text set here with the server's data.
        super.onActivityResult(requestCode, resultCode, data);
        //密保设置完成
        if (requestCode == questionRequestCode && resultCode == 11) {
            // Passes result 11 on to whatever started this screen, so that caller also learns the
            // questions were set.
            setResult(11);
            ToastUtils.showToast("密保设置完成");
        }

        //支付密码设置返回
        if (requestCode == payPswRequestCode) {
            // 10 means a new password was set and 11 means a change; any other result code returns
            // with no message.
            if (resultCode == 10) {//设置
                ToastUtils.showToast("支付密码设置成功");
            } else if (resultCode == 11) {//修改
                ToastUtils.showToast("支付密码修改成功");
            }
        }

        //登录密码或手机号设置返回
        if (requestCode == loginRequestCode) {
            // 20 and 21 give the same password message; 33 and 44 both read the new number from
            // the "phone" extra of the returned intent, so those results must come back with data.
            if (resultCode == 20) {
                ToastUtils.showToast("密码重置成功");
            } else if (resultCode == 21) {
                ToastUtils.showToast("密码重置成功");
            } else if (resultCode == 33) {
                phoneText.setText(AppUtils.maskPhone(data.getStringExtra("phone")));
                ToastUtils.showToast("手机号换绑成功");
            } else if (resultCode == 44) {
                phoneText.setText(AppUtils.maskPhone(data.getStringExtra("phone")));
                ToastUtils.showToast("手机号换绑成功");
            }
        }
    }
}
