/*
 * Edits the user's nickname. The field is prefilled from the "nickname" extra, and saving posts
 * the URL-encoded text with the sid, userToken and oid to toSetNickNameByAppUser. On success the
 * screen finishes with result 120 and puts the nickname returned by the server into the "nickname"
 * extra. Listeners are attached in populateViews rather than initViews, so initViews must run
 * first for the views to exist.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.bean.SetUserInfoBean;
import com.dravozo.ygapp.yugongfang.callback.ApiResponseCallback;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

//昵称编辑activity
public class ChangeNickActivity extends BaseActivity implements View.OnClickListener {

    //标题栏元素
    private ImageView backIcon;
    private TextView titleText;
    private ImageView searchIcon;
    private TextView saveText;

    //界面元素
    private EditText nickEdit;
    private ImageView deleteIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nick);
        initViews();
        populateViews(getIntent().getStringExtra("nickname"));
    }

    //填充数据
    private void populateViews(String nick){
        // The title, save label and colour are set here every time, whether or not a nickname was
        // passed in.
        titleText.setText("呢称");
        saveText.setText("保存");
        saveText.setTextColor(AppUtils.getColorById(R.color.login_press));
        saveText.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(this);
        saveText.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        // A null or empty extra leaves the field blank; otherwise the cursor is placed after the
        // text, e.g. at 5 for a five-character nickname.
        if(!TextUtils.isEmpty(nick)){
            nickEdit.setText(nick);
            nickEdit.setSelection(nickEdit.getText().toString().length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_save:
                String nickname = nickEdit.getText().toString();

                // The parameters, including the UTF-8 URL-encoded nickname, are built before
                // validation; they are only sent if both checks below pass.
                Map<String,String> params = new HashMap<>();
                params.put("sid",AppUtils.getString("sid",""));
                params.put("userToken",AppUtils.getString("userToken",""));
                params.put("oid",AppUtils.getString("oid",""));
                try {
                    params.put("nickName", URLEncoder.encode(nickname,"utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The two checks are independent and neither returns, so one input can raise both
                // toasts. The condition below repeats them to decide whether to send.
                if(nickname.length()==0){
                    ToastUtils.showToast("昵称不可为空");
                }
                if(!AppUtils.isValidValue(nickname)){
                    ToastUtils.showToast("此昵称不可用");
                }
                if(nickname.length()!=0&&AppUtils.isValidValue(nickname)){
                    // Disabled while the request is pending to stop repeat saves; both callbacks
                    // re-enable it.
                    saveText.setEnabled(false);
                    OkHttpUtils.post()
                            .url("https://api.example/appUserController/toSetNickNameByAppUser")
                            .params(params)
                            .build()
                            .execute(new ApiResponseCallback() {
                                @Override
                                public void onResponse(Object response, int id) {
                                    handleResponse((String) response,id);
                                }

                                @Override
                                public void onError(Call call, Exception ex, int id) {
                                    saveText.setEnabled(true);
                                    showNetError();
                                }

                                public void handleResponse(String response, int id) {
                                    saveText.setEnabled(true);
                                    Log.d("onResponse",response);
                                    final SetUserInfoBean bean = JsonUtils.fromJson(response,SetUserInfoBean.class);
                                    if(bean.getErrorCode() == 0){
                                        Intent intent = new Intent();
                                        // The returned extra carries the nickname from the server
                                        // response, not the text typed in the field.
                                        intent.putExtra("nickname",bean.getNickName());
                                        // 120 is the only result code this screen sets; back and a
                                        // failed save finish or stay without setting it.
                                        setResult(120,intent);
                                        finish();
                                    }else{
                                        AppUtils.postToMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showToast(bean.getMessage());
                                            }
                                        });
                                    }
                                }
                            });
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // Only clears the field; nothing is sent until save is tapped.
                nickEdit.setText("");
                break;
        }
    }

    //初始化界面元素
    private void initViews(){
        //标题栏元素
        backIcon = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchIcon = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        //界面元素
        nickEdit = findViewById(R.id.et_nick);
        deleteIcon = findViewById(R.id.iv_delete);
    }
}
