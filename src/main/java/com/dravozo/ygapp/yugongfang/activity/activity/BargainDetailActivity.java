/*
 * Shows the bargain detail screen by inflating its layout in onCreate; it holds no state and wires
 * no listeners.
 */
package com.dravozo.ygapp.yugongfang.activity.activity;

import android.os.Bundle;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;

public class BargainDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bargain_detail);
	}

}
