/*
 * Pages through FragmentModel entries and takes both the fragment and the tab title from the same
 * entry, so titles stay in step with pages.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dravozo.ygapp.yugongfang.bean.FragmentModel;

import java.util.List;

/**
 * Fragment适配器，适用于有title的Fragment
 */
public class FragmentModelAdapter extends FragmentPagerAdapter {

    /**
     * Used as given, not copied; getCount reads its size on each call.
     */
    private List<FragmentModel> fragmentModels;

    public FragmentModelAdapter(FragmentManager fm, List<FragmentModel> fragmentModels) {
        super(fm);
        this.fragmentModels = fragmentModels;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentModels.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return fragmentModels.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentModels.get(position).getTitle();
    }
}
