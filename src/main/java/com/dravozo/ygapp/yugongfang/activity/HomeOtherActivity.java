/*
 * Hosts HomeOtherFragment in the fl_fragment container and passes it this activity's intent extras
 * as arguments. It also handles taps on the header's back, search and customer-service views.
 * ButterKnife binds the views and the click handler in onCreate, and the binding is released in
 * onDestroy.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.customer.CustomerServiceActivity;
import com.dravozo.ygapp.yugongfang.fragment.HomeOtherFragment;

/**
 * 承载HomeOtherFragment的界面
 */

public class HomeOtherActivity extends BaseActivity {

    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_msg_num)
    TextView mTvMsgNum;
    @BindView(R.id.rl_msg)
    RelativeLayout mRlMsg;
    @BindView(R.id.fl_fragment)
    FrameLayout mFlFragment;
    Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_other);
        unbinder = ButterKnife.bind(this);

        //动态添加Fragment到R.id.fl_fragment容器
        if (savedInstanceState == null) {
        HomeOtherFragment homeOtherFragment = new HomeOtherFragment();
//将Activity获得的数据在这里进行传递
        Intent intent = getIntent();
        // The fragment gets the intent's extras Bundle, so keys set by the caller reach it
        // unchanged.
        homeOtherFragment.setArguments(intent.getExtras());
        // The page is shown at once: the fragment loads its data and records the visit when visible.
        homeOtherFragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, homeOtherFragment).commit();
        } else {
            // Finds the restored fragment by its container id and marks it visible again, so it
            // takes the same path as a newly added one.
            getSupportFragmentManager().findFragmentById(R.id.fl_fragment).setUserVisibleHint(true);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and click listeners once the activity is torn down. A second
        // unbind call throws.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_fanhui, R.id.ll_search, R.id.iv_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fanhui:
                finish();
                break;
            case R.id.ll_search:
                //打开搜索页
                startActivity(new Intent(this, SearchActivity.class));

                break;
            case R.id.iv_kefu:
                //打开客服界面
                startActivity(new Intent(this,CustomerServiceActivity.class));
                break;

        }
    }
}
