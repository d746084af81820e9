/*
 * Lets the user set an email address. Saving validates the text with AppUtils.isEmail, so invalid
 * input never reaches the network, then posts the padded-encoded email with the stored userToken
 * and sid. On errorCode 0 the activity returns the email from the server reply to its caller with
 * result code 121 and closes. Any other code shows the server message and keeps the screen open.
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
import com.dravozo.ygapp.yugongfang.bean.SetUserInfoBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ChangeEmailActivity extends BaseActivity implements View.OnClickListener {


    private TextView titleView,saveView;
    private ImageView backButton,searchButton;
    private EditText emailInput;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);

        initViews();

        // Makes the shared header's save label visible and colored, turning it into this screen's
        // submit action.
        titleView.setText("邮箱");
        saveView.setText("保存");
        saveView.setTextColor(AppUtils.getColorById(R.color.login_press));
        saveView.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        saveView.setOnClickListener(this);

    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // The text is not trimmed, so surrounding spaces reach isEmail as typed.
                final String email = emailInput.getText().toString();
                if (AppUtils.isEmail(email)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("userToken", AppUtils.getString("userToken", ""));
                    params.put("sid", AppUtils.getString("sid", ""));
                    params.put("email", AppUtils.encodeWithRandomPadding(email));
                    // Disabled during the request to block repeat saves; both callbacks re-enable
                    // it.
                    saveView.setEnabled(false);
                    OkHttpUtils.post().url("https://app.shop.example/appUserController/toSetEmailByAppUser").params(params).build().execute(new ApiResponseCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            saveView.setEnabled(true);
                            showNetError();
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            saveView.setEnabled(true);
                            Log.e("response", (String) response);
                            final SetUserInfoBean userInfo = JsonUtils.fromJson((String) response, SetUserInfoBean.class);
                            // An unparsable reply returns silently, leaving the screen open with
                            // no message.
                            if (userInfo == null) {
                                return;
                            }
                            if (userInfo.getErrorCode() == 0) {
                                Intent intent = new Intent();
                                // The extra carries the email from the server reply rather than
                                // the typed text, so a caller reading "email" under result 121
                                // sees the server's value.
                                intent.putExtra("email", userInfo.getEmail());
                                setResult(121, intent);
                                finish();
                            } else {
                                // The failure message is shown on the main thread; the entered
                                // email is kept so it can be corrected.
                                AppUtils.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToast(userInfo.getMessage());
                                    }
                                });
                            }
                        }
                    });

                } else {
                    ToastUtils.showToast("邮箱格式错误");
                }

                break;
        }
    }

    /**
     * Binds the header views and the email input used by onClick.
     */
    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        emailInput = findViewById(R.id.et_email);
    }
}
