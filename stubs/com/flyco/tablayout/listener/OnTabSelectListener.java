package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's tap listener: a tap on another tab selects it, a tap on the
 * current one is a reselect.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
