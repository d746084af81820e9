/*
 * Takes a new login password twice and submits it. The typed passwords must match and pass
 * PasswordUtils.isValidLength; the MD5 of the first one is posted with the sid, userToken and type
 * to setPwdByTypeByAppUser. On success the returned userToken replaces the stored one. The screen
 * then finishes with result 20 for changeTpye 1 or 21 for changeTpye 3, which the calling screen
 * forwards back up its own chain.
 */
package com.dravozo.ygapp.yugongfang.activity;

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
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.PasswordUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 设置新登录密码的activity
 */
public class ChangeLoginPswNextActivity extends BaseActivity implements View.OnClickListener {
    //标题栏元素
    private ImageView backIcon;
    private TextView titleText;
    private ImageView searchIcon;
    private TextView saveText;
    //界面元素
    private EditText passwordEdit;//第一次输入的密码
    private ImageView showPswIcon;//显示密码
    private EditText confirmPswEdit;//第二次确认的密码
    private TextView nextText;//下一步、完成

    /**
     * Tracks whether the first field currently shows plain text. It starts false to match the
     * masked input and flips on every accepted eye-icon tap.
     */
    private boolean pswVisible = false;
    /**
     * Read from the "changeTpye" extra with -1 as default. On success only 1 and 3 finish the
     * screen; any other value saves the new token but leaves the screen open.
     */
    private int changeType; //修改类型，1和3对应不同的返回结果

    /**
     * 初始化
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_psw_next);

        initViews();
        changeType = getIntent().getIntExtra("changeTpye", -1);
        titleText.setText("修改登录号码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.isShowPsw:
                // The toggle is ignored while the first field is empty, so the icon and pswVisible
                // stay in step with a field that has something to show. Only the first field is
                // toggled; the confirm field keeps its own masking.
                if(!TextUtils.isEmpty(passwordEdit.getText().toString())){
                    if (!pswVisible) {
                        passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        showPswIcon.setImageResource(R.mipmap.zhengyan);
                        pswVisible = true;
                    } else {
                        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        showPswIcon.setImageResource(R.mipmap.biyan);
                        pswVisible = false;
                    }

                    //获取焦点后，再转换，必须转换后，重新获焦，用户才能看到效果
                    passwordEdit.setSelection(passwordEdit.getText().toString().length()); //把光标移过去
                }
                break;
            case R.id.tv_next: //下一步
                String password1 = passwordEdit.getText().toString();
                String password2 = confirmPswEdit.getText().toString();
                // Equality is checked before length, so mismatched passwords get the mismatch
                // toast even when both are too short. Two empty fields pass this check and are
                // stopped by the length check.
                if(!TextUtils.equals(password1,password2)){ //判断两个密码都相等
                    ToastUtils.showToast("两次输入的密码不一致");
                    return;
                }
                if(!PasswordUtils.isValidLength(password1)){
                    ToastUtils.showToast("密码需为8-16位");
                    return;
                }

                Map<String,String> params = new HashMap<>();
                params.put("sid",AppUtils.getString("sid",""));
                params.put("userToken",AppUtils.getString("userToken",""));
                params.put("type","updateLoginPwd");
                // Only the MD5 digest from AppUtils.md5 is sent; the plain text of neither field
                // leaves the device.
                params.put("password", AppUtils.md5(password1));

                // Disabled for the duration of the request to prevent a double submit; both
                // callbacks re-enable it before handling the outcome.
                nextText.setEnabled(false);
                OkHttpUtils.post()
                        .url("https://api.example/appUserSafeController/setPwdByTypeByAppUser")
                        .params(params)
                        .build()
                        .execute(new ApiResponseCallback() {
                            @Override
                            public void onResponse(Object response, int id) {
                                handleResponse((String) response,id);
                            }

                            @Override
                            public void onError(Call call, Exception ex, int id) {
                                nextText.setEnabled(true);
                                showNetError();
                            }

                            public void handleResponse(String response, int id) {
                                nextText.setEnabled(true);
                                Log.d("onResponse",response);
                               final MessageBean bean = JsonUtils.fromJson(response,MessageBean.class);
                                if(bean.getErrorCode()==0){
                                    // The new userToken is stored before finishing, because later
                                    // requests read it through AppUtils.getString("userToken").
                                    AppUtils.saveString("userToken",bean.getUserToken());
                                    switch(changeType){
                                        case 1: //更改登录密码
                                            // 20 is the result the phone-verification screen
                                            // forwards on to its own caller after it receives it
                                            // for request code 104.
                                            setResult(20); //给上上一层
                                            finish();
                                            break;
                                        case 3:
                                            // 21 is the result code the phone-verification screen
                                            // forwards for its other-check request code.
                                            setResult(21);
                                            finish();
                                            break;
                                    }
                                }else{
                                    AppUtils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(bean.getMessage());
                                        }
                                    });
                                }
                            }
                        });
                break;
        }
    }

    //初始化界面元素
    private void initViews() {
        backIcon = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchIcon = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        passwordEdit = findViewById(R.id.et_psw); //第一次输入密码
        showPswIcon = findViewById(R.id.isShowPsw);
        confirmPswEdit = findViewById(R.id.et_psw2); //第二次确认密码
        nextText = findViewById(R.id.tv_next);

        backIcon.setOnClickListener(this);
        showPswIcon.setOnClickListener(this);
        nextText.setOnClickListener(this);
    }
}
