/*
 * Login screen shown for a user who has not registered, offering third-party login through QQ,
 * Wechat, Weibo and Alipay, or a new registration. Every third-party option is started through
 * ThirdLoginUtils with request code 0x66. Registration opens RegistActivity for a result; when it
 * returns result code 0x6F, this screen passes that code and the data to its own caller and
 * closes.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.login.RegistActivity;
import com.dravozo.ygapp.yugongfang.utils.LoginConstants;
import com.dravozo.ygapp.yugongfang.utils.ThirdLoginUtils;

public class NoUserActivity extends BaseActivity implements View.OnClickListener {


    private ImageView backIcon;
    private TextView titleText;
    private ImageView searchIcon;
    private TextView saveText;
    private TextView userNameText;
    private ImageView wechatButton;
    private ImageView qqButton;
    private ImageView weiboButton;
    private ImageView zhifubaoButton;
    private TextView registButton;

    /**
     * Request code for RegistActivity; onActivityResult acts only on results that carry this code.
     */
    private int REQUEST_REGISTER = 0x67;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_user);

        initViews();
        String userName = getIntent().getStringExtra("userName");
        ButterKnife.bind(this);
        setupListeners();
    }

    private void setupListeners() {
        titleText.setText("登陆");
        backIcon.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        zhifubaoButton.setOnClickListener(this);
        registButton.setOnClickListener(this);

        userNameText.setText("没有注册过哦！");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qq:
                // The three social logins share one helper call and differ only in platform name
                // and LoginPlatform value; all use request code 0x66.
                ThirdLoginUtils.loginWithPlatform(QQ.NAME, LoginConstants.LoginPlatform.QQ, this, 0x66);
                break;
            case R.id.weiChatLogin:
                ThirdLoginUtils.loginWithPlatform(Wechat.NAME, LoginConstants.LoginPlatform.WECHAT, this, 0x66);
                break;
            case R.id.weibo:
                ThirdLoginUtils.loginWithPlatform(SinaWeibo.NAME, LoginConstants.LoginPlatform.WEIBO, this, 0x66);
                break;
            case R.id.zhifubao:
                // Alipay uses its own authorization call instead of loginWithPlatform, with the
                // same request code.
                ThirdLoginUtils.authAlipayForResult(this, 0x66);
                break;
            case R.id.regist_new:
                startActivityForResult(new Intent(this,RegistActivity.class),REQUEST_REGISTER);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_REGISTER){
            // Only result code 0x6F is forwarded; any other result from RegistActivity leaves this
            // screen open.
            if(resultCode == 0x6F){
                setResult(resultCode,data);
                finish();
            }
        }
    }

    private void initViews() {
        backIcon = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchIcon = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        userNameText = findViewById(R.id.noUserName);
        wechatButton = findViewById(R.id.weiChatLogin);
        qqButton = findViewById(R.id.qq);
        weiboButton = findViewById(R.id.weibo);
        zhifubaoButton = findViewById(R.id.zhifubao);
        registButton = findViewById(R.id.regist_new);
    }
}
