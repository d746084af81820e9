/*
 * Offers the way to verify before security questions are set. The phone row opens
 * SetQuestionSecActivity with the phone extra received here. Result code 11 coming back from that
 * chain is passed on to this screen's caller, which then closes.
 */
package com.dravozo.ygapp.yugongfang.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;

public class SetQuestionTypeActivity extends BaseActivity implements View.OnClickListener{

    private ImageView backBtn;
    private TextView title;
    private ImageView search;
    private TextView tvSave;
    private RelativeLayout checkByPhone;
    private String phone;
    private int requestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_question_type);
        initViews();
        title.setText("设置密保问题");
        // May be null when the extra is absent, and it is forwarded as is.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.checkByPhone:
                Intent intent = new Intent(this,SetQuestionSecActivity.class);
                intent.putExtra("phone",phone);
                startActivityForResult(intent,requestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode){
            if (resultCode == 11){
                setResult(11);
                finish();
            }
        }
    }

    private void initViews() {
        backBtn = findViewById(R.id.iv_back);
        title = findViewById(R.id.tv_name);
        search = findViewById(R.id.search);
        tvSave = findViewById(R.id.tv_save);
        checkByPhone = findViewById(R.id.checkByPhone);
        backBtn.setOnClickListener(this);
        checkByPhone.setOnClickListener(this);
    }
}
