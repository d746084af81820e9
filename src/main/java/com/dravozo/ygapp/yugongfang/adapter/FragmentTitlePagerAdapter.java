/*
 * Feeds a ViewPager with fragments and their tab titles supplied by the caller and matched by
 * index.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTitlePagerAdapter extends FragmentStatePagerAdapter {
    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * titles and fragments are parallel lists. titles needs at least as many entries as fragments,
     * because the page count comes from fragments alone.
     */
    public FragmentTitlePagerAdapter(FragmentManager fm, List<String> titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException for a page with no matching title.
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 返回POSITION_NONE,刷新时重建所有页面
        return POSITION_NONE;
    }
}
