/*
 * Shows a two-column grid of goods served by BargainAdapter, with a back button that closes the
 * screen; onCreate inflates the layout, then initViews binds the widgets, sets the hard-coded
 * title and attaches the adapter.
 */
package com.dravozo.ygapp.yugongfang.activity.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.adapter.BargainAdapter;
import com.dravozo.ygapp.yugongfang.view.itemdecoration.DividerItemDecoration;

public class BargainActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private ImageView searchButton;
	private TextView titleView;
	private TextView saveView;

	private RecyclerView goodsRecyclerView;

	private BargainAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bargain);

		initViews();
	}

	/**
	 * 初始化页面变量
	 */
	private void initViews() {
		backButton = findViewById(R.id.iv_back);
		titleView = findViewById(R.id.tv_name);
		searchButton = findViewById(R.id.search);
		saveView = findViewById(R.id.tv_save);

		goodsRecyclerView = findViewById(R.id.recyclerView);

		// Only the back button gets a listener, so onClick only ever needs the back case.
		backButton.setOnClickListener(this);
		titleView.setText("大刀砍砍砍");

		// The adapter, grid layout manager and divider are attached only on the first pass; a
		// later call just refreshes the existing adapter, so decorations are not stacked twice.
		if (adapter == null) {
			adapter = new BargainAdapter(this);
			goodsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
			goodsRecyclerView.addItemDecoration(new DividerItemDecoration(
					this, 1, 2,
					R.color.light_gray));
			goodsRecyclerView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

}
