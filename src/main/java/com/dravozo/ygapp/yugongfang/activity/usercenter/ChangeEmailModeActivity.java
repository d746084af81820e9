/*
 * Lets the user choose how to verify before changing the email: by phone or by security questions.
 * The launching intent's "type" decides which row shows: 1 shows only the question row, 2 shows
 * only the phone row, and any other value leaves the layout's own visibility. The phone row opens
 * EmailByPhoneActivity, while the question row first posts the session values to the server and
 * opens EmialByQuestionActivity only when that call returns errorCode 0. Both child screens share
 * one request code, and their result decides whether this screen closes.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.bean.AnswerQuestionBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.UserUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ChangeEmailModeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared by both child screens, so onActivityResult handles a result from either of them in
     * the same way.
     */
    private final int requestCode = 10;
    private             ImageView ivBack;
    private             TextView  tvName;
    private             ImageView ivSearch;
    private             TextView  tvSave;
    private             RelativeLayout rlCheckByPhone;
    private             RelativeLayout rlCheckByQuestion;
    private String phone;
    /**
     * Stays -1 when the intent carries no "type", so neither visibility branch below runs.
     */
    private int    type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email_mode);
        initViews();
        tvName.setText("修改邮箱");
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            rlCheckByPhone.setVisibility(View.GONE);
            rlCheckByQuestion.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            rlCheckByQuestion.setVisibility(View.GONE);
            rlCheckByPhone.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClick(View v) {
        // Any click for which UserUtils.isFastClick reports true is dropped before the switch.
        if (UserUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.iv_back:
                // 8888 marks a back-out, and onActivityResult below treats the same code from a
                // child as "stay on this screen".
                setResult(8888);
                finish();
                break;
            case R.id.rl_checkByPhone:
                Intent intent = new Intent(this, EmailByPhoneActivity.class);
                // The phone read from the launching intent is passed on unchanged, and it may be
                // null if the caller gave none.
                intent.putExtra("phone", phone);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.rl_checkByQuestion:

                final Map<String, String> params = new HashMap<>();
                params.put("sid", AppUtils.getString("sid", ""));
                params.put("userToken", AppUtils.getString("userToken", ""));
                // The row stays disabled while the request is in flight, and both onError and
                // handleResponse turn it back on before doing anything else.
                rlCheckByQuestion.setEnabled(false);
                OkHttpUtils.post().url("https://api.example/appUserSafeController/checkQuestionIsExeitByAppUser").params(params).build().execute(new ApiResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        rlCheckByQuestion.setEnabled(true);
                        Log.d("onError", String.valueOf(e.getMessage()));
                        showNetError();
                    }


                    public void handleResponse(String response, int id) {
                        // Re-enabled first, so the row is usable again even when the parse below
                        // fails and returns early.
                        rlCheckByQuestion.setEnabled(true);

                        AnswerQuestionBean answerQuestionBean = JsonUtils.fromJson(response, AnswerQuestionBean.class);
                        // A null bean ends handling quietly: no screen opens, no toast appears and
                        // nothing is logged.
                        if (answerQuestionBean == null) return;
                        if (answerQuestionBean.getErrorCode() == 0) {//获取问题列表成功
                            Intent intent = new Intent(ChangeEmailModeActivity.this, EmialByQuestionActivity.class);
                            ArrayList<AnswerQuestionBean.ListBean> list = answerQuestionBean.getList();
                            // The receiving screen must read the list under the same
                            // "AnswerQuestionBean" key.
                            intent.putParcelableArrayListExtra("AnswerQuestionBean", list);
                            startActivityForResult(intent, requestCode);
                        }

                        // Codes other than 0 and 2 open nothing and show nothing, and they only
                        // reach the log line below.
                        if (answerQuestionBean.getErrorCode() == 2) {//获取问题列表失败
                            ToastUtils.showToast(answerQuestionBean.getMessage());
                        }
                        Log.d("onResponse", response);
                    }
                });
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back take the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back ends this screen with 8888 and is consumed by returning true.
        setResult(8888);
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child result of 8888 leaves this screen open so the user can pick the other mode. Any
        // other code, for example a success code, is passed up unchanged and closes this screen
        // too.
        if (requestCode == this.requestCode) {
            if (resultCode != 8888) {
                setResult(resultCode);
                finish();
            }
        }
    }

    /**
     * Must run before onCreate sets the title or visibility, because those calls use the fields
     * bound here. Click listeners go only to the back icon and the two mode rows.
     */
    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvName = findViewById(R.id.tv_name);
        ivSearch = findViewById(R.id.search);
        tvSave = findViewById(R.id.tv_save);
        rlCheckByPhone = findViewById(R.id.rl_checkByPhone);
        rlCheckByQuestion = findViewById(R.id.rl_checkByQuestion);
        ivBack.setOnClickListener(this);
        rlCheckByPhone.setOnClickListener(this);
        rlCheckByQuestion.setOnClickListener(this);
    }


}
