/*
 * Shows the coupon center as two tabs and fills every tab from one server response. onCreate
 * records a page visit, builds the tabs and fragments in initViews, and then calls
 * loadCouponCenter. That method posts the stored session id, and the response text is passed to
 * the handler as message 1. The handler parses the text into a CouponCenterBean and gives the same
 * bean to every fragment. The fragments list is shared state: it must be filled before a response
 * arrives, which the call order in onCreate ensures.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.dravozo.ygapp.yugongfang.adapter.FragmentTitlePagerAdapter;
import com.dravozo.ygapp.yugongfang.bean.CouponCenterBean;
import com.dravozo.ygapp.yugongfang.fragment.CouponCenterFragment;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.PageVisitUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CouponCenterActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_name;
    private ImageView search;
    private TextView tv_save;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The handler is created while the activity object is constructed, so messages run on the main
     * thread; parsing and fragment updates therefore happen there, never inside the network
     * callback.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // A parse result of null is dropped with no message, so the tabs keep whatever
                    // they last showed.
                    CouponCenterBean bean = JsonUtils.fromJson((String) msg.obj, CouponCenterBean.class);
                    if(bean!=null){
                        // Every tab gets the same bean, and each fragment only knows its own title
                        // argument; the cast assumes the list holds nothing but
                        // CouponCenterFragment instances.
                        for (Fragment fragment : fragments) {
                            CouponCenterFragment couponsFragment = (CouponCenterFragment) fragment;
                            couponsFragment.showCoupons(bean);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Titles and fragments are parallel lists: index i of titles is the tab label for
     * fragments[i], and the pager adapter reads both.
     */
    List<String> titles = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_center);

        // The page key sent here is fixed, so every opening of this screen is recorded under the
        // same name.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "coupon_");
        PageVisitUtils.recordPageVisit(params);

        // initViews must run first so the fragments exist when the handler delivers the first
        // response.
        initViews();
        loadCouponCenter();
    }

    private void loadCouponCenter(){
        Map<String,String> params = new HashMap<>();
        // With no stored session id an empty sid is posted; the request is still sent.
        params.put("sid", AppUtils.getString("sid", ""));
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://app.shop.example/appUserController/goCouponCenterPage");
        postFormBuilder.params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw response string travels as the message object and is parsed only on the
                // handler side.
                Message message = new Message();
                message.what = 1;
                message.obj = response;
                handler.sendMessage(message);
            }
        });
    }


    private void initViews() {
        iv_back = findViewById(R.id.iv_back);
        tv_name = findViewById(R.id.tv_name);
        search = findViewById(R.id.search);
        tv_save = findViewById(R.id.tv_save);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);



        iv_back.setOnClickListener(this);

        tv_name.setText("领券中心");



        // The lists are cleared before adding, so a second call would not append a duplicate set
        // of tabs and fragments.
        titles.clear();
        titles.add("精选好券");
        titles.add("今日上新");

        // One fragment per title, with the title passed in its arguments bundle; two titles give
        // two pages.
        for (int i = 0; i < titles.size(); i++) {
            CouponCenterFragment couponsFragment = new CouponCenterFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title",titles.get(i));
            couponsFragment.setArguments(bundle);
            fragments.add(couponsFragment);
        }

        FragmentTitlePagerAdapter myFragmentPagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(myFragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The tab views are laid out only after this call returns, so changing their margins is
        // posted to run after layout.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setTabIndicatorPadding(tabLayout,60,60);
            }
        });
    }

    /**
     * Reaches the TabLayout's private strip of tab views by reflection and gives every tab equal
     * width (weight 1 over a width of 0) with the given left and right margins in dp.
     */
    public void setTabIndicatorPadding(TabLayout tabLayout,int lDp,int rDp){
        this.tabLayout = tabLayout;
        Class<? extends TabLayout> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // The strip is looked up by its private field name, so the result depends on the
            // TabLayout version bundled with the app.
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout linearLayout = null;
        try {
            linearLayout = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The dp values are converted with the system display metrics, and the cast drops the
        // fraction; at density 2.0, 60 dp becomes 120 px, and at 1.5 it becomes 90 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                lDp, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                rDp, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);
            // Padding is cleared so that the margins alone set the spacing between tabs.
            child.setPadding(0, 0, 0, 0);
            //如果你既想通过设置 tabView 左右间距，想要限制好 layout_weight 就要重新建立一个 params
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;

        }
    }

    /**
     * Public entry to refresh the coupon data, for example after a coupon is claimed; it does
     * nothing once the activity is finishing, so no request starts for a closing screen.
     */
    public void reloadData(){
        if(!isFinishing()){
            loadCouponCenter();
        }
    }
}
