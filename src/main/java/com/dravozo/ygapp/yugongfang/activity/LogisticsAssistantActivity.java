/*
 * Shows a screen titled "物流助手" holding a vertical list whose adapter is created without any data
 * from this activity; the back button closes it.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.LogisticsAssistantAdapter;

public class LogisticsAssistantActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;
    private ImageView searchButton;
    private TextView saveText;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_assistant);
        initViews();
        titleText.setText("物流助手");
        backButton.setOnClickListener(this);
        setupAdapter();
    }

    /**
     * The adapter receives nothing from here, so the contents of the list depend only on
     * LogisticsAssistantAdapter itself.
     */
    private void setupAdapter() {
        LogisticsAssistantAdapter adapter = new LogisticsAssistantAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; other ids are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
