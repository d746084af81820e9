/*
 * On creation, posts the stored sid and userToken to the server and shows the returned sign-log
 * entries in a ListView, under the title 获奖记录. The response is parsed into AllSignLogBean. Error
 * code 0 fills the list or shows an empty image, while 10004 shows a re-login toast and opens
 * LoginActivity. Back is the only click handled.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.login.LoginActivity;
import com.dravozo.ygapp.yugongfang.adapter.SignLogAdapter;
import com.dravozo.ygapp.yugongfang.bean.AllSignLogBean;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SignLogActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private ImageView searchView;
    private TextView saveView;
    private ListView listView;
    private ImageView emptyView;
    private SignLogAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_log);
        initViews();
        titleView.setText("获奖记录");
        loadSignLog();
    }

    /**
     * Empty strings are sent when no session is stored; the request is still made. A network
     * failure calls showNetError and logs the message.
     */
    private void loadSignLog() {
        Map<String, String> params = new HashMap<>();
        params.put("sid", AppUtils.getString("sid",""));
        params.put("userToken", AppUtils.getString("userToken",""));
        OkHttpUtils.post()
                .url("https://api.example/appUserController/getAllUserLogByAppUser")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNetError();
                        Log.d("onError",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    // Unparsable JSON and error codes other than 0 and 10004 leave the screen
                    // unchanged.
                    public void handleResponse(String response, int id) {
                        Log.d("onResponse",response);
                        AllSignLogBean allSignLogBean = JsonUtils.fromJson(response, AllSignLogBean.class);
                        if (allSignLogBean != null) {
                            if (allSignLogBean.getErrorCode() == 0) {
                                List<AllSignLogBean.SignLogBean> signLogs =  allSignLogBean.getSignLog();
                                // A null list and an empty list both hide the list and show the
                                // empty image.
                                if (signLogs == null || signLogs.size() <= 0){
                                    listView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }else{
                                    emptyView.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                    // The adapter is built from the first non-empty result and
                                    // attached to the list; later results do not replace it.
                                    if (adapter == null){
                                        adapter = new SignLogAdapter(signLogs);
                                        listView.setAdapter(adapter);
                                    }else{
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }else if (allSignLogBean.getErrorCode() == 10004){
                                ToastUtils.showToast("密码已在其他端修改，请重新登录");
                                // LoginActivity is started without finishing this screen, so going
                                // back from login returns here.
                                startActivity(new Intent(SignLogActivity.this, LoginActivity.class));
                            }
                        }
                    }
                });
    }

    private void initViews(){
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        searchView = findViewById(R.id.search);
        saveView = findViewById(R.id.tv_save);
        listView = findViewById(R.id.listView);
        emptyView = findViewById(R.id.iv_no_content);
        backButton.setOnClickListener(this);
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
