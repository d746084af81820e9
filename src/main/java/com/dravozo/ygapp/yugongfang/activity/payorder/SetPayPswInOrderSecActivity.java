/*
 * Second step of enabling a pay password. It reads a password from PasswordInputView, checks it
 * with AppUtils.validatePayPassword, and hands it to SetPayPswInOrderThdActivity for confirmation.
 * A result of 12 from that screen is forwarded to this screen's caller before it finishes.
 */
package com.dravozo.ygapp.yugongfang.activity.payorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.PasswordInputView;

/**
 * des: 启用支付密码 - 输入支付密码
 */
public class SetPayPswInOrderSecActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView hintText;
    private PasswordInputView passwordInput;
    private TextView requireHint;
    private TextView nextButton;
    private TextView titleText;
    private ImageView searchView;
    private TextView saveText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_psw_in_order_sec);
        initViews();
        titleText.setText("启用支付密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_next:
                String payPsw = passwordInput.getText().toString();
                // A non-empty return is an error text to show. TextUtils.isEmpty treats null and
                // "" alike, so either lets the password through.
                String msg = AppUtils.validatePayPassword(payPsw);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                    return;
                }
                Intent intent = new Intent(this, SetPayPswInOrderThdActivity.class);
                // The entered password is passed as the "payPsw" extra, and the next screen
                // compares the second entry against it.
                intent.putExtra("payPsw", payPsw);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    /**
     * Same value 10 as the first screen. Success comes back as 10 + 2 = 12, which matches
     * setResult(12) in the confirm screen.
     */
    private final int REQUEST_CODE = 10;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Any other result, such as backing out of the confirm screen, keeps this screen open
            // for a new entry.
            if (resultCode == REQUEST_CODE +2) {
                setResult(REQUEST_CODE +2);
                finish();
            }
        }
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchView = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);

        hintText = findViewById(R.id.tv_hint);
        passwordInput = findViewById(R.id.passwordInputView);
        requireHint = findViewById(R.id.require_hint);
        nextButton = findViewById(R.id.tv_next);

        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }
}
