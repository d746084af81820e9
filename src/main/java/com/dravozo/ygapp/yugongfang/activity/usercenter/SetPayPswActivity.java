/*
 * Collects a six-character payment password and rejects all-equal or evenly stepped sequences. An
 * accepted password goes, together with the mode value, to SureSetPayPswActivity. Result codes 10
 * and 11 from that screen are forwarded to this screen's caller, which then closes.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.PasswordInputView;

public class SetPayPswActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backBtn;
    private TextView title;
    private ImageView search;
    private TextView tvSave;
    private TextView hint;
    private PasswordInputView passwordInputView;
    private TextView requireHint;
    private TextView next;
    private int payPswType;
    private final int requestCode = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_psw);
        initViews();
        // 0 and 1 choose the title and hint text. The default -1 or any other value keeps the
        // layout text, and the value is passed on unchanged.
        payPswType = getIntent().getIntExtra("payPswType",-1);
        if (payPswType == 0){
            title.setText("修改支付密码");
            hint.setText("请设置您的新密码");
        }else if (payPswType == 1){
            title.setText("启用支付密码");
            hint.setText("请设置6位支付密码");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                String psw = passwordInputView.getText().toString();
                String errMsg = validatePassword(psw);
                // An empty message means the password passed. Any other text is the reason shown
                // to the user.
                if (!TextUtils.isEmpty(errMsg)){
                    ToastUtils.showToast(errMsg);
                    return;
                }
                Intent intent = new Intent(this,SureSetPayPswActivity.class);
                intent.putExtra("payPswType",payPswType);
                intent.putExtra("payPsw",psw);
                startActivityForResult(intent,requestCode);
                break;
        }
    }

    /**
     * Checks run in order, and the first failure's message is returned. The length must be exactly
     * 6. The all-equal test comes first because equal characters also give five zero steps and
     * would otherwise get the sequence message. Equal neighbour differences reject runs such as
     * 123456 (all steps -1) or 654321 (all steps +1). 135791 passes because its last step is 8
     * instead of -2.
     */
    private String validatePassword(String password) {
        char[] passwords = password.toCharArray();
        if (passwords.length != 6){
            return "密码必须为6位数字";
        }
        if (passwords[0] == passwords[1] && passwords[0] == passwords[2] && passwords[0] == passwords[3] &&
                passwords[0] == passwords[4] && passwords[0] == passwords[5]) {
           return "支付密码不可以为相同数字";
        }
        int step01 = passwords[0] - passwords[1];
        int step12 = passwords[1] - passwords[2];
        int step23 = passwords[2] - passwords[3];
        int step34 = passwords[3] - passwords[4];
        int step45 = passwords[4] - passwords[5];
        if (step01 == step12 && step12 == step23 && step23 == step34 && step34 == step45) {
            return "支付密码不可以为连续数字";
        }

        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode){
            if (resultCode == 10){
                setResult(10);
                finish();
            }else if (resultCode == 11){
                setResult(11);
                finish();
            }
        }
    }

    /**
     * Also wires the back and next clicks, so onClick works once onCreate has called this.
     */
    private void initViews() {
        backBtn = findViewById(R.id.iv_back);
        title = findViewById(R.id.tv_name);
        search = findViewById(R.id.search);
        tvSave = findViewById(R.id.tv_save);
        hint = findViewById(R.id.tv_hint);
        passwordInputView = findViewById(R.id.passwordInputView);
        requireHint = findViewById(R.id.require_hint);
        next = findViewById(R.id.tv_next);

        backBtn.setOnClickListener(this);
        next.setOnClickListener(this);
    }
}
