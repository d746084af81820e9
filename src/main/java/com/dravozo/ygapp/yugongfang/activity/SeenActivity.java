/*
 * Shows the browsing-history screen: after the layout is set, it looks up the header views and
 * attaches a SeenAdapter to a vertical list with spaced dividers.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.SeenAdapter;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;

/**
 * 浏览记录
 */

public class SeenActivity extends BaseActivity {

    private ImageView backImageView, searchImageView;
    private TextView titleTextView, saveTextView;
    private RecyclerView recyclerView;
    private SeenAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seen);
        initViews();
    }

    /**
     * The adapter is created on the first call, together with its layout manager and divider, so
     * both are added only once; a later call only notifies the adapter.
     */
    private void initViews() {
        backImageView = findViewById(R.id.iv_back);
        titleTextView = findViewById(R.id.tv_name);
        searchImageView = findViewById(R.id.search);
        saveTextView = findViewById(R.id.tv_save);
        recyclerView = findViewById(R.id.recyclerView);

        if (adapter == null) {
            adapter = new SeenAdapter(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 20, R.color.gray));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
