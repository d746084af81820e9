/*
 * Verifies the user's answers to three security questions before letting them set a payment
 * password. onCreate reads the question list and a mode value from the intent, then setupListeners
 * labels the three question rows. One text watcher per answer field keeps that answer's text and a
 * non-empty flag current. A commit click with all three flags set posts the answers as a JSON
 * array, and handler processes the reply, opening SetPayPswActivity on success. Result codes 10
 * and 11 that come back from that screen are passed on to this screen's caller, which then closes.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.bean.AnswerQuestionBean;
import com.dravozo.ygapp.yugongfang.bean.CheckQuestionBean;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayPswByQuestionActivity extends BaseActivity implements View.OnClickListener{

    private ImageView backBtn;
    private TextView title;
    private ImageView search;
    private TextView tvSave;
    private TextView question_one;
    private EditText answer1;
    private ImageView delete1;
    private TextView answer_error1;
    private TextView question_two;
    private EditText answer2;
    private ImageView delete2;
    private TextView answer_error2;
    private TextView question_third;
    private EditText answer3;
    private ImageView delete3;
    private TextView answer_error3;
    private TextView commit;
    /**
     * Filled from the "QuestionListBean" parcelable extra. setupListeners and buildAnswerJson read
     * indices 0 to 2, so it must hold at least three entries, or get throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<AnswerQuestionBean.ListBean> questions;
    /**
     * Read from the "payPswType" extra, with -1 as the default. 0 and 1 pick the title text, and
     * any other value leaves the title as laid out. The value is passed on unchanged to
     * SetPayPswActivity.
     */
    private int payPswType;

    /**
     * Latest text of each answer field, written by the matching watcher and read by
     * buildAnswerJson. Each stays null until its field first changes.
     */
    private String answerValue1;
    private String answerValue2;
    private String answerValue3;

    /**
     * True only while the matching answer field is non-empty. The commit branch of onClick
     * requires all three.
     */
    private boolean flag1 = false;
    private boolean flag2 = false;
    private boolean flag3 = false;

    /**
     * Stores the text and flips the flag on each edit. An empty field shows the error label and
     * hides the clear button. A non-empty field hides the error with INVISIBLE, which keeps its
     * space, and shows the clear button with this activity as its click listener.
     */
    private SimpleTextWatcher mTextWatcher1 = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            answerValue1 = s.toString();
            if (TextUtils.isEmpty(s.toString())) {
                answer_error1.setVisibility(View.VISIBLE);
                flag1 = false;
                delete1.setVisibility(View.GONE);
            } else {
                answer_error1.setVisibility(View.INVISIBLE);
                flag1 = true;
                delete1.setVisibility(View.VISIBLE);
                delete1.setOnClickListener(PayPswByQuestionActivity.this);
            }

        }
    };

    /**
     * Same logic as mTextWatcher1, applied to the second answer field, clear button and error
     * label.
     */
    private SimpleTextWatcher mTextWatcher2 = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            answerValue2 = s.toString();
            if (TextUtils.isEmpty(s.toString())) {
                answer_error2.setVisibility(View.VISIBLE);
                flag2 = false;
                delete2.setVisibility(View.GONE);
            } else {
                answer_error2.setVisibility(View.INVISIBLE);
                flag2 = true;
                delete2.setVisibility(View.VISIBLE);
                delete2.setOnClickListener(PayPswByQuestionActivity.this);
            }

        }
    };

    /**
     * Same logic as mTextWatcher1, applied to the third answer field, clear button and error
     * label.
     */
    private SimpleTextWatcher mTextWatcher3 = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            answerValue3 = s.toString();
            if (TextUtils.isEmpty(s.toString())) {
                answer_error3.setVisibility(View.VISIBLE);
                flag3 = false;
                delete3.setVisibility(View.GONE);
            } else {
                answer_error3.setVisibility(View.INVISIBLE);
                flag3 = true;
                delete3.setVisibility(View.VISIBLE);
                delete3.setOnClickListener(PayPswByQuestionActivity.this);
            }

        }
    };

    /**
     * Tags the SetPayPswActivity launch so that onActivityResult reacts only to that screen's
     * result.
     */
    private int requestCode = 1;

    /**
     * Built during activity construction, so it runs on the main thread's looper and the reply's
     * UI work happens there. Only what == 2 is handled. A null parse result is ignored, errorCode
     * 0 opens SetPayPswActivity with the same payPswType, and any other code shows the server
     * message as a toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2 :
                    String respDatas2 = (String) msg.obj;

                    Log.d("json",respDatas2);

                    MessageBean messageBean2 = JsonUtils.fromJson (respDatas2, MessageBean.class);

                    if (messageBean2 == null) {
                        break;
                    }
                    if (messageBean2.getErrorCode() == 0) {
                        Intent intent = new Intent(PayPswByQuestionActivity.this,SetPayPswActivity.class);
                        intent.putExtra("payPswType",payPswType);
                        startActivityForResult(intent,requestCode);
                    }else{
                        ToastUtils.showToast(messageBean2.getMessage());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_psw_by_question);
        initViews();
        payPswType = getIntent().getIntExtra("payPswType",-1);
        questions = getIntent().getParcelableArrayListExtra("QuestionListBean");
        if (payPswType == 0){
            title.setText("修改支付密码");
        }else if (payPswType == 1){
            title.setText("启用支付密码");
        }
        setupListeners();

    }

    private void setupListeners() {
        backBtn.setOnClickListener(this);
        commit.setOnClickListener(this);
        answer1.addTextChangedListener(mTextWatcher1);
        answer2.addTextChangedListener(mTextWatcher2);
        answer3.addTextChangedListener(mTextWatcher3);
        // Each pass sets one label, so the on-screen question order matches list order, which is
        // also the order buildAnswerJson uses for the answers.
        for (int i = 0; i < 3; i++) {
            if (i == 0){
                question_one.setText(questions.get(i).getQuestion());
            }else if (i == 1){
                question_two.setText(questions.get(i).getQuestion());
            }else if (i == 2){
                question_third.setText(questions.get(i).getQuestion());
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Clearing the text fires the watcher, which resets the flag, shows the error label
            // and hides this button.
            case R.id.delete1:
                answer1.setText("");
                break;
            case R.id.delete2:
                answer2.setText("");
                break;
            case R.id.delete3:
                answer3.setText("");
                break;
            case R.id.commit:
                // All three answers must be non-empty. Otherwise only a toast is shown and nothing
                // is sent.
                if (flag1 && flag2 && flag3) {
                    Map<String, String> params = new HashMap<>();
                    buildAnswerJson();

                    params.put("sid", AppUtils.getString("sid", ""));
                    params.put("userToken", AppUtils.getString("userToken", ""));
                    params.put("json", buildAnswerJson());

                    // The button stays disabled until the request ends on either path, so repeated
                    // taps cannot start a second request in the meantime.
                    commit.setEnabled(false);
                    OkHttpUtils
                            .post()
                            .url("https://app.shop.example/appUserSafeController/checkQuestionByAppUser")
                            .params(params)
                            .build()
                            .execute(new ApiResponseCallback() {
                                @Override
                                public void onResponse(Object response, int id) {
                                    handleResponse((String) response, id);
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    commit.setEnabled(true);
                                    PayPswByQuestionActivity.this.showNetError();
                                }

                                // Re-enables the button and hands the raw body to handler as
                                // message 2 instead of parsing it here.
                                public void handleResponse(String response, int id) {
                                    commit.setEnabled(true);
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = response;
                                    handler.sendMessage(msg);
                                }
                            });
                } else {
                    ToastUtils.showToast("答案不可为空");
                }
                break;
        }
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
     * Pairs each answer with the question at the same index, taking that question's id and isSelf.
     * The three pairs are serialized as a JSON array of objects with string fields id, answer and
     * isSelf. For example, id 5, isSelf 1 and answer "abc" give an object with id "5", answer
     * "abc" and isSelf "1".
     */
    public String buildAnswerJson(){
        List<CheckQuestionBean> list = new ArrayList<>();
        CheckQuestionBean bean = new CheckQuestionBean();
        bean.setIsSelf(questions.get(0).getIsSelf());
        bean.setId(questions.get(0).getQuestionId());
        bean.setAnswer(answerValue1);
        list.add(bean);
        CheckQuestionBean bean2 = new CheckQuestionBean();
        bean2.setIsSelf(questions.get(1).getIsSelf());
        bean2.setId(questions.get(1).getQuestionId());
        bean2.setAnswer(answerValue2);
        list.add(bean2);
        CheckQuestionBean bean3 = new CheckQuestionBean();
        bean3.setIsSelf(questions.get(2).getIsSelf());
        bean3.setId(questions.get(2).getQuestionId());
        bean3.setAnswer(answerValue3);
        list.add(bean3);

        JSONArray jsonArray = new JSONArray();

        for (CheckQuestionBean json : list) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Concatenating with "" turns id and isSelf into strings whatever their type, so
                // they reach the server as JSON strings.
                jsonObject.put("id", "" + json.getId());
                jsonObject.put("answer", json.getAnswer());
                jsonObject.put("isSelf","" + json.getIsSelf());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }

    /**
     * Must run before the title and question labels are set in onCreate, since those steps use
     * these views.
     */
    private void initViews() {
        backBtn = findViewById(R.id.iv_back);
        title = findViewById(R.id.tv_name);
        search = findViewById(R.id.search);
        tvSave = findViewById(R.id.tv_save);
        question_one = findViewById(R.id.question_one);
        answer1 = findViewById(R.id.answer1);
        delete1 = findViewById(R.id.delete1);
        answer_error1 = findViewById(R.id.answer_error1);
        question_two = findViewById(R.id.question_two);
        answer2 = findViewById(R.id.answer2);
        delete2 = findViewById(R.id.delete2);
        answer_error2 = findViewById(R.id.answer_error2);
        question_third = findViewById(R.id.question_third);
        answer3 = findViewById(R.id.answer3);
        delete3 = findViewById(R.id.delete3);
        answer_error3 = findViewById(R.id.answer_error3);
        commit = findViewById(R.id.commit);
    }
}
