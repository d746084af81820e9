/*
 * Final step: the user enters the pay password again. If it matches the one passed in as "payPsw",
 * both are hashed with AppUtils.md5 and saved with the stored sid. On errorCode 0 the screen sets
 * result 12 and finishes, and the two earlier screens forward that result in turn. The server
 * message is toasted either way.
 */
package com.dravozo.ygapp.yugongfang.activity.payorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.PasswordInputView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * des: 启用支付密码 - 确认支付密码
 */
public class SetPayPswInOrderThdActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private PasswordInputView passwordInput;
    private TextView nextButton;
    private String payPsw;
    private TextView titleText;
    private ImageView searchView;
    private TextView saveText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_psw_in_order_thd);
        initViews();
        // Compared in onClick with TextUtils.equals, which accepts a null value without throwing.
        payPsw = getIntent().getStringExtra("payPsw");
        titleText.setText("启用支付密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_next:
                final String payPassword = passwordInput.getText().toString();
                // The match must be exact. A mismatch only shows a toast and sends nothing.
                if (TextUtils.equals(payPsw, payPassword)) {
                    Map<String, String> params = new HashMap<>();
                    String sid = AppUtils.getString("sid", "");
                    params.put("sid", sid);
                    // The two strings are equal at this point, so both fields carry the same hash.
                    params.put("payPassword", AppUtils.md5(payPsw));
                    params.put("sessionPayPassword", AppUtils.md5(payPassword));

                    PostFormBuilder builder = OkHttpUtils.post().url("https://app.shop.example/appOrderController/savePayPassword");
                    builder.params(params)
                            .build()
                            .execute(new StringCallback() {

                                // A network failure is silent and leaves the screen open, so the
                                // user can tap next again.
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    MessageBean bean = JsonUtils.fromJson(response, MessageBean.class);
                                    // An unparseable response returns before the toast, so the
                                    // user sees nothing.
                                    if (bean == null) {
                                        return;
                                    }
                                    if (bean.getErrorCode() == 0) {
                                        // Both earlier screens check for 12 as REQUEST_CODE + 2. A
                                        // non-zero errorCode keeps this screen open with only the
                                        // message shown.
                                        setResult(12);
                                        finish();
                                    }
                                    ToastUtils.showToast(bean.getMessage());
                                }
                            });
                } else {
                    ToastUtils.showToast("两次输入的密码不一致");
                }
                break;

        }
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchView = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);

        passwordInput = findViewById(R.id.passwordInputView);
        nextButton = findViewById(R.id.tv_next);

        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }
}
