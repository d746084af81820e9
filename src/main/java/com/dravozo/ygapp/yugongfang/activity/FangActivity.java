/*
 * Shows one product category as swipeable tabs, with one GoodsClassFragment per second-level class
 * and a drop-down sort menu. The class list either arrives in the launching Intent or, when only a
 * first-level id is given, is fetched from the server and turned into the same SecFangBean list.
 * Both paths end in setupViewPager, which builds the fragments and titles from listBean and
 * attaches the remaining click listeners. A sort tap is broadcast on the default EventBus as a
 * PageState carrying the sort mode and the visible tab's class id. highlightSortView and
 * toggleChooseMenu keep the sort buttons and the arrow in step with that choice.
 */
package com.dravozo.ygapp.yugongfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.FragmentTitleAdapter;
import com.dravozo.ygapp.yugongfang.adapter.SimplePageChangeListener;
import com.dravozo.ygapp.yugongfang.event.PageState;
import com.dravozo.ygapp.yugongfang.bean.ClassTwoList;
import com.dravozo.ygapp.yugongfang.bean.SecFangBean;
import com.dravozo.ygapp.yugongfang.bean.category.CategoryBean;
import com.dravozo.ygapp.yugongfang.fragment.GoodsClassFragment;
import com.dravozo.ygapp.yugongfang.utils.JsonUtils;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class FangActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvName;
    private ImageView mSearch;
    private TextView mTvSave;
    private TabLayout mTabLayout;
    private ImageView mMore;
    private LinearLayout mLlTablayout;
    private ViewPager mVpContent;
    /**
     * 低到高
     */
    private TextView mTvLow2high;
    /**
     * 高到低
     */
    private TextView mTvHigh2low;
    /**
     * 热度
     */
    private TextView mTvHots;
    /**
     * 最新
     */
    private TextView mTvNews;

    private LinearLayout mLlChoose;
    private RelativeLayout mRlContent;
    private ZLoadingView loadingView;
    private ImageView mDefaultImg;
    private TextView mReLoad;
    private RelativeLayout mNoNet;

    /**
     * Page title, taken from the ClassName extra or, on the network path, from the first group's
     * getClassName1.
     */
    private String name;
    /**
     * Second-level classes, one per tab and in tab order; onClick indexes it with the pager's
     * current item, so it must stay aligned with fragments.
     */
    private ArrayList<SecFangBean> listBean;
    /**
     * ClassId1 extra, or -1 when it is absent; in that case setupViewPager hands oneClassId to the
     * fragments instead.
     */
    private int id;
    /**
     * Index of the tab opened first; it stays 0 unless a class id matches the ClassId2 extra.
     */
    private int position;
    /**
     * fragments and titles are filled in parallel, and the adapter pairs them by index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * OneClassId extra, -1 when absent; a valid value triggers the network path.
     */
    private int oneClassId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fang);
        bindViews();
        // Search is wired here rather than in setupViewPager, so it works while the class list is
        // still loading or if it never arrives.
        mSearch.setVisibility(View.VISIBLE);
        mSearch.setOnClickListener(this);

        name = getIntent().getStringExtra("ClassName");
        id = getIntent().getIntExtra("ClassId1", -1);
        listBean = getIntent().getParcelableArrayListExtra("ListBean");
        oneClassId = getIntent().getIntExtra("OneClassId", -1);

        // The direct path needs both the title and the list; otherwise a valid OneClassId starts a
        // fetch, and with neither the page shows no tabs.
        if (name != null && listBean != null) {
            mTvName.setText(name);
            setupViewPager();
        } else if (oneClassId != -1) {
            loadClassList();
        }
    }

    /**
     * 处理从分类一进入的页面：因为没有页面标题，所以需要从网络获取
     */
    private void loadClassList() {
        // The first-level id is sent as a string form field.
        Map<String, String> params = new HashMap<>();
        params.put("OneClassId", "" + oneClassId);
        OkHttpUtils.post()
                .url("https://app.shop.example/appIndexController/selectTwoClassByAppUser")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is parsed on the callback thread and only the UI work is
                        // posted to the main thread; a null bean from an unparseable reply leaves
                        // the page unchanged.
                        final CategoryBean categoryBean = JsonUtils.fromJson(response, CategoryBean.class);
                        AppUtils.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (categoryBean != null) {
                                    final List<CategoryBean.ClassTwoListBean> classTwoList
                                            = categoryBean.getClassTwoList();
                                    // A missing or empty group list leaves the page without tabs
                                    // and without the listeners that setupViewPager attaches.
                                    if (classTwoList == null || classTwoList.isEmpty()) {
                                        return;
                                    }
                                    // Only the first group is used: its list becomes the tabs and
                                    // its getClassName1 becomes the title.
                                    List<ClassTwoList> lists = classTwoList.get(0).getList();
                                    // The list is rebuilt from scratch, and only the name and id
                                    // are copied, which are the only fields setupViewPager and
                                    // onClick read.
                                    listBean = new ArrayList<>();
                                    for (ClassTwoList two : lists) {
                                        SecFangBean secFangBean = new SecFangBean();
                                        String className = two.getClassName();
                                        secFangBean.setClassName(className);
                                        int ygfGoodsClassId = two.getYgfGoodsClassId();
                                        secFangBean.setYgfGoodsClassId(ygfGoodsClassId);
                                        listBean.add(secFangBean);
                                    }
                                    name = classTwoList.get(0).getClassName1();
                                    mTvName.setText(name);
                                    setupViewPager();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    private void bindViews() {
        mIvBack = findViewById(R.id.iv_back);
        mTvName = findViewById(R.id.tv_name);
        mSearch = findViewById(R.id.search);
        mTvSave = findViewById(R.id.tv_save);
        mTabLayout = findViewById(R.id.tabLayout);
        mMore = findViewById(R.id.more);
        mLlTablayout = findViewById(R.id.ll_tablayout);
        mVpContent = findViewById(R.id.vp_content);
        mTvLow2high = findViewById(R.id.tv_low2high);
        mTvHigh2low = findViewById(R.id.tv_high2low);
        mTvHots = findViewById(R.id.tv_hots);
        mTvNews = findViewById(R.id.tv_news);
        mLlChoose = findViewById(R.id.ll_choose);
        mRlContent = findViewById(R.id.rl_content);
        loadingView = findViewById(R.id.zltv);
        mDefaultImg = findViewById(R.id.default_img);
        mReLoad = findViewById(R.id.reLoad);
        mNoNet = findViewById(R.id.no_net);
    }

    private void setupViewPager() {
        // Back, more and sort listeners are attached only here, so those views respond only once
        // the tabs exist.
        mIvBack.setOnClickListener(this);
        mMore.setOnClickListener(this);
        mTvLow2high.setOnClickListener(this);
        mTvHigh2low.setOnClickListener(this);
        mTvHots.setOnClickListener(this);
        mTvNews.setOnClickListener(this);

        // Example: with tabs whose class ids are 11, 12 and 13 and a ClassId2 of 12, position ends
        // at 1; with no extra (-1) or no match it stays 0 and the first tab opens.
        int classId2 = getIntent().getIntExtra("ClassId2", -1);
        for (int i = 0; i < listBean.size(); i++) {
            GoodsClassFragment fragment = new GoodsClassFragment();
            Bundle bundle = new Bundle();
            // without a ClassId1 extra the first-level class id is used
            bundle.putInt("ClassId1", id == -1 ? oneClassId : id);
            // Each fragment receives its own second-level id, and every fragment receives the same
            // first-level id.
            bundle.putInt("ClassId2", listBean.get(i).getYgfGoodsClassId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(listBean.get(i).getClassName());
            if (classId2 == listBean.get(i).getYgfGoodsClassId()) {
                position = i;
            }
        }
        // The adapter is created only after both lists are full; setupWithViewPager then builds
        // one tab per page, titled from the adapter.
        mVpContent.setAdapter(new FragmentTitleAdapter(getSupportFragmentManager(), fragments, titles));
        mTabLayout.setupWithViewPager(mVpContent);
        // The start page is selected before the page-change listener is added, so this initial
        // jump does not trigger the highlight reset.
        mVpContent.setCurrentItem(position);
        mVpContent.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 标签恢复原位(取消标签高光)
                highlightSortView(null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every sort case follows the same order: highlight the tapped button, post the event,
        // then toggle the menu.
        PageState msg;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.more:
                toggleChooseMenu();
                break;
            case R.id.search:
                startActivity(new Intent(FangActivity.this, SearchActivity.class));
                break;
            case R.id.tv_low2high:
                highlightSortView(mTvLow2high);
                msg = new PageState();
                // Modes 1 to 4 match the four buttons: low to high, high to low, popularity,
                // newest. setTotal here carries the visible tab's second-level class id rather
                // than a count.
                msg.setCurrent(1);
                // getCurrentItem is used as an index into listBean, which relies on the tabs and
                // listBean sharing the same order.
                msg.setTotal(listBean.get(mVpContent.getCurrentItem()).getYgfGoodsClassId());
                EventBus.getDefault().post(msg);
                toggleChooseMenu();
                break;
            case R.id.tv_high2low:
                highlightSortView(mTvHigh2low);
                msg = new PageState();
                msg.setCurrent(2);
                msg.setTotal(listBean.get(mVpContent.getCurrentItem()).getYgfGoodsClassId());
                EventBus.getDefault().post(msg);
                toggleChooseMenu();
                break;
            case R.id.tv_hots:
                highlightSortView(mTvHots);
                msg = new PageState();
                msg.setCurrent(3);
                msg.setTotal(listBean.get(mVpContent.getCurrentItem()).getYgfGoodsClassId());
                EventBus.getDefault().post(msg);
                toggleChooseMenu();
                break;
            case R.id.tv_news:
                highlightSortView(mTvNews);
                msg = new PageState();
                msg.setCurrent(4);
                msg.setTotal(listBean.get(mVpContent.getCurrentItem()).getYgfGoodsClassId());
                EventBus.getDefault().post(msg);
                toggleChooseMenu();
                break;
            default:
                break;
        }
    }

    /**
     * 选中某个标签，并设为高光状态
     *
     * @param textView 要高光的标签，为 null 时全部恢复
     */
    private void highlightSortView(TextView textView) {
        // 1. 全部设为低光状态
        mTvLow2high.setTextColor(AppUtils.getColorById(R.color.major));
        // All four buttons are reset before one is highlighted, so at most one button is ever
        // highlighted; passing null ends with all of them in the normal style.
        mTvHigh2low.setTextColor(AppUtils.getColorById(R.color.major));
        mTvNews.setTextColor(AppUtils.getColorById(R.color.major));
        mTvHots.setTextColor(AppUtils.getColorById(R.color.major));

        // Backgrounds are reset as well as text colours, so a previously chosen button loses both
        // its yellow_bg and its daohang colour.
        mTvLow2high.setBackgroundResource(R.drawable.major_bg);
        mTvHigh2low.setBackgroundResource(R.drawable.major_bg);
        mTvNews.setBackgroundResource(R.drawable.major_bg);
        mTvHots.setBackgroundResource(R.drawable.major_bg);

        // 2. 设置指定的某一个标签的高光状态
        if (textView != null) {
            textView.setBackgroundResource(R.drawable.yellow_bg);
            textView.setTextColor(AppUtils.getColorById(R.color.daohang));
        }
    }

    private void toggleChooseMenu() {
        // If the menu is visible, it is hidden and the arrow turns to 180; if it is gone, it is
        // shown and the arrow turns back to 0, each animation taking 500 ms. An INVISIBLE menu
        // matches neither branch and is left as it is.
        if (mLlChoose.getVisibility() == View.VISIBLE) {
            mMore.animate().setDuration(500).rotation(180).start();
            mLlChoose.setVisibility(View.GONE);
        } else if (mLlChoose.getVisibility() == View.GONE) {
            mLlChoose.setVisibility(View.VISIBLE);
            mMore.animate().setDuration(500).rotation(0).start();
        }
    }

}
