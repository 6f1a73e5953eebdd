package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's tap listener: told the index of the tapped page.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
