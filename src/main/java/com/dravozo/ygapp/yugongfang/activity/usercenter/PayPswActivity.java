/*
 * Lets the user pick how to verify themselves before changing or enabling the payment password.
 * The "payPswType" extra chooses the title: 0 for change, 1 for enable. The phone row is hidden,
 * so verification goes through the question row. The question row first asks the server for the
 * user's security questions, then opens PayPswByQuestionActivity with that list. Result codes 10
 * and 11 from either child are forwarded to the caller and close this screen.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.bean.AnswerQuestionBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.UserUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PayPswActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Separate request codes let onActivityResult tell the phone flow from the question flow.
     */
    private final int phoneRequestCode = 1;
    private final int questionRequestCode = 2;
    private int payPswType;
    private String phone;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivSearch;
    private TextView tvSave;
    private RelativeLayout rlCheckByPhone;
    private RelativeLayout rlCheckByQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_psw);
        initViews();
        // With the default of -1, neither title branch matches and the layout's own title text
        // stays.
        payPswType = getIntent().getIntExtra("payPswType", -1);
        phone = getIntent().getStringExtra("phone");
        if (payPswType == 0) {
            tvTitle.setText("修改支付密码");
        } else if (payPswType == 1) {
            tvTitle.setText("启用支付密码");
        }
        // Hides the phone option, though its click case is still registered in initViews.
        rlCheckByPhone.setVisibility(View.GONE);
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_name);
        ivSearch = findViewById(R.id.search);
        tvSave = findViewById(R.id.tv_save);
        rlCheckByPhone = findViewById(R.id.checkByPhone);
        rlCheckByQuestion = findViewById(R.id.checkByQuestion);
        ivBack.setOnClickListener(this);
        rlCheckByPhone.setOnClickListener(this);
        rlCheckByQuestion.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that UserUtils.isFastClick reports as too quick are dropped before any case runs.
        if (UserUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.checkByPhone:
                // Passes the type and phone through so the phone screen can show the same title
                // and number.
                Intent intent = new Intent(PayPswActivity.this, PayPswByPhoneActivity.class);
                intent.putExtra("payPswType", payPswType);
                intent.putExtra("phone", phone);
                startActivityForResult(intent, phoneRequestCode);
                break;
            case R.id.checkByQuestion:
                Map<String, String> mapDate = new HashMap<>();
                mapDate.put("sid", AppUtils.getString("sid", ""));
                mapDate.put("userToken", AppUtils.getString("userToken", ""));
                // Blocks repeat taps until the request ends; both onError and handleResponse
                // re-enable the row.
                rlCheckByQuestion.setEnabled(false);
                OkHttpUtils.post().url("https://app.example/appUserSafeController/checkQuestionIsExeitByAppUser").params(mapDate).build().execute(new ApiResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        rlCheckByQuestion.setEnabled(true);
                        PayPswActivity.this.showNetError();
                    }

                    public void handleResponse(String response, int id) {
                        rlCheckByQuestion.setEnabled(true);
                        final AnswerQuestionBean answer = JsonUtils.fromJson(response, AnswerQuestionBean.class);
                        // An unparseable body ends silently here, after the row has already been
                        // re-enabled.
                        if (answer == null) return;
                        if (answer.getErrorCode() == 0) {
                            Intent intent = new Intent(PayPswActivity.this, PayPswByQuestionActivity.class);
                            intent.putExtra("payPswType", payPswType);
                            // The server's question list is passed under "QuestionListBean" for
                            // the question screen to display and check.
                            intent.putParcelableArrayListExtra("QuestionListBean", answer.getList());
                            startActivityForResult(intent, questionRequestCode);
                        } else {
                            // Error toasts are posted to the main thread through
                            // AppUtils.postToMainThread.
                            AppUtils.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(answer.getMessage());
                                }
                            });
                        }
                        Log.d("onResponse", response);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child flows are treated the same way: 10 and 11 are forwarded and this screen
        // closes, while any other code leaves it open.
        if (requestCode == phoneRequestCode) {
            if (resultCode == 10) {
                setResult(10);
                finish();
            } else if (resultCode == 11) {
                setResult(11);
                finish();
            }
        }
        if (requestCode == questionRequestCode) {
            if (resultCode == 10) {
                setResult(10);
                finish();
            } else if (resultCode == 11) {
                setResult(11);
                finish();
            }
        }
    }
}
