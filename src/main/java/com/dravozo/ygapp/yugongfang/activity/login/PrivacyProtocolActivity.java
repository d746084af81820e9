/*
 * Shows the privacy-agreement screen. initView puts the title into the shared header, appends a
 * fixed consent sentence in bold to the tv_add_bold view, and wires the back arrow, which onClick
 * uses to close the screen.
 */
package com.dravozo.ygapp.yugongfang.activity.login;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;

/**
 *    <p>Description: 隐私协议 Activity </p>
 */
public class PrivacyProtocolActivity extends BaseActivity  implements View.OnClickListener{
    private ImageView iv_privacy_protocol_back;
    private TextView tv_privacy_protocol_title;

    private TextView tv_privacy_protocol_add_bold;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_protocol);
        initView();
    }

    private void initView() {
        iv_privacy_protocol_back=findViewById(R.id.iv_back);
        tv_privacy_protocol_title=findViewById(R.id.tv_name);
        tv_privacy_protocol_add_bold=findViewById(R.id.tv_add_bold);
        iv_privacy_protocol_back.setOnClickListener(this);
        tv_privacy_protocol_title.setText("隐私协议");
        SpannableStringBuilder ssb = new SpannableStringBuilder("您使用或继续使用示例商城服务，都表示您同意我们按照本《隐私政策》收集、使用、储存和分享您的信息。");
        // The span runs from 0 to the full length, so the whole sentence is bold.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking on the bold
        // style.
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append keeps any text the layout already gives tv_add_bold and adds the bold sentence
        // after it.
        tv_privacy_protocol_add_bold.append(ssb);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
