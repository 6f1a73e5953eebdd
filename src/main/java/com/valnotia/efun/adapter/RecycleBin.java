/*
 * Holds views that have left the screen so a pager adapter can pass one back as the convert view.
 * Views are filed by view type and keyed by the position they last showed. setViewTypeCount must
 * run first because it creates the piles. With one type, every call uses pile 0 and the type
 * argument is ignored.
 */
package com.valnotia.efun.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

class RecycleBin {
    private SparseArray<View>[] scrapViews;
    private int viewTypeCount;
    private SparseArray<View> currentScrapViews;

    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    /**
     * Replaces every pile with an empty one, so any views scrapped earlier are dropped.
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        currentScrapViews = scrapViews[0];
        this.scrapViews = scrapViews;
    }

    protected boolean isValidType(int type) {
        return type >= 0;
    }

    View getScrapView(int position, int type) {
        return viewTypeCount == 1 ? retrieveFromScrap(currentScrapViews, position) :
                type >= 0 && type < scrapViews.length ? retrieveFromScrap(scrapViews[type], position) : null;
    }

    /**
     * With several types, type must lie in 0..viewTypeCount-1 or the array lookup throws. A second
     * view at the same position replaces the first in its pile.
     */
    void addScrapView(View scrap, int position, int type) {
        if (viewTypeCount == 1) {
            currentScrapViews.put(position, scrap);
        } else {
            scrapViews[type].put(position, scrap);
        }

        // setAccessibilityDelegate exists only from API 14, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }
    }

    void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean hasSeveralTypes = viewTypeCount > 1;

        final SparseArray<View> currentScrap = currentScrapViews;
        // Each slot is emptied and its type reset to -1 before filing, so a second call finds
        // nothing to move. The slot index becomes the view's key in its pile, and negative types
        // are dropped without filing.
        for (int i = activeViews.length - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;
                if (!isValidType(whichScrap)) {
                    continue;
                }

                final SparseArray<View> scrap = hasSeveralTypes ? scrapViews[whichScrap] : currentScrap;
                scrap.put(i, victim);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        pruneScrapViews();
    }

    private void pruneScrapViews() {
        // Each pile is cut down to the number of active slots, removing from the highest key down.
        // For example, with 2 slots and keys {1,4,7}, key 7 is removed and {1,4} remains.
        final int maxViews = activeViews.length;
        final int viewTypeCount = this.viewTypeCount;
        final SparseArray<View>[] scrapViews = this.scrapViews;
        for (int i = 0; i < viewTypeCount; ++i) {
            final SparseArray<View> scrapPile = scrapViews[i];
            int size = scrapPile.size();
            final int extras = size - maxViews;
            size--;
            for (int j = 0; j < extras; j++) {
                scrapPile.remove(scrapPile.keyAt(size--));
            }
        }
    }

    View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position.
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }
            // With no exact match, the entry with the highest position is taken, because
            // SparseArray keeps keys ascending. For example, keys {1,3,5} and position 4 return
            // the view keyed 5.
            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        } else {
            return null;
        }
    }
}
