/*
 * Splits store goods into pages: each page is a StoreMonopolyFragment built from one inner list of
 * the groups list, and all pages share the same title. The page count equals the number of groups.
 */
package com.valnotia.efun.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnotia.efun.activity.store.StoreMonopolyFragment;
import com.valnotia.efun.bean.StoreMonopolyBean;

import java.util.List;

public class StoreMonopolyPagerAdapter extends FragmentPagerAdapter {

    /**
     * 分组
     */
    private List<List<StoreMonopolyBean>> groups;
    /**
     * 标题
     */
    private String title;

    public StoreMonopolyPagerAdapter(FragmentManager fm, List<List<StoreMonopolyBean>> groups, String title) {
        super(fm);
        this.groups = groups;
        this.title = title;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built from the page index, that page's group and the shared title.
        // FragmentPagerAdapter keeps fragments it has already created, so this runs only the first
        // time a page is needed.
        return StoreMonopolyFragment.newInstance(position, groups.get(position), title);
    }
}
