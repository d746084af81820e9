/*
 * Lets the user choose how to recover a password and passes the chosen flow's result up to the
 * caller. The email option is always hidden. The phone option is hidden when the findType extra is
 * 1, and it defaults to -1 when the extra is absent. Phone recovery runs FindActivity as request
 * 1, and question recovery runs FindByQuestActivity as request 3. A 15 from the phone flow becomes
 * result 3. From the question flow, FindByQuestActivity.requestSuccessCode or 200 both become 200,
 * and this screen then closes.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;

public class ForgetPswActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;

    private TextView titleText;

    private ImageView searchView;

    private TextView saveText;

    private RelativeLayout findByPhoneLayout;

    private RelativeLayout findByEmailLayout;

    private RelativeLayout findByReasonLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        findViews();
        setupViews();
    }

    private void setupViews() {
        titleText.setText("找回密码");
        backView.setOnClickListener(this);
        findByPhoneLayout.setOnClickListener(this);
        findByEmailLayout.setVisibility(View.GONE); //取消邮箱寻找
        int findType = getIntent().getIntExtra("findType",-1);
        if(findType == 1){
            findByPhoneLayout.setVisibility(View.GONE);
        }else {
            findByPhoneLayout.setVisibility(View.VISIBLE);
        }
        findByReasonLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.findByPhone:
                Intent intent = new Intent(this, FindActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.findByEmail:
                intent = new Intent(this, FindByEmailActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.findByPswReason:
                intent = new Intent(this, FindByQuestActivity.class);
                startActivityForResult(intent,3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 15) {
            setResult(3, data);
            finish();
        }

        // Both the question flow's own success code and a plain 200 reach the caller as 200 with
        // the returned data.
        if (requestCode == 3) {
            if(resultCode == FindByQuestActivity.requestSuccessCode){
                setResult(200,data);
                finish();
            }
            if (resultCode == 200) {
                setResult(resultCode, data);
                finish();
            }
        }
    }

    private void findViews() {
        backView = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchView = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        findByPhoneLayout = findViewById(R.id.findByPhone);
        findByEmailLayout = findViewById(R.id.findByEmail);
        findByReasonLayout = findViewById(R.id.findByPswReason);
    }
}
