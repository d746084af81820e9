/*
 * Verifies the user's current phone number with an SMS code before either changing the phone
 * number (whereFrom 10) or the login password (whereFrom 11). Both modes send the code to
 * sendCodeCommentByAppUser using the sid and userToken held by AppUtils, and start the countdown
 * only on success. They then confirm the code at codeSureByPhoneByAppUser and open the next screen
 * for a result with request code 104. The "other check" link opens an alternative screen with
 * request code 100. onActivityResult forwards the known result codes from either path to the
 * caller and closes this screen.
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
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.activity.usercenter.ChangeNewPhoneActivity;
import com.dravozo.ygapp.yugongfang.activity.usercenter.ChangePhoneActivity;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.SendSmsBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.CountDownTimeView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 更改登录密码or手机号码 通过手机号码的activity
 */

public class ChangeLoginPswByPhoneActivity extends BaseActivity implements View.OnClickListener {

    //标题栏元素
    private ImageView backIcon;
    private TextView titleText;
    private ImageView searchIcon;
    private TextView saveText;
    //界面元素
    private TextView phoneText; //手机号码
    private EditText codeEdit;//验证码
    private TextView sendCodeText;//获取验证码
    private TextView sureText;//下一步
    private TextView otherCheckText;//其它验证方式

    /**
     * Read once in onCreate from the "whereFrom" extra, defaulting to -1; every click branch tests
     * only 10 and 11, so any other value leaves send, confirm and other-check without a request.
     */
    private int whereFrom; //10代表更改手机号码，11代表更改登录密码
    /**
     * Raw number from the "phone" extra; it is masked only for display and passed unmasked to the
     * other-check screens.
     */
    private String phone; //用户本来的手机号
    /**
     * Used for both next screens (new phone and new password), so onActivityResult tells them
     * apart only by result code: 20 or 33.
     */
    private final int newPhoneRequestCode = 104 ;//下一步跳转requestCode
    /**
     * Used for both other-check screens; onActivityResult accepts 21 or 44 for it. It cannot
     * collide with 104, so at most one result block runs.
     */
    private int otherRequestCode = 100; //其它验证方式跳转code

    /**
     * Built in onCreate around sendCodeText and started only after the server reports errorCode 0
     * for a sent code.
     */
    private CountDownTimeView timer; //验证码的倒计时

