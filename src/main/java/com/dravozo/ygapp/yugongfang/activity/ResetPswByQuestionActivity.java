/*
 * Sets a new password through the same check, request and result flow as the phone-based reset. It
 * is identified by a userName extra, though, and the next button is enabled only while both fields
 * hold text. Two text watchers keep a filled flag per field and recompute the button after every
 * edit. The request body holds only the two password values. userName is used only in the success
 * result, under the key "phone", next to the typed password with result code 200. Back returns 201
 * with no data.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.bean.SendSmsBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.PasswordUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.dialog.CustomDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ResetPswByQuestionActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;
    private ImageView searchIcon;
    private TextView saveText;
    private EditText passwordEdit;
    private ImageView showPasswordIcon;
    private EditText confirmPasswordEdit;
    private TextView nextButton;
    /**
     * Read from the intent and used only in the result intent of the success dialog.
     */
    private String userName;
    private boolean passwordVisible = false;
    /**
     * Kept as fields so the asynchronous callback can read the value that was submitted.
     */
    private String newPassword, confirmPassword;
    /**
     * One flag per field, each written only by its watcher; both must be true to enable the next
     * button.
     */
    private boolean passwordFilled = false, confirmFilled = false;
    /**
     * Recomputes the flag from the full current text on every change. For example, deleting the
     * last character gives "", the flag turns false, and the button is disabled.
     */
    private SimpleTextWatcher passwordWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            passwordFilled = !TextUtils.isEmpty(s.toString());
            updateNextButton();
        }
    };
    /**
     * Mirrors passwordWatcher for the confirmation field.
     */
    private SimpleTextWatcher confirmWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            confirmFilled = !TextUtils.isEmpty(s.toString());
            updateNextButton();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psw_by_question);
        bindViews();
        userName = getIntent().getStringExtra("userName");
        initListeners();
    }

    private void initListeners() {
        titleText.setText("重置密码");
        backButton.setOnClickListener(this);
        showPasswordIcon.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        passwordEdit.addTextChangedListener(passwordWatcher);
        confirmPasswordEdit.addTextChangedListener(confirmWatcher);
    }

    /**
     * Both fields non-empty gives the enabled button with the pressed background; otherwise it is
     * disabled with the normal background. Until the first edit, the layout's own state applies.
     */
    private void updateNextButton() {
        if (passwordFilled && confirmFilled) {
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.login_press_bg);
        } else {
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.login_normal_bg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Result 201 with no intent marks a back-out for the caller.
                setResult(201);
                finish();
                break;
            case R.id.isShowPsw:
                // Toggles only the first field, and only while it has text; the caret is then
                // moved back to the end.
                if (!TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    if (passwordVisible) {
                        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        showPasswordIcon.setImageResource(R.mipmap.biyan);
                        passwordVisible = false;
                    } else {
                        passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        showPasswordIcon.setImageResource(R.mipmap.zhengyan);
                        passwordVisible = true;
                    }
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                }
                break;
            case R.id.tv_next:
                //请求服务器设置密码
                newPassword = passwordEdit.getText().toString();
                confirmPassword = confirmPasswordEdit.getText().toString();
                // Length is checked before equality, so mismatched short entries get only the
                // length toast.
                if (!PasswordUtils.isValidLength(newPassword)) {
                    ToastUtils.showToast("密码需为8-16位");
                    return;
                }
                if (!TextUtils.equals(newPassword, confirmPassword)) {
                    ToastUtils.showToast("两次密码不一致");
                    return;
                }
                // Disabled while the request runs, which prevents duplicate submissions.
                nextButton.setEnabled(false);
                OkHttpUtils.post().url("https://app.shop.example/appLoginController/submitPwdByQuestionByAppUser")
                        .addParams("password1", AppUtils.md5(newPassword))
                        .addParams("password2", AppUtils.md5(confirmPassword))
                        .build().execute(new ApiResponseCallback() {
                    @Override
                    public void onResponse(Object response, int idx) {
                        // Re-enabled without consulting the filled flags; the watchers take
                        // control again on the next edit.
                        nextButton.setEnabled(true);
                        Log.d("onResponse", (String) response);
                        final SendSmsBean bean = JsonUtils.fromJson((String) response, SendSmsBean.class);
                        AppUtils.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Code 0 opens the success dialog and code 1 shows the server's
                                // message. Other codes only leave the button re-enabled.
                                if (bean.getErrorCode() == 0) {
                                    //提示密码重置成功
                                    showResetSuccessDialog(newPassword);

                                } else if (bean.getErrorCode() == 1) {
                                    ToastUtils.showToast(bean.getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        nextButton.setEnabled(true);
                        // Failure handling is delegated to BaseActivity's showNetError.
                        showNetError();
                    }
                });
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so its button is the only path out and always sets result
     * 200 before finishing.
     */
    private void showResetSuccessDialog(final String password) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(ResetPswByQuestionActivity.this);
        CustomDialog customDialog = customBuilder.setMessage("密码重置成功")
                .setTitle("提示")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // Stored under the same "phone" key used by the phone-based reset, so one
                        // caller can read either result.
                        intent.putExtra("phone", userName);
                        intent.putExtra("password", password);
                        setResult(200, intent);
                        finish();
                        // Shown after finish through ToastUtils, which needs no activity
                        // reference.
                        ToastUtils.showToast("确定");
                    }
                }).create();
        customDialog.setCancelable(false);
        customDialog.show();
    }

    private void bindViews() {
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchIcon = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        passwordEdit = findViewById(R.id.et_psw);
        showPasswordIcon = findViewById(R.id.isShowPsw);
        confirmPasswordEdit = findViewById(R.id.et_psw2);
        nextButton = findViewById(R.id.tv_next);
    }
}
