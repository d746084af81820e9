/*
 * Handles the security-question step of password recovery. The user enters a username, the server
 * is asked whether it exists, and the errorCode decides whether FindByQuestionActivity or
 * FindNoQuestionActivity opens next. Next stays disabled while the field is empty. Both child
 * pages are started for a result, and success from either makes this page finish with result 200
 * for its own caller.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.bean.SendSmsBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class FindByQuestActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvName;
    private ImageView mSearch;
    private TextView mTvSave;
    private EditText mUserName;
    private TextView mTvNext;

    /**
     * Captured when Next is tapped and forwarded unencoded to FindByQuestionActivity.
     */
    private String userName;
    /**
     * Request code for FindByQuestionActivity; FindNoQuestionActivity is started with the literal
     * 5.
     */
    private int questionRequestCode = 4;
    /**
     * Result code reported upward when the question path succeeds; it equals the 200 that is
     * accepted from FindNoQuestionActivity.
     */
    public static int requestSuccessCode = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_by_quest);
        bindViews();
        setupListeners();
    }

    private void setupListeners() {
        mTvName.setText("找回密码");

        mIvBack.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        // The watcher fires only when the text changes, so the initial disabled state has to be
        // set here.
        mTvNext.setEnabled(false);
        mTvNext.setBackgroundResource(R.drawable.login_normal_bg);
        mUserName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Example: clearing the field disables Next with login_normal_bg, and typing a
                // single character enables it with login_press_bg.
                if (s.toString().length() == 0) {
                    mTvNext.setEnabled(false);
                    mTvNext.setBackgroundResource(R.drawable.login_normal_bg);
                } else {
                    mTvNext.setEnabled(true);
                    mTvNext.setBackgroundResource(R.drawable.login_press_bg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                userName = mUserName.getText().toString();
                // The button is disabled while the check runs; both callbacks enable it again.
                mTvNext.setEnabled(false);
                // 判断用户名是否存在
                OkHttpUtils.post()
                        .url("https://app.shop.example/appLoginController/checkUserNameIsExeitByAppUser")
                        .addParams("userName", AppUtils.encodeWithRandomPadding(userName))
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
                                Log.d("onResponse", (String) response);
                                final SendSmsBean sendSmsBean
                                        = JsonUtils.fromJson((String) response, SendSmsBean.class);
                                if (sendSmsBean == null) {
                                    return;
                                }
                                // errorCode 0 opens the question page with the username, and 3
                                // opens the no-question page; any other code shows the server's
                                // message.
                                if (sendSmsBean.getErrorCode() == 0) {
                                    //正确，通过问题找回密码
                                    Intent intent = new Intent(FindByQuestActivity.this, FindByQuestionActivity.class);
                                    intent.putExtra("userName", userName);
                                    startActivityForResult(intent, questionRequestCode);
                                } else if (sendSmsBean.getErrorCode() == 3) {
                                    //是否有问题,全部没有显示该页面
                                    startActivityForResult(new Intent(FindByQuestActivity.this, FindNoQuestionActivity.class), 5);
                                } else {
                                    AppUtils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(sendSmsBean.getMessage());
                                        }
                                    });
                                }
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The question path must return FindByQuestionActivity.resultOk and is reported upward as
        // requestSuccessCode, so the child's own code is replaced.
        if (requestCode == questionRequestCode && resultCode == FindByQuestionActivity.resultOk) {
            setResult(requestSuccessCode, data);
            finish();
        }
        // The no-question path passes a 200 through unchanged; in both cases this page finishes so
        // the recovery pages close together.
        if (requestCode == 5 && resultCode == 200) {
            setResult(resultCode, data);
            finish();
        }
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
