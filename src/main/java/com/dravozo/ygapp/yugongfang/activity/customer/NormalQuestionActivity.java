/*
 * Fetches the FAQ list with an HTTP GET, parses the JSON reply into NormalQuestionBean, and shows
 * its questions in a RecyclerView. The request starts in onCreate right after initView, so
 * questionRecycler is set before any reply can reach showQuestions. Errors and non-zero error
 * codes are only logged or ignored, leaving the list empty.
 */
package com.dravozo.ygapp.yugongfang.activity.customer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.QuestionAdapter;
import com.dravozo.ygapp.yugongfang.bean.NormalQuestionBean;
import com.dravozo.ygapp.yugongfang.bean.Question;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NormalQuestionActivity extends AppCompatActivity {

    private ImageView backButton;
    private TextView titleView;
    private RecyclerView questionRecycler;



    private final String tag = NormalQuestionActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_question);
        initView();
        loadQuestions();
    }

    private void initView() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);

        titleView.setText("常见问题");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //find控件
        questionRecycler = findViewById(R.id.rv_normal_question);
    }

    //加载数据
    private void loadQuestions(){
        Map<String, String> params = new HashMap<>();
        params.put("code", "kf");
        // A random rd value gives each request a different query string, so no two requests share
        // a URL.
        params.put("rd", String.valueOf(Math.random()));
        GetBuilder getBuilder = OkHttpUtils.get().url("https://app.example/chat/question").params(params);
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // String.valueOf turns a null message into the text "null" instead of failing.
                Log.d(tag, String.valueOf(e.getMessage()));
            }

            public void parseResponse(String jsonData, int id) {
                Log.d(tag, jsonData);
                final NormalQuestionBean bean = JsonUtils.fromJson(jsonData, NormalQuestionBean.class);
                // Continues only when parsing succeeded and errorCode is 0; otherwise nothing is
                // shown.
                if (bean != null && bean.getErrorCode() == 0) {
                    // 发送到主线程
                    AppUtils.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            List<Question> list = bean.getQuestionList();
                            // 显示数据
                            showQuestions(list);
                        }
                    });
                }
            }
        });
    }

    //显示数据
    private void showQuestions(List<Question> list) {

        // Runs once per successful reply and builds a fresh adapter over the returned list.
        QuestionAdapter adapter=new QuestionAdapter(this,list);
        questionRecycler.setLayoutManager(new LinearLayoutManager(this));
        questionRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, LinearLayoutManager.VERTICAL, R.color.line));
        questionRecycler.setAdapter(adapter);
    }
}
