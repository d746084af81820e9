/*
 * Confirms a login on another device from this phone by posting a signed payload (timestamp,
 * noncestr, sign) together with the stored sid. onCreate takes the first payload from the starting
 * intent, and tapping login sends it through signLogin. An errorCode of 1 switches the screen to
 * rescan mode. In that mode the login button opens the barcode capture screen, and an accepted
 * scan replaces the payload and submits it right away from onActivityResult. errorCode 0 shows a
 * toast and closes the screen.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.home.ScanBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.znq.zbarcode.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ScanCodeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private ImageView searchButton;
    private TextView saveView;
    private TextView rescanDescView;
    private TextView loginView;
    private TextView logoutView;
    /**
     * True while the held payload should be submitted. It is set to false after errorCode 1 and
     * never set back, so from then on the login button opens the scanner.
     */
    private boolean canLogin = true;
    /**
     * Set from the intent at creation and replaced by each accepted scan; they are sent to the
     * server unchanged.
     */
    private String timestamp, nonceStr, sign;
    /**
     * Request code that pairs the capture launch with its result in onActivityResult.
     */
    private int scanRequestCode = 0x42;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        Intent intent = getIntent();
        timestamp = intent.getStringExtra("timestamp");
        nonceStr = intent.getStringExtra("noncestr");
        sign = intent.getStringExtra("sign");
        initViews();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        rescanDescView = findViewById(R.id.tv_rescan_desc);
        loginView = findViewById(R.id.tv_login);
        logoutView = findViewById(R.id.tv_out_login);
        titleView.setText("扫码登录");
        loginView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                //提交登录信息
                if (canLogin) {
                    signLogin();
                } else {
                    //去扫描
                    startActivityForResult(new Intent(this, CaptureActivity.class), scanRequestCode);
                }
                break;
            case R.id.tv_out_login:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void signLogin() {
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("noncestr", nonceStr);
        params.put("sign", sign);
        params.put("sid", AppUtils.getString("sid", ""));
        // The button stays disabled while the request runs, so repeated taps do not send the
        // payload twice; the failure, errorCode 1 and other-code branches enable it again.
        loginView.setEnabled(false);
        OkHttpUtils.post().url("https://app.shop.example/appLoginController/signLogin").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loginView.setEnabled(true);
                Log.d("ScanActivity", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("ScanActivity", response);
                MessageBean messageBean = JsonUtils.fromJson(response, MessageBean.class);
                if (messageBean == null) {
                    return;
                }
                // errorCode 0 closes the screen. errorCode 1 changes the button text, shows the
                // rescan hint, hides the logout button and toasts the server's message.
                if (messageBean.getErrorCode() == 0) {
                    ToastUtils.showToast("登录成功");
                    finish();
                } else if (messageBean.getErrorCode() == 1) {
                    loginView.setEnabled(true);
                    loginView.setText("重新扫描");
                    canLogin = false;
                    rescanDescView.setVisibility(View.VISIBLE);
                    logoutView.setVisibility(View.GONE);
                    ToastUtils.showToast(messageBean.getMessage());
                } else {
                    loginView.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode) {
            // If the capture screen returns no data, nothing changes and the screen stays in
            // rescan mode.
            if (data == null) {
                return;
            }
            // The capture screen puts the scanned text under "extra_string", and it is parsed as a
            // JSON ScanBean.
            String extro = data.getExtras().getString("extra_string");
            Log.d("onActivityResult", extro);
            ScanBean scanBean = JsonUtils.fromJson(extro, ScanBean.class);
            if (scanBean == null) {
                return;
            }
            String code = scanBean.getCode();
            // Only a payload whose code is "yugyg" and whose type is "1" is accepted; any other
            // scan is ignored without a message. TextUtils.equals also handles null fields.
            if (TextUtils.equals("yugyg", code) && TextUtils.equals(scanBean.getType(), "1")) {
                timestamp = scanBean.getTimestamp();
                nonceStr = scanBean.getNoncestr();
                sign = scanBean.getSign();
                signLogin();
            }

        }
    }
}
