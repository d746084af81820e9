/*
 * Shows the change-login-password screen, which offers verification by security question; the
 * email option is hidden. Tapping the question row posts the stored sid and userToken to the
 * server. On errorCode 0 it opens ChangeLoginPswByQuestionActivity with the returned question
 * list. When that screen comes back with result code 21, this screen passes the same code to its
 * own caller and closes, so both screens leave together. The question row stays disabled while the
 * request is pending.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.usercenter.ChangeLoginPswByQuestionActivity;
import com.dravozo.ygapp.yugongfang.bean.AnswerQuestionBean;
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
 *更改登录密码Activity
 */

public class ChangePswActivity extends BaseActivity implements View.OnClickListener{
    private ImageView backButton;
    private TextView titleText;
    private ImageView searchButton;
    private TextView saveText;
    private RelativeLayout checkByEmailLayout;
    private RelativeLayout checkByQuestionLayout;
    private final int pendingRequestCode = 101;
    private final int otherRequestCode = 102;
    /**
     * Tags the launch of the question screen; onActivityResult only reacts to results carrying
     * this code.
     */
    private final int questionRequestCode = 103;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        initViews();
        titleText.setText("修改登录密码");
        // The email row still gets its click listener in initViews, but onClick has no case for
        // its id, so even if shown it would do nothing.
        checkByEmailLayout.setVisibility(View.GONE); //隐藏邮箱验证
    }

    @Override
    public void onClick(View v){
        // Taps that isFastClick reports as too quick are dropped before any branch runs.
        if(UserUtils.isFastClick()) return;
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_checkByQuestion:
                Map<String,String> params = new HashMap<>();
                params.put("sid", AppUtils.getString("sid",""));
                params.put("userToken",AppUtils.getString("userToken",""));
                // Disabled until a callback fires, so repeated taps cannot send several checks at
                // once; onResponse and onError both re-enable it first.
                checkByQuestionLayout.setEnabled(false);
                OkHttpUtils.post().url("https://app.example/appUserSafeController/checkQuestionIsExeitByAppUser").params(params).build().execute(new ApiResponseCallback() {
                    @Override
                    public void onResponse(final Object response, int id) {
                        checkByQuestionLayout.setEnabled(true);
                        Log.d("onResponse",(String) response);
                        final AnswerQuestionBean answerBean = JsonUtils.fromJson((String) response, AnswerQuestionBean.class);
                        // errorCode 0 opens the question screen with the server's list; any other
                        // code shows the server message as a toast on the main thread.
                        if (answerBean.getErrorCode() == 0){
                            Intent intent2question = new Intent(ChangePswActivity.this,ChangeLoginPswByQuestionActivity.class);
                            intent2question.putParcelableArrayListExtra("AllQuestionBean", answerBean.getList());
                            // whereFrom 11 is passed on unchanged; this class never reads it back.
                            intent2question.putExtra("whereFrom",11);
                            startActivityForResult(intent2question,questionRequestCode);
                        }else {
                            AppUtils.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(answerBean.getMessage());
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        checkByQuestionLayout.setEnabled(true);
                        Log.d("onError",String.valueOf(e.getMessage()));
                        showNetError();
                    }
                });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 21 from the question screen is forwarded. Other codes, including a plain
        // back press there, leave this screen open.
        if (requestCode == questionRequestCode && resultCode == 21){
            setResult(resultCode);
            finish();
        }
    }

    /**
     * Runs before the title is set in onCreate, since titleText is only assigned here.
     */
    private void initViews(){
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        checkByEmailLayout = findViewById(R.id.rl_checkByEmail);
        checkByQuestionLayout = findViewById(R.id.rl_checkByQuestion);
        backButton.setOnClickListener(this);
        checkByEmailLayout.setOnClickListener(this);
        checkByQuestionLayout.setOnClickListener(this);
    }
}
