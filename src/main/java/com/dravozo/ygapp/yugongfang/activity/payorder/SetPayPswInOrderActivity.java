/*
 * First of three screens for enabling a pay password; the user must confirm a check code before
 * going on. On start it loads the user's phone number with the stored sid. Each network callback
 * wraps its raw response in a Message for the handler, which parses the JSON and updates the
 * views. Sending a code starts a 60-second countdown on the send button, and the confirm button
 * stays disabled until the code field has text. A verified code opens SetPayPswInOrderSecActivity
 * for result. When result 12 comes back through that chain, this screen passes 12 on to its own
 * caller and finishes.
 */
package com.dravozo.ygapp.yugongfang.activity.payorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.order.GoCheckByPhoneBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.CountDownTimeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * des: 启用支付密码 - 手机验证码验证
 */
public class SetPayPswInOrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    /**
     * Created in showPhoneNumber or lazily in sendCheckCode, so it is still null before the phone
     * number arrives.
     */
    private CountDownTimeView countDownTimer;
    private TextView phoneText;
    private EditText checkCodeInput;
    private TextView sendCodeButton;
    private TextView sureButton;


    // 用于handler 中的标识
    private final int MSG_PHONE = 1;
    private final int MSG_SEND_CODE = 2;
    // 验证验证码
    private final int MSG_VERIFY = 3;
    private TextView titleText;
    private ImageView searchView;
    private TextView saveText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_psw_in_order);
        initViews();

        titleText.setText("启用支付密码");

        // The phone lookup runs once per creation, and its result arrives later as MSG_PHONE.
        loadPhoneNumber();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchView = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);

        phoneText = findViewById(R.id.replacePhone);
        checkCodeInput = findViewById(R.id.et_check_code);
        sendCodeButton = findViewById(R.id.send_check_code);
        sureButton = findViewById(R.id.tv_sure);

        backButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    /**
     * 加载用户手机号
     */
    private void loadPhoneNumber() {
        Map<String, String> params = new HashMap<>();
        // The stored "sid" value, or an empty string when none is stored, is the only form field
        // sent.
        String sid = AppUtils.getString("sid", "");
        params.put("sid", sid);

        PostFormBuilder builder = OkHttpUtils.post().url("https://app.shop.example/appOrderController/goCheckByPhone");
        builder.params(params)
                .build()
                .execute(new StringCallback() {

                    // A failed lookup shows nothing and leaves countDownTimer null, which is why
                    // sendCheckCode can create the timer itself.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Callbacks only build a Message carrying the raw string; parsing and view
                        // updates happen in handler.handleMessage.
                        Message message = new Message();
                        message.what = MSG_PHONE;
                        message.obj = response;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 显示手机号
     */
    private void showPhoneNumber(String phone) {
        phoneText.setText(phone);

        // 60000 ms total with a 1000 ms interval gives 60 one-second ticks on the send button.
        // This replaces any timer sendCheckCode created earlier.
        countDownTimer = new CountDownTimeView(60000, 1000, sendCodeButton);

        // The confirm button starts disabled, and the watcher below enables it only while the code
        // field is non-empty. Once the phone is shown, verifyCheckCode is therefore not reached
        // with an empty code.
        sureButton.setEnabled(false);
        sureButton.setBackgroundResource(R.drawable.login_normal_bg);
        checkCodeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Deleting the last character disables the button again and restores
                // login_normal_bg. Any text, even one digit, enables it with login_press_bg.
                if (s.toString().length() == 0) {
                    sureButton.setEnabled(false);
                    sureButton.setBackgroundResource(R.drawable.login_normal_bg);
                } else {
                    sureButton.setEnabled(true);
                    sureButton.setBackgroundResource(R.drawable.login_press_bg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // 发送验证码
            case R.id.send_check_code:
                sendCheckCode();
                break;

            // 下一步
            case R.id.tv_sure:
                verifyCheckCode();
                break;

        }
    }

    /**
     * 验证验证码
     */
    private void verifyCheckCode() {
        // Disabled while the request is in flight so it is not sent twice. Both callbacks
        // re-enable it, so after a failure the user can try again.
        sureButton.setEnabled(false);
        String code = checkCodeInput.getText().toString();
        Map<String, String> params = new HashMap<>();
        String sid = AppUtils.getString("sid", "");
        params.put("sid", sid);
        params.put("code", code);

        PostFormBuilder builder = OkHttpUtils.post().url("https://app.shop.example/appOrderController/checkValidCode");
        builder.params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sureButton.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        sureButton.setEnabled(true);

                        Message message = new Message();
                        message.what = MSG_VERIFY;
                        message.obj = response;
                        handler.sendMessage(message);
                    }
                });

    }

    /**
     * Request code for the second screen. That chain reports success as REQUEST_SET_PSW + 2, which
     * is 12.
     */
    private final int REQUEST_SET_PSW = 10;

    /**
     * 发送验证码
     */
    private void sendCheckCode() {
        // The countdown starts at once, before the server answers, and the button stays disabled
        // until a callback runs.
        sendCodeButton.setEnabled(false);
        // Null here when the phone lookup failed or has not returned yet.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimeView(60000, 1000, sendCodeButton);
        }
        countDownTimer.start();

        Map<String, String> params = new HashMap<>();
        String sid = AppUtils.getString("sid", "");
        params.put("sid", sid);

        PostFormBuilder builder = OkHttpUtils.post().url("https://app.shop.example/appOrderController/getvalidCodeBySid");
        builder.params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the timer's onFinish is invoked directly instead of waiting
                        // for the 60 seconds to run out.
                        sendCodeButton.setEnabled(true);
                        countDownTimer.onFinish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Re-enabled on success as well, while the countdown started earlier keeps
                        // running. The server message is shown under MSG_SEND_CODE.
                        sendCodeButton.setEnabled(true);

                        Message message = new Message();
                        message.obj = response;
                        message.what = MSG_SEND_CODE;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage may touch views. All three request callbacks route through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 获取用户手机号
                case MSG_PHONE:
                    final GoCheckByPhoneBean getPhoneBean =
                            JsonUtils.fromJson((String) msg.obj, GoCheckByPhoneBean.class);
                    // A response that fails to parse yields null and is skipped, leaving the phone
                    // text and the timer unset.
                    if (getPhoneBean != null) {
                        showPhoneNumber(getPhoneBean.getPhoneNo());
                    }
                    break;

                // 发送验证码
                case MSG_SEND_CODE:
                    MessageBean messageBean = JsonUtils.fromJson((String) msg.obj,
                            MessageBean.class);
                    if (messageBean != null) {
                        ToastUtils.showToast(messageBean.getMessage());
                    }
                    break;

                // 验证验证码
                case MSG_VERIFY:
                    MessageBean verifyBean = JsonUtils.fromJson((String) msg.obj,
                            MessageBean.class);
                    if (verifyBean != null) {
                        ToastUtils.showToast(verifyBean.getMessage());
                        // The server message is always toasted; only errorCode 0 moves on to the
                        // password screen.
                        if (verifyBean.getErrorCode() == 0) {
                            Intent intent = new Intent(SetPayPswInOrderActivity.this,
                                    SetPayPswInOrderSecActivity.class);
                            startActivityForResult(intent, REQUEST_SET_PSW);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SET_PSW) {
            // Only result 12 (10 + 2) closes this screen and forwards 12. Backing out of the later
            // screens leaves the user here to verify again.
            if (resultCode == REQUEST_SET_PSW +2) {
                setResult(REQUEST_SET_PSW +2);
                finish();
            }
        }
    }
}
