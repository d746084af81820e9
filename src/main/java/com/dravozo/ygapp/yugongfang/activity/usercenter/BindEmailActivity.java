/*
 * First screen for binding or changing the account email. The user types an address, which
 * AppUtils.isEmail checks. The session sid, the userToken and the address passed through
 * AppUtils.encodeWithRandomPadding are then posted to sendEmailByAppUser. On error code 0 it opens
 * BindEmailSendActivity for a result, passing the same emailType and the plain address, and the
 * result code that comes back decides whether this screen closes too. Leaving by the back icon or
 * the back key reports 8888 to the caller.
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
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.UserUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 绑定邮箱activiy，不判断 is Login
 */

public class BindEmailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private ImageView searchButton;
    private TextView saveView;
    private EditText emailInput;
    private TextView nextButton;

    /**
     * Read from the "emailType" extra, -1 when missing; 0 titles the screen for binding, 1 and 2
     * for changing, and it is forwarded unchanged to the next screen.
     */
    private int emailType;

    /**
     * Request code for BindEmailSendActivity, matched in onActivityResult.
     */
    private final int requestCode = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email);
        initViews();

        emailType = getIntent().getIntExtra("emailType", -1);
        if (emailType == 0) {
            titleView.setText("绑定邮箱");
        } else if (emailType == 1) {
            titleView.setText("修改邮箱");
        } else if (emailType == 2) {
            titleView.setText("修改邮箱");
        }

        // Keeps the next button usable only while the field has text; before the first edit its
        // state comes from the layout.
        emailInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.toString().length() == 0) {
                    nextButton.setBackgroundResource(R.drawable.login_normal_bg);
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setBackgroundResource(R.drawable.login_press_bg);
                    nextButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Applies to back and next alike: a tap that UserUtils.isFastClick flags is dropped.
        if (UserUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_back:
                setResult(8888);
                finish();
                break;
            case R.id.tv_next:
                final String email = emailInput.getText().toString();
                // Checked before the button is disabled, so a rejected address leaves the button
                // usable.
                if (!AppUtils.isEmail(email)) {
                    ToastUtils.showToast("邮箱格式错误");
                    return;
                }

                nextButton.setEnabled(false);

                Map<String, String> parmas = new HashMap<>();
                parmas.put("sid", AppUtils.getString("sid", ""));
                parmas.put("userToken", AppUtils.getString("userToken", ""));
                // Only the request carries the encoded form; the plain address stays in the local
                // variable for the next screen.
                parmas.put("email", AppUtils.encodeWithRandomPadding(email));

                OkHttpUtils
                        .post()
                        .url("https://app.store.example/appUserSafeController/sendEmailByAppUser")
                        .params(parmas)
                        .build()
                        .execute(new ApiResponseCallback() {
                            @Override
                            public void onResponse(Object response, int id) {
                                // Re-enabled as soon as any response arrives, whether or not it
                                // parses.
                                nextButton.setEnabled(true);
                                Log.d("onResponse", (String) response);
                                final MessageBean bean = JsonUtils.fromJson((String) response, MessageBean.class);
                                if (bean == null) {
                                    return;
                                }
                                // Only error code 0 moves on; any other code just shows the server
                                // message and stays here.
                                if (bean.getErrorCode() == 0) {
                                    AppUtils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(BindEmailActivity.this, BindEmailSendActivity.class);
                                            intent.putExtra("emailType", emailType);
                                            intent.putExtra("email", email);
                                            // The plain address lets the next screen show a masked
                                            // copy and send it again.
                                            startActivityForResult(intent, requestCode);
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
                                nextButton.setEnabled(true);
                                // A network failure re-enables the button and shows the
                                // BaseActivity network error.
                                BindEmailActivity.this.showNetError();
                            }
                        });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is taken over; it ends the screen exactly as the back icon does.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        setResult(8888);
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, hence this.requestCode. 8888 means the user backed out
        // of the send screen, so this screen stays open to edit the address. Any other code is
        // passed on and this screen closes too: 66, 67 or 68 from completing, or 0 if that screen
        // ended without setting one.
        if (requestCode == this.requestCode && resultCode != 8888) {
            setResult(resultCode);
            finish();
        }
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        emailInput = findViewById(R.id.et_email);
        nextButton = findViewById(R.id.tv_next);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }
}
