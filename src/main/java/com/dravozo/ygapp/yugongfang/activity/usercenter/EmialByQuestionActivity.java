/*
 * Lets the user answer three security questions before moving on to bind a new email address. The
 * three questions arrive as a parcelable list in the launching intent. Three text watchers keep
 * each answer and its "filled" flag up to date. Commit posts the session values plus a JSON array
 * of answers built by buildAnswerJson. The reply goes through the handler, and on errorCode 0 the
 * activity opens BindEmailActivity. Result code 8888 means the user backed out; any other result
 * from a child screen is passed up to the caller and ends this screen.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.bean.AnswerQuestionBean;
import com.dravozo.ygapp.yugongfang.bean.CheckQuestionBean;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过回答密保问题验证后修改邮箱
 */
public class EmialByQuestionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code shared by ChangeEmailModeActivity and BindEmailActivity; onActivityResult tells
     * children apart only by this value, so both results are handled the same way.
     */
    private final int emailRequestCode = 10;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivSearch;
    private TextView tvSave;
    private TextView tvQuestionOne;
    private EditText etAnswerOne;
    private ImageView ivDeleteOne;
    private TextView tvAnswerErrorOne;
    private TextView tvQuestionTwo;
    private EditText etAnswerTwo;
    private ImageView ivDeleteTwo;
    private TextView tvAnswerErrorTwo;
    private TextView tvQuestionThree;
    private EditText etAnswerThree;
    private ImageView ivDeleteThree;
    private TextView tvAnswerErrorThree;
    private TextView tvCommit;
    private TextView tvOtherCheckType;
    /**
     * Latest text of each answer field, written only by the watchers and read by buildAnswerJson
     * when the request is built.
     */
    private String answerOne;
    /**
     * Each flag is true exactly while its field holds non-empty text; commit proceeds only when
     * all three are true.
     */
    private boolean answerOneFilled = false;
    private boolean answerTwoFilled = false;
    private boolean answerThreeFilled = false;
    private String answerTwo, answerThree;
    private int emailType;
    /**
     * Must hold at least three entries, because setupListeners and buildAnswerJson index 0 to 2
     * directly; the list order decides which question fills which row and which id is paired with
     * which answer.
     */
    private ArrayList<AnswerQuestionBean.ListBean> questionList;
    /**
     * Mirrors field one into answerOne and its flag. Empty text shows the error label and removes
     * the delete icon. Non-empty text hides the label with INVISIBLE, so it keeps its layout
     * space, and re-attaches the click listener. The delete icon therefore only gets a listener
     * once text has been typed.
     */
    private SimpleTextWatcher answerOneWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            answerOne = s.toString();
            if (TextUtils.isEmpty(s.toString())) {
                tvAnswerErrorOne.setVisibility(View.VISIBLE);
                answerOneFilled = false;
                ivDeleteOne.setVisibility(View.GONE);
            } else {
                tvAnswerErrorOne.setVisibility(View.INVISIBLE);
                answerOneFilled = true;
                ivDeleteOne.setVisibility(View.VISIBLE);
                ivDeleteOne.setOnClickListener(EmialByQuestionActivity.this);
            }
        }
    };
    /**
     * Same behaviour as the first watcher, applied to field two, answerTwo and answerTwoFilled.
     */
    private SimpleTextWatcher answerTwoWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            answerTwo = s.toString();
            if (TextUtils.isEmpty(s.toString())) {
                tvAnswerErrorTwo.setVisibility(View.VISIBLE);
                answerTwoFilled = false;
                ivDeleteTwo.setVisibility(View.GONE);
            } else {
                tvAnswerErrorTwo.setVisibility(View.INVISIBLE);
                answerTwoFilled = true;
                ivDeleteTwo.setVisibility(View.VISIBLE);
                ivDeleteTwo.setOnClickListener(EmialByQuestionActivity.this);
            }
        }
    };
    /**
     * Same behaviour as the first watcher, applied to field three, answerThree and
     * answerThreeFilled.
     */
    private SimpleTextWatcher answerThreeWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            answerThree = s.toString();
            if (TextUtils.isEmpty(s.toString())) {
                tvAnswerErrorThree.setVisibility(View.VISIBLE);
                answerThreeFilled = false;
                ivDeleteThree.setVisibility(View.GONE);
            } else {
                tvAnswerErrorThree.setVisibility(View.INVISIBLE);
                answerThreeFilled = true;
                ivDeleteThree.setVisibility(View.VISIBLE);
                ivDeleteThree.setOnClickListener(EmialByQuestionActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emial_by_question);
        initViews();
        // Falls back to -1 when the caller sent no "emailType" extra.
        emailType = getIntent().getIntExtra("emailType", -1);
        // Has to be read before setupListeners, which indexes into it to fill the question labels.
        questionList = getIntent().getParcelableArrayListExtra("AnswerQuestionBean");
        tvTitle.setText("修改邮箱");
        // Runs after initViews so every view field is already bound when listeners and question
        // texts are set.
        setupListeners();
    }


    private void setupListeners() {
        ivBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        tvOtherCheckType.setOnClickListener(this);
        // The "other check type" link is hidden on this screen, although its click case below
        // stays wired.
        tvOtherCheckType.setVisibility(View.GONE);
        etAnswerOne.addTextChangedListener(answerOneWatcher);
        etAnswerTwo.addTextChangedListener(answerTwoWatcher);
        etAnswerThree.addTextChangedListener(answerThreeWatcher);
        // Index 0, 1 and 2 map to question rows one, two and three.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                tvQuestionOne.setText(questionList.get(i).getQuestion());
            } else if (i == 1) {
                tvQuestionTwo.setText(questionList.get(i).getQuestion());
            } else if (i == 2) {
                tvQuestionThree.setText(questionList.get(i).getQuestion());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // 8888 signals the caller that the user left without finishing; onActivityResult
                // here treats 8888 from a child the same way and keeps this screen open.
                setResult(8888);
                finish();
                break;
            case R.id.commit:
                // All three flags must be set; clearing any field through its delete icon resets
                // its flag through the watcher.
                if (answerOneFilled && answerTwoFilled && answerThreeFilled) {
                    Map<String, String> mapDate = new HashMap<>();
                    mapDate.put("sid", AppUtils.getString("sid", ""));
                    mapDate.put("userToken", AppUtils.getString("userToken", ""));
                    mapDate.put("json", buildAnswerJson());
                    // Disabled while the request is in flight and re-enabled in both onError and
                    // handleResponse, so the button can send only one check at a time.
                    tvCommit.setEnabled(false);
                    OkHttpUtils.post().url("https://app.example/appUserSafeController/checkQuestionByAppUser").params(mapDate).build().execute(new ApiResponseCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleResponse((String) response, id);
                        }

                        @Override
                        public void onError(Call call, final Exception e, int id) {
                            tvCommit.setEnabled(true);
                            EmialByQuestionActivity.this.showNetError();
                        }

                        // Re-enables the button, then forwards the raw body as message what=2 so
                        // the handler does the parsing and navigation.
                        public void handleResponse(String response, int id) {
                            tvCommit.setEnabled(true);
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
            case R.id.delete1:
                // Setting empty text fires the watcher, which clears the flag, shows the error
                // label and hides the icon.
                etAnswerOne.setText("");
                break;
            case R.id.delete2:
                etAnswerTwo.setText("");
                break;
            case R.id.delete3:
                etAnswerThree.setText("");
                break;
            case R.id.other_check_type:
                // Type 2 is passed to the mode chooser; its result returns under emailRequestCode.
                Intent intent = new Intent(this, ChangeEmailModeActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, emailRequestCode);
                break;
        }
    }


    //构建问题json
    public String buildAnswerJson() {
        // Pairs questionList entries 0, 1 and 2 with answerOne, answerTwo and answerThree in that
        // order. For example, question id 5 with isSelf 0 and answer "abc" becomes
        // {"id":"5","answer":"abc","isSelf":"0"} in the array.
        List<CheckQuestionBean> list = new ArrayList<>();
        CheckQuestionBean question1 = new CheckQuestionBean();
        question1.setIsSelf(questionList.get(0).getIsSelf());
        question1.setId(questionList.get(0).getQuestionId());
        question1.setAnswer(answerOne);
        list.add(question1);
        CheckQuestionBean question2 = new CheckQuestionBean();
        question2.setIsSelf(questionList.get(1).getIsSelf());
        question2.setId(questionList.get(1).getQuestionId());
        question2.setAnswer(answerTwo);
        list.add(question2);
        CheckQuestionBean question3 = new CheckQuestionBean();
        question3.setIsSelf(questionList.get(2).getIsSelf());
        question3.setId(questionList.get(2).getQuestionId());
        question3.setAnswer(answerThree);
        list.add(question3);
        JSONArray array = new JSONArray();
        for (CheckQuestionBean question :
                list) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Concatenating with "" sends id and isSelf as JSON strings rather than numbers.
                jsonObject.put("id", question.getId() + "");
                jsonObject.put("answer", question.getAnswer());
                jsonObject.put("isSelf", question.getIsSelf() + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(jsonObject);
        }
        return array.toString();
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                String response = (String) msg.obj;
                Log.d("json", response);
                MessageBean bean = JsonUtils.fromJson(response, MessageBean.class);
                // An unparseable response or a non-zero errorCode ends here with a failure message
                // to the user, the server's own where it sent one.
                if (bean == null || bean.getErrorCode() != 0) {
                    ToastUtils.showToast(bean == null ? "验证失败" : bean.getMessage());
                    return;
                }
                // emailType 2 is passed on, and BindEmailActivity's result comes back to
                // onActivityResult under the same request code.
                Intent intent = new Intent(EmialByQuestionActivity.this, BindEmailActivity.class);
                intent.putExtra("emailType", 2);
                startActivityForResult(intent, emailRequestCode);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; it ends the screen with 8888, just like the back icon.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        setResult(8888);
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == emailRequestCode) {
            // Any code other than 8888 is passed up unchanged and closes this screen. For example,
            // a child returning 10 makes this screen return 10. A child that finishes without
            // setting a result gives 0, which is also passed up. A child returning 8888 leaves
            // this screen open so the answers can be retried.
            if (resultCode != 8888) {
                setResult(resultCode);
                finish();
            }
        }
    }

    /**
     * Binds every view field; the watchers and onClick rely on these being non-null.
     */
    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_name);
        ivSearch = findViewById(R.id.search);
        tvSave = findViewById(R.id.tv_save);
        tvQuestionOne = findViewById(R.id.question_one);
        etAnswerOne = findViewById(R.id.answer1);
        ivDeleteOne = findViewById(R.id.delete1);
        tvAnswerErrorOne = findViewById(R.id.answer_error1);
        tvQuestionTwo = findViewById(R.id.question_two);
        etAnswerTwo = findViewById(R.id.answer2);
        ivDeleteTwo = findViewById(R.id.delete2);
        tvAnswerErrorTwo = findViewById(R.id.answer_error2);
        tvQuestionThree = findViewById(R.id.question_third);
        etAnswerThree = findViewById(R.id.answer3);
        ivDeleteThree = findViewById(R.id.delete3);
        tvAnswerErrorThree = findViewById(R.id.answer_error3);
        tvCommit = findViewById(R.id.commit);
        tvOtherCheckType = findViewById(R.id.other_check_type);
    }
}
