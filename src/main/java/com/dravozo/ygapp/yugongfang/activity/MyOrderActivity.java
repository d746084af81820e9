/*
 * Shows the user's orders on five swipeable tabs. Each tab is an OrderListFragment whose "page"
 * argument is its tab index, from 0 for "全部" to 4 for "待评价". The "state" extra picks the tab to
 * open on, and after layout the tab views are given equal widths and side margins through
 * reflection. refreshFragments lets outside code make every tab load its orders again.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.FragmentTitlePagerAdapter;
import com.dravozo.ygapp.yugongfang.fragment.OrderListFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backIcon;
    private TextView titleText;
    private ImageView searchIcon;
    private TextView saveText;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentTitlePagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private int tabMarginStart;
    private int tabMarginEnd;
    private int currentState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);

        initViews();
        // Must be read before setupViewPager, which uses it to select the starting page; it
        // defaults to 0, the first tab.
        currentState = getIntent().getIntExtra("state", 0);
        setupViewPager();
    }

    private void initViews() {
        backIcon = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchIcon = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);


    }

    private void setupViewPager() {
        titleText.setText("我的订单");
        backIcon.setOnClickListener(this);
        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");
        // One fragment per title in the same order, so the "page" argument matches the title
        // index, e.g. page 1 is "待付款".
        for (int i = 0; i < titles.size(); i++) {
            OrderListFragment orderListFragment = new OrderListFragment();
            Bundle args = new Bundle();
            args.putInt("page", i);
            orderListFragment.setArguments(args);
            fragments.add(orderListFragment);
        }
        pagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 with 5 pages keeps every page created, so fragments are not destroyed and
        // re-created while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(currentState);
        tabLayout.setupWithViewPager(viewPager);
        // Posted so the margin change runs after the tab views created by setupWithViewPager have
        // been attached and laid out.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setTabMargins(tabLayout, 15, 15);
            }
        });
    }

    /**
     * Calls loadOrders on every fragment in the list, so all five tabs fetch their orders again,
     * not just the visible one.
     */
    public void refreshFragments() {
        Log.d("notifyDataSetChanged", "notifyDataSetChanged");
        for (Fragment f : fragments) {
            if (f instanceof OrderListFragment) {
                OrderListFragment of = (OrderListFragment) f;
                of.loadOrders();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Reads TabLayout's non-public "slidingTabIndicator" field through reflection to reach the
     * LinearLayout holding the tab views, then resets each tab's padding and layout.
     */
    public void setTabMargins(TabLayout tabs, int marginStart, int marginEnd) {
        tabLayout = tabs;
        tabMarginStart = marginStart;
        tabMarginEnd = marginEnd;
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics; for example 15 dp at density 3.0
        // gives 45 px.
        int startOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginStart, Resources.getSystem().getDisplayMetrics());
        int endOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginEnd, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip's width evenly across all tabs after the side
            // margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = startOffset;
            params.rightMargin = endOffset;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
