/*
 * Gives the ViewPager page-change callbacks empty bodies, so subclasses override only the ones
 * they need; the class cannot be instantiated directly.
 */
package com.dravozo.ygapp.yugongfang.adapter;

import android.support.v4.view.ViewPager;

public abstract class SimplePageChangeListener implements ViewPager.OnPageChangeListener{

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
