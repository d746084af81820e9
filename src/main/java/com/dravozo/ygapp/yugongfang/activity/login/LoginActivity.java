/*
 * Handles account sign-in: password login against the server, launching registration, password
 * recovery and third-party logins, and logging in again with credentials handed back by those
 * screens. Two text watchers keep flags that gate the login button. attemptLogin validates the
 * input and calls login, which posts the encoded credentials and forwards the raw response to
 * mHandler as message 1. mHandler parses it; on success it stores session values, configures
 * HttpConfig, fires follow-up requests and closes the screen, while other codes route to
 * NoUserActivity or a reset-password prompt. Messages 2 and 3 carry an Alipay authorization round
 * trip through a worker thread.
 */
package com.dravozo.ygapp.yugongfang.activity.login;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.dravozo.ygapp.api.okhttp.HttpConfig;
import com.dravozo.ygapp.api.request.charity.CardStatusRequest;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.DravozoApp;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.activity.FindActivity;
import com.dravozo.ygapp.yugongfang.activity.NoUserActivity;
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.event.ToggleState;
import com.dravozo.ygapp.yugongfang.bean.AliAnthInfo;
import com.dravozo.ygapp.yugongfang.bean.AuthResult;
import com.dravozo.ygapp.yugongfang.bean.LoginBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.LoginConstants;
import com.dravozo.ygapp.yugongfang.utils.PasswordUtils;
import com.dravozo.ygapp.yugongfang.utils.ThirdLoginUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.dialog.ChooseDialog;
import com.dravozo.ygapp.yugongfang.view.dialog.CustomDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tracks whether the password is currently shown as plain text; only the isShowPsw click
     * branch flips it.
     */
    private boolean mPasswordVisible = false;
    private ImageView iv_delete;
    //是否有关键字输入
    private boolean etPasswordIsHas = false;
    /**
     * Set by userNameWatcher; together with etPasswordIsHas it decides setLoginButtonState.
     */
    private boolean etPhoneIsHas = false;
    private DravozoApp app;
    private EditText etUserName;
    private EditText etPassword;
    private Button btn_login;
    private String userName;

    /**
     * These request codes tie each startActivityForResult call to its branch in onActivityResult.
     * findRequestCode is shared by the find-password link and the reset dialog, so both returns
     * take the same path.
     */
    private int registerRequestCode = 102;//注册
    private int noUserRequestCode = 103;//没有该用户
    private int findRequestCode = 100;
    private ImageView iv_back;
    private ImageView weiChatImageView;
    private ImageView qq;
    private ImageView weibo;
    private ImageView zhifubao;
    private TextView registerView;
    private TextView tv_findPsw;

    private ImageView phvisiblese;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initViews must run first, because initevent attaches listeners to the views it looks up.
        initViews();
        app = (DravozoApp) getApplication();
        initevent();
    }

    private void initevent() {
        iv_back.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        phvisiblese.setOnClickListener(this);
        registerView.setOnClickListener(this);
        tv_findPsw.setOnClickListener(this);
        weiChatImageView.setOnClickListener(this);
        zhifubao.setOnClickListener(this);
        qq.setOnClickListener(this);
        weibo.setOnClickListener(this);
        etPassword.addTextChangedListener(passwordWatcher);
        etUserName.addTextChangedListener(userNameWatcher);
        //获取当前登录的用户手机号 预填写
        String userName = AppUtils.getString("userName", "");
        etUserName.setText(userName);
    }

    /**
     *  密码输入框是否有内容
     */
    private SimpleTextWatcher passwordWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // Runs on every edit; any non-empty text, even only spaces, counts as input, and the
            // button state is recomputed at once.
            etPasswordIsHas = !TextUtils.isEmpty(s.toString());
            setLoginButtonState();
        }
    };

    private SimpleTextWatcher userNameWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            etPhoneIsHas = !TextUtils.isEmpty(s.toString());
            setLoginButtonState();
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LoginBean loginBean = JsonUtils.fromJson((String) msg.obj, LoginBean.class);
                    if (loginBean == null)
                    {
                        ToastUtils.showToast("账号异常");
                        return;
                    }
                    // Code 0 is success, 3 opens NoUserActivity, and 6 counts toward the reset
                    // prompt; any other code only toasts the server's message.
                    int errorCode = loginBean.getErrorCode();
                    switch (errorCode) {
                        case 0:
                            ToastUtils.showToast("登录成功");
                            // This user code becomes the sid used for storage, for HttpConfig and
                            // for the push alias.
                            String sid=loginBean.getUserMessage().getYgfUserCode();

                            AppUtils.saveString("sid", sid);
                            AppUtils.saveString("userToken", loginBean.getUserMessage().getUserToken());
                            Gson gson = new Gson();
                            String gsonbean = gson.toJson(loginBean.getUserMessage());
                            AppUtils.saveString("user_bean", gsonbean);
                            String oid = AppUtils.getString("oid", "");
                            // HttpConfig receives the fresh sid and token before CardStatusRequest
                            // is created and sent below.
                            HttpConfig.init(sid, loginBean.getUserMessage().getUserToken(), oid);

                            CardStatusRequest cardStatusRequest = new CardStatusRequest(EventBus.getDefault());
                            cardStatusRequest.loadCardStatus().doRequest();

                            JPushInterface.setAlias(getApplication(), 1, sid);//设置极光推送
                            // Announces the successful login to EventBus subscribers before this
                            // screen finishes.
                            EventBus.getDefault().post(new ToggleState(true));
                            finish();
                            break;
                        case 3://用户名不存在
                            String result = loginBean.getMessage();
                            // Read from the field, so a login started from onActivityResult passes
                            // whatever name the field shows at that moment.
                            userName = etUserName.getText().toString().trim();//获取username
                            Intent intent = new Intent(LoginActivity.this, NoUserActivity.class);
                            intent.putExtra("userName", userName);
                            startActivityForResult(intent, noUserRequestCode);
                            break;
                        case 6:
                            // The count only grows. With maxPasswordErrors at 2, the first two
                            // code-6 responses toast the server message, and the third and every
                            // later one show the reset dialog.
                            passwordErrorCount++;
                            if (passwordErrorCount>maxPasswordErrors) {
                                CustomDialog dialog =
                                        new ChooseDialog.Builder(LoginActivity.this)
                                                .setContent("您是否忘记了密码," +
                                                        "\n" +
                                                        "        立即重置?")
                                                .setNegativeButton("不了", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent findPassword = new Intent(LoginActivity.this, FindActivity.class);
                                                        startActivityForResult(findPassword, findRequestCode);
                                                        dialog.dismiss();
                                                    }
                                                }).create();
                                // Not cancelable, so the user must pick one of the two buttons to
                                // close it.
                                dialog.setCancelable(false);
                                dialog.show();
                            }else {
                                ToastUtils.showToast(loginBean.getMessage());
                            }
                            break;
                        default:
                            ToastUtils.showToast(loginBean.getMessage());
                            break;
                    }
                    break;
                case 2:
                    AliAnthInfo aliAuthInfoJsonBean = JsonUtils.fromJson((String) msg.obj, AliAnthInfo.class);
                    String authInfo=aliAuthInfoJsonBean.getAuthInfo();
                    // authV2 waits for the Alipay flow to finish, so it runs on authThread. The
                    // result map comes back to this handler as message 3, where toasts can be
                    // shown.
                    Runnable authRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造AuthTask 对象
                            AuthTask authTask = new AuthTask(LoginActivity.this);
                            // 调用授权接口，获取授权结果
                            Map<String, String> resultmap = authTask.authV2(authInfo, true);

                            Log.d("authRunnable", resultmap.toString());
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj =resultmap;
                            mHandler.sendMessage(msg);

                        }
                    };

                    Thread authThread = new Thread(authRunnable);
                    authThread.start();
                    break;
                case 3:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    String authCodes=authResult.getAuthCode();
                     // Success needs both resultStatus "9000" and resultCode "200"; any other
                     // combination falls through to the failure toast.
                     if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
            }
        }

        ;
    };
    /**
     * Number of code-6 responses tolerated before the reset dialog appears; the check uses >, so
     * the dialog first shows when the count reaches 3.
     */
    private int maxPasswordErrors=2;
    private int passwordErrorCount=0;

    //根据输入状态设置登录按钮
    private void setLoginButtonState() {
        // The button is enabled only when both fields have text. The background drawable is
        // swapped with it so the look matches the enabled state.
        if (etPasswordIsHas && etPhoneIsHas) {
            btn_login.setEnabled(true);
            btn_login.setBackgroundResource(R.drawable.login_press_bg);
        } else {
            btn_login.setEnabled(false);
            btn_login.setBackgroundResource(R.drawable.login_normal_bg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.phone_delete://删除用户名
                etUserName.setText("");
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.isShowPsw://显示隐藏密码
                // Toggling is ignored while the password is empty, so the eye icon and
                // mPasswordVisible stay unchanged.
                if (!TextUtils.isEmpty(etPassword.getText().toString())) {
                    if (mPasswordVisible) {
                        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        phvisiblese.setImageResource(R.mipmap.biyan);
                        mPasswordVisible = false;
                    } else {
                        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        phvisiblese.setImageResource(R.mipmap.zhengyan);
                        mPasswordVisible = true;
                    }
                    // Changing the transformation method moves the cursor; this puts it back after
                    // the last character.
                    etPassword.setSelection(etPassword.getText().toString().length());
                }
                break;
            case R.id.tv_regist://去注册
                Intent intent = new Intent(LoginActivity.this, RegistActivity.class);
                startActivityForResult(intent, registerRequestCode);

                break;
            case R.id.tv_findPsw://去找回密码
                Intent intent2 = new Intent(LoginActivity.this, FindActivity.class);
                startActivityForResult(intent2, findRequestCode);
                break;
            case R.id.weiChatLogin:
                //微信登陆
                ThirdLoginUtils.loginWithPlatformDefault(Wechat.NAME, LoginConstants.LoginPlatform.wechat, LoginActivity.this);
                break;
            case R.id.qq:
                //QQ登陆
                ThirdLoginUtils.loginWithPlatformDefault(QQ.NAME, LoginConstants.LoginPlatform.qq, LoginActivity.this);
                break;
            case R.id.weibo:
                //微博登录
                ThirdLoginUtils.loginWithPlatformDefault(SinaWeibo.NAME, LoginConstants.LoginPlatform.weibo, LoginActivity.this);
                break;
            case R.id.zhifubao:
                // 支付宝
                loginWithAlipay();
                break;
        }
    }
    /**
     * 用户登陆
     */
    private void attemptLogin() {
        // Store values at the time of the login attempt.
        String userName = etUserName.getText().toString().trim();
        // Only the user name is trimmed; the password is used exactly as typed.
        String password = etPassword.getText().toString();
        PasswordUtils.isStrongPassword(password);
        // Check for a valid user name.
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast("用户名不可为空");
            return;
        }

        // Check for a valid password.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("密码不能为空");
            return;
        }
        // A name of only spaces still enables the button, because the watcher tests the raw text,
        // but the trimmed check above catches it.
        login(userName,password);
    }

    private void loginWithAlipay() {
        ThirdLoginUtils.authAlipay(LoginActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //找回密码返回
        if (requestCode==findRequestCode){
            if (resultCode==3){
                String userName=data.getStringExtra("phone");
                String password=data.getStringExtra("password");
                Log.d("LoginActivity", "phone=" + userName);
                login(userName, password);
            }else if (resultCode==200){
                String userName=data.getStringExtra("phone");
                String password=data.getStringExtra("password");
                Log.d("LoginActivity", "userName=" + userName);
                login(userName, password);
            }else {
                if (resultCode==200){//返回的用户名和密码
                    String userName=data.getStringExtra("phone");
                    String password=data.getStringExtra("password");
                    login(userName, password);
                }
            }
        }
        if (requestCode==registerRequestCode){//注册返回
            // 111 returns the new account's credentials for an immediate login; 110 closes the
            // login screen instead.
            if (resultCode == 111) {
                login(data.getStringExtra("phone"), data.getStringExtra("password"));
            }else if (resultCode==110){
                //关闭当前 login页面
                finish();
            }
        }
        if (requestCode==noUserRequestCode){//没有该用户返回
            // 102 from NoUserActivity closes the login screen; 111 returns credentials and logs
            // in.
            if (resultCode==102){
                finish();
            }else if (resultCode==111){
               String userName=data.getStringExtra("phone");
                String password=data.getStringExtra("password");
                login(userName,password);
            }
        }
    }

    private void login(final String userName, String password) {
        // The name is saved before sending, so even a failed attempt becomes the prefill that
        // initevent shows next time.
        AppUtils.saveString("userName", userName);
        // The server receives only these forms: the name passed through
        // AppUtils.encodeWithRandomPadding and the password through AppUtils.md5.
        String base64Name = AppUtils.encodeWithRandomPadding(userName);
        String md5Pass = AppUtils.md5(password);

        // The button stays disabled until a callback fires, which blocks duplicate submissions;
        // both onError and onResponse enable it again.
        btn_login.setEnabled(false);
        OkHttpUtils.post()
                .url("https://app.shop.example/appLoginController/login_mobileByAppUser")
                .addParams("userName", base64Name)
                .addParams("password", md5Pass)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        btn_login.setEnabled(true);
                        showNetError();
                        Log.d("onResponse", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        btn_login.setEnabled(true);
                        Log.d("onResponse", "login response received");
                        // The raw body goes to mHandler as message 1; all parsing and outcome
                        // handling happen there.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = response;
                        mHandler.sendMessage(msg);
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the newest Intent when an existing instance is reused.
        setIntent(intent);
    }

    private void initViews() {
        iv_back = this.findViewById(R.id.iv_back);
        registerView = this.findViewById(R.id.tv_regist);
        etUserName = this.findViewById(R.id.et_phone);//默认为登录用户名 或者 为空
        iv_delete = this.findViewById(R.id.phone_delete);
        etPassword = this.findViewById(R.id.et_psw);
        phvisiblese = this.findViewById(R.id.isShowPsw);
        tv_findPsw = this.findViewById(R.id.tv_findPsw);
        btn_login = this.findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        weiChatImageView = this.findViewById(R.id.weiChatLogin);
        qq = this.findViewById(R.id.qq);
        weibo = this.findViewById(R.id.weibo);
        zhifubao = this.findViewById(R.id.zhifubao);
    }
}
