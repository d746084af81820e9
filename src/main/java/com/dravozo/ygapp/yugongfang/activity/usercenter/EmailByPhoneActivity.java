/*
 * Verifies the user by SMS before an email change. It shows the masked phone, requests a code,
 * checks the typed code and, on success, opens BindEmailActivity. A second link opens
 * ChangeEmailModeActivity instead. Both child screens share one request code, and any result other
 * than 8888 from either is passed up and closes this screen. Back, from the icon or the hardware
 * key, answers 8888. Each network request disables its button until its callback runs, and a
 * successful send starts the countdown timer.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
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

public class EmailByPhoneActivity extends BaseActivity implements View.OnClickListener {

    private TextView sendCodeText,sureText,otherCheckText;
    private EditText codeEdit;
    private TextView phoneText, saveText, titleText;
    private ImageView searchIcon, backIcon;
    private String phone;
    private CountDownTimeView timer;
    /**
     * Shared by both child screens, so onActivityResult can't tell which one answered and treats
     * their results alike.
     */
    private final int requestCode = 10;
    private int countDownSeconds = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_by_phone);
        initViews();
        // Must be read before setupViews runs, because that method masks this value for display.
        phone = getIntent().getStringExtra("phone");
        titleText.setText("修改邮箱");
        setupViews();
    }

    private void setupViews(){
        phoneText.setText(AppUtils.maskPhone(phone));
        // Constructed with 60000, 1000 and the send-code view, the same arguments as on the
        // bind-phone screen. It is started only after a successful send.
        timer = new CountDownTimeView(60000, 1000, sendCodeText);
    }

    @Override
    public void onClick(View v) {
        // Repeat taps inside the fast-click window are dropped before any branch runs.
        if (UserUtils.isFastClick()) {
            return;
        }

        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                // 8888 is the cancel code here. onKeyDown sends it for the hardware back key too,
                // and onActivityResult ignores it from children.
                setResult(8888);
                finish();
                break;
            case R.id.other_check_type:
                intent = new Intent(this, ChangeEmailModeActivity.class);
                // Started with type 1 and the shared request code, so its result is handled
                // exactly like BindEmailActivity's.
                intent.putExtra("type", 1);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.send_check_code:
                // No phone is put in these params. Only type "modifyEmail", sid and userToken are
                // sent.
                Map<String, String> sendCodeParams = new HashMap<>();
                sendCodeParams.put("type", "modifyEmail");
                sendCodeParams.put("sid", AppUtils.getString("sid", ""));
                sendCodeParams.put("userToken", AppUtils.getString("userToken", ""));
                sendCodeText.setEnabled(false);
                OkHttpUtils.post().url("https://app.shop.example/appUserSafeController/sendCodeCommentByAppUser").params(sendCodeParams).build()
                        .execute(new ApiResponseCallback() {
                            @Override
                            public void onResponse(Object response, int id) {
                                handleResponse((String) response, id);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.d("onError", String.valueOf(e.getMessage()));
                                sendCodeText.setEnabled(true);
                                showNetError();
                            }

                            public void handleResponse(String string, int id) {
                                // Re-enabled before parsing, so the button recovers even when the
                                // body doesn't parse. A null result returns without a toast.
                                sendCodeText.setEnabled(true);
                                Log.d("onResponse", string);
                                final SendSmsBean result = JsonUtils.fromJson(string, SendSmsBean.class);
                                if (result == null) {
                                    return;
                                }
                                // Both branches toast through postToMainThread, and only errorCode
                                // 0 starts the timer. A failure therefore leaves the button usable
                                // immediately.
                                if (result.getErrorCode() == 0) {
                                    AppUtils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(result.getMessage());
                                            timer.start();
                                        }
                                    });
                                } else {
                                    AppUtils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(result.getMessage());
                                        }
                                    });
                                }
                            }
                        });
                break;
            case R.id.tv_sure:
                Map<String, String> verifyCodeParams = new HashMap<>();
                // Verification sends the encoded phone from the intent extra and the typed code,
                // without sid, userToken or type.
                verifyCodeParams.put("phone",AppUtils.encodeWithRandomPadding(phone));
                verifyCodeParams.put("code",codeEdit.getText().toString());
                sureText.setEnabled(false);
                OkHttpUtils.post().url("https://app.shop.example/appUserSafeController/codeSureByPhoneByAppUser").params(verifyCodeParams).build()
                        .execute(new ApiResponseCallback() {
                            @Override
                            public void onResponse(Object response, int id) {
                                handleResponse((String) response, id);
                            }
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                sureText.setEnabled(true);
                                Log.d("onError", String.valueOf(e.getMessage()));
                                showNetError();
                            }
                            public void handleResponse(String string, int id) {
                                sureText.setEnabled(true);
                                Log.d("onResponse", string);
                                final MessageBean result = JsonUtils.fromJson(string, MessageBean.class);
                                if (result == null) {
                                    return;
                                }
                                // On success, BindEmailActivity opens with emailType 1 under the
                                // shared request code. This screen stays open until that child
                                // returns a result other than 8888.
                                if (result.getErrorCode() == 0) {
                                    Intent intent = new Intent(EmailByPhoneActivity.this, BindEmailActivity.class);
                                    intent.putExtra("emailType", 1);
                                    startActivityForResult(intent, requestCode);
                                } else {
                                    AppUtils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(result.getMessage());
                                        }
                                    });
                                }
                            }
                        });
                break;

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the back icon: it returns 8888, finishes, and returns true to
        // consume the event so the default back handling doesn't also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(8888);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Only the result code is forwarded, and the child's data intent is dropped. For example,
        // a child answering 8888 leaves this screen open. Any other code closes it, including 0
        // (RESULT_CANCELED) from a child that finishes without setting a result.
        if (requestCode==this.requestCode&&resultCode!=8888){
            setResult(resultCode);
            finish();
        }

    }
    /**
     * Looks up the views and binds back, send-code, confirm and the other-check link to onClick.
     * The search and save views are only looked up.
     */
    private void initViews(){
        backIcon=findViewById(R.id.iv_back);
        titleText=findViewById(R.id.tv_name);
        searchIcon=findViewById(R.id.search);
        saveText=findViewById(R.id.tv_save);
        phoneText=findViewById(R.id.replacePhone);
        codeEdit =findViewById(R.id.et_check_code);
        sendCodeText=findViewById(R.id.send_check_code);
        sureText =findViewById(R.id.tv_sure);
        otherCheckText=findViewById(R.id.other_check_type);
        backIcon.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        sureText.setOnClickListener(this);
        otherCheckText.setOnClickListener(this);

    }
}
