/*
 * Third real-name verification step, showing bank card number, card type and bound phone views
 * plus a code field. Click listeners are set on back, send code and next, but onClick handles only
 * the back icon. Back closes the screen and returns to CertificationSecActivity.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;

/**
 * 实名认证页面
 */

public class CertificationThirdActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private ImageView searchButton;
    private TextView saveView;
    private TextView bankCardNumView;
    private TextView cardTypeView;
    private TextView bindPhoneView;
    private EditText codeInput;
    private TextView sendCodeView;
    private TextView nextButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_third);
        initViews();
        // The three detail views keep their layout text; nothing here fills them.
        titleView.setText("实名认证");

    }

    @Override
    public void onClick(View v) {
        // Only the back icon has a case; taps on send code and next reach this method and match
        // none.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        bankCardNumView = findViewById(R.id.id_bankCartNum);
        cardTypeView = findViewById(R.id.id_cartType);
        bindPhoneView = findViewById(R.id.id_bindPhone);
        codeInput = findViewById(R.id.et_code);
        sendCodeView = findViewById(R.id.send_check_code);
        nextButton = findViewById(R.id.tv_next);
        backButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }
}