    /**
     * 初始化
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_psw_by_phone);
        initViews();
        // Must run after initViews because the branches below write to titleText and
        // otherCheckText; with -1 or any other value the layout's default title and visibility
        // stay.
        whereFrom = getIntent().getIntExtra("whereFrom",-1);
        if(whereFrom == 10){
            titleText.setText("修改手机号码");
            otherCheckText.setVisibility(View.VISIBLE);
        }else if(whereFrom == 11){
            titleText.setText("修改登录密码");
            otherCheckText.setVisibility(View.VISIBLE);
        }
        // The confirm button starts disabled and switches to the pressed background only once the
        // code field has text.
        sureText.setEnabled(false);
        sureText.setBackgroundResource(R.drawable.login_normal_bg);
        phone = getIntent().getStringExtra("phone");
        phoneText.setText(AppUtils.maskPhone(phone));
        // Arguments are 60000 and 1000 plus the send-code view the countdown is attached to.
        timer = new CountDownTimeView(60000,1000,sendCodeText);
        codeEdit.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String userName = s.toString();
                // Typing "1" gives length 1, which enables the button with the pressed background;
                // deleting it gives length 0, which disables it again. The content is not checked,
                // only whether it is empty.
                if(userName.length() == 0){
                    sureText.setEnabled(false);
                    sureText.setBackgroundResource(R.drawable.login_normal_bg);
                }else{
                    sureText.setEnabled(true);
                    sureText.setBackgroundResource(R.drawable.login_press_bg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.send_check_code:
                // Disabled before the mode branch to block repeat sends while a request is in
                // flight; each callback re-enables it. If whereFrom is neither 10 nor 11, no
                // request is made and the view stays disabled.
                sendCodeText.setEnabled(false);
                if(whereFrom == 10){ //更改手机号码发送验证码
                    // Phone-change mode posts the same type value and session pair as password
                    // mode, so the request bodies of the two branches are identical.
                    Map<String,String> params = new HashMap<>();
                    params.put("type","updateLoginPwd");
                    params.put("sid",AppUtils.getString("sid",""));
                    params.put("userToken",AppUtils.getString("userToken",""));
                    OkHttpUtils.post()
                            .url("https://api.example/appUserSafeController/sendCodeCommentByAppUser")
                            .params(params)
                            .build()
                            .execute(new ApiResponseCallback() {
                                @Override
                                public void onResponse(Object response, int id) {
                                    // The response is cast to String and handed to the local
                                    // handleResponse, which first re-enables the send view
                                    // whatever the outcome.
                                    handleResponse((String) response,id);
                                }

                                @Override
                                public void onError(Call call, Exception ex, int id) {
                                    sendCodeText.setEnabled(true);
                                    showNetError();
                                }

                                public void handleResponse(String response, int id) {
                                    sendCodeText.setEnabled(true);
                                    Log.d("onResponse",response);
                                    // The parsed bean is read inside the posted Runnable, so the
                                    // toast and timer.start() run through
                                    // AppUtils.postToMainThread. A non-zero errorCode shows
                                    // nothing in this mode.
                                    final SendSmsBean bean = JsonUtils.fromJson(response,SendSmsBean.class);
                                    AppUtils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(bean.getErrorCode() == 0){
                                                ToastUtils.showToast(bean.getMessage());
                                                timer.start();
                                            }
                                        }
                                    });
                                }
                            });

                }else if(whereFrom == 11){ //修改登录密码发送验证码
                    Map<String,String> params = new HashMap<>();
                    params.put("type","updateLoginPwd");
                    params.put("sid",AppUtils.getString("sid",""));
                    params.put("userToken",AppUtils.getString("userToken",""));
                    OkHttpUtils.post()
                            .url("https://api.example/appUserSafeController/sendCodeCommentByAppUser")
                            .params(params)
                            .build()
                            .execute(new ApiResponseCallback() {
                                @Override
                                public void onResponse(Object response, int id) {
                                    handleResponse((String) response, id);
                                }

                                @Override
                                public void onError(Call call, Exception ex, int id) {
                                    Log.d("onError", String.valueOf(ex.getMessage()));
                                    sendCodeText.setEnabled(true);
                                    showNetError();
                                }

                                // Unlike the phone-change branch, this mode toasts the server
                                // message for both success and failure; only success starts the
                                // countdown.
                                public void handleResponse(String response, int id) {
                                    sendCodeText.setEnabled(true);
                                    Log.d("onResponse", response);
                                    final SendSmsBean bean = JsonUtils.fromJson(response, SendSmsBean.class);
                                    if (bean.getErrorCode() == 0) {
                                        AppUtils.postToMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showToast(bean.getMessage());
                                                timer.start();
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
                            });
                }
                break;
            case R.id.tv_sure:
                if(whereFrom == 10){ //更改手机号码
                    Map<String,String> params = new HashMap<>();
                    // Confirming sends the stored number through AppUtils.encodeWithRandomPadding
                    // together with the typed code. It does not send sid or userToken.
                    params.put("phone", AppUtils.encodeWithRandomPadding(phone));
                    params.put("code",codeEdit.getText().toString());
                    // Disabled until the callback returns so a double tap cannot submit the code
                    // twice; both onError and handleResponse re-enable it.
                    sureText.setEnabled(false);
                    OkHttpUtils.post()
                            .url("https://api.example/appUserSafeController/codeSureByPhoneByAppUser")
                            .params(params)
                            .build()
                            .execute(new ApiResponseCallback() {
                                @Override
                                public void onResponse(Object response, int id) {
                                    handleResponse((String) response, id);
                                }

                                @Override
                                public void onError(Call call, Exception ex, int id) {
                                    Log.d("onError", String.valueOf(ex.getMessage()));
                                    sureText.setEnabled(true);
                                    showNetError();
                                }

                                public void handleResponse(String response, int id) {
                                    sureText.setEnabled(true);
                                    final MessageBean bean = JsonUtils.fromJson(response, MessageBean.class);
                                    // If the response cannot be parsed into a bean, the handler
                                    // stops silently after re-enabling the button, and no toast is
                                    // shown.
                                    if (bean == null) {
                                        return;
                                    }
                                    if (bean.getErrorCode() == 0) { //成功跳转
                                        Intent intent = new Intent(ChangeLoginPswByPhoneActivity.this,ChangeNewPhoneActivity.class);
                                        intent.putExtra("type",1);
                                        // ChangeNewPhoneActivity gets type 1 and is awaited with
                                        // request code 104; its 20 or 33 result closes this screen
                                        // too.
                                        startActivityForResult(intent,newPhoneRequestCode);
                                    } else {
                                        AppUtils.postToMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showToast(bean.getMessage());
                                            }
                                        });
                                    }

                                }
                            });

                }else if(whereFrom == 11){ //更改登录密码
                    Map<String,String> params = new HashMap<>();
                    params.put("phone", AppUtils.encodeWithRandomPadding(phone));
                    params.put("code",codeEdit.getText().toString());
                    sureText.setEnabled(false);
                    OkHttpUtils.post()
                            .url("https://api.example/appUserSafeController/codeSureByPhoneByAppUser")
                            .params(params)
                            .build()
                            .execute(new ApiResponseCallback() {
                                @Override
                                public void onResponse(Object response, int id) {
                                    handleResponse((String) response, id);
                                }

                                @Override
                                public void onError(Call call, Exception ex, int id) {
                                    Log.d("onError", String.valueOf(ex.getMessage()));
                                    sureText.setEnabled(true);
                                    showNetError();
                                }

                                public void handleResponse(String response, int id) {
                                    sureText.setEnabled(true);
                                    Log.d("onResponse", response);
                                    final MessageBean bean = JsonUtils.fromJson(response, MessageBean.class);
                                    if (bean == null) {
                                        return;
                                    }
                                    if (bean.getErrorCode() == 0) { //成功跳转
                                        // Opens the password entry screen with changeTpye 1. On
                                        // success that screen finishes with result 20, which
                                        // onActivityResult forwards.
                                        Intent intent = new Intent(ChangeLoginPswByPhoneActivity.this,ChangeLoginPswNextActivity.class);
                                        intent.putExtra("changeTpye",1);
                                        // The same number as the phone field, re-read from this
                                        // screen's own launch intent.
                                        intent.putExtra("phone",getIntent().getStringExtra("phone"));
                                        startActivityForResult(intent,newPhoneRequestCode);
                                    } else {
                                        AppUtils.postToMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showToast(bean.getMessage());
                                            }
                                        });
                                    }
                                }
                            });
                }
                break;
            case R.id.other_check_type:
                // The alternative flows receive the raw number and are awaited with
                // otherRequestCode, so their 21 or 44 results are forwarded from the second block
                // of onActivityResult.
                if(whereFrom == 10){ //使用其它方式验证更改手机号码
                    Intent intent = new Intent(this,ChangePhoneActivity.class);
                    intent.putExtra("phone",phone);
                    startActivityForResult(intent,otherRequestCode);
                }else if(whereFrom == 11){ //使用其它方式验证更改登录密码
                    Intent intent = new Intent(this,ChangePswActivity.class);
                    intent.putExtra("phone",phone);
                    startActivityForResult(intent,otherRequestCode);
                }
                break;
        }
    }

    //跳转后的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result 20 is forwarded without data and 33 with the returned intent. Any other code,
        // including a back press, leaves this screen open so the user can retry.
        if(requestCode == newPhoneRequestCode){ //下一步返回
            if (resultCode == 20) {
                setResult(resultCode);
                finish();
            }else if(resultCode == 33){
                setResult(resultCode,intent);
                finish();
            }
        }
        if (requestCode == otherRequestCode) { //其它方式验证
            // Result 21 is forwarded without data and 44 with the returned intent, mirroring the
            // next-step handling above.
            if (resultCode == 21) {
                setResult(resultCode);
                finish();
            }else if(resultCode == 44){
                setResult(resultCode,intent);
                finish();
            }
        }
    }

    //初始化界面元素
    private void initViews(){
        //标题栏
        backIcon = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchIcon = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        //界面元素
        phoneText = findViewById(R.id.replacePhone);
        codeEdit = findViewById(R.id.et_check_code);
        sendCodeText = findViewById(R.id.send_check_code);
        sureText = findViewById(R.id.tv_sure);
        otherCheckText = findViewById(R.id.other_check_type);

        // The title search and save views are looked up but get no listener, so onClick only ever
        // sees the back, send, confirm and other-check ids.
        backIcon.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        sureText.setOnClickListener(this);
        otherCheckText.setOnClickListener(this);
    }
}
