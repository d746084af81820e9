/*
 * Pages through fragments whose titles sit in a separate parallel list. It uses
 * FragmentStatePagerAdapter, which can destroy off-screen fragments and keep only their saved
 * state.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentTitleAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    public FragmentTitleAdapter(FragmentManager fm,List<Fragment> fragments, List<String> titles) {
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
        // The count comes from the fragments list, so titles needs at least as many entries or
        // this index fails.
        return titles.get(position);
    }
}
