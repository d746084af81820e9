/*
 * Checks the user's answers to three security questions and then moves to the next step of a phone
 * or password change. The questions arrive in the intent as "AllQuestionBean", and each of the
 * three text watchers keeps its answer text, an answered flag and the error and delete icons in
 * step. Commit posts the answers as a JSON array and passes the server reply to a Handler, which
 * either opens the next screen chosen by whereFrom or shows the server message. Results 21 and 44
 * from that next screen are sent back to this screen's caller, and this screen then closes.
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
import com.dravozo.ygapp.yugongfang.activity.ChangeLoginPswNextActivity;
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.bean.AnswerQuestionBean;
import com.dravozo.ygapp.yugongfang.bean.CheckQuestionBean;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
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

/*
 * des:通过问题答案修改登录密码
 */
public class ChangeLoginPswByQuestionActivity extends BaseActivity implements View.OnClickListener {

    private final int requestCode = 60;
    /**
     * Read from the intent: 10 leads to ChangeNewPhoneActivity and 11 leads to
     * ChangeLoginPswNextActivity. With any other value, including the -1 default, correct answers
     * open nothing.
     */
    private int whereFrom;

    /**
     * Must hold at least three entries. Indices 0 to 2 feed both the three question labels and
     * buildAnswersJson, in that order.
     */
    private ArrayList<AnswerQuestionBean.ListBean> questions;
    private ImageView  ivBack;
    private TextView   tvName;
    private ImageView  ivSearch;
    private TextView   tvSave;
    private TextView   tvQuestionOne;
    private EditText   etAnswer1;
    private ImageView  ivDelete1;
    private TextView   tvAnswerError1;
    private TextView   tvQuestionTwo;
    private EditText   etAnswer2;
    private ImageView  ivDelete2;
    private TextView   tvAnswerError2;
    private TextView   tvQuestionThird;
    private EditText   etAnswer3;
    private ImageView  ivDelete3;
    private TextView   tvAnswerError3;
    private TextView   tvCommit;
    private String answer1Text;
    private String answer2Text;
    private String answer3Text;
    /**
     * All three flags start false, so commit refuses until each box has received some text.
     */
    private boolean hasAnswer1 = false;
    private boolean hasAnswer2 = false;
    private boolean hasAnswer3 = false;

    /**
     * Runs on every edit of the first box. Empty text shows the error, hides the delete icon and
     * clears the flag, while any text hides the error with INVISIBLE so the layout keeps its
     * space. The delete icon gets its listener only here, the first time text appears.
     */
    private SimpleTextWatcher watcher1 = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            answer1Text = s.toString();

