/*
 * Offers recovery by phone or by email for an account with no security questions. The phone choice
 * opens FindActivity with request code 10, and a 200 result from it is forwarded with its data to
 * the caller before this screen closes. The email choice opens FindByEmailActivity and closes this
 * screen right away.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;

/**
 * 没有安全问题的找回密码账号
 */
public class FindNoQuestionActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;

    private TextView titleText;

    private ImageView searchView;

    private TextView saveText;

    private ImageView noQuestionView;

    private TextView findByPhoneView;

    private TextView findByEmailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_no_question);
        findViews();
        setupViews();
    }

    private void setupViews() {
        titleText.setText("密保找回");
        backView.setOnClickListener(this);
        findByPhoneView.setOnClickListener(this);
        findByEmailView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //通过手机找回，通过邮箱找回
            case R.id.findByPhone:
                Intent intent = new Intent(this, FindActivity.class);
                startActivityForResult(intent, 10);
                break;
            case R.id.findByEmail:
                intent = new Intent(this, FindByEmailActivity.class);
                startActivityForResult(intent, 20);
                finish();
                break;
        }
    }

    /**
     * Only request 10 with result 200 is handled. Any other result, including any from the email
     * screen, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == 200) {
            setResult(resultCode, data);
            finish();
        }
    }


    private void findViews() {
        backView = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchView = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        noQuestionView = findViewById(R.id.no_question);
        findByPhoneView = findViewById(R.id.findByPhone);
        findByEmailView = findViewById(R.id.findByEmail);
    }
}
