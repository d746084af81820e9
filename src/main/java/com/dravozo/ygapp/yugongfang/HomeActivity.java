/*
 * Main screen with four tabs, each backed by one fragment that is created lazily and then hidden
 * or shown, never replaced. Fragments are tagged "tab0" to "tab3", so after the activity is
 * recreated onCreate finds them again. The first showTab then hides every one but the target. A
 * ValueHolder event on the default EventBus switches tabs. If fragment state is already saved, the
 * switch waits in pending until onResume. setCartBadge rewrites the cart tab's title with a count.
 */
package com.dravozo.ygapp.yugongfang;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dravozo.ygapp.yugongfang.activity.BaseActivity;
import com.dravozo.ygapp.yugongfang.event.ValueHolder;
import com.dravozo.ygapp.yugongfang.fragment.CartFragment;
import com.dravozo.ygapp.yugongfang.fragment.CategoryFragment;
import com.dravozo.ygapp.yugongfang.fragment.HomeFragment;
import com.dravozo.ygapp.yugongfang.fragment.MeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：首页、分类、购物车、我的 四个标签
 */
public class HomeActivity extends BaseActivity {

    private static final int[] TITLES = {R.string.tab_home, R.string.tab_category, R.string.tab_cart, R.string.tab_me};

    /**
     * Index matches the tab position: 0 home, 1 category, 2 cart, 3 me.
     */
    private final Fragment[] fragments = new Fragment[4];
    private TabLayout tabLayout;
    /**
     * -1 until the first showTab, which tells showTab that restored fragments may still be
     * visible.
     */
    private int current = -1;
    /**
     * Tab index waiting to be selected in onResume, or -1 when none waits.
     */
    private int pending = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        for (int i = 0; i < fragments.length; i++) {
            // Returns null on a fresh start. After recreation it returns the fragments that
            // showTab added under the same tags.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        tabLayout = findViewById(R.id.tab_home);
        for (int title : TITLES) {
            // false stops addTab from selecting, so no tab switch happens before the listener and
            // the fragments are ready.
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Registered before the first select so a ValueHolder posted from now on is not missed.
        EventBus.getDefault().register(this);
        // Selecting tab 0 fires onTabSelected, which calls showTab(0).
        tabLayout.getTabAt(0).select();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies a tab switch that arrived while fragment state was saved.
        if (pending >= 0) {
            tabLayout.getTabAt(pending).select();
            pending = -1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 选中 ValueHolder 指定的标签：1 首页，2 分类，3 购物车，4 我的
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onValueHolder(ValueHolder holder) {
        // Values run from 1 to 4. For example 3 gives index 2, the cart tab; 0 or 5 is ignored by
        // the check below.
        int index = holder.getValue() - 1;
        if (index < 0 || index >= TITLES.length) {
            return;
        }
        // Committing a fragment transaction after state is saved throws IllegalStateException, so
        // the switch is stored and applied in onResume.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            pending = index;
        } else {
            tabLayout.getTabAt(index).select();
        }
    }

    public void setCartBadge(int count) {
        String title = getString(R.string.tab_cart);
        // Tab 2 is the cart. A count of 5 shows the title followed by "(5)"; 0 or less shows the
        // plain title.
        tabLayout.getTabAt(2).setText(count > 0 ? title + "(" + count + ")" : title);
    }

    private void showTab(int index) {
        // Reselecting the shown tab changes nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        } else {
            // On the first call, current is -1, so every restored fragment except the target is
            // hidden.
            for (int i = 0; i < fragments.length; i++) {
                if (fragments[i] != null && i != index) {
                    transaction.hide(fragments[i]);
                }
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            // The tag must stay "tab" + index, or onCreate will not find the fragment after
            // recreation.
            transaction.add(R.id.fl_home, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // commit runs the change later on the main thread, not at once.
        transaction.commit();
        current = index;
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new CategoryFragment();
            case 2:
                return new CartFragment();
            // Covers index 3, the only other value showTab receives.
            default:
                return new MeFragment();
        }
    }
}
