/*
 * Shows a user's three security questions fetched from the server and checks the typed answers so
 * a password reset can go on. onCreate reads the userName extra and calls requestQuestions. The
 * reply comes back through handler as message 1, which fills the three question labels and keeps
 * questionBean. Three text watchers keep each answer's text, its flag, its error hint and its
 * clear icon in step, and updateCommitState enables commit only when all three flags are set.
 * Commit posts buildAnswerJson to the check endpoint, and that reply arrives as message 2. On
 * errorCode 0 it opens ResetPswByQuestionActivity, whose 200 result is passed back to this
 * activity's caller.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.bean.CheckQuestionBean;
import com.dravozo.ygapp.yugongfang.bean.QuestionBean;
import com.dravozo.ygapp.yugongfang.bean.SendSmsBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for back, commit and the three clear icons, and onClick dispatches on
 * the view id.
 */
public class FindByQuestionActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;

    private TextView nameText;

    private ImageView searchView;

    private TextView saveText;

    private TextView questionOne;

    private EditText answerOne;

    private ImageView deleteOne;

    private TextView answerErrorOne;

    private TextView questionTwo;

    private EditText answerTwo;

    private ImageView deleteTwo;

    private TextView answerErrorTwo;

    private TextView questionThird;

    private EditText answerThree;

    private ImageView deleteThree;

    private TextView answerErrorThree;

    private Button commitButton;

    /**
     * True while the first answer field is non-empty. Only firstAnswerWatcher sets it, and
     * updateCommitState and the commit click read it. The second and third flags follow the same
     * rule for their fields.
     */
    private boolean hasFirstAnswer = false;

    private boolean hasSecondAnswer = false;

    private boolean hasThirdAnswer = false;

    /**
     * Parsed reply of the question request. It stays null until message 1 is handled, which is why
     * the commit click checks it before buildAnswerJson reads its list.
     */
    private QuestionBean questionBean;

    private String userName;

    /**
     * Message what used for the question reply. It must match case 1 in handler.
     */
    private int questionWhat = 1;

    /**
     * Latest text of each answer field. The watchers copy it in, and buildAnswerJson sends it as
     * typed, without trimming.
     */
    private String firstAnswer, secondAnswer, thirdAnswer;

    /**
     * Result code given to the caller after a successful reset. It equals the 200 that
     * onActivityResult expects from ResetPswByQuestionActivity.
     */
    public static int resultOk = 200;

    private int sendCodeWhat = 2;

    /**
     * Runs on every edit of the first field. Empty text shows the error hint, clears the flag and
     * hides the clear icon. Any other text hides the hint (INVISIBLE keeps its space in the
     * layout), sets the flag, shows the icon and re-attaches the same click listener. Ending with
     * updateCommitState keeps the button in step: deleting the last character of answer one
     * disables commit even when answers two and three are filled.
     */
    private SimpleTextWatcher firstAnswerWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            firstAnswer = s.toString();
            if (TextUtils.isEmpty(s.toString())) {
                answerErrorOne.setVisibility(View.VISIBLE);
                hasFirstAnswer = false;
                deleteOne.setVisibility(View.GONE);
            } else {
                answerErrorOne.setVisibility(View.INVISIBLE);
                hasFirstAnswer = true;
                deleteOne.setVisibility(View.VISIBLE);
                deleteOne.setOnClickListener(FindByQuestionActivity.this);
            }
            updateCommitState();
        }
    };

    /**
     * Same rules as firstAnswerWatcher, applied to the second field, its hint, its flag and its
     * clear icon.
     */
    private SimpleTextWatcher secondAnswerWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            secondAnswer = s.toString();
            if (TextUtils.isEmpty(s.toString())) {
                answerErrorTwo.setVisibility(View.VISIBLE);
                hasSecondAnswer = false;
                deleteTwo.setVisibility(View.GONE);
            } else {
                answerErrorTwo.setVisibility(View.INVISIBLE);
                hasSecondAnswer = true;
                deleteTwo.setVisibility(View.VISIBLE);
                deleteTwo.setOnClickListener(FindByQuestionActivity.this);
            }
            updateCommitState();
        }
    };

    /**
     * Same rules as firstAnswerWatcher, applied to the third field, its hint, its flag and its
     * clear icon.
     */
    private SimpleTextWatcher thirdAnswerWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            thirdAnswer = s.toString();
            if (TextUtils.isEmpty(s.toString())) {
                answerErrorThree.setVisibility(View.VISIBLE);
                hasThirdAnswer = false;
                deleteThree.setVisibility(View.GONE);
            } else {
                answerErrorThree.setVisibility(View.INVISIBLE);
                hasThirdAnswer = true;
                deleteThree.setVisibility(View.VISIBLE);
                deleteThree.setOnClickListener(FindByQuestionActivity.this);
            }
            updateCommitState();
        }
    };

    /**
     * Request code for ResetPswByQuestionActivity, checked again in onActivityResult.
     */
    private int resetRequestCode = 1;

    /**
     * Built as a field initializer while the activity is created on the main thread, so this
     * no-argument Handler delivers to the main looper and the replies touch views there. Message
     * what 1 carries the question reply and what 2 the answer-check reply, both as the raw JSON
     * string in obj.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String json = (String) msg.obj;
                    Log.d("mAnswerQuestionBean", json);
                    questionBean = JsonUtils.fromJson(json, QuestionBean.class);
                    // errorCode 0 means success. The loop gives entries 0, 1 and 2 of the list to
                    // the three labels in order, and buildAnswerJson pairs the answers with the
                    // same indexes, so the server's order decides which answer goes with which
                    // question.
                    if (questionBean.getErrorCode() == 0) {
                        List<QuestionBean.QuestionListBean> list = questionBean.getQuestionList();
                        for (int i = 0; i < 3; i++) {
                            if (i == 0) {
                                questionOne.setText(list.get(i).getQuestion());
                            } else if (i == 1) {
                                questionTwo.setText(list.get(i).getQuestion());
                            } else if (i == 2) {
                                questionThird.setText(list.get(i).getQuestion());
                            }
                        }
                    } else {
                        // Any other errorCode closes the screen, since there are no questions to
                        // answer.
                        ToastUtils.showToast("网络异常");
                        finish();
                    }
                    break;
                case 2:
                    json = (String) msg.obj;
                    Log.d("json", json);
                    SendSmsBean bean = JsonUtils.fromJson(json, SendSmsBean.class);
                    // On success, opens the reset screen for the same userName and waits for its
                    // result. Otherwise it shows the server message and leaves the answers open to
                    // editing.
                    if (bean.getErrorCode() == 0) {
                        //成功
                        Intent intent = new Intent(FindByQuestionActivity.this, ResetPswByQuestionActivity.class);
                        intent.putExtra("userName", userName);
                        startActivityForResult(intent, resetRequestCode);
                    } else {
                        ToastUtils.showToast(bean.getMessage());
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_by_question);
        findViews();
        nameText.setText("密保问题");
        bindListeners();
        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        // Must run after userName is read, because the request sends it.
        requestQuestions();
    }

    private void bindListeners() {
        backView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        answerOne.addTextChangedListener(firstAnswerWatcher);
        answerTwo.addTextChangedListener(secondAnswerWatcher);
        answerThree.addTextChangedListener(thirdAnswerWatcher);
    }

    /**
     * Enabled state and background switch together, so the pressed-style background marks a
     * clickable button.
     */
    private void updateCommitState() {
        if (hasFirstAnswer && hasSecondAnswer && hasThirdAnswer) {
            commitButton.setEnabled(true);
            commitButton.setBackgroundResource(R.drawable.login_press_bg);
        } else {
            commitButton.setEnabled(false);
            commitButton.setBackgroundResource(R.drawable.login_normal_bg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.delete1:
                answerOne.setText("");
                break;
            case R.id.delete2:
                answerTwo.setText("");
                break;
            case R.id.delete3:
                answerThree.setText("");
                break;
            case R.id.commit:
                // Guards buildAnswerJson, which reads questionBean's list. If the question request
                // failed or has not yet returned, nothing is sent.
                if (questionBean == null) {
                    ToastUtils.showToast("网络异常");
                    break;
                }
                // Checks all three flags again before sending. Commit is disabled for the request
                // to block repeat taps, and both callbacks re-enable it before the reply is
                // handled.
                if (hasFirstAnswer && hasSecondAnswer && hasThirdAnswer) {
                    commitButton.setEnabled(false);
                    OkHttpUtils
                            .post()
                            .url("https://app.shop.example/appLoginController/checkQuestionByAppUser")
                            .addParams("json", buildAnswerJson())
                            .build()
                            .execute(new ApiResponseCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    commitButton.setEnabled(true);
                                    showNetError();
                                }

                                @Override
                                public void onResponse(Object response, int id) {
                                    commitButton.setEnabled(true);
                                    // The reply is routed through handler as what 2 instead of
                                    // being handled in the callback.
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

    /**
     * Posts the user name, encoded by AppUtils.encodeWithRandomPadding, and forwards the reply as
     * message questionWhat, which is 1. On error it only shows a network message, so questionBean
     * stays null and commit refuses to send.
     */
    public void requestQuestions() {

        OkHttpUtils
                .post()
                .url("https://app.shop.example/appLoginController/goAnswerQuestionByAppUser")
                .addParams("userName", AppUtils.encodeWithRandomPadding(userName))
                .build()
                .execute(new ApiResponseCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNetError();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        final Message msg = new Message();
                        msg.what = questionWhat;
                        msg.obj = response;
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * Only a 200 result from the reset screen is forwarded, with its data, as resultOk, and this
     * screen then closes. Any other result leaves the user here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == resetRequestCode && resultCode == 200) {
            setResult(resultOk, data);
            finish();
        }
    }

    /**
     * Pairs each answer with the id and isSelf of the question at the same index, then serialises
     * the three pairs to a JSON array whose values are all strings. Example: question id 5, isSelf
     * 1 and answer blue become an object with id "5", answer "blue" and isSelf "1". A
     * JSONException while filling an object is only printed, and that object is still appended.
     */
    public String buildAnswerJson() {
        List<CheckQuestionBean> list = new ArrayList<>();
        CheckQuestionBean bean1 = new CheckQuestionBean();

        bean1.setIsSelf(questionBean.getQuestionList().get(0).getIsSelf());
        bean1.setId(questionBean.getQuestionList().get(0).getQuestionId());
        bean1.setAnswer(firstAnswer);
        list.add(bean1);

        CheckQuestionBean bean2 = new CheckQuestionBean();
        bean2.setIsSelf(questionBean.getQuestionList().get(1).getIsSelf());
        bean2.setId(questionBean.getQuestionList().get(1).getQuestionId());
        bean2.setAnswer(secondAnswer);
        list.add(bean2);

        CheckQuestionBean bean3 = new CheckQuestionBean();
        bean3.setIsSelf(questionBean.getQuestionList().get(2).getIsSelf());
        bean3.setId(questionBean.getQuestionList().get(2).getQuestionId());
        bean3.setAnswer(thirdAnswer);
        list.add(bean3);

        JSONArray jsonArray = new JSONArray();
        for (CheckQuestionBean bean : list) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", bean.getId() + "");
                jsonObject.put("answer", bean.getAnswer());
                jsonObject.put("isSelf", bean.getIsSelf() + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }

    /**
     * Must run before bindListeners and before any watcher fires, since both use these fields.
     */
    private void findViews() {
        backView = findViewById(R.id.iv_back);
        nameText = findViewById(R.id.tv_name);
        searchView = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        questionOne = findViewById(R.id.question_one);
        answerOne = findViewById(R.id.answer1);
        deleteOne = findViewById(R.id.delete1);
        answerErrorOne = findViewById(R.id.answer_error1);
        questionTwo = findViewById(R.id.question_two);
        answerTwo = findViewById(R.id.answer2);
        deleteTwo = findViewById(R.id.delete2);
        answerErrorTwo = findViewById(R.id.answer_error2);
        questionThird = findViewById(R.id.question_third);
        answerThree = findViewById(R.id.answer3);
        deleteThree = findViewById(R.id.delete3);
        answerErrorThree = findViewById(R.id.answer_error3);
        commitButton = findViewById(R.id.commit);
        commitButton.setOnClickListener(this);
    }
}