            // The check is only on length, so an answer made of spaces still counts as given.
            if (TextUtils.isEmpty(s.toString())) {
                tvAnswerError1.setVisibility(View.VISIBLE);
                hasAnswer1 = false;
                ivDelete1.setVisibility(View.GONE);
            } else {
                tvAnswerError1.setVisibility(View.INVISIBLE);
                hasAnswer1 = true;
                ivDelete1.setVisibility(View.VISIBLE);
                ivDelete1.setOnClickListener(ChangeLoginPswByQuestionActivity.this);
            }
        }
    };

    /**
     * Same rules as watcher1, applied to the second box and its icons.
     */
    private SimpleTextWatcher watcher2 = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            answer2Text = s.toString();

            if (TextUtils.isEmpty(s.toString())) {
                tvAnswerError2.setVisibility(View.VISIBLE);
                hasAnswer2 = false;
                ivDelete2.setVisibility(View.GONE);
            } else {
                hasAnswer2 = true;
                tvAnswerError2.setVisibility(View.INVISIBLE);
                ivDelete2.setVisibility(View.VISIBLE);
                ivDelete2.setOnClickListener(ChangeLoginPswByQuestionActivity.this);

            }
        }
    };
    /**
     * Same rules as watcher1, applied to the third box and its icons.
     */
    private SimpleTextWatcher watcher3 = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            answer3Text = s.toString();

            if (TextUtils.isEmpty(s.toString())) {
                tvAnswerError3.setVisibility(View.VISIBLE);
                hasAnswer3 = false;
                ivDelete3.setVisibility(View.GONE);
            } else {
                tvAnswerError3.setVisibility(View.INVISIBLE);
                hasAnswer3 = true;
                ivDelete3.setVisibility(View.VISIBLE);
                ivDelete3.setOnClickListener(ChangeLoginPswByQuestionActivity.this);

            }
        }
    };

    private int flag = 1;

    /**
     * Created while the activity is constructed, so it posts to the main thread's looper. It only
     * acts on what 2, the code the commit callback uses.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                String json = (String) msg.obj;
                Log.d("json", json);

                MessageBean messageBean = JsonUtils.fromJson(json, MessageBean.class);
                if (messageBean == null) return;

                // Error code 0 means the answers matched, and whereFrom then picks the next
                // screen. Both screens report back through this class's requestCode.
                if (messageBean.getErrorCode() == 0) {//答案正确
                    if (whereFrom == 10) {//修改手机
                        Intent intent = new Intent(ChangeLoginPswByQuestionActivity.this, ChangeNewPhoneActivity.class);
                        intent.putExtra("type", 2);
                        startActivityForResult(intent, requestCode);
                    } else if (whereFrom == 11) {
                        Intent intent = new Intent(ChangeLoginPswByQuestionActivity.this, ChangeLoginPswNextActivity.class);
                        intent.putExtra("changeTpye", 3);
                        startActivityForResult(intent, requestCode);
                    }
                } else {
                    // Every non-zero code shows the server's message text as a toast.
                    ToastUtils.showToast(messageBean.getMessage());
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_psw_by_question);
        initViews();
        whereFrom = getIntent().getIntExtra("whereFrom", -1);
        questions = getIntent().getParcelableArrayListExtra("AllQuestionBean");

        if (whereFrom == 10) {
            tvName.setText("修改手机号码");

        } else {
            tvName.setText("修改登录密码");
        }

        bindListeners();

    }

    private void bindListeners() {
        ivBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        etAnswer1.addTextChangedListener(watcher1);
        etAnswer2.addTextChangedListener(watcher2);
        etAnswer3.addTextChangedListener(watcher3);

        // Fills the three labels from questions 0, 1 and 2. A null list or one with fewer than
        // three entries throws here, because onCreate calls this method.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                tvQuestionOne.setText(questions.get(i).getQuestion());
            } else if (i == 1) {
                tvQuestionTwo.setText(questions.get(i).getQuestion());
            } else if (i == 2) {
                tvQuestionThird.setText(questions.get(i).getQuestion());
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.delete1:
                // Clearing the box fires watcher1 again, which shows the error, hides this icon
                // and clears hasAnswer1.
                etAnswer1.setText("");
                break;

            case R.id.delete2:
                etAnswer2.setText("");
                break;

            case R.id.delete3:
                etAnswer3.setText("");
                break;

            case R.id.commit:
                // Commit goes ahead only when all three flags are true; otherwise a toast asks for
                // the answers.
                if (hasAnswer1 && hasAnswer2 && hasAnswer3) {

                    Map<String, String> params = new HashMap<>();
                    buildAnswersJson();
                    params.put("sid", AppUtils.getString("sid", ""));
                    params.put("userToken", AppUtils.getString("userToken", ""));
                    // The "json" value is the array built by buildAnswersJson, one object per
                    // question in on-screen order.
                    params.put("json", buildAnswersJson());
                    // Disabled while the request runs to prevent a second submit, and re-enabled
                    // in both onError and handleResponse.
                    tvCommit.setEnabled(false);
                    OkHttpUtils.post().url("https://api.example/appUserSafeController/checkQuestionByAppUser").params(params).build().execute(new ApiResponseCallback() {
                        @Override
                        public void onResponse(Object response, int id) {

                            handleResponse((String) response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            tvCommit.setEnabled(true);

                            showNetError();
                        }

                        public void handleResponse(String response, int id) {
                            tvCommit.setEnabled(true);
                            // Sends the raw reply to the handler under what 2, where it is parsed
                            // and acted on.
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
     * Pairs each of the first three questions' id and isSelf with the matching typed answer, then
     * writes one JSON object per pair. Example: question id 7, isSelf 1 and answer "cat" give
     * {"id":"7","answer":"cat","isSelf":"1"}, because id and isSelf are turned into strings.
     */
    public String buildAnswersJson() {
        List<CheckQuestionBean> answerList = new ArrayList<>();
        CheckQuestionBean bean1 = new CheckQuestionBean();
        bean1.setIsSelf(questions.get(0).getIsSelf());
        bean1.setId(questions.get(0).getQuestionId());
        bean1.setAnswer(answer1Text);
        answerList.add(bean1);

        CheckQuestionBean bean2 = new CheckQuestionBean();
        bean2.setIsSelf(questions.get(1).getIsSelf());
        bean2.setId(questions.get(1).getQuestionId());
        bean2.setAnswer(answer2Text);
        answerList.add(bean2);

        CheckQuestionBean bean3 = new CheckQuestionBean();
        bean3.setIsSelf(questions.get(2).getIsSelf());
        bean3.setId(questions.get(2).getQuestionId());
        bean3.setAnswer(answer3Text);
        answerList.add(bean3);

        JSONArray jsonArray = new JSONArray();
        for (CheckQuestionBean answerInfo : answerList
                ) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", answerInfo.getId() + "");
                jsonObject.put("answer", answerInfo.getAnswer());
                jsonObject.put("isSelf", answerInfo.getIsSelf() + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsonArray.put(jsonObject);

        }
        // the answers themselves are not logged
        Log.d("json", "answers: " + jsonArray.length());
        return jsonArray.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            // 21 is passed up without data and 44 is passed up with the child's data. Any other
            // code leaves this screen open.
            if (resultCode == 21) {
                setResult(resultCode);
                finish();
            } else if (resultCode == 44) {
                setResult(resultCode, data);
                finish();
            }
        }
    }

    /**
     * Only binds the views. Listeners and question texts are attached later in bindListeners, and
     * the delete icons get theirs from the watchers.
     */
    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvName = findViewById(R.id.tv_name);
        ivSearch = findViewById(R.id.search);
        tvSave = findViewById(R.id.tv_save);
        tvQuestionOne = findViewById(R.id.question_one);
        etAnswer1 = findViewById(R.id.answer1);
        ivDelete1 = findViewById(R.id.delete1);
        tvAnswerError1 = findViewById(R.id.answer_error1);
        tvQuestionTwo = findViewById(R.id.question_two);
        etAnswer2 = findViewById(R.id.answer2);
        ivDelete2 = findViewById(R.id.delete2);
        tvAnswerError2 = findViewById(R.id.answer_error2);
        tvQuestionThird = findViewById(R.id.question_third);
        etAnswer3 = findViewById(R.id.answer3);
        ivDelete3 = findViewById(R.id.delete3);
        tvAnswerError3 = findViewById(R.id.answer_error3);
        tvCommit = findViewById(R.id.commit);
    }
}
