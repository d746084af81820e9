/*
 * Confirms a payment password typed on an earlier screen, which arrives as an intent extra along
 * with a type flag that chooses the labels shown here. Tapping next compares the new entry with
 * the earlier one. On a match, the password is run through AppUtils.md5 and posted with the stored
 * sid and userToken. A successful reply sets a result code chosen by the type and closes the
 * screen. Any server error message is shown as a toast instead.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.bean.MessageBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.PasswordInputView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SureSetPayPswActivity extends BaseActivity implements View.OnClickListener {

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
	 * 提示文字
	 */
	private TextView hintView;
	/**
	 * 密码输入控件
	 */
	private PasswordInputView passwordInput;
	/**
	 * 密码系统要求
	 */
	private TextView requireHintView;
	/**
	 * 下一步按钮
	 */
	private TextView nextButton;

	/**
	 * 支付密码类型
	 */
	private int payPswType;
	/**
	 * 设置支付密码时输入支付密码
	 */
	private String payPsw;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sure_set_pay_psw);

		initViews();

		// Defaults to -1 when the extra is absent. In that case neither branch below runs, so the
		// labels stay as the layout defines them. The response handler also treats any value other
		// than 1 like type 0 and returns code 11.
		payPswType = getIntent().getIntExtra("payPswType", -1);
		payPsw = getIntent().getStringExtra("payPsw");
		if (payPswType == 0) {
			titleView.setText("确认支付密码");
			hintView.setText("请再次确认您的新密码");
			requireHintView.setVisibility(View.GONE);
		} else if (payPswType == 1) {
			titleView.setText("确认支付密码");
			hintView.setVisibility(View.GONE);
			requireHintView.setVisibility(View.GONE);
		}
		// Runs for every type, after the type-specific label changes.
		nextButton.setText("完成");
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_next: {
			Map<String, String> params;
			String password = passwordInput.getText().toString();
			// payPsw can be null if the extra is missing, while the typed text never is.
			// TextUtils.equals then returns false, so the mismatch toast is shown.
			if (TextUtils.equals(payPsw, password)) {
				params = new HashMap<>();
				params.put("sid", AppUtils.getString("sid", ""));
				params.put("userToken", AppUtils.getString("userToken", ""));
				params.put("type", "setPayPwd");
				params.put("password", AppUtils.md5(password));

				// Disabled before the request goes out and re-enabled in both onError and
				// handleResponse, so only one request is in flight per tap.
				nextButton.setEnabled(false);
				PostFormBuilder builder = OkHttpUtils.post().url("https://app.shop.example/appUserSafeController/setPwdByTypeByAppUser");
				builder.params(params).build().execute(new ApiResponseCallback() {

					@Override public void onResponse(Object response, int id) {
						handleResponse((String) response, id);
					}

					@Override public void onError(Call call, Exception e, int id) {
						nextButton.setEnabled(true);
						showNetError();
						Log.d("onError", String.valueOf(e.getMessage()));
					}

					public void handleResponse(String response, int id) {
						nextButton.setEnabled(true);
						Log.d("onResponse", response);
						final MessageBean bean = JsonUtils.fromJson(response, MessageBean.class);
						// An unparseable reply returns here with no message and the screen stays
						// open. The button was already re-enabled on the line above.
						if (bean == null) return;
						// setResult, finish and the toast all run inside this posted Runnable.
						// Type 1 returns code 10 and any other type returns 11.
						AppUtils.postToMainThread(new Runnable() {
							@Override public void run() {
								if (payPswType == 1) {
									if (bean.getErrorCode() == 0) {
										setResult(10);
										finish();
									} else {
										ToastUtils.showToast(bean.getMessage());
									}
								} else {
									if (bean.getErrorCode() == 0) {
										setResult(11);
										finish();
									} else {
										ToastUtils.showToast(bean.getMessage());
									}
								}
							}
						});
					}
				});
			} else {
				ToastUtils.showToast("两次输入的密码不一致");
			}
		}
		break;
		default:
			break;
		}
	}

	/**
	 * Only the back and next views get this activity as their click listener; the search and save
	 * views are looked up but have no handling here.
	 */
	private void initViews() {
		backButton = findViewById(R.id.iv_back);
		titleView = findViewById(R.id.tv_name);
		searchView = findViewById(R.id.search);
		saveView = findViewById(R.id.tv_save);
		hintView = findViewById(R.id.tv_hint);
		passwordInput = findViewById(R.id.passwordInputView);
		requireHintView = findViewById(R.id.require_hint);
		nextButton = findViewById(R.id.tv_next);

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}
}
