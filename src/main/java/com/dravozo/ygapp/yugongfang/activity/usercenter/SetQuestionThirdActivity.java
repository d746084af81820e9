/*
 * Lets the user pick or write three security questions with answers and submit them. onCreate
 * binds the views, requests the preset question list and wires the text watchers. The list arrives
 * in a network callback and is handed to responseHandler, and populateSpinners then fills three
 * spinners whose click handlers keep each list free of the questions chosen in the other two.
 * Every input change ends in updateCommitButton, which enables the submit button only when all
 * three slots are complete. Submitting serialises the slots through collectAnswers and
 * buildAnswersJson and posts them; on success it opens SureSetQuestionActivity, whose result code
 * 11 closes this screen too.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.bean.AllQuestionBean;
import com.dravozo.ygapp.yugongfang.bean.CheckQuestionBean;
import com.dravozo.ygapp.yugongfang.bean.QuestionBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.nicespinner.NiceSpinner;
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
 * 第三个页面：设置密保问题
 */

public class SetQuestionThirdActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private ImageView searchButton;
    private TextView saveView;
    private NiceSpinner questionSpinner1;
    private EditText customQuestionInput1;
    private EditText answerInput1;
    private NiceSpinner questionSpinner2;
    private EditText customQuestionInput2;
    private EditText answerInput2;
    private NiceSpinner questionSpinner3;
    private EditText customQuestionInput3;
    private EditText answerInput3;
    private TextView commitButton;

    //答案是否有选择
    private boolean answerFilled1 = false;
    private boolean answerFilled2 = false;
    private boolean answerFilled3 = false;
    //我的问题是否有选择
    private boolean choseQuestion1 = false;
    private boolean choseQuestion2 = false;
    private boolean choseQuestion3 = false;
    //是否自定义
    private boolean customFlag1 = false;
    private boolean customFlag2 = false;
    private boolean customFlag3 = false;

    //spinner中的所有数据
    private ArrayList<String> allQuestions;
    //选中的问题
    private String selectedQuestion1;
    private String selectedQuestion2;
    private String selectedQuestion3;

    //选中问题的下标
    private int index1, index2, index3;
    //默认未选中问题
    private int noSelectionIndex = -1;
    //SpinnerList
    private ArrayList<String> spinnerItems1;
    private ArrayList<String> spareItems1 = new ArrayList<>();
    private ArrayList<String> spinnerItems2;
    private ArrayList<String> spareItems2 = new ArrayList<>();
    private ArrayList<String> spinnerItems3;
    private ArrayList<String> spareItems3 = new ArrayList<>();
    /**
     * Request code used when starting the confirmation screen; onActivityResult matches it before
     * acting on result code 11.
     */
    private int requestCode = 10;

    /**
     * Order matters: the layout must be set and bindViews run before any view field is touched.
     * loadQuestions only starts an asynchronous request, so the spinners stay empty until
     * responseHandler receives the reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_question_third);
        bindViews();

        // With resize mode the window layout is resized rather than panned when the soft keyboard
        // opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //数据加载
        loadQuestions();
        titleView.setText("设置密保问题");
        // Each answer watcher records only whether its field is non-empty and then re-evaluates
        // the submit button; the answer text itself is read later by collectAnswers.
        answerInput1.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (TextUtils.isEmpty(s.toString())) {
                    answerFilled1 = false;
                } else {
                    answerFilled1 = true;
                }
                updateCommitButton();
            }
        });
        answerInput2.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (TextUtils.isEmpty(s.toString())) {
                    answerFilled2 = false;
                } else {
                    answerFilled2 = true;
                }
                updateCommitButton();
            }
        });

        answerInput3.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (TextUtils.isEmpty(s.toString())) {
                    answerFilled3 = false;
                } else {
                    answerFilled3 = true;
                }
                updateCommitButton();
            }
        });
        //自定义问题要监听
        customQuestionInput1.addTextChangedListener(customTextWatcher);
        // One shared watcher serves all three custom inputs and keeps no state, because
        // updateCommitButton reads the custom text straight from the fields. It is a field
        // initializer, so it already exists when onCreate registers it.
        customQuestionInput2.addTextChangedListener(customTextWatcher);
        customQuestionInput3.addTextChangedListener(customTextWatcher);
    }

    //自定义问题的验证
    private SimpleTextWatcher customTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            updateCommitButton();
        }
    };
    /**
     * 根据问题和答案的输入状态更新提交按钮
     */
    private void updateCommitButton() {
        //选中自定义问题
        if (customFlag1 && !TextUtils.isEmpty(customQuestionInput1.getText().toString()) && answerFilled1 && answerFilled2 && answerFilled3 && choseQuestion2 && choseQuestion3) {
            commitButton.setBackgroundResource(R.drawable.login_press_bg);
            commitButton.setEnabled(true);
        } else if (customFlag2 && !TextUtils.isEmpty(customQuestionInput2.getText().toString()) && answerFilled1 && answerFilled2 && answerFilled3 && choseQuestion1 && choseQuestion3) {
            commitButton.setBackgroundResource(R.drawable.login_press_bg);
            commitButton.setEnabled(true);
        } else if (customFlag3 && !TextUtils.isEmpty(customQuestionInput3.getText().toString()) && answerFilled1 && answerFilled2 && answerFilled3 && choseQuestion2 && choseQuestion1) {
            commitButton.setBackgroundResource(R.drawable.login_press_bg);
            commitButton.setEnabled(true);
        } else if (customFlag1 && !TextUtils.isEmpty(customQuestionInput1.getText().toString()) && customFlag2 && !TextUtils.isEmpty(customQuestionInput2.getText().toString()) && answerFilled1 && answerFilled2 && answerFilled3 && choseQuestion3) {
            commitButton.setBackgroundResource(R.drawable.login_press_bg);
            commitButton.setEnabled(true);
        } else if (customFlag1 && !TextUtils.isEmpty(customQuestionInput1.getText().toString()) && customFlag3 && !TextUtils.isEmpty(customQuestionInput3.getText().toString()) && answerFilled1 && answerFilled2 && answerFilled3 && choseQuestion2) {
            commitButton.setBackgroundResource(R.drawable.login_press_bg);
            commitButton.setEnabled(true);
        } else if (customFlag2 && !TextUtils.isEmpty(customQuestionInput2.getText().toString()) && customFlag3 && !TextUtils.isEmpty(customQuestionInput3.getText().toString()) && answerFilled1 && answerFilled2 && answerFilled3 && choseQuestion1) {
            commitButton.setBackgroundResource(R.drawable.login_press_bg);
            commitButton.setEnabled(true);
        } else if (customFlag1 && !TextUtils.isEmpty(customQuestionInput1.getText().toString()) && customFlag2 && !TextUtils.isEmpty(customQuestionInput2.getText().toString()) && customFlag3 && !TextUtils.isEmpty(customQuestionInput3.getText().toString()) && answerFilled1 && answerFilled2 && answerFilled3) {
            commitButton.setBackgroundResource(R.drawable.login_press_bg);
            commitButton.setEnabled(true);
        } else if (answerFilled1 && answerFilled2 && answerFilled3 && choseQuestion1 && choseQuestion2 && choseQuestion3) {
            commitButton.setBackgroundResource(R.drawable.login_press_bg);
            commitButton.setEnabled(true);
        } else {
            // Any incomplete slot lands here, such as a custom slot with an empty question field
            // or a cleared answer. Background and enabled state are set together in every branch,
            // so they stay consistent.
            commitButton.setBackgroundResource(R.drawable.login_normal_bg);
            commitButton.setEnabled(false);
        }
    }

    /**
     * 获取网络请求数据
     */

    private void loadQuestions() {
        // Fetches the preset questions with no parameters. The callback hands the raw body to
        // responseHandler instead of touching views. A failure only logs and calls showNetError,
        // leaving the spinners without data.
        OkHttpUtils
                .get()
                .url("https://app.yugyg.com/appUserSafeController/allQuestionByAppUser")
                .build()
                .execute(new ApiResponseCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse(((String) o), i);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.d("onError", String.valueOf(e.getMessage()));
                        showNetError();
                    }

                    // Wraps the body in a message with what = 1, the only code responseHandler
                    // acts on.
                    public void handleResponse(String response, int id) {
                        Log.d("onResponse", response);
                        Message message = new Message();
                        message.what = 1;
                        message.obj = response;
                        responseHandler.sendMessage(message);
                    }
                });
    }

    /**
     * Created as a field on the thread that constructs the activity, so handleMessage runs on that
     * thread and may update the spinners. When fromJson yields null, the reply is dropped without
     * any message to the user.
     */
    @SuppressLint("HandlerLeak")
    private Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String jsonData = (String) msg.obj;
                AllQuestionBean allQuestionBean = JsonUtils.fromJson(jsonData, AllQuestionBean.class);
                if (allQuestionBean == null) {
                    return;
                }
                ArrayList<AllQuestionBean.ListBean> mQuestionList = allQuestionBean.getList();
                populateSpinners(mQuestionList);
            }
        }
    };

    /**
     * Builds allQuestions as a placeholder title at index 0, then the preset questions ordered by
     * getYgfUserQuesttionId from 1 up to the list size, then a custom-question entry last.
     * Example: three questions with ids 3, 1 and 2 give [placeholder, id 1, id 2, id 3, custom]. A
     * question whose id falls outside 1..size is not added, and two questions sharing an id are
     * both added.
     */
    private void populateSpinners(List<AllQuestionBean.ListBean> mQuestionList) {
        allQuestions = new ArrayList<>();
        for (int i = 0; i < mQuestionList.size() + 1; i++) {
            if (i == 0) {
                allQuestions.add("设置密保问题");
            } else {
                for (AllQuestionBean.ListBean questionBean : mQuestionList) {
                    if (questionBean.getYgfUserQuesttionId() == (i)) {
                        allQuestions.add(questionBean.getQuestion());
                    }
                }
            }
        }
        allQuestions.add("自定义密保问题");

        // Each spinner gets its own copy, so later removals in one list leave the others and
        // allQuestions untouched.
        spinnerItems1 = new ArrayList<>();
        spinnerItems2 = new ArrayList<>();
        spinnerItems3 = new ArrayList<>();
        spinnerItems1.addAll(allQuestions);
        spinnerItems2.addAll(allQuestions);
        spinnerItems3.addAll(allQuestions);
        // Only the placeholder at index 0 is relabelled with the slot number; everything after it
        // keeps the same order as in allQuestions.
        if (spinnerItems1.contains("设置密保问题")) {
            spinnerItems1.remove(0);
            spinnerItems1.add(0, "设置密保问题1");
        }
        if (spinnerItems2.contains("设置密保问题")) {
            spinnerItems2.remove(0);
            spinnerItems2.add(0, "设置密保问题2");
        }
        if (spinnerItems3.contains("设置密保问题")) {
            spinnerItems3.remove(0);
            spinnerItems3.add(0, "设置密保问题3");
        }

        // The initial fill and every click handler below keep the placeholder first and the custom
        // entry last, which is what the position tests in the handlers rely on.
        questionSpinner1.attachDataSource(spinnerItems1);
        questionSpinner2.attachDataSource(spinnerItems2);
        questionSpinner3.attachDataSource(spinnerItems3);

        questionSpinner1.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last position is the custom entry in every rebuilt list, because removals
                // only take out other slots' preset questions. Choosing it shows the custom field
                // and drops the preset choice, so this slot now needs typed text instead.
                if (position == spinnerItems1.size() - 1) {
                    customQuestionInput1.setVisibility(View.VISIBLE);
                    selectedQuestion1 = "";
                    customQuestionInput1.setFocusable(true);
                    customFlag1 = true;
                    choseQuestion1 = false;
                } else {
                    customFlag1 = false;
                    customQuestionInput1.setVisibility(View.GONE);
                    // Position 0 is the slot's placeholder, which counts as no choice.
                    if (position == 0) {
                        selectedQuestion1 = "";
                        choseQuestion1 = false;
                    } else {
                        // Clearing the custom field fires customTextWatcher, which runs
                        // updateCommitButton before the state below is set; the call at the end of
                        // this handler gives the settled result.
                        customQuestionInput1.setText("");
                        choseQuestion1 = true;
                        selectedQuestion1 = spinnerItems1.get(position);
                        // index1 is the question's position in allQuestions, which equals its id
                        // when every id from 1 to n appears once. For example, with three preset
                        // questions, picking the one with id 2 gives index 2. collectAnswers sends
                        // this value as the question id.
                        index1 = allQuestions.indexOf(selectedQuestion1);
                    }
                }
                //重新获取数据
                answerInput1.setText("");
                // The answer cleared just above fires its watcher, so answerFilled1 becomes false
                // and a newly chosen question needs a fresh answer. All three lists are then
                // rebuilt from allQuestions, because a change in this slot changes what the other
                // two spinners may offer.
                spinnerItems1.clear();
                spinnerItems1.addAll(allQuestions);

                spinnerItems2.clear();
                spinnerItems2.addAll(allQuestions);

                spinnerItems3.clear();
                spinnerItems3.addAll(allQuestions);


                if (spinnerItems1.contains("设置密保问题")) {
                    spinnerItems1.remove(0);
                    spinnerItems1.add(0, "设置密保问题1");
                }

                if (spinnerItems2.contains("设置密保问题")) {
                    spinnerItems2.remove(0);
                    spinnerItems2.add(0, "设置密保问题2");
                }

                if (spinnerItems3.contains("设置密保问题")) {
                    spinnerItems3.remove(0);
                    spinnerItems3.add(0, "设置密保问题3");
                }
                // Each list drops the questions held by the other two slots, so one preset
                // question cannot be chosen twice. Example: with slot 2 on question A and slot 3
                // on question B, list 1 becomes the numbered placeholder, the remaining presets
                // and the custom entry, without A or B. Custom or placeholder slots hold an empty
                // string and never-clicked slots hold null. List.remove removes only an equal
                // element, so these values change nothing when no listed question equals them.
                spinnerItems1.remove(selectedQuestion2);
                spinnerItems1.remove(selectedQuestion3);

                spinnerItems2.remove(selectedQuestion3);
                spinnerItems2.remove(selectedQuestion1);

                spinnerItems3.remove(selectedQuestion1);
                spinnerItems3.remove(selectedQuestion2);

                // Runs after every flag and selection for this slot is settled, giving the final
                // enabled state for the click.
                updateCommitButton();
                Log.d("onItemClick", "onItemClick----" + position);

            }
        });
        // Same flow as the first spinner, applied to slot 2's fields and flags. The rebuild and
        // cross-removal steps are identical in all three handlers, and all three must be changed
        // together.
        questionSpinner2.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == spinnerItems2.size() - 1) {
                    customQuestionInput2.setVisibility(View.VISIBLE);
                    selectedQuestion2 = "";
                    customQuestionInput2.setFocusable(true);
                    customFlag2 = true;
                    choseQuestion2 = false;
                } else {
                    customFlag2 = false;
                    customQuestionInput2.setVisibility(View.GONE);
                    if (position == 0) {
                        selectedQuestion2 = "";
                        choseQuestion2 = false;
                    } else {
                        customQuestionInput2.setText("");
                        choseQuestion2 = true;
                        selectedQuestion2 = spinnerItems2.get(position);
                        index2 = allQuestions.indexOf(selectedQuestion2);
                    }
                }

                //重置数据
                answerInput2.setText("");
                spinnerItems1.clear();
                spinnerItems1.addAll(allQuestions);

                spinnerItems2.clear();
                spinnerItems2.addAll(allQuestions);

                spinnerItems3.clear();
                spinnerItems3.addAll(allQuestions);

                if (spinnerItems1.contains("设置密保问题")) {
                    spinnerItems1.remove(0);
                    spinnerItems1.add(0, "设置密保问题1");
                }

                if (spinnerItems2.contains("设置密保问题")) {
                    spinnerItems2.remove(0);
                    spinnerItems2.add(0, "设置密保问题2");
                }

                if (spinnerItems3.contains("设置密保问题")) {
                    spinnerItems3.remove(0);
                    spinnerItems3.add(0, "设置密保问题3");
                }
                spinnerItems1.remove(selectedQuestion2);
                spinnerItems1.remove(selectedQuestion3);

                spinnerItems2.remove(selectedQuestion3);
                spinnerItems2.remove(selectedQuestion1);

                spinnerItems3.remove(selectedQuestion1);
                spinnerItems3.remove(selectedQuestion2);

                updateCommitButton();
                Log.d("onItemClick", "onItemClick----" + position);
            }
        });

        // Same flow for slot 3, updating customFlag3, choseQuestion3, selectedQuestion3 and index3
        // before the shared rebuild.
        questionSpinner3.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == spinnerItems3.size() - 1) {
                    customQuestionInput3.setVisibility(View.VISIBLE);
                    selectedQuestion3 = "";
                    customQuestionInput3.setFocusable(true);
                    customFlag3 = true;
                    choseQuestion3 = false;
                } else {
                    customFlag3 = false;
                    customQuestionInput3.setVisibility(View.GONE);
                    if (position == 0) {
                        selectedQuestion3 = "";
                        choseQuestion3 = false;
                    } else {
                        customQuestionInput3.setText("");
                        choseQuestion3 = true;
                        selectedQuestion3 = spinnerItems3.get(position);
                        index3 = allQuestions.indexOf(selectedQuestion3);
                    }
                }
                answerInput3.setText("");
                spinnerItems1.clear();
                spinnerItems1.addAll(allQuestions);

                spinnerItems2.clear();
                spinnerItems2.addAll(allQuestions);

                spinnerItems3.clear();
                spinnerItems3.addAll(allQuestions);

                if (spinnerItems1.contains("设置密保问题")) {
                    spinnerItems1.remove(0);
                    spinnerItems1.add(0, "设置密保问题1");
                }

                if (spinnerItems2.contains("设置密保问题")) {
                    spinnerItems2.remove(0);
                    spinnerItems2.add(0, "设置密保问题2");
                }

                if (spinnerItems3.contains("设置密保问题")) {
                    spinnerItems3.remove(0);
                    spinnerItems3.add(0, "设置密保问题3");
                }
                spinnerItems1.remove(selectedQuestion2);
                spinnerItems1.remove(selectedQuestion3);

                spinnerItems2.remove(selectedQuestion3);
                spinnerItems2.remove(selectedQuestion1);

                spinnerItems3.remove(selectedQuestion1);
                spinnerItems3.remove(selectedQuestion2);


                updateCommitButton();
                Log.d("onItemClick", "onItemClick----" + position);
            }
        });
    }

    /**
     * Handles only the back button and the submit button, the two views registered in bindViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.commit:
                ArrayList<CheckQuestionBean> collectedAnswerList = collectAnswers();
                // Compares the three question texts pairwise, using the typed text for custom
                // slots. A custom question that repeats a preset one, or two identical custom
                // questions, is rejected with a toast before any request is sent.
                if (TextUtils.equals(collectedAnswerList.get(0).getQuestion(), collectedAnswerList.get(1).getQuestion())
                        || TextUtils.equals(collectedAnswerList.get(1).getQuestion(), collectedAnswerList.get(2).getQuestion())
                        || TextUtils.equals(collectedAnswerList.get(0).getQuestion(), collectedAnswerList.get(2).getQuestion())) {
                    ToastUtils.showToast("密保问题不可重复");
                    return;
                }
                // sid and userToken come from stored app values with an empty default. json is the
                // array built by buildAnswersJson, which calls collectAnswers again and so reads
                // the same current fields.
                Map<String, String> params = new HashMap<>();
                params.put("sid",AppUtils.getString("sid",""));
                params.put("userToken",AppUtils.getString("userToken",""));
                params.put("json", buildAnswersJson());

                // Both callbacks below re-enable the button, so after a failed or answered request
                // the user can submit again.
                commitButton.setEnabled(false);//防止多次点击引起多次网络请求
                OkHttpUtils.post()
                        .url("https://app.yugyg.com/appUserSafeController/setQuestionOnceByAppUser")
                        .params(params)
                        .build()
                        .execute(new ApiResponseCallback() {
                            @Override
                            public void onResponse(Object o, int i) {
                                handleResponse(((String) o), i);
                            }

                            @Override
                            public void onError(Call call, Exception e, int i) {
                                commitButton.setEnabled(true);
                                showNetError();
                            }

                            public void handleResponse(String response, int id) {
                                // Re-enables the button before parsing, so even a reply that
                                // parses to null leaves it usable.
                                commitButton.setEnabled(true);
                                Log.d("CheckQuestionList", response);
                                QuestionBean questionBean = JsonUtils.fromJson(response, QuestionBean.class);
                                if (questionBean == null) {
                                    return;
                                }
                                if (questionBean != null) {
                                    // Only error code 0 moves on, passing the returned question
                                    // list to the confirmation screen. Any other code returns
                                    // silently with the form unchanged.
                                    if (questionBean.getErrorCode() == 0) {
                                        Intent intent = new Intent(SetQuestionThirdActivity.this, SureSetQuestionActivity.class);
                                        intent.putParcelableArrayListExtra("CheckQuestionList", questionBean.getQuestionList());
                                        // Started for a result so onActivityResult can close this
                                        // screen when confirmation finishes with code 11.
                                        startActivityForResult(intent, requestCode);
                                    }
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * 封装答案对象：包括id，答案，以及问题
     */
    private ArrayList<CheckQuestionBean> collectAnswers() {
        // Produces three entries in slot order, which onClick relies on when indexing 0 to 2.
        ArrayList<CheckQuestionBean> answers = new ArrayList<>();

        CheckQuestionBean answer1 = new CheckQuestionBean();
        // A custom slot sends its typed question with id 0 and isSelf 1. A preset slot sends
        // index1 and selectedQuestion1 as set by the last spinner click and does not set isSelf.
        if (customFlag1) {
            answer1.setQuestion(customQuestionInput1.getText().toString());
            answer1.setId(0);
            answer1.setIsSelf(1);
        } else {
            answer1.setId(index1);
            answer1.setQuestion(selectedQuestion1);
        }
        answer1.setAnswer(answerInput1.getText().toString());
        answers.add(answer1);


        CheckQuestionBean answer2 = new CheckQuestionBean();
        if (customFlag2) {
            answer2.setQuestion(customQuestionInput2.getText().toString());
            answer2.setId(0);
            answer2.setIsSelf(1);
        } else {
            answer2.setId(index2);
            answer2.setQuestion(selectedQuestion2);
        }
        answer2.setAnswer(answerInput2.getText().toString());
        answers.add(answer2);

        CheckQuestionBean answer3 = new CheckQuestionBean();
        if (customFlag3) {
            answer3.setQuestion(customQuestionInput3.getText().toString());
            answer3.setId(0);
            answer3.setIsSelf(1);
        } else {
            answer3.setId(index3);
            answer3.setQuestion(selectedQuestion3);
        }
        answer3.setAnswer(answerInput3.getText().toString());
        answers.add(answer3);

        return answers;
    }

    /**
     * Serialises collectAnswers into a JSON array of objects with id, question, answer and isSelf,
     * writing id and isSelf as strings. Example: a custom first slot yields id "0" and isSelf "1".
     */
    public String buildAnswersJson() {
        ArrayList<CheckQuestionBean> answers = collectAnswers();
        JSONArray array = new JSONArray();
        for (CheckQuestionBean answer: answers) {
            JSONObject object = new JSONObject();
            try {
                object.put("id", answer.getId()+"");
                object.put("question", answer.getQuestion());
                object.put("answer", answer.getAnswer());
                object.put("isSelf",answer.getIsSelf()+"");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The object is appended even if a put failed, so the array always has one object per
            // slot.
            array.put(object);
        }
        Log.d("json", array.toString());
        return array.toString();
    }

    //确认页面返回11时，这个Activity也结束
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes are checked: the request code ties the result to the confirmation screen
        // started in onClick, and setResult(11) hands the same code back to whatever started this
        // activity.
        if(requestCode==this.requestCode&&resultCode==11){
            setResult(11);
            finish();
        }
    }

    /**
     * Looks up every view by id. searchButton and saveView are bound but get no listener here;
     * only back and commit are wired to onClick.
     */
    private void bindViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        questionSpinner1 = findViewById(R.id.niceSpinner);
        customQuestionInput1 = findViewById(R.id.myQuestion1);
        answerInput1 = findViewById(R.id.answer1);
        questionSpinner2 = findViewById(R.id.niceSpinner2);
        customQuestionInput2 = findViewById(R.id.myQuestion2);
        answerInput2 = findViewById(R.id.answer2);
        questionSpinner3 = findViewById(R.id.niceSpinner3);
        customQuestionInput3 = findViewById(R.id.myQuestion3);
        answerInput3 = findViewById(R.id.answer3);
        commitButton = findViewById(R.id.commit);
        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }
}
