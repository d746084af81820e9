/*
 * Fetches the tracking history of one shipment from checkDispatchInfo and shows it in a vertical
 * list. The code, shipper code and expressId come from intent extras, as sent by
 * LogisticsLookActivity. queryTracking shows the loading state and posts the request. A successful
 * reply goes as raw text to the handler, which parses LogisticsTrackBean and calls showTracking
 * only when errorCode is 0 and data is present. Every other outcome, including network errors,
 * ends in the same toast. expressName and shipperCode are passed through to the adapter.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.order.LogisticsTrackAdapter;
import com.dravozo.ygapp.yugongfang.bean.order.LogisticsDataBean;
import com.dravozo.ygapp.yugongfang.bean.order.LogisticsTrackBean;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class LogisticsTrackActivity extends BaseActivity implements View.OnClickListener{

    private ImageView backButton;
    private TextView titleText;
    private ImageView searchButton;
    private TextView saveText;
    private RecyclerView recyclerView;
    private List<LogisticsDataBean> trackList = new ArrayList<>();
    private String code;
    private String expressName;
    private String shipperCode;
    /**
     * The initial empty string is replaced in onCreate by getStringExtra, which returns null when
     * the extra is absent.
     */
    private String expressId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_track);
        initViews();
        // All four values come from the extras set by LogisticsLookActivity; any missing key
        // leaves its field null.
        code = getIntent().getStringExtra("code");
        expressName = getIntent().getStringExtra("name");
        shipperCode = getIntent().getStringExtra("sendCode");
        expressId = getIntent().getStringExtra("expressId");
        // The request is asynchronous, so setting the listener and title after it still happens
        // before any result arrives.
        queryTracking();
        backButton.setOnClickListener(this);
        titleText.setText("物流追踪");
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        recyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * Each path out of the request calls hideLoading, which balances the showLoading here.
     */
    private void queryTracking() {
        showLoading();
        Map<String,String> map = new HashMap<>();
        map.put("code",code);
        map.put("shipperCode",shipperCode);
        map.put("expressId",expressId);
        Log.d("LogisticsTrackActivity",String.valueOf(shipperCode));
        // Logs the outgoing parameters as a JSON object.
        Log.e("ssssssssssss",new JSONObject(map).toString());
        OkHttpUtils.post().url("https://app.shop.example/appOrderController/checkDispatchInfo")
                .params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        ToastUtils.showToast("服务器异常，请稍后再试！");
                        Log.d("logisticstrack",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoading();
                        Log.d("logisticstrack",response);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = response;
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * This builds a new adapter and layout manager each time. It is called at most once per
     * successful response.
     */
    private void showTracking(LogisticsTrackBean.DataBeanX tracking) {
        LogisticsTrackAdapter adapter = new LogisticsTrackAdapter(this,tracking,expressName,shipperCode);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                String response = (String) msg.obj;
                LogisticsTrackBean bean = JsonUtils.fromJson(response, LogisticsTrackBean.class);
                // Three failure cases share one toast: the body could not be parsed (null bean),
                // errorCode is nonzero, or data is missing.
                if (bean != null){
                    if (bean.getErrorCode() == 0){
                        LogisticsTrackBean.DataBeanX data = bean.getData();
                        if (data != null){
                            showTracking(data);
                        }else {
                            ToastUtils.showToast("服务器异常，请稍后再试！");
                        }
                    }else {
                        ToastUtils.showToast("服务器异常，请稍后再试！");
                    }
                }else {
                    ToastUtils.showToast("服务器异常，请稍后再试！");
                }
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }

    }
}
