/*
 * Lets a PagerAdapter reuse page views. instantiateItem asks the RecycleBin for a scrapped view of
 * the page's type and passes it to the subclass's getView as the convert view. destroyItem files
 * the removed page back into the bin. The page View itself is the key object, which
 * isViewFromObject compares by identity.
 */
package com.valnotia.efun.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final RecycleBin recycler;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    RecyclingPagerAdapter(RecycleBin recycleBin) {
        recycler = recycleBin;
        // getViewTypeCount runs here, before any subclass constructor body, so an override must
        // not rely on subclass fields.
        recycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        // Active views are moved to the scrap and the piles are trimmed before the pager
        // refreshes.
        recycler.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int viewType = getItemViewType(position);
        final View view;
        // 类型为 -1 的条目不参与回收
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            View scrapView = recycler.getScrapView(position, viewType);
            view = getView(position, scrapView, container);
        } else {
            view = getView(position, null, container);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        final int viewType = getItemViewType(position);
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            recycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);
}
