package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's tab data: a title and the icons for the selected and unselected
 * states (0 for no icon).
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
