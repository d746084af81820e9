/*
 * First real-name verification step. It shows name and ID number fields, and next opens
 * CertificationSecActivity with no extras while this screen stays on the back stack. Back closes
 * it, and UserUtils.isFastClick drops rapid repeat taps on both buttons.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.utils.UserUtils;

/**
 * 实名认证页面
 */

public class CertificationActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private ImageView searchButton;
    private TextView saveView;
    private EditText nameInput;
    private EditText idCardInput;
    private TextView nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        initViews();
        titleView.setText("实名认证");
    }

    @Override
    public void onClick(View v) {
        // Checked before the switch, so a flagged tap is ignored whichever button it hit.
        if (UserUtils.isFastClick()) return;

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // Started without asking for a result, so the later steps return straight here
                // when they close.
                startActivity(new Intent(this, CertificationSecActivity.class));
                break;
        }
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        nameInput = findViewById(R.id.et_name);
        idCardInput = findViewById(R.id.et_idCart);
        nextButton = findViewById(R.id.tv_next);

        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }
}
