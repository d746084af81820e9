/*
 * Shows a dialog-styled screen with one of two fixed phone numbers and lets the user either close
 * it or open the dialer with that number. The "phoneType" extra is read once in onCreate and then
 * drives both the text set in initView and the tel: Uri built in onClick, so the two branches must
 * stay in step. A value of 1 or 2 selects a number; any other value leaves the layout's own text
 * in place.
 */
package com.dravozo.ygapp.yugongfang.activity.dialog_activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;

public class DialogActivity extends Activity implements View.OnClickListener{

    private TextView negativeText,positiveText;
    private TextView mTextView;
    private int phoneType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //引用布局文件
        setContentView(R.layout.activity_dialog);
        //获取Intent
        Intent intent=getIntent();
        // -1 is the fallback when the caller sends no extra, and it matches neither branch below.
        phoneType=intent.getIntExtra("phoneType",-1);
        initView();
    }
    //重写onTouchEvent()
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Activity.onTouchEvent only receives touches that no child view consumed, so a tap
        // outside the two buttons closes the dialog.
        DialogActivity.this.finish();
        return true;
    }
    //初始化布局
    private void initView()
    {
        mTextView=findViewById(R.id.content);
        negativeText= findViewById(R.id.negativeText);
        positiveText= findViewById(R.id.positiveText);
        negativeText.setOnClickListener(this);
        positiveText.setOnClickListener(this);
        if (phoneType==1){
            mTextView.setText("400-000-0000");
        }else if (phoneType==2){
            mTextView.setText("13000000000");
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.negativeText:
                //点击左边按钮，关闭当前activity
                DialogActivity.this.finish();
                break;
            case R.id.positiveText:
                //打电话
                Intent dialIntent =  new Intent(Intent.ACTION_DIAL);
                Uri uri=null;
                if (phoneType==1){
                    uri = Uri.parse("tel:4000000000");
                }else if (phoneType==2){
                    uri = Uri.parse("tel:13000000000");
                }
                dialIntent.setData(uri);
                startActivity(dialIntent);
                DialogActivity.this.finish();
                break;
        }
    }

}
