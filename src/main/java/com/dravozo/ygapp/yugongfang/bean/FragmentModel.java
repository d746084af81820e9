/*
 * Pairs a support-library Fragment with its title. Both are set only in the constructor and have
 * no setters, so a model keeps the pair it was built with.
 */
package com.dravozo.ygapp.yugongfang.bean;

import android.support.v4.app.Fragment;

/**
 * 带标题的 Fragment
 */
public class FragmentModel {
    private Fragment fragment;
    private String title;

    public FragmentModel(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
