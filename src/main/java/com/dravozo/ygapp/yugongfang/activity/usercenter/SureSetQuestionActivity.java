/*
 * Asks the user to re-enter answers to three security questions, which come in as a parcelable
 * list. The list is shown in reverse: entry 2 fills row one, entry 1 fills row two, and entry 0
 * fills row three. The answer comparison and the JSON payload keep that same mapping. Text
 * watchers track whether each answer box is non-empty. Commit posts the answers only when all
 * three are filled and match. The reply is parsed through a Handler, and on success a dialog sets
 * result code 11.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.bean.CheckQuestionBean;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.bean.QuestionBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.dialog.CustomDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SureSetQuestionActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	/**
	 * 标题
	 */
	private TextView titleView;
	/**
	 * 搜索按钮
	 */
	private ImageView searchView;
	/**
	 * 保存
	 */
	private TextView saveView;

	/**
	 * 问题一
	 */
	private TextView questionOneView;
	/**
	 * 答案一输入框
	 */
	private EditText answerOneInput;
	/**
	 * 删除一
	 */
	private ImageView deleteOneButton;
	/**
	 * 答案一错误
	 */
	private TextView answerOneError;

	/**
	 * 问题二
	 */
	private TextView questionTwoView;
	/**
	 * 答案二输入框
	 */
	private EditText answerTwoInput;
	/**
	 * 删除二
	 */
	private ImageView deleteTwoButton;
	/**
	 * 答案二错误
	 */
	private TextView answerTwoError;

	/**
	 * 问题三
	 */
	private TextView questionThreeView;
	/**
	 * 答案三输入框
	 */
	private EditText answerThreeInput;
	/**
	 * 删除三
	 */
	private ImageView deleteThreeButton;
	/**
	 * 答案三错误
	 */
	private TextView answerThreeError;

	/**
	 * 提交
	 */
	private TextView commitButton;

	/**
	 * 答案一是否填好
	 */
	private boolean answerOneFilled = false;
	/**
	 * 答案二是否填好
	 */
	private boolean answerTwoFilled = false;
	/**
	 * 答案三是否填好
	 */
	private boolean answerThreeFilled = false;

	/**
	 * 问题答案内容
	 */
	private ArrayList<QuestionBean.QuestionListBean> questionList;

	/**
	 * Latest text from each answer box, written by the matching watcher and read by
	 * buildAnswersJson. These stay null until the first edit, but commit needs every filled flag
	 * to be true, and only a watcher can set those flags.
	 */
	private String answerOneText;
	private String answerTwoText;
	private String answerThreeText;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sure_set_question);
		initViews();

		// The list must hold at least three entries, because bindListeners, onClick and
		// buildAnswersJson all index positions 0 to 2 directly.
		questionList = getIntent().getParcelableArrayListExtra("CheckQuestionList");
		titleView.setText("确认密保问题");
		// Must come after questionList is assigned, since it reads the list to fill the question
		// labels.
		bindListeners();
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);

		answerOneInput.addTextChangedListener(answerOneWatcher);
		answerTwoInput.addTextChangedListener(answerTwoWatcher);
		answerThreeInput.addTextChangedListener(answerThreeWatcher);

		// 问题按倒序显示：问题一对应列表第 3 项
		for (int i = 0; i < 3; i++) {
			if (i == 2) {
				questionOneView.setText(questionList.get(i).getQuestion());
			} else if (i == 1) {
				questionTwoView.setText(questionList.get(i).getQuestion());
			} else if (i == 0) {
				questionThreeView.setText(questionList.get(i).getQuestion());
			}
		}
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.delete1:
			answerOneInput.setText("");
			break;
		case R.id.delete2:
			answerTwoInput.setText("");
			break;
		case R.id.delete3:
			answerThreeInput.setText("");
			break;
		case R.id.commit:
			if (answerOneFilled && answerTwoFilled && answerThreeFilled) {
				// The three-way TextUtils.equals check compares each Editable with its stored
				// String character by character. Case and spaces count, so "Abc" does not match
				// "abc". Row one is checked against entry 2, and row three against entry 0.
				if (TextUtils.equals(answerOneInput.getText(), questionList.get(2).getAnswer()) && TextUtils.equals(answerTwoInput.getText(), questionList.get(1).getAnswer()) && TextUtils.equals(answerThreeInput.getText(), questionList.get(0).getAnswer())) {
					Map<String, String> params = new HashMap<>();
					params.put("sid", AppUtils.getString("sid", ""));
					params.put("userToken", AppUtils.getString("userToken", ""));
					params.put("json", buildAnswersJson());

					// Stays disabled until either onError or handleResponse runs, so one tap sends
					// at most one request.
					commitButton.setEnabled(false);
					PostFormBuilder builder = OkHttpUtils.post().url("https://app.shop.example/appUserSafeController/setQuestionByAppUser");
					builder.params(params).build().execute(new ApiResponseCallback() {
						@Override public void onResponse(Object response, int id) {
							handleResponse((String) response, id);
						}

						@Override public void onError(Call call, Exception e, int id) {
							commitButton.setEnabled(true);
							showNetError();
						}

						public void handleResponse(String response, int id) {
							commitButton.setEnabled(true);
							// The raw reply is not parsed here. It is wrapped in a Message with
							// what set to 2 and handed to resultHandler, which parses it and shows
							// the dialog or toast.
							Message msg = new Message();
							msg.what = 2;
							msg.obj = response;
							resultHandler.sendMessage(msg);
						}
					});
				} else {
					ToastUtils.showToast("两次提交的密保不一致");
				}
			} else {
				ToastUtils.showToast("答案不可为空");
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Empty text makes the error label visible, clears the filled flag and hides the clear button.
	 * Non-empty text makes the label INVISIBLE, which keeps its space, sets the flag and shows the
	 * button. The button's click listener is only attached here, so it works only after the first
	 * typed character. Tapping it sets the text to "", which runs this watcher again and shows the
	 * error.
	 */
	private SimpleTextWatcher answerOneWatcher = new SimpleTextWatcher() {
		@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			super.onTextChanged(s, start, before, count);
			answerOneText = s.toString();
			if (TextUtils.isEmpty(s.toString())) {
				answerOneError.setVisibility(View.VISIBLE);
				answerOneFilled = false;
				deleteOneButton.setVisibility(View.GONE);
			} else {
				answerOneError.setVisibility(View.INVISIBLE);
				answerOneFilled = true;
				deleteOneButton.setVisibility(View.VISIBLE);
				deleteOneButton.setOnClickListener(SureSetQuestionActivity.this);
			}
		}
	};

	/**
	 * Same logic as the first watcher, applied to the second answer box and its flag, label and
	 * clear button.
	 */
	private SimpleTextWatcher answerTwoWatcher = new SimpleTextWatcher() {
		@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			super.onTextChanged(s, start, before, count);
			answerTwoText = s.toString();
			if (TextUtils.isEmpty(s.toString())) {
				answerTwoError.setVisibility(View.VISIBLE);
				answerTwoFilled = false;
				deleteTwoButton.setVisibility(View.GONE);
			} else {
				answerTwoError.setVisibility(View.INVISIBLE);
				answerTwoFilled = true;
				deleteTwoButton.setVisibility(View.VISIBLE);
				deleteTwoButton.setOnClickListener(SureSetQuestionActivity.this);
			}
		}
	};

	/**
	 * Same logic as the first watcher, applied to the third answer box, which is compared with
	 * list entry 0.
	 */
	private SimpleTextWatcher answerThreeWatcher = new SimpleTextWatcher() {
		@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			super.onTextChanged(s, start, before, count);
			answerThreeText = s.toString();
			if (TextUtils.isEmpty(s.toString())) {
				answerThreeError.setVisibility(View.VISIBLE);
				answerThreeFilled = false;
				deleteThreeButton.setVisibility(View.GONE);
			} else {
				answerThreeError.setVisibility(View.INVISIBLE);
				answerThreeFilled = true;
				deleteThreeButton.setVisibility(View.VISIBLE);
				deleteThreeButton.setOnClickListener(SureSetQuestionActivity.this);
			}
		}
	};

	/**
	 * Created with no Looper argument, so it runs on the thread that builds the activity. Only
	 * what == 2 is handled. A reply that cannot be parsed is dropped without any message.
	 */
	@SuppressLint("HandlerLeak") private Handler resultHandler = new Handler() {
		@Override public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:
				MessageBean bean = JsonUtils.fromJson((String) msg.obj, MessageBean.class);
				if (bean == null) return;
				if (bean.getErrorCode() == 0) {
					showSuccessDialog();
				} else {
					ToastUtils.showToast(bean.getMessage());
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The dialog is not cancelable, so the positive button is the only way out. That button
	 * dismisses the dialog, sets result code 11 and finishes.
	 */
	private void showSuccessDialog() {
		CustomDialog dialog = new CustomDialog.Builder(this).setMessage("密保设置成功").setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				setResult(11);
				finish();
			}
		}).create();
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Builds the entries in list order 0, 1, 2, which means row three comes first. Each id is sent
	 * as a string, the question text is read from its row's label, and the answer comes from the
	 * cached text. For example, if rows one to three hold "a", "b" and "c", the array holds entry
	 * 0's id with "c", then entry 1's id with "b", then entry 2's id with "a". If put throws a
	 * JSONException, the object is still appended with whatever fields were set before the
	 * failure.
	 */
	public String buildAnswersJson() {
		List<CheckQuestionBean> questionBeanList = new ArrayList<>();

		CheckQuestionBean question3 = new CheckQuestionBean();
		question3.setId(questionList.get(0).getQuestionId());
		question3.setQuestion(questionThreeView.getText().toString());
		question3.setAnswer(answerThreeText);
		questionBeanList.add(question3);

		CheckQuestionBean question2 = new CheckQuestionBean();
		question2.setId(questionList.get(1).getQuestionId());
		question2.setQuestion(questionTwoView.getText().toString());
		question2.setAnswer(answerTwoText);
		questionBeanList.add(question2);

		CheckQuestionBean question1 = new CheckQuestionBean();
		question1.setId(questionList.get(2).getQuestionId());
		question1.setQuestion(questionOneView.getText().toString());
		question1.setAnswer(answerOneText);
		questionBeanList.add(question1);

		JSONArray jsonArr = new JSONArray();
		for (CheckQuestionBean questionBean : questionBeanList) {
			JSONObject obj = new JSONObject();
			try {
				obj.put("id", "" + questionBean.getId());
				obj.put("answer", questionBean.getAnswer());
				obj.put("question", questionBean.getQuestion());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArr.put(obj);
		}

		return jsonArr.toString();
	}

	/**
	 * The clear buttons are not given click listeners here. Each one is attached by its watcher
	 * once its answer box has text.
	 */
	private void initViews() {
		backButton = findViewById(R.id.iv_back);
		titleView = findViewById(R.id.tv_name);
		searchView = findViewById(R.id.search);
		saveView = findViewById(R.id.tv_save);

		questionOneView = findViewById(R.id.question_one);
		answerOneInput = findViewById(R.id.answer1);
		deleteOneButton = findViewById(R.id.delete1);
		answerOneError = findViewById(R.id.answer_error1);

		questionTwoView = findViewById(R.id.question_two);
		answerTwoInput = findViewById(R.id.answer2);
		deleteTwoButton = findViewById(R.id.delete2);
		answerTwoError = findViewById(R.id.answer_error2);

		questionThreeView = findViewById(R.id.question_third);
		answerThreeInput = findViewById(R.id.answer3);
		deleteThreeButton = findViewById(R.id.delete3);
		answerThreeError = findViewById(R.id.answer_error3);

		commitButton = findViewById(R.id.commit);
	}
}
