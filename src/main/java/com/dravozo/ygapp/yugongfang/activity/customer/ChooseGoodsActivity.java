/*
 * Shows a three-tab screen in which a TabLayout is linked to a ViewPager of three fragments, each
 * under its own title. After setup, a posted task reaches into the TabLayout's tab strip by
 * reflection to give every tab equal width and fixed side margins. The back button closes the
 * activity.
 */
package com.dravozo.ygapp.yugongfang.activity.customer;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.adapter.FragmentTitlePagerAdapter;
import com.dravozo.ygapp.yugongfang.fragment.order.CartFragment;
import com.dravozo.ygapp.yugongfang.fragment.order.CollectionFragment;
import com.dravozo.ygapp.yugongfang.fragment.order.OrderFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ChooseGoodsActivity extends BaseActivity implements View.OnClickListener{

    private ImageView backButton;
    private TextView titleView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private int tabMarginLeft;
    private int tabMarginRight;
    private FragmentTitlePagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_goods);
        initView();
    }

    private void initView() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_name);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        titleView.setText("选择宝贝");
        backButton.setOnClickListener(this);

        // Titles and fragments are matched by position, so both lists must be kept in the same
        // order.
        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();

        titles.add("收藏夹");
        titles.add("购物车");
        titles.add("订单中心");

        fragments.add(new CollectionFragment());
        fragments.add(new CartFragment());
        fragments.add(new OrderFragment());


        pagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps all of them alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);

//        设置关联
        tabLayout.setupWithViewPager(viewPager);

        // Deferred to a later main-thread pass, after setupWithViewPager has created the tab views
        // that setTabMargins changes.
        tabLayout.post(new Runnable() { //加入队列中
            @Override
            public void run() {
                setTabMargins(tabLayout, 30, 30);
            }
        });


    }



    /**
     * tabLayout设置tab文字的左右两边距
     */
    public void setTabMargins(TabLayout tabs, int leftDip, int rightDip) {

        this.tabLayout = tabs;
        this.tabMarginLeft = leftDip;
        this.tabMarginRight = rightDip;
        // This local tabLayout is a Class object and shadows the field of the same name.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Reads the TabLayout's private "slidingTabIndicator" field by reflection. The TabLayout class
            // in use must declare a field with exactly this name.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            // The field is read as a LinearLayout whose children are the individual tab views.
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels using the system display metrics. For example, 30dp at density 3.0
        // gives 90px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());


        for (int i = 0; i < llTab.getChildCount(); i++)
        {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip's width equally among the tabs before the
            // margins are applied.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;

            child.setLayoutParams(params);
            child.invalidate();
        }


    }
    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener.
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
