/*
 * Handles the email step of password recovery. It checks the address locally, asks the server to
 * send a recovery email and, on success, opens FindSendEmailActivity with that address. The
 * request carries the address encoded by AppUtils.encodeWithRandomPadding, while the next page
 * receives it as typed. The Next button stays disabled while the request runs and is enabled again
 * by either callback.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.bean.SendSmsBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class FindByEmailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvName;
    private ImageView mSearch;
    private TextView mTvSave;
    private EditText mUserName;
    private TextView mTvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_by_email);

        bindViews();
        setupListeners();
    }

    private void setupListeners() {
        mIvBack.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mTvName.setText("找回密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // 发送邮件
                final String email = mUserName.getText().toString();
                // An address that fails the local check only shows a toast, and the method returns
                // before any request is made.
                if (!AppUtils.isEmail(email)) {
                    ToastUtils.showToast("邮箱格式错误");
                    return;
                }
                // Disabling the button prevents duplicate sends; both onError and onResponse
                // enable it again.
                mTvNext.setEnabled(false);
                OkHttpUtils.post()
                        .url("https://app.shop.example/appLoginController/findPasswordByEmailByAppUser")
                        .addParams("email", AppUtils.encodeWithRandomPadding(email))
                        .build()
                        .execute(new ApiResponseCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                mTvNext.setEnabled(true);
                                showNetError();
                            }

                            @Override
                            public void onResponse(final Object response, int id) {
                                mTvNext.setEnabled(true);
                                final SendSmsBean sendSmsBean
                                        = JsonUtils.fromJson((String) response, SendSmsBean.class);
                                // The null check runs before posting, so the runnable can read the
                                // bean without a second check.
                                if (sendSmsBean == null) {
                                    return;
                                }
                                AppUtils.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // errorCode 0 shows a toast and opens the next page, and 1
                                        // shows the server's message; any other code shows
                                        // nothing. This page stays open underneath, because the
                                        // next page is not started for a result.
                                        if (sendSmsBean.getErrorCode() == 0) {
                                            //转入发送邮箱页面
                                            ToastUtils.showToast("发送成功");
                                            startFindSendEmail(email);
                                        } else if (sendSmsBean.getErrorCode() == 1) {
                                            ToastUtils.showToast(sendSmsBean.getMessage());
                                        }
                                    }
                                });
                            }
                        });
                break;
        }
    }


    private void startFindSendEmail(String email) {
        Intent intent = new Intent(this, FindSendEmailActivity.class);
        // The address is passed exactly as typed, without the encoding used for the request.
        intent.putExtra("email", email);
        startActivity(intent);
    }

    private void bindViews() {
        mIvBack = findViewById(R.id.iv_back);
        mTvName = findViewById(R.id.tv_name);
        mSearch = findViewById(R.id.search);
        mTvSave = findViewById(R.id.tv_save);
        mUserName = findViewById(R.id.userName);
        mTvNext = findViewById(R.id.tv_next);
    }
}
