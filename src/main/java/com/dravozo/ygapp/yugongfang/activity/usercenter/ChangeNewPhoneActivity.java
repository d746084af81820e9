/*
 * Lets a signed-in user bind a new phone number in two network steps: first request an SMS code
 * for the typed number, then submit the number together with the code. A text watcher sets the
 * send-code button's look and clickability from the input length. onClick dispatches on the
 * clicked view's id to the back, send-code and confirm branches. Each request disables its button
 * until its callback runs, and a successful send starts the countdown timer built in onCreate. On
 * a successful bind, the number goes back to the caller with a result code picked by the "type"
 * extra, and the screen finishes.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.SendSmsBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.UserUtils;
import com.dravozo.ygapp.yugongfang.view.CountDownTimeView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ChangeNewPhoneActivity extends BaseActivity implements View.OnClickListener {
    private TextView sendCodeButton,sureButton, titleView,saveView;
    private EditText newPhoneInput,checkCodeInput;
    private ImageView ivBack,searchIcon;
    private CountDownTimeView timer;
    /**
     * Caller-supplied mode from the "type" extra, or -1 when the extra is absent. Only 1 and 2
     * lead to a result being returned after a successful bind.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_new_phone);
        initViews();
        titleView.setText("修改手机号码");
        type = getIntent().getIntExtra("type",-1);
        setupPhoneWatcher();
        // Built after initViews so that sendCodeButton is already looked up. It is constructed
        // with 60000, 1000 and that button, and is started only after a successful send-code
        // response.
        timer = new CountDownTimeView(60000, 1000, sendCodeButton);
    }
    // The send-code button becomes clickable only once 11 digits are entered
    private void setupPhoneWatcher(){
        newPhoneInput.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // This counts characters, not digits, so 10 or 12 characters switch the button
                // off. The real format check is the isMobileNumber call in onClick.
                if (s.toString().length() != 11) {
                    sendCodeButton.setBackgroundResource(R.drawable.downtime_press);
                    sendCodeButton.setClickable(false);
                } else {
                    sendCodeButton.setBackgroundResource(R.drawable.login_press_bg);
                    sendCodeButton.setClickable(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped here before any branch runs, the back branch included.
        if (UserUtils.isFastClick()) {
            return;
        }
        // Read once and held as a final local, so the async callbacks and the returned result use
        // the number as it was at click time.
        final String phone = newPhoneInput.getText().toString();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.send_check_code:
                // Disabled before validation so a second tap can't start a parallel request. Every
                // exit below re-enables it: the format failure, onError, and handleResponse before
                // it parses anything.
                sendCodeButton.setEnabled(false);
                if (!AppUtils.isMobileNumber(phone)) {
                    ToastUtils.showToast("手机格式错误");
                    sendCodeButton.setEnabled(true);
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("type", "boundPhone");
                // The number is passed through AppUtils.encodeWithRandomPadding before sending,
                // and the confirm request does the same. The sid and userToken values come from
                // AppUtils.getString.
                params.put("phone", AppUtils.encodeWithRandomPadding(phone));
                params.put("sid", AppUtils.getString("sid", ""));
                params.put("userToken", AppUtils.getString("userToken", ""));
                OkHttpUtils.post().url("https://app.shop.example/appUserSafeController/sendCodeCommentByAppUser").params(params).build()
                        .execute(new ApiResponseCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                sendCodeButton.setEnabled(true);
                                Log.d("onError", String.valueOf(e.getMessage()));
                                showNetError();
                            }

                            @Override
                            public void onResponse(Object response, int id) {
                                // handleResponse is a plain method on this anonymous callback, not
                                // an override, so it is reached only through onResponse after the
                                // cast to String.
                                handleResponse((String) response, id);
                            }

                            public void handleResponse(String string, int id){
                                // Re-enabled before parsing, so the button recovers even when the
                                // body doesn't parse. A null bean returns silently with no toast.
                                sendCodeButton.setEnabled(true);
                                Log.d("onResponse",string);
                                final SendSmsBean bean = JsonUtils.fromJson(string, SendSmsBean.class);
                                if (bean==null) {
                                    return;
                                }
                                // The toast and timer.start run through postToMainThread. The
                                // timer starts only for errorCode 0, so a rejected request leaves
                                // the button free to retry at once.
                                AppUtils.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bean.getErrorCode()==0) {
                                            ToastUtils.showToast(bean.getMessage());
                                            timer.start();
                                        } else {
                                            ToastUtils.showToast(bean.getMessage());
                                        }
                                    }
                                });
                            }
                        });
                break;
            case R.id.tv_sure:

                // The confirm branch sends the same encoded phone and "boundPhone" type as
                // send-code, plus the code text exactly as typed.
                Map<String, String> boundParams = new HashMap<>();
                boundParams.put("phone",AppUtils.encodeWithRandomPadding(phone));
                boundParams.put("code", checkCodeInput.getText().toString());
                boundParams.put("type","boundPhone");
                boundParams.put("sid",AppUtils.getString("sid",""));
                boundParams.put("userToken",AppUtils.getString("userToken",""));
                // Disabled only after the params are built. Both onError and handleResponse switch
                // it back on.
                sureButton.setEnabled(false);
                OkHttpUtils.post().url("https://app.shop.example/appUserSafeController/boundByPhoneAndCodeByAppUser").params(boundParams).build()
                        .execute(new ApiResponseCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                sureButton.setEnabled(true);
                                showNetError();
                            }
                            @Override
                            public void onResponse(Object response, int id) {
                                handleResponse((String) response, id);
                            }
                            public void handleResponse(String string, int id){
                                sureButton.setEnabled(true);
                                Log.d("onResponse",string);
                                final MessageBean bean = JsonUtils.fromJson(string, MessageBean.class);
                                if (bean==null) {
                                    return;
                                }
                                // The result code depends on type: 1 gives 0x21 and 2 gives 0x2c.
                                // These are the two codes ChangePhoneActivity forwards upward for
                                // its phone and question checks. Both carry the phone extra
                                // unencoded. Any other type, including the -1 default, leaves the
                                // screen open with no message.
                                if (bean.getErrorCode()==0) {
                                    if (type==1){
                                        Intent intent = new Intent();
                                        intent.putExtra("phone",phone);
                                        setResult(0x21,intent);
                                        finish();
                                    }else if (type==2){
                                        Intent intent = new Intent();
                                        intent.putExtra("phone",phone);
                                        setResult(0x2c,intent);
                                        finish();
                                    }
                                }else {
                                    // On the failure path the toast is posted to the main thread.
                                    // The success path sets the result and finishes directly.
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


    /**
     * Looks up the header and form views and routes back, send-code and confirm clicks to onClick.
     * The title, search and save views are only looked up here and get no listener.
     */
    private void initViews(){
        ivBack=findViewById(R.id.iv_back);
        titleView=findViewById(R.id.tv_name);
        searchIcon=findViewById(R.id.search);
        saveView=findViewById(R.id.tv_save);
        newPhoneInput=findViewById(R.id.new_phone);
        checkCodeInput =findViewById(R.id.et_check_code);
        sendCodeButton=findViewById(R.id.send_check_code);
        sureButton =findViewById(R.id.tv_sure);
        ivBack.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

}
