/*
 * Second real-name verification step. It shows a bank card field and an agreement line whose text
 * after the first two characters is drawn in the login_press colour, and next opens
 * CertificationThirdActivity. Both steps stay on the back stack, so closing the third returns
 * here. Rapid repeat taps are dropped through UserUtils.isFastClick.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.UserUtils;

/**
 * 实名认证页面
 */

public class CertificationSecActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private ImageView searchButton;
    private TextView saveView;
    private EditText bankCardInput;
    private TextView agreementView;
    private TextView nextButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_sec);
        initViews();
        titleView.setText("实名认证");

        // Built from the layout's own text, so the coloured range follows whatever string the
        // layout supplies.
        SpannableString spn = new SpannableString(agreementView.getText().toString());
                // Colours from index 2 to the end, so the text must have at least two characters
                // or setSpan rejects the range. For a ten-character line, indices 2 to 10 take the
                // colour and the first two keep the default.
                spn.setSpan(new ForegroundColorSpan(AppUtils.getColorById(R.color.login_press)),
                        2, agreementView.getText().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementView.setText(spn);
    }

    @Override
    public void onClick(View v) {
        if(UserUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                startActivity(new Intent(this, CertificationThirdActivity.class));
                break;
        }
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        bankCardInput = findViewById(R.id.et_BankCard);
        agreementView = findViewById(R.id.tv_xieyi);
        nextButton = findViewById(R.id.tv_next);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }
}
