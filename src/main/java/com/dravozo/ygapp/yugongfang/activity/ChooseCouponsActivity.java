/*
 * Lets the user pick an order coupon from a list passed in by the caller. The list is split by
 * couponStatus into usable and unusable groups. Each group is shown in its own CouponListFragment
 * inside a ViewPager tied to a TabLayout, and each tab is titled with its group's count. The
 * chosen id is held in selectedCouponId, seeded from the caller and changed through
 * setSelectedCouponId. Confirming returns that id with result code 20.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.FragmentTitlePagerAdapter;
import com.dravozo.ygapp.yugongfang.bean.order.WriteCouponBean;
import com.dravozo.ygapp.yugongfang.fragment.CouponListFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 下单-->优惠券
 */
public class ChooseCouponsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleText;
    private ImageView searchButton;
    private TextView saveText;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView couponsCenterText;
    private ArrayList<WriteCouponBean> usableCoupons = new ArrayList<>();
    private ArrayList<WriteCouponBean> unusableCoupons = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Starts as the caller's CouponId extra, or -1 when it is absent, and is the value sent back
     * on confirm.
     */
    private int selectedCouponId;//获取之前已经选中的优惠券
    private ArrayList<WriteCouponBean> couponList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_coupons);
        initViews();
        titleText.setText("选择优惠券");
        // Must run before setupTabs, which reads the two group sizes for the tab titles and hands
        // the groups to the fragments.
        splitCoupons(); //分开可用/不可用整个页面还是同一页面，tablayout切换显示不同内容
        setupTabs();
    }
    private void splitCoupons(){
        couponList = getIntent().getParcelableArrayListExtra("CouponList");
        selectedCouponId = getIntent().getIntExtra("CouponId",-1);
        // A missing or empty CouponList leaves both groups empty, giving two tabs titled with 0.
        if (couponList != null && couponList.size()>0){
            for (WriteCouponBean couponBean:couponList){
                // Status -1 marks a coupon unusable; every other status, whatever its value,
                // counts as usable.
                if (couponBean.getCouponStatus() == -1){
                    unusableCoupons.add(couponBean);
                }else {
                    usableCoupons.add(couponBean);
                }
            }
        }
    }
    private void setupTabs(){
        // Only tabTitles is cleared here while fragments keeps what it holds, so this runs once
        // per creation, from onCreate.
        tabTitles.clear();
        tabTitles.add("可用优惠券("+usableCoupons.size()+")");
        tabTitles.add("不可用优惠券("+unusableCoupons.size()+")");
        //设置fragments
        for (int i = 0;i < tabTitles.size();i++){
            CouponListFragment couponListFragment = new CouponListFragment();
            Bundle bundle = new Bundle();
            // Both fragments receive the same selected id, so either tab can mark it.
            bundle.putInt("CouponId",selectedCouponId);
            if (i == 0){
                bundle.putParcelableArrayList("CouponList",usableCoupons);
            }else if (i == 1){
                bundle.putParcelableArrayList("CouponList",unusableCoupons);
            }
            couponListFragment.setArguments(bundle);
            fragments.add(couponListFragment);
        }
        FragmentTitlePagerAdapter fragmentTitlePagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(),tabTitles,fragments);
        viewPager.setAdapter(fragmentTitlePagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Posted so the margins are applied after setupWithViewPager has built the tab views.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setTabMargins(tabLayout,45,45);
            }
        });
        couponsCenterText.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Reaches TabLayout's private slidingTabIndicator field by reflection to get the row of tab
     * views. It strips each tab's padding and gives it width 0 with weight 1, so all tabs share
     * the row equally, then adds the left and right margins. The dp values become pixels through
     * the system display metrics and are truncated: 45 dp at density 2.0 gives 90 px, and at
     * density 1.5 gives 67 px.
     */
    public void setTabMargins(TabLayout tabLayout, int leftDp, int rightDp) {
        this.tabLayout = tabLayout;
        LinearLayout mTabStrip = null;
        Class tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        try {
            mTabStrip = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDp, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDp, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);

            //clear padding of tab view
            tabView.setPadding(0, 0, 0, 0);

            //set margin
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            params.leftMargin = left;
            params.rightMargin = right;
            tabView.setLayoutParams(params);

            tabView.invalidate();
        }
    }
    /**
     * The value returned on confirm is whatever this last set, so callers of this setter decide
     * the result.
     */
    public void setSelectedCouponId(int selectedCouponId) {
        this.selectedCouponId = selectedCouponId;
    }
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.coupons_center:
                Intent intent = new Intent();
                // The result key is CouponsId, not the CouponId key read on entry. The back button
                // finishes without setting any result.
                intent.putExtra("CouponsId",selectedCouponId);
                setResult(20,intent);
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initViews(){
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_name);
        searchButton = findViewById(R.id.search);
        saveText = findViewById(R.id.tv_save);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        couponsCenterText = findViewById(R.id.coupons_center);
    }
}
