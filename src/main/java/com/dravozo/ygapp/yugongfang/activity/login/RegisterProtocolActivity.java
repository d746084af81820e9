/*
 * Shows the registration agreement screen: sets the title, appends one bolded agreement sentence
 * to the content view, and closes on the back icon.
 */
package com.dravozo.ygapp.yugongfang.activity.login;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;

public class RegisterProtocolActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;
    private TextView nameText;
    private TextView contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_protocol);

        initViews();
    }

    private void initViews() {
        backView = findViewById(R.id.iv_back);
        nameText = findViewById(R.id.tv_name);
        contentText = findViewById(R.id.tv_add_bold);

        backView.setOnClickListener(this);

        nameText.setText("注册协议");

        SpannableStringBuilder blodContent = new SpannableStringBuilder("若您通过进入注册程序并勾选“我同意青禾集用户注册协议”，即视为您完全同意本协议，" +
                "愿意接受本协议所有及任何条款的约束。");
        // The span runs from 0 to the full length, so the whole sentence is bold. Because it is
        // appended, any text the layout already puts in tv_add_bold stays before it, unbolded.
        blodContent.setSpan(new StyleSpan(Typeface.BOLD), 0, blodContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.append(blodContent);

    }

    @Override
    public void onClick(View v) {
        // Only the back icon is given this listener, so one case covers every click.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
