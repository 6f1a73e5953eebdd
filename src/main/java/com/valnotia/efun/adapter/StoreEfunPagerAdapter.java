/*
 * Pages a ViewPager through fragments that the caller built in advance: the page count is the list
 * size, and page n is the fragment at index n. FragmentPagerAdapter calls getItem only for a page
 * whose fragment it does not already hold.
 */
package com.valnotia.efun.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnotia.efun.activity.store.StoreEfunFragment;

import java.util.List;

public class StoreEfunPagerAdapter extends FragmentPagerAdapter {

    List<StoreEfunFragment> fragments;

    public StoreEfunPagerAdapter(FragmentManager fm, List<StoreEfunFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
