/*
 * Tells the user that a verification email went to a masked address and shows that address in the
 * login_press color inside the sentence. The confirm button opens ChangeLoginPswNextActivity,
 * passing changeTpye 2 and the full email from the launching intent rather than the masked one.
 * The back icon simply finishes the screen.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.activity.ChangeLoginPswNextActivity;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;

/*
 * des：通过密保邮箱修改登录密码
 */
public class ChangeLoginPswByEmailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The span offsets below are computed from this prefix's length, so changing the text moves
     * the highlight with it.
     */
    private String emailSentPrefix = "邮箱验证已发送至：";
    private String emailSuffix     = "，请在24小时内进行邮箱验证";

    private final int requestCode = 103;
    private ImageView ivBack;
    private TextView  tvName;
    private ImageView ivSearch;
    private TextView  tvSave;
    private TextView  tvEmail;
    private TextView  tvLoginEmail;
    private TextView  tvSure;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_psw_by_email);
        initViews();
        tvName.setText("修改登录密码");

        // Only the masked form is shown on screen, while the raw extra is read again when the next
        // screen is launched.
        String maskedEmail = AppUtils.maskEmail(getIntent().getStringExtra("email"));

        SpannableString spannableString = new SpannableString(emailSentPrefix + maskedEmail + emailSuffix);//设置字体部分颜色

        // Example: the prefix has 9 characters, so a masked email of 10 characters is colored over
        // indices 9 to 19, and the suffix stays the default color.
        int start = emailSentPrefix.length();
        int end = emailSentPrefix.length() + maskedEmail.length();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppUtils.getColorById(R.color.login_press));
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvEmail.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.login_email:
                break;
            case R.id.tv_sure:
                Intent intent = new Intent(this, ChangeLoginPswNextActivity.class);
                // The question-based screen sends 3 under this same key, so the value tells
                // ChangeLoginPswNextActivity which route led there.
                intent.putExtra("changeTpye", 2);
                intent.putExtra("email", getIntent().getStringExtra("email"));
                startActivityForResult(intent, requestCode);
                break;
        }
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvName = findViewById(R.id.tv_name);
        ivSearch = findViewById(R.id.search);
        tvSave = findViewById(R.id.tv_save);
        tvEmail = findViewById(R.id.email);
        tvLoginEmail = findViewById(R.id.login_email);
        tvSure = findViewById(R.id.tv_sure);
        ivBack.setOnClickListener(this);
        tvLoginEmail.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }
}
